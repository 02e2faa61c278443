// Stand-in for Minecraft: Items, the containers and filled containers the mod names.
package net.minecraft;

/**
 * Only these items exist here, while Minecraft's Items registers every item of the game.
 */
public final class class_1802 {
    public static final class_1792 field_8550 = new class_1792("bucket", 16, 0);
    public static final class_1792 field_8705 = new class_1792("water_bucket", 1, 0);
    public static final class_1792 field_8187 = new class_1792("lava_bucket", 1, 0);
    public static final class_1792 field_8103 = new class_1792("milk_bucket", 1, 0);
    public static final class_1792 field_27876 = new class_1792("powder_snow_bucket", 1, 0);
    public static final class_1792 field_8469 = new class_1792("glass_bottle", 64, 0);
    public static final class_1792 field_8574 = new class_1792("potion", 1, 0);
    public static final class_1792 field_20417 = new class_1792("honey_bottle", 16, 0);
    public static final class_1792 field_8613 = new class_1792("dragon_breath", 64, 0);
    public static final class_1792 field_8428 = new class_1792("bowl", 64, 0);
    public static final class_1792 field_8208 = new class_1792("mushroom_stew", 1, 0);
    public static final class_1792 field_8308 = new class_1792("beetroot_soup", 1, 0);
    public static final class_1792 field_8515 = new class_1792("rabbit_stew", 1, 0);
    public static final class_1792 field_8766 = new class_1792("suspicious_stew", 1, 0);

    private class_1802() {
    }
}
