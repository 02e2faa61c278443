// Stand-in for Minecraft: Camera, at the eyes of the entity it follows.
package net.minecraft;

public class class_4184 {
    private class_243 position = new class_243(0.0D, 0.0D, 0.0D);

    public class_243 method_19326() {
        return position;
    }

    public void update(class_1297 focused) {
        position = new class_243(focused.method_23317(), focused.method_23318() + focused.method_17682() * 0.9D, focused.method_23321());
    }
}
