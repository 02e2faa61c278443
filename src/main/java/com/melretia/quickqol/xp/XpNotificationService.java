package com.melretia.quickqol.xp;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_2561;
import net.minecraft.class_3222;

public final class XpNotificationService {
    // 'Gain XP' message prefix
    private static final String MESSAGE_PREFIX = "§a§lGain XP: §e§l+";
    /**
     * Number of world ticks after an XP gain during which mending repair messages are suppressed.
     */
    private static final long MENDING_REPAIR_SUPPRESSION_TICKS = 2L;
    /**
     * Keyed by UUID and concurrent; entries are overwritten on each gain and never removed in this
     * class.
     */
    private static final Map<UUID, Long> LAST_GAIN_XP_TICKS = new ConcurrentHashMap<>();

    private XpNotificationService() {
    }

    /**
     * Records the gain tick and sends a mod-styled XP gain message to the player.
     */
    public static void notifyGained(class_3222 player, int amount) {
        // Non-positive amounts send nothing and leave the recorded tick unchanged.
        if (player == null || player.method_31481() || amount <= 0) {
            return;
        }

        LAST_GAIN_XP_TICKS.put(player.method_5667(), player.method_37908().method_8510());
        player.method_7353(class_2561.method_43470(MESSAGE_PREFIX + amount), true);
    }

    /**
     * Returns whether normal mending repair text should be omitted right after XP gain.
     */
    public static boolean shouldSuppressMendingRepair(class_3222 player) {
        if (player == null || player.method_31481()) {
            return false;
        }

        Long lastGainXpTick = LAST_GAIN_XP_TICKS.get(player.method_5667());
        if (lastGainXpTick == null) {
            return false;
        }

        // The window is inclusive: a gain at tick 100 suppresses repair text through tick 102.
        return player.method_37908().method_8510() - lastGainXpTick <= MENDING_REPAIR_SUPPRESSION_TICKS;
    }
}
