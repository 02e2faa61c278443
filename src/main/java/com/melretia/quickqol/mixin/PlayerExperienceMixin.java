/*
 * Runs at the end of method_7255 on class_1657 and reports positive amounts to
 * XpNotificationService, but only for class_3222 instances; zero, negative amounts and other
 * instances are ignored.
 */
package com.melretia.quickqol.mixin;

import com.melretia.quickqol.xp.XpNotificationService;

import net.minecraft.class_1657;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1657.class)
public abstract class PlayerExperienceMixin {
    @Inject(method = "method_7255", at = @At("TAIL"))
    private void quickqol$notifyXpGained(int amount, CallbackInfo ci) {
        if (amount <= 0 || !((Object) this instanceof class_3222 player)) {
            return;
        }

        XpNotificationService.notifyGained(player, amount);
    }
}
