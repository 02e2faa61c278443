// Stand-in for Minecraft: LivingEntity, with health; damage lowers it, and death at 0 fires
// AFTER_DEATH on the server.
package net.minecraft;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;

public class class_1309 extends class_1297 {
    private float health;

    public class_1309(float height, float health) {
        super(height);
        this.health = health;
    }

    public float method_6032() {
        return health;
    }

    public boolean method_5805() {
        return !method_31481() && health > 0.0F;
    }

    public boolean method_5643(class_1282 source, float amount) {
        if (!method_5805()) {
            return false;
        }
        health = Math.max(0.0F, health - amount);
        if (health == 0.0F && method_37908() instanceof class_3218) {
            ServerLivingEntityEvents.AFTER_DEATH.invoker().afterDeath(this, source);
        }
        return true;
    }
}
