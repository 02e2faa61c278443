/*
 * Keeps a client-wide list of floating damage texts. add turns each DamageIndicatorPayload into
 * one FloatingDamageText with a random spawn point and velocity. The end-of-tick handler advances
 * every text and drops the expired ones. The render mixin reads them per entity through
 * indicatorsForEntity. The list is capped at MAX_INDICATORS by evicting the oldest, and is cleared
 * on disconnect.
 */
package com.melretia.quickqol.client.damage;

import com.melretia.quickqol.network.DamageIndicatorPayload;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.minecraft.class_1297;
import net.minecraft.class_2561;
import net.minecraft.class_310;

@Environment(EnvType.CLIENT)
public final class DamageIndicatorClient {
	/**
	 * Texts are appended in arrival order, so index 0 always holds the oldest one, which
	 * trimOldIndicators relies on.
	 */
	private static final List<FloatingDamageText> INDICATORS = new ArrayList<>();
	private static final int MAX_INDICATORS = 100;
	private static final double FULL_CIRCLE = Math.PI * 2.0D;
	private static final double SPAWN_RADIUS_MAX = 0.10D;
	private static final double TEXT_SPAWN_Y_OFFSET = 0.58D;
	private static final double TEXT_SPAWN_Y_RANDOM = 0.12D;
	private static final double VANISH_HEIGHT_RATIO = 0.50D;
	private static final double SIDE_SPEED_MIN = 0.09D;
	private static final double SIDE_SPEED_RANDOM = 0.06D;
	private static final double UP_SPEED_MIN = 0.246D;
	private static final double UP_SPEED_RANDOM = 0.066D;
	private static final Random RANDOM = new Random();

	private DamageIndicatorClient() {
	}

	public static void register() {
		ClientTickEvents.END_CLIENT_TICK.register(client -> tickIndicators());
		ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> INDICATORS.clear());
	}

	public static void add(DamageIndicatorPayload payload) {
		class_310 client = class_310.method_1551();
		if (client.field_1724 != null && client.field_1724.method_5628() == payload.targetEntityId()) {
			return;
		}

		class_1297 target = client.field_1687 == null ? null : client.field_1687.method_8469(payload.targetEntityId());
		// When field_1724 is null and the target is not found, both sides are null and the payload
		// is dropped. Otherwise, a target that is not found falls through and the payload's own
		// coordinates are used.
		if (target == client.field_1724) {
			return;
		}

		INDICATORS.add(createIndicator(payload, target));
		trimOldIndicators();
	}

	public static List<FloatingDamageText> indicatorsForEntity(int entityId) {
		// Returning the shared empty List.of() avoids allocating a list for every rendered entity
		// when no texts exist.
		if (INDICATORS.isEmpty()) {
			return List.of();
		}

		List<FloatingDamageText> result = new ArrayList<>();
		for (FloatingDamageText indicator : INDICATORS) {
			if (indicator.targetEntityId() == entityId) {
				result.add(indicator);
			}
		}
		return result;
	}

	private static FloatingDamageText createIndicator(DamageIndicatorPayload payload, class_1297 target) {
		// With no loaded target, the payload's x, y and z and a height of 1.8 are used instead.
		double baseX = target == null ? payload.x() : target.method_23317();
		double baseY = target == null ? payload.y() : target.method_23318();
		double baseZ = target == null ? payload.z() : target.method_23321();
		double height = target == null ? 1.8D : target.method_17682();
		// One random angle sets both the spawn offset and the direction of horizontal motion, so
		// each text drifts outward from the entity. For example, angle 0 and radius 0.05 spawn it
		// at baseX+0.05, moving along +X at 0.09 to 0.15 per tick.
		double angle = RANDOM.nextDouble() * FULL_CIRCLE;
		double spawnRadius = RANDOM.nextDouble() * SPAWN_RADIUS_MAX;
		double spawnX = baseX + Math.cos(angle) * spawnRadius;
		// The spawn point lies 0.58 to 0.70 above the entity's top.
		double spawnY = baseY + height + TEXT_SPAWN_Y_OFFSET + (RANDOM.nextDouble() * TEXT_SPAWN_Y_RANDOM);
		double spawnZ = baseZ + Math.sin(angle) * spawnRadius;
		// The text ends once it falls back to half the entity height, for example baseY+0.9 when
		// the height is 1.8.
		double vanishY = baseY + height * VANISH_HEIGHT_RATIO;
		double horizontalSpeed = SIDE_SPEED_MIN + RANDOM.nextDouble() * SIDE_SPEED_RANDOM;
		double velocityX = Math.cos(angle) * horizontalSpeed;
		double velocityY = UP_SPEED_MIN + RANDOM.nextDouble() * UP_SPEED_RANDOM;
		double velocityZ = Math.sin(angle) * horizontalSpeed;

		return new FloatingDamageText(
				payload.targetEntityId(),
				spawnX,
				spawnY,
				spawnZ,
				vanishY,
				velocityX,
				velocityY,
				velocityZ,
				class_2561.method_43470(formatMessage(payload.damage(), payload.health()))
		);
	}

	private static void tickIndicators() {
		for (FloatingDamageText indicator : INDICATORS) {
			indicator.tick();
		}
		// All texts are ticked first and then removed in a separate pass, so the list is never
		// changed while the loop iterates it.
		INDICATORS.removeIf(FloatingDamageText::isExpired);
	}

	private static void trimOldIndicators() {
		while (INDICATORS.size() > MAX_INDICATORS) {
			INDICATORS.remove(0);
		}
	}

	private static String formatMessage(float damage, float health) {
		// For example, damage 4.6 and health 13.2 produce §c-5❤§b[13❤], where the section-sign
		// codes format the damage and the bracketed health separately.
		return "§c-" + formatInteger(damage) + "❤§b[" + formatInteger(health) + "❤]";
	}

	private static String formatInteger(float value) {
		// Rounds half up and clamps negative results to 0, so 2.5 prints 3 and -3 prints 0.
		return Integer.toString(Math.max(0, Math.round(value)));
	}
}
