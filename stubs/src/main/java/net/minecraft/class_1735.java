// Stand-in for Minecraft: Slot, one slot of an inventory in a screen handler.
package net.minecraft;

public class class_1735 {
    public final class_1263 field_7871;
    private final int index;

    public class_1735(class_1263 inventory, int index) {
        field_7871 = inventory;
        this.index = index;
    }

    public boolean method_7682() {
        return true;
    }

    public boolean method_7680(class_1799 stack) {
        return true;
    }

    // The most of this stack the slot holds; stand-in inventories add no limit of their own.
    public int method_7676(class_1799 stack) {
        return stack.method_7914();
    }

    public class_1799 method_7677() {
        return field_7871.method_5438(index);
    }

    public void method_7673(class_1799 stack) {
        field_7871.method_5447(index, stack);
        method_7668();
    }

    public void method_7668() {
        field_7871.method_5431();
    }
}
