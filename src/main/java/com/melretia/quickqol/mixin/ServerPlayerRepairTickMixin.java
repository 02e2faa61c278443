/*
 * Gives each class_3222 its own MendingRepairTracker and runs it at the end of every method_5773
 * call, forwarding any detected repair to MendingNotificationService. The tracker keeps its
 * snapshot across calls, so the first call after it is created only records state and reports
 * nothing.
 */
package com.melretia.quickqol.mixin;

import com.melretia.quickqol.mending.MendingNotificationService;
import com.melretia.quickqol.mending.MendingRepairTracker;

import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3222.class)
public abstract class ServerPlayerRepairTickMixin {
    @Unique
    private MendingRepairTracker quickqol$mendingRepairTracker;

    @Inject(method = "method_5773", at = @At("TAIL"))
    private void quickqol$detectMendingRepair(CallbackInfo ci) {
        class_3222 player = (class_3222) (Object) this;
        MendingRepairTracker.RepairResult repairResult = quickqol$getMendingRepairTracker().detectRepair(player);
        // NONE, and any other result with no repaired points, stops here; notifyRepair then
        // applies checks of its own.
        if (repairResult.repairedDurability() <= 0) {
            return;
        }

        MendingNotificationService.notifyRepair(
                player,
                repairResult.repairedDurability(),
                repairResult.currentDurability(),
                repairResult.maxDurability()
        );
    }

    @Unique
    private MendingRepairTracker quickqol$getMendingRepairTracker() {
        if (quickqol$mendingRepairTracker == null) {
            quickqol$mendingRepairTracker = new MendingRepairTracker();
        }

        return quickqol$mendingRepairTracker;
    }
}
