// Stand-in for Fabric API: server play networking. A payload sent to a player reaches the client
// connected as that player; a payload from that client is decoded and handed to its receiver.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.server.MinecraftServer;

public final class ServerPlayNetworking {
    private static final Map<class_2960, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

    private ServerPlayNetworking() {
    }

    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> type, PlayPayloadHandler<T> handler) {
        return RECEIVERS.putIfAbsent(type.id(), handler) == null;
    }

    public static Set<class_2960> getGlobalReceivers() {
        return RECEIVERS.keySet();
    }

    public static void send(class_3222 player, class_8710 payload) {
        class_9129 buffer = PayloadTypeRegistry.playS2C().encode(payload);
        class_310 client = class_310.method_1551();
        if (client.method_1562() != null && client.field_1724 == player) {
            ClientPlayNetworking.receive(client, buffer);
        }
    }

    /**
     * The server's end of a connection: decodes a packet from the player's client.
     */
    @SuppressWarnings("unchecked")
    public static void receive(MinecraftServer server, class_3222 player, class_9129 buffer) {
        class_8710 payload = PayloadTypeRegistry.playC2S().decode(buffer);
        PlayPayloadHandler<class_8710> handler = (PlayPayloadHandler<class_8710>) RECEIVERS.get(payload.method_56479().id());
        if (handler != null) {
            handler.receive(payload, new Context(server, player));
        }
    }

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    public record Context(MinecraftServer server, class_3222 player) {
    }
}
