// Stand-in for Minecraft: PlayerInventory. Slots 0-8 are the hotbar, 9-35 the main inventory,
// 36-39 armour (feet to head) and 40 the offhand.
package net.minecraft;

public class class_1661 extends class_1277 {
    public int field_7545;

    public class_1661() {
        super(41);
    }

    public static int method_7368() {
        return 9;
    }

    public static boolean method_7380(int slot) {
        return slot >= 0 && slot < method_7368();
    }
}
