/*
 * Intercepts mouse clicks on class_465 screens. A button-1 click while class_437.method_25442
 * reports true requests a container sort and cancels the original handler by setting the return
 * value to true. class_490 screens are skipped because InventoryScreenSortMixin handles them with
 * a player-inventory sort instead.
 */
package com.melretia.quickqol.client.mixin;

import com.melretia.quickqol.client.sort.InventorySortClient;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_437;
import net.minecraft.class_465;
import net.minecraft.class_490;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Environment(EnvType.CLIENT)
@Mixin(class_465.class)
public abstract class AbstractContainerScreenSortMixin {
	@Inject(method = "method_25402", at = @At("HEAD"), cancellable = true)
	private void quickqol$sortContainerOnShiftRightClick(double mouseX, double mouseY, int button, CallbackInfoReturnable<Boolean> cir) {
		// The cast through Object is needed because the mixin class is not a subtype of class_490
		// at compile time.
		if ((Object) this instanceof class_490) {
			return;
		}
		if (button == 1 && class_437.method_25442()) {
			InventorySortClient.sendContainerSortRequest();
			cir.setReturnValue(true);
		}
	}
}
