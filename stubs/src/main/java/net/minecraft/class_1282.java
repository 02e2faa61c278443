// Stand-in for Minecraft: DamageSource.
package net.minecraft;

public class class_1282 {
}
