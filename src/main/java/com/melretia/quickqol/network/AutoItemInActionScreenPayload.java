/*
 * Client-to-server message carrying a single boolean; the server passes it to
 * AutoItemInActionService.setScreenOpen for the sending player.
 */
package com.melretia.quickqol.network;

import com.melretia.quickqol.QuickQoL;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record AutoItemInActionScreenPayload(boolean open) implements class_8710 {
    public static final class_2960 ID = QuickQoL.id("auto_item_in_action_screen");

    public static final class_8710.class_9154<AutoItemInActionScreenPayload> TYPE =
            new class_8710.class_9154<>(ID);

    /**
     * The codec reads and writes just the open flag and builds the record through its constructor.
     */
    public static final class_9139<class_9129, AutoItemInActionScreenPayload> CODEC =
            class_9135.field_48547.method_56432(AutoItemInActionScreenPayload::new, AutoItemInActionScreenPayload::open).method_56430();

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
