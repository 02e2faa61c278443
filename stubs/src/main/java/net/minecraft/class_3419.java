// Stand-in for Minecraft: SoundCategory, the one the mod uses.
package net.minecraft;

public enum class_3419 {
    field_15250
}
