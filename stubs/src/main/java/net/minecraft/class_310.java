// Stand-in for Minecraft: MinecraftClient, with its player, world, screen, camera and input.
package net.minecraft;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.minecraft.server.MinecraftServer;

public class class_310 extends class_1255 {
    private static final class_310 INSTANCE = new class_310();

    public class_1657 field_1724;
    public class_1937 field_1687;
    public class_437 field_1755;
    public final class_757 field_1773 = new class_757();
    public final class_898 entityRenderDispatcher = new class_898();
    public boolean shiftDown;
    private class_634 connection;

    public static class_310 method_1551() {
        return INSTANCE;
    }

    public class_634 method_1562() {
        return connection;
    }

    public void connect(MinecraftServer server, class_3222 player) {
        connection = new class_634(server, player);
        field_1724 = player;
        field_1687 = player.method_37908();
    }

    public void disconnect() {
        class_634 closed = connection;
        connection = null;
        field_1724 = null;
        field_1687 = null;
        field_1755 = null;
        ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(closed, this);
    }

    /**
     * One client tick: queued tasks, then END_CLIENT_TICK.
     */
    public void tick() {
        // Fires only END_CLIENT_TICK; Minecraft's client also fires START_CLIENT_TICK at the start
        // of its tick.
        runTasks();
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }

    /**
     * One frame: every entity of the world, relative to the camera at the player's eyes.
     */
    public void render(float tickDelta) {
        if (field_1687 == null) {
            return;
        }
        class_4184 camera = field_1773.method_19418();
        camera.update(field_1724);
        class_243 eye = camera.method_19326();
        // Every entity is drawn, the player included, with none of the distance or view culling
        // that Minecraft's renderer does.
        for (class_1297 entity : field_1687.entities()) {
            entityRenderDispatcher.method_3954(entity, entity.method_23317() - eye.field_1352, entity.method_23318() - eye.field_1351,
                    entity.method_23321() - eye.field_1350, 0.0F, tickDelta, new class_4587(), new class_4597() { }, 0);
        }
    }
}
