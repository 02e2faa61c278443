// Stand-in for Minecraft: the server, with one world and its player list.
package net.minecraft.server;

import java.util.List;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1255;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3324;

public class MinecraftServer extends class_1255 {
    private final class_3218 world = new class_3218();
    private final class_3324 playerManager = new class_3324();

    public class_3218 getWorld() {
        return world;
    }

    public class_3324 method_3760() {
        return playerManager;
    }

    public void join(class_3222 player) {
        world.spawn(player);
        playerManager.method_14571().add(player);
    }

    public void leave(class_3222 player) {
        playerManager.method_14571().remove(player);
        world.remove(player);
    }

    /**
     * One game tick: queued tasks, each player's tick, END_SERVER_TICK, then the world's time.
     */
    public void tick() {
        runTasks();
        for (class_3222 player : List.copyOf(playerManager.method_14571())) {
            player.method_5773();
        }
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
        world.tick();
    }
}
