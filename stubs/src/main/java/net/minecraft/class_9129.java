// Stand-in for Minecraft: RegistryByteBuf, the bytes of one packet, written then read in order.
package net.minecraft;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/**
 * Unlike Netty's ByteBuf, which grows and keeps separate read and write indexes, this holds 1024
 * bytes and needs flip() before reading.
 */
public class class_9129 {
    private final ByteBuffer buffer = ByteBuffer.allocate(1024);

    public class_9129 flip() {
        buffer.flip();
        return this;
    }

    public void writeBoolean(boolean value) {
        buffer.put((byte) (value ? 1 : 0));
    }

    public boolean readBoolean() {
        return buffer.get() != 0;
    }

    public void writeInt(int value) {
        buffer.putInt(value);
    }

    public int readInt() {
        return buffer.getInt();
    }

    public void writeFloat(float value) {
        buffer.putFloat(value);
    }

    public float readFloat() {
        return buffer.getFloat();
    }

    public void writeDouble(double value) {
        buffer.putDouble(value);
    }

    public double readDouble() {
        return buffer.getDouble();
    }

    public void writeString(String value) {
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        buffer.putInt(bytes.length).put(bytes);
    }

    public String readString() {
        byte[] bytes = new byte[buffer.getInt()];
        buffer.get(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
