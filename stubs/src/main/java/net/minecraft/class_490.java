// Stand-in for Minecraft: InventoryScreen, the player's own inventory screen.
package net.minecraft;

public class class_490 extends class_465<class_1703> {
    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        return super.method_25402(mouseX, mouseY, button);
    }
}
