// Stand-in for Minecraft: ClientPlayNetworkHandler, the client's connection to a server as a player.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public record class_634(MinecraftServer server, class_3222 player) {
}
