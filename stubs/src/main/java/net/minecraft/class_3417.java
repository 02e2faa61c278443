// Stand-in for Minecraft: SoundEvents, the two the mod plays. The ids are stand-in names.
package net.minecraft;

public final class class_3417 {
    public static final class_3414 field_14704 = register("sound_14704");
    public static final class_3414 field_15210 = register("sound_15210");

    private class_3417() {
    }

    private static class_3414 register(String path) {
        class_2960 id = class_2960.method_60655("minecraft", path);
        return class_7923.field_41172.register(id, new class_3414(id));
    }
}
