// Stand-in for Minecraft: Screen.
package net.minecraft;

public class class_437 {
    /**
     * Reads a flag, not the keyboard as Minecraft does.
     */
    public static boolean method_25442() {
        return class_310.method_1551().shiftDown;
    }

    public boolean method_25402(double mouseX, double mouseY, int button) {
        return false;
    }
}
