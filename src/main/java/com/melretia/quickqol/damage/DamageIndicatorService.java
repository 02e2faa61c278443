/*
 * Filters damage events and forwards the ones that qualify to QuickQoLNetworking, with the
 * attempted damage and the target's health clamped at zero.
 */
package com.melretia.quickqol.damage;

import com.melretia.quickqol.network.QuickQoLNetworking;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_3218;

public final class DamageIndicatorService {
    private DamageIndicatorService() {
    }

    public static void showAfterDamage(class_1309 target, float attemptedDamage, boolean damageApplied) {
        // Only applied damage on a live target in a class_3218 world continues; the pattern
        // binding supplies the world to send from.
        if (!damageApplied || target == null || target.method_31481() || !(target.method_37908() instanceof class_3218 world)) {
            return;
        }

        if (target instanceof class_1657) {
            return;
        }

        float afterHealth = Math.max(0.0F, target.method_6032());
        float displayDamage = Math.max(0.0F, attemptedDamage);

        // An amount of -2 clamps to 0 and, like 0 itself, sends nothing.
        if (displayDamage <= 0.0F) {
            return;
        }

        QuickQoLNetworking.sendDamageIndicatorToNearby(world, target, displayDamage, afterHealth);
    }
}
