/*
 * Client-to-server sort request with one flag, true for the player's own inventory and false for a
 * container; InventorySortClient sends it, and the server passes the flag to
 * InventorySortService.sort.
 */
package com.melretia.quickqol.network;

import com.melretia.quickqol.QuickQoL;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record InventorySortPayload(boolean sortPlayerInventory) implements class_8710 {
    public static final class_2960 ID = QuickQoL.id("inventory_sort");

    public static final class_8710.class_9154<InventorySortPayload> TYPE =
            new class_8710.class_9154<>(ID);

    /**
     * The codec carries only that flag.
     */
    public static final class_9139<class_9129, InventorySortPayload> CODEC =
            class_9135.field_48547.method_56432(InventorySortPayload::new, InventorySortPayload::sortPlayerInventory).method_56430();

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
