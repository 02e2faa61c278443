/*
 * Runs at the end of each method_3954 call and draws the floating damage texts attached to that
 * entity through the entity renderer's name-tag method, reached via EntityRendererInvoker. Texts
 * are fetched by entity id and skipped for field_1724 and for entities more than 64 blocks away on
 * any axis. Each text is translated to its interpolated world position relative to the camera.
 */
package com.melretia.quickqol.client.mixin;

import com.melretia.quickqol.client.damage.DamageIndicatorClient;
import com.melretia.quickqol.client.damage.FloatingDamageText;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_897;
import net.minecraft.class_898;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_898.class)
public abstract class EntityRenderDispatcherDamageMixin {
	/**
	 * Combined with packedLight through Math.max, so every text is drawn with at least this light
	 * value.
	 */
	private static final int QUICKQOL_FULL_BRIGHT = 0xF000F0;
	private static final int QUICKQOL_RENDER_BLOCK_RANGE = 64;
	private static final double VANILLA_NAME_TAG_Y_OFFSET = 0.5D;

	@Shadow
	public abstract <T extends class_1297> class_897<? super T> method_3953(T entity);

	/**
	 * Compares block positions one axis at a time, so the range is a 129-block cube around
	 * field_1724 rather than a sphere: a dx of 64 passes and 65 fails.
	 */
	private static boolean quickqol$isWithinRenderBlockRange(class_310 client, class_1297 entity) {
		if (client.field_1724 == null || entity == null) {
			return false;
		}

		int dx = Math.abs(client.field_1724.method_24515().method_10263() - entity.method_24515().method_10263());
		int dy = Math.abs(client.field_1724.method_24515().method_10264() - entity.method_24515().method_10264());
		int dz = Math.abs(client.field_1724.method_24515().method_10260() - entity.method_24515().method_10260());
		return dx <= QUICKQOL_RENDER_BLOCK_RANGE
				&& dy <= QUICKQOL_RENDER_BLOCK_RANGE
				&& dz <= QUICKQOL_RENDER_BLOCK_RANGE;
	}

	@Inject(method = "method_3954", at = @At("TAIL"))
	private void quickqol$renderDamageNameTags(
			class_1297 entity,
			double x,
			double y,
			double z,
			float entityYaw,
			float tickDelta,
			class_4587 poseStack,
			class_4597 multiBufferSource,
			int packedLight,
			CallbackInfo ci
	) {
		class_310 client = class_310.method_1551();
		if (client.field_1724 == null || entity == client.field_1724) {
			return;
		}

		// The id lookup runs before the range check, so entities without texts return before any
		// position math.
		List<FloatingDamageText> indicators = DamageIndicatorClient.indicatorsForEntity(entity.method_5628());
		if (indicators.isEmpty()) {
			return;
		}

		if (!quickqol$isWithinRenderBlockRange(client, entity)) {
			return;
		}

		// method_3953 is shadowed from the target class, so the same renderer that drew this
		// entity draws its texts. The cast works because EntityRendererInvoker is mixed into
		// class_897.
		class_897<? super class_1297> renderer = method_3953(entity);
		EntityRendererInvoker invoker = (EntityRendererInvoker) renderer;
		int light = Math.max(packedLight, QUICKQOL_FULL_BRIGHT);
		class_4184 camera = client.field_1773.method_19418();
		class_243 cameraPosition = camera.method_19326();
		// Entity height plus 0.5 is subtracted from each Y translation; for example, with height
		// 1.8 a text at renderY 10.0 is translated by 10.0 - 2.3, minus the camera Y.
		double vanillaNameTagY = entity.method_17682() + VANILLA_NAME_TAG_Y_OFFSET;

		for (FloatingDamageText indicator : indicators) {
			// Pushing and popping around each text keeps one translation from carrying into the
			// next text or into later rendering.
			poseStack.method_22903();
			poseStack.method_22904(
					indicator.renderX(tickDelta) - cameraPosition.field_1352,
					indicator.renderY(tickDelta) - cameraPosition.field_1351 - vanillaNameTagY,
					indicator.renderZ(tickDelta) - cameraPosition.field_1350
			);
			invoker.quickqol$invokeRenderNameTag(entity, indicator.message(), poseStack, multiBufferSource, light, tickDelta);
			poseStack.method_22909();
		}
	}
}
