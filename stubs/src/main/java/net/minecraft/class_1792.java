// Stand-in for Minecraft: Item, registered under its id on creation.
package net.minecraft;

public class class_1792 {
    final String name;
    final int maxCount;
    final int maxDamage;

    public class_1792(String name, int maxCount, int maxDamage) {
        this.name = name;
        this.maxCount = maxCount;
        this.maxDamage = maxDamage;
        class_7923.field_41178.register(class_2960.method_60655("minecraft", name), this);
    }
}
