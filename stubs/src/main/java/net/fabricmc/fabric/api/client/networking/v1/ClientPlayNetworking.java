// Stand-in for Fabric API: client play networking over the client's connection to the server.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_634;
import net.minecraft.class_8710;
import net.minecraft.class_9129;

public final class ClientPlayNetworking {
    private static final Map<class_2960, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

    private ClientPlayNetworking() {
    }

    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> type, PlayPayloadHandler<T> handler) {
        return RECEIVERS.putIfAbsent(type.id(), handler) == null;
    }

    /**
     * True while connected to a server that has a receiver for the type.
     */
    public static boolean canSend(class_8710.class_9154<?> type) {
        return class_310.method_1551().method_1562() != null && ServerPlayNetworking.getGlobalReceivers().contains(type.id());
    }

    public static void send(class_8710 payload) {
        class_634 connection = class_310.method_1551().method_1562();
        if (connection == null) {
            throw new IllegalStateException("Cannot send packets when not in game");
        }
        ServerPlayNetworking.receive(connection.server(), connection.player(), PayloadTypeRegistry.playC2S().encode(payload));
    }

    /**
     * The client's end of the connection: decodes a packet from the server.
     */
    @SuppressWarnings("unchecked")
    public static void receive(class_310 client, class_9129 buffer) {
        class_8710 payload = PayloadTypeRegistry.playS2C().decode(buffer);
        PlayPayloadHandler<class_8710> handler = (PlayPayloadHandler<class_8710>) RECEIVERS.get(payload.method_56479().id());
        if (handler != null) {
            // This stub calls the handler at once inside the sender's call; Fabric API runs it on
            // the client thread.
            handler.receive(payload, new Context(client));
        }
    }

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    /**
     * This context holds only the client; Fabric API's also gives the player and a response
     * sender.
     */
    public record Context(class_310 client) {
    }
}
