// Stand-in for Minecraft: VertexConsumerProvider; the stand-in draws nothing into it.
package net.minecraft;

public interface class_4597 {
}
