// Stand-in for Minecraft: the game's start. It loads the mods through the stand-in loader, starts a
// server with one world and one player, connects a client as that player, and plays a few ticks.
package net.minecraft.client.main;

import net.fabricmc.loader.Loader;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public final class Main {
    private Main() {
    }

    public static void main(String[] arguments) throws Exception {
        Loader.start();
        MinecraftServer server = new MinecraftServer();
        class_3222 player = new class_3222();
        server.join(player);
        class_310 client = class_310.method_1551();
        client.connect(server, player);
        for (int tick = 0; tick < 3; tick++) {
            server.tick();
            client.tick();
        }
        System.out.println("Played 3 ticks; world time " + server.getWorld().method_8510());
    }
}
