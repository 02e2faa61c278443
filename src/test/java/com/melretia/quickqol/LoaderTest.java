/*
 * Starts the mod through the shared host setup and checks its effects from outside: the receivers
 * it registers on each side, and the handler methods and interface its mixins add to game classes,
 * found by reflection.
 */
package com.melretia.quickqol;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.melretia.quickqol.client.mixin.EntityRendererInvoker;
import com.melretia.quickqol.network.AutoItemInActionScreenPayload;
import com.melretia.quickqol.network.DamageIndicatorPayload;
import com.melretia.quickqol.network.InventorySortPayload;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_3222;
import net.minecraft.class_465;
import net.minecraft.class_490;
import net.minecraft.class_897;
import net.minecraft.class_898;

import org.junit.jupiter.api.Test;

class LoaderTest extends HostTest {
    @Test
    void loadingRunsBothEntrypointsAndAppliesEveryMixin() {
        assertTrue(ServerPlayNetworking.getGlobalReceivers().containsAll(
                List.of(InventorySortPayload.ID, AutoItemInActionScreenPayload.ID)));
        // This call returns false only when a receiver is already stored for that id, so false
        // here proves the client entrypoint registered one first.
        assertFalse(ClientPlayNetworking.registerGlobalReceiver(DamageIndicatorPayload.TYPE, (payload, context) -> { }));

        Map<Class<?>, String> handlers = Map.of(
                class_1309.class, "quickqol$showDamageIndicator",
                class_1657.class, "quickqol$notifyXpGained",
                class_3222.class, "quickqol$detectMendingRepair",
                class_465.class, "quickqol$sortContainerOnShiftRightClick",
                class_490.class, "quickqol$sortInventoryOnShiftRightClick",
                class_898.class, "quickqol$renderDamageNameTags");
        // Matching by contains rather than equals still passes if the woven method's name carries
        // text around the handler name.
        handlers.forEach((target, handler) -> assertTrue(
                Arrays.stream(target.getDeclaredMethods()).anyMatch(method -> method.getName().contains(handler)),
                target.getName() + " lacks " + handler));
        // Through its mixin, the invoker interface is added to class_897 itself.
        assertTrue(EntityRendererInvoker.class.isAssignableFrom(class_897.class));
    }
}
