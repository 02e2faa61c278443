/*
 * Registers the mod's three payload types and the two server receivers, and sends damage
 * indicators to players near a damaged entity. The receivers queue each payload through the
 * server's execute and then call the auto-item or sort service for the sending player.
 * sendDamageIndicatorToNearby walks the world's player list, keeps the players within a 64-block
 * cube around the target, and sends each of them a payload of their own.
 */
package com.melretia.quickqol.network;

import com.melretia.quickqol.refill.AutoItemInActionService;
import com.melretia.quickqol.sort.InventorySortService;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1309;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public final class QuickQoLNetworking {
    /**
     * Maximum distance per axis in block coordinates, not a radius.
     */
    private static final int DAMAGE_INDICATOR_BLOCK_RANGE = 64;

    private QuickQoLNetworking() {
    }

    public static void registerCommon() {
        // Payload types and codecs are registered before the receivers that use them.
        PayloadTypeRegistry.playC2S().register(
                AutoItemInActionScreenPayload.TYPE,
                AutoItemInActionScreenPayload.CODEC
        );

        PayloadTypeRegistry.playC2S().register(
                InventorySortPayload.TYPE,
                InventorySortPayload.CODEC
        );

        PayloadTypeRegistry.playS2C().register(
                DamageIndicatorPayload.TYPE,
                DamageIndicatorPayload.CODEC
        );

        ServerPlayNetworking.registerGlobalReceiver(
                AutoItemInActionScreenPayload.TYPE,
                (payload, context) -> context.server().execute(() ->
                        AutoItemInActionService.setScreenOpen(
                                context.player(),
                                payload.open()
                        )
                )
        );

        ServerPlayNetworking.registerGlobalReceiver(
                InventorySortPayload.TYPE,
                (payload, context) -> context.server().execute(() ->
                        InventorySortService.sort(
                                context.player(),
                                payload.sortPlayerInventory()
                        )
                )
        );
    }

    public static void sendDamageIndicatorToNearby(class_3218 world, class_1309 target, float damage, float health) {
        if (world == null || target == null || target.method_31481()) {
            return;
        }

        for (class_3222 player : world.method_18456()) {
            if (player == null || player.method_31481()) {
                continue;
            }

            if (!isWithinBlockRange(player, target)) {
                continue;
            }

            sendDamageIndicator(player, target, damage, health);
        }
    }

    private static boolean isWithinBlockRange(class_3222 player, class_1309 target) {
        // Block positions are compared axis by axis: a target 64 blocks away on both x and z,
        // about 90 blocks diagonally, still passes, while 65 on any one axis fails.
        int dx = Math.abs(player.method_24515().method_10263() - target.method_24515().method_10263());
        int dy = Math.abs(player.method_24515().method_10264() - target.method_24515().method_10264());
        int dz = Math.abs(player.method_24515().method_10260() - target.method_24515().method_10260());

        return dx <= DAMAGE_INDICATOR_BLOCK_RANGE
                && dy <= DAMAGE_INDICATOR_BLOCK_RANGE
                && dz <= DAMAGE_INDICATOR_BLOCK_RANGE;
    }

    private static void sendDamageIndicator(class_3222 player, class_1309 target, float damage, float health) {
        if (player == null || target == null || target.method_31481()) {
            return;
        }

        // Each player gets a new payload; y adds method_17682() and 0.35 to method_23318(), so
        // 70.0 plus 1.8 gives 72.15.
        ServerPlayNetworking.send(player, new DamageIndicatorPayload(
                target.method_5628(),
                target.method_23317(),
                target.method_23318() + target.method_17682() + 0.35D,
                target.method_23321(),
                damage,
                health
        ));
    }
}
