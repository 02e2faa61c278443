// Stand-in for Minecraft: HandledScreen, a screen that shows a screen handler's slots.
package net.minecraft;

public class class_465<T extends class_1703> extends class_437 {
    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        return super.method_25402(mouseX, mouseY, button);
    }
}
