// Stand-in for Minecraft: World, its entities and its time.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_1937 {
    private final List<class_1297> entities = new ArrayList<>();
    private long time;

    public long method_8510() {
        return time;
    }

    /**
     * Only advances time here; Minecraft's world tick also ticks entities and weather.
     */
    public void tick() {
        time++;
    }

    public class_1297 method_8469(int id) {
        for (class_1297 entity : entities) {
            if (entity.method_5628() == id) {
                return entity;
            }
        }
        return null;
    }

    public List<class_1297> entities() {
        return List.copyOf(entities);
    }

    public void spawn(class_1297 entity) {
        entity.world = this;
        entity.removed = false;
        entities.add(entity);
    }

    public void remove(class_1297 entity) {
        entities.remove(entity);
        entity.removed = true;
    }
}
