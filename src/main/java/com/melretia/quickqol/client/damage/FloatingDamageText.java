/*
 * One floating text with simple projectile motion. Each tick moves it by its velocity, damps its
 * horizontal speed and subtracts gravity from its vertical speed. The previous position is kept so
 * the render methods can interpolate between ticks. It expires when it falls to vanishY after its
 * first 10 ticks, or when it is older than LIFETIME_TICKS.
 */
package com.melretia.quickqol.client.damage;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;

@Environment(EnvType.CLIENT)
public final class FloatingDamageText {
	private static final int LIFETIME_TICKS = 36;
	private static final double GRAVITY = 0.031D;
	private static final double HORIZONTAL_DRAG = 0.93D;

	private final int targetEntityId;
	private final double vanishY;
	private final class_2561 message;
	private double previousX;
	private double previousY;
	private double previousZ;
	private double x;
	private double y;
	private double z;
	private double velocityX;
	private double velocityY;
	private double velocityZ;
	private int age;
	private boolean reachedVanishY;

	public FloatingDamageText(
			int targetEntityId,
			double x,
			double y,
			double z,
			double vanishY,
			double velocityX,
			double velocityY,
			double velocityZ,
			class_2561 message
	) {
		this.targetEntityId = targetEntityId;
		this.previousX = x;
		this.previousY = y;
		this.previousZ = z;
		this.x = x;
		this.y = y;
		this.z = z;
		this.vanishY = vanishY;
		this.velocityX = velocityX;
		this.velocityY = velocityY;
		this.velocityZ = velocityZ;
		this.message = message;
	}

	public void tick() {
		age++;
		// The previous position must be saved before moving, or the interpolation in renderX,
		// renderY and renderZ would show no motion.
		previousX = x;
		previousY = y;
		previousZ = z;
		x += velocityX;
		y += velocityY;
		z += velocityZ;

		velocityX *= HORIZONTAL_DRAG;
		velocityZ *= HORIZONTAL_DRAG;
		velocityY -= GRAVITY;

		// Up to tick 10 the text is never stopped at vanishY. After that, y and previousY are both
		// pinned there, so the final frame draws no further drop.
		if (age > 10 && y <= vanishY) {
			y = vanishY;
			previousY = vanishY;
			reachedVanishY = true;
		}
	}

	public boolean isExpired() {
		// Since age is incremented before this check, a text that never reaches vanishY is removed
		// after its 37th tick.
		return reachedVanishY || age > LIFETIME_TICKS;
	}

	public int targetEntityId() {
		return targetEntityId;
	}

	public class_2561 message() {
		return message;
	}

	public double renderX(float tickDelta) {
		// A tickDelta of 0 gives the previous tick's position and 1 gives the current one; for
		// example, previousX 2, x 3 and tickDelta 0.25 give 2.25.
		return previousX + (x - previousX) * tickDelta;
	}

	public double renderY(float tickDelta) {
		return previousY + (y - previousY) * tickDelta;
	}

	public double renderZ(float tickDelta) {
		return previousZ + (z - previousZ) * tickDelta;
	}
}
