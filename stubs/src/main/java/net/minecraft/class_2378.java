// Stand-in for Minecraft: a Registry, the id of each registered value.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_2378<T> {
    private final Map<T, class_2960> ids = new HashMap<>();

    /**
     * Duplicates are accepted here, while Minecraft's registry throws on them.
     */
    public T register(class_2960 id, T value) {
        ids.put(value, id);
        return value;
    }

    public class_2960 method_10221(T value) {
        return ids.get(value);
    }

    public class_6880<T> method_47983(T value) {
        if (!ids.containsKey(value)) {
            throw new IllegalArgumentException("Not registered: " + value);
        }
        return new class_6880<>(value);
    }
}
