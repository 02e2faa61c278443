package com.melretia.quickqol;

import net.fabricmc.loader.Loader;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.BeforeEach;

/**
 * Loads the mod once through the stand-in loader, then gives each test a new server with one
 * player and the client connected as that player.
 */
public abstract class HostTest {
    protected final class_310 client = class_310.method_1551();
    protected MinecraftServer server;
    protected class_3222 player;

    @BeforeEach
    void startHost() throws Exception {
        Loader.start();
        if (client.method_1562() != null) {
            client.disconnect();
        }
        server = new MinecraftServer();
        player = new class_3222();
        server.join(player);
        client.connect(server, player);
    }

    protected void tick(int ticks) {
        for (int tick = 0; tick < ticks; tick++) {
            server.tick();
            client.tick();
        }
    }
}
