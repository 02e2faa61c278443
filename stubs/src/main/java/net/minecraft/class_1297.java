// Stand-in for Minecraft: Entity, with an id, a UUID, a position, a height and its world.
package net.minecraft;

import java.util.UUID;

public abstract class class_1297 {
    private static int nextId;

    private final int id = ++nextId;
    private final UUID uuid = UUID.randomUUID();
    private final class_5819 random = new class_5819();
    private final float height;
    class_1937 world;
    boolean removed;
    private double x;
    private double y;
    private double z;

    protected class_1297(float height) {
        this.height = height;
    }

    public int method_5628() {
        return id;
    }

    public UUID method_5667() {
        return uuid;
    }

    public class_5819 method_59922() {
        return random;
    }

    public float method_17682() {
        return height;
    }

    public class_1937 method_37908() {
        return world;
    }

    public boolean method_31481() {
        return removed;
    }

    public double method_23317() {
        return x;
    }

    public double method_23318() {
        return y;
    }

    public double method_23321() {
        return z;
    }

    public class_2338 method_24515() {
        return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    /**
     * Only stores the three coordinates, unlike Minecraft's setPosition, which also moves the
     * bounding box and the cached block position.
     */
    public void setPosition(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
