// Stand-in for Minecraft: a Packet sent to a client.
package net.minecraft;

public interface class_2596 {
}
