/*
 * Builds a one-line mending repair message for a server player and sends it, unless
 * XpNotificationService says to suppress it; every number uses US digit grouping.
 */
package com.melretia.quickqol.mending;

import com.melretia.quickqol.xp.XpNotificationService;

import java.util.Locale;

import net.minecraft.class_2561;
import net.minecraft.class_3222;

public final class MendingNotificationService {
    private static final String MESSAGE_PREFIX = "§b§lMending Repair: §e§l+";

    private MendingNotificationService() {
    }

    public static void notifyRepair(class_3222 player, int repairedDurability, int currentDurability, int maxDurability) {
        if (player == null || player.method_31481() || repairedDurability <= 0 || maxDurability <= 0) {
            return;
        }

        if (XpNotificationService.shouldSuppressMendingRepair(player)) {
            return;
        }

        // Current durability is clamped into 0..max, so 1,600 against a max of 1,561 shows 1,561.
        int safeCurrentDurability = Math.max(0, Math.min(currentDurability, maxDurability));
        // Repairing 12 points of a 1561-point item that is now at 1549 gives the prefix followed
        // by 12 (1,549/1,561).
        String message = MESSAGE_PREFIX
                + formatNumber(repairedDurability)
                + " §r§a("
                + formatNumber(safeCurrentDurability)
                + "/"
                + formatNumber(maxDurability)
                + ")";
        player.method_7353(class_2561.method_43470(message), true);
    }

    private static String formatNumber(int value) {
        return String.format(Locale.US, "%,d", value);
    }
}
