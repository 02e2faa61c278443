/*
 * Server-to-client message carrying a damaged entity's id, the position where the indicator should
 * appear, the damage and the health; QuickQoLNetworking fills it, and the client passes it to
 * DamageIndicatorClient.add.
 */
package com.melretia.quickqol.network;

import com.melretia.quickqol.QuickQoL;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record DamageIndicatorPayload(
        int targetEntityId,
        double x,
        double y,
        double z,
        float damage,
        float health
) implements class_8710 {
    public static final class_2960 ID = QuickQoL.id("damage_indicator");

    public static final class_8710.class_9154<DamageIndicatorPayload> TYPE =
            new class_8710.class_9154<>(ID);

    /**
     * Fields are written and read in the listed order, each paired with its accessor, and the
     * constructor receives them in that order; changing the order or a field codec changes the
     * wire layout, so both sides must agree.
     */
    public static final class_9139<class_9129, DamageIndicatorPayload> CODEC =
            class_9139.method_58025(
                    class_9135.field_48550, DamageIndicatorPayload::targetEntityId,
                    class_9135.field_48553, DamageIndicatorPayload::x,
                    class_9135.field_48553, DamageIndicatorPayload::y,
                    class_9135.field_48553, DamageIndicatorPayload::z,
                    class_9135.field_48552, DamageIndicatorPayload::damage,
                    class_9135.field_48552, DamageIndicatorPayload::health,
                    DamageIndicatorPayload::new
            );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
