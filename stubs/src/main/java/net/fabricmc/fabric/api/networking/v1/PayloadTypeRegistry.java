// Stand-in for Fabric API: the codec of each payload id, one registry per direction. It also
// writes and reads the stand-in wire: the payload's id, then the fields as its codec writes them.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

/**
 * This stub has only the play registries; Fabric API also has configuration-phase ones.
 */
public final class PayloadTypeRegistry {
    private static final PayloadTypeRegistry PLAY_C2S = new PayloadTypeRegistry();
    private static final PayloadTypeRegistry PLAY_S2C = new PayloadTypeRegistry();

    private final Map<String, class_9139<? super class_9129, ?>> codecs = new HashMap<>();

    private PayloadTypeRegistry() {
    }

    public static PayloadTypeRegistry playC2S() {
        return PLAY_C2S;
    }

    public static PayloadTypeRegistry playS2C() {
        return PLAY_S2C;
    }

    /**
     * This stub returns nothing, while Fabric API's register returns the payload's type.
     */
    public <T extends class_8710> void register(class_8710.class_9154<T> id, class_9139<? super class_9129, T> codec) {
        if (codecs.putIfAbsent(id.id().toString(), codec) != null) {
            throw new IllegalArgumentException("Payload type " + id.id() + " is already registered");
        }
    }

    public class_9129 encode(class_8710 payload) {
        String id = payload.method_56479().id().toString();
        class_9129 buffer = new class_9129();
        buffer.writeString(id);
        codec(id).encode(buffer, payload);
        return buffer.flip();
    }

    public class_8710 decode(class_9129 buffer) {
        return codec(buffer.readString()).decode(buffer);
    }

    @SuppressWarnings("unchecked")
    private class_9139<class_9129, class_8710> codec(String id) {
        class_9139<class_9129, class_8710> codec = (class_9139<class_9129, class_8710>) codecs.get(id);
        if (codec == null) {
            throw new IllegalArgumentException("Payload type " + id + " is not registered");
        }
        return codec;
    }
}
