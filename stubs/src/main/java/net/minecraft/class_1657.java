// Stand-in for Minecraft: PlayerEntity, with its inventory, its own screen handler and the one open.
package net.minecraft;

public abstract class class_1657 extends class_1309 {
    private final class_1661 inventory = new class_1661();
    public final class_1703 field_7498 = new class_1703(inventory);
    public class_1703 field_7512 = field_7498;
    public boolean spectator;
    public int experience;

    protected class_1657() {
        super(1.8F, 20.0F);
    }

    public class_1661 method_31548() {
        return inventory;
    }

    public boolean method_7325() {
        return spectator;
    }

    public void method_7255(int amount) {
        experience += amount;
    }

    public class_1799 method_6118(class_1304 slot) {
        return inventory.method_5438(slot.inventorySlot);
    }
}
