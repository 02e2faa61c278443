/*
 * Exposes class_897's method_3926 as an interface method, so other mixins can call it by casting a
 * renderer instance to this interface. The parameters must match the target method for the invoker
 * to bind.
 */
package com.melretia.quickqol.client.mixin;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_2561;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_897;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Environment(EnvType.CLIENT)
@Mixin(class_897.class)
public interface EntityRendererInvoker {
	@Invoker("method_3926")
	void quickqol$invokeRenderNameTag(
			class_1297 entity,
			class_2561 text,
			class_4587 matrices,
			class_4597 vertexConsumers,
			int light,
			float tickDelta
	);
}
