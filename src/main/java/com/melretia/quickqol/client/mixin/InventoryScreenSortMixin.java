/*
 * On class_490 screens, a button-1 click while class_437.method_25442 reports true sends a
 * player-inventory sort request and cancels the normal click by returning true. Every other click
 * passes through unchanged.
 */
package com.melretia.quickqol.client.mixin;

import com.melretia.quickqol.client.sort.InventorySortClient;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_437;
import net.minecraft.class_490;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Environment(EnvType.CLIENT)
@Mixin(class_490.class)
public abstract class InventoryScreenSortMixin {
	@Inject(method = "method_25402", at = @At("HEAD"), cancellable = true)
	private void quickqol$sortInventoryOnShiftRightClick(double mouseX, double mouseY, int button, CallbackInfoReturnable<Boolean> cir) {
		// Because this runs at HEAD and cancels, the original click method body does not run for
		// the sort click.
		if (button == 1 && class_437.method_25442()) {
			InventorySortClient.sendPlayerInventorySortRequest();
			cir.setReturnValue(true);
		}
	}
}
