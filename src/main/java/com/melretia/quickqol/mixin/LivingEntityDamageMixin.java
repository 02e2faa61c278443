/*
 * Hooks every return of method_5643 on class_1309 and passes the entity, the amount argument and
 * the method's boolean result to DamageIndicatorService, which treats that boolean as whether
 * damage was applied.
 */
package com.melretia.quickqol.mixin;

import com.melretia.quickqol.damage.DamageIndicatorService;

import net.minecraft.class_1282;
import net.minecraft.class_1309;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1309.class)
public abstract class LivingEntityDamageMixin {
    @Inject(
            method = "method_5643",
            at = @At("RETURN")
    )
    private void quickqol$showDamageIndicator(class_1282 source, float amount, CallbackInfoReturnable<Boolean> cir) {
        // The cast goes through Object because the mixin class is not a class_1309 subtype at
        // compile time.
        class_1309 target = (class_1309) (Object) this;

        DamageIndicatorService.showAfterDamage(
                target,
                amount,
                cir.getReturnValue()
        );
    }
}
