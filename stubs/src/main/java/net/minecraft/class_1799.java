// Stand-in for Minecraft: ItemStack. Its components are the damage and a custom name.
package net.minecraft;

import java.util.Objects;

public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799(null, 0);

    private final class_1792 item;
    private int count;
    private int damage;
    private String customName;

    public class_1799(class_1792 item, int count) {
        this.item = item;
        this.count = count;
    }

    /**
     * Compares only item, damage and custom name, where Minecraft compares every component of the
     * two stacks.
     */
    public static boolean method_31577(class_1799 left, class_1799 right) {
        return left.item == right.item && left.damage == right.damage && Objects.equals(left.customName, right.customName);
    }

    public boolean method_7960() {
        return item == null || count <= 0;
    }

    public class_1799 method_7972() {
        if (method_7960()) {
            return field_8037;
        }
        class_1799 copy = new class_1799(item, count);
        copy.damage = damage;
        copy.customName = customName;
        return copy;
    }

    /**
     * Gives null for an empty stack such as field_8037, where Minecraft gives the air item.
     */
    public class_1792 method_7909() {
        return item;
    }

    public boolean method_31574(class_1792 item) {
        return this.item == item;
    }

    public int method_7947() {
        return method_7960() ? 0 : count;
    }

    public void method_7939(int count) {
        this.count = count;
    }

    public void method_7933(int amount) {
        count += amount;
    }

    public void method_7934(int amount) {
        count -= amount;
    }

    public int method_7914() {
        return item == null ? 64 : item.maxCount;
    }

    public class_2561 method_7964() {
        return class_2561.method_43470(customName != null ? customName : item.name);
    }

    public class_1799 setCustomName(String customName) {
        this.customName = customName;
        return this;
    }

    public int method_7919() {
        return damage;
    }

    public void setDamage(int damage) {
        this.damage = damage;
    }

    public int method_7936() {
        return item == null ? 0 : item.maxDamage;
    }

    public boolean method_7963() {
        return method_7936() > 0;
    }

    @Override
    public String toString() {
        return method_7960() ? "empty" : count + " " + method_7964().getString();
    }
}
