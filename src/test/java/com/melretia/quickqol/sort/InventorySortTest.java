/*
 * Tests sorting by shift-right-click. The screen's click sends a request, and the server merges
 * and orders the stacks of the player's inventory or of the open container. It writes them back
 * and messages the player only if the layout changed. put fills slots from an index, and slots
 * prints a range for comparison.
 */
package com.melretia.quickqol.sort;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.melretia.quickqol.HostTest;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_437;
import net.minecraft.class_465;
import net.minecraft.class_490;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

class InventorySortTest extends HostTest {
    private static final class_1792 STONE = new class_1792("stone", 64, 0);
    private static final class_1792 DIRT = new class_1792("dirt", 64, 0);

    private final class_1277 chest = new class_1277(3);

    @Test
    void shiftRightClickSortsTheInventoryThenTheOpenContainer() {
        // Slots 9 to 11 hold 10 stone, 5 dirt and 30 stone.
        put(player.method_31548(), 9, new class_1799(STONE, 10), new class_1799(DIRT, 5), new class_1799(STONE, 30));
        click(new class_490());
        // The stone stacks merge to 40, and dirt comes first.
        assertEquals("[5 dirt, 40 stone, empty]", slots(player.method_31548(), 9, 3));
        assertEquals(List.of("§e§l(i) §6§lSorted Item!"), player.messages);
        assertEquals(1, player.field_13987.sentPackets.size());

        put(chest, 0, new class_1799(STONE, 1), class_1799.field_8037, new class_1799(DIRT, 2));
        // The chest becomes the player's open container, which the container screen sorts.
        player.field_7512 = new class_1703(chest, player.method_31548());
        click(new class_465<>());
        // Only the chest changes; the inventory keeps its sorted layout, and a second message
        // arrives.
        assertEquals("[2 dirt, 1 stone, empty]", slots(chest, 0, 3));
        assertEquals("[5 dirt, 40 stone, empty]", slots(player.method_31548(), 9, 3));
        assertEquals(2, player.messages.size());
    }

    @Test
    void mergesUpToTheMaxCountAndOrdersByIdThenName() {
        put(player.method_31548(), 9, new class_1799(STONE, 40), new class_1799(STONE, 3).setCustomName("b"),
                new class_1799(STONE, 40), new class_1799(DIRT, 1), new class_1799(STONE, 2).setCustomName("a"));
        click(new class_490());
        // 40 + 40 stone gives 64 and 16; the named stacks stay apart and sort by name, a and b
        // before plain stone.
        assertEquals("[1 dirt, 2 a, 3 b, 64 stone, 16 stone, empty]", slots(player.method_31548(), 9, 6));
    }

    @Test
    void sendsNothingWhenTheLayoutIsUnchangedOrACursorStackIsHeld() {
        put(player.method_31548(), 9, new class_1799(DIRT, 1), new class_1799(STONE, 1));
        // Dirt before stone is already sorted, so nothing is sent.
        click(new class_490());
        put(player.method_31548(), 9, new class_1799(STONE, 1), new class_1799(DIRT, 1));
        player.field_7498.setCursorStack(new class_1799(DIRT, 1));
        // Stone before dirt would be sorted, but a cursor stack is held, so the slots stay as they
        // are.
        click(new class_490());
        assertEquals("[1 stone, 1 dirt]", slots(player.method_31548(), 9, 2));
        assertTrue(player.messages.isEmpty());
        assertTrue(player.field_13987.sentPackets.isEmpty());
    }

    @Test
    void aSlotKeepsAStackItRejectsAndGetsNoneItRejectsOrCannotHold() {
        put(chest, 0, new class_1799(STONE, 1), class_1799.field_8037, new class_1799(DIRT, 2));
        class_1703 handler = new class_1703(chest);
        // Slot 0 refuses stone and, with method_7676 returning 1, cannot take the 2 dirt.
        handler.field_7761.set(0, new class_1735(chest, 0) {
            @Override
            public boolean method_7680(class_1799 stack) {
                return stack.method_7909() != STONE;
            }

            @Override
            public int method_7676(class_1799 stack) {
                return 1;
            }
        });
        player.field_7512 = handler;
        click(new class_465<>());
        // Stone stays in the slot that rejects it, and dirt moves up to slot 1; this is the only
        // change, so it gives the only message.
        assertEquals("[1 stone, 2 dirt, empty]", slots(chest, 0, 3));

        put(chest, 0, class_1799.field_8037);
        click(new class_465<>());
        // Slot 0 cannot take the 2 dirt, so nothing changes.
        assertEquals("[empty, 2 dirt, empty]", slots(chest, 0, 3));
        put(chest, 1, new class_1799(STONE, 1));
        click(new class_465<>());
        // Stone may not enter slot 0, so it stays in slot 1.
        assertEquals("[empty, 1 stone, empty]", slots(chest, 0, 3));
        assertEquals(1, player.messages.size());
    }

    @Test
    void oneClickInTheInventoryScreenSendsOneRequest() {
        List<Runnable> requests = new ArrayList<>();
        client.connect(new MinecraftServer() {
            @Override
            public void execute(Runnable task) {
                // Tasks are queued instead of run, so the test counts what the click hands the
                // server.
                requests.add(task);
            }
        }, player);
        client.shiftDown = true;
        // A click without a tick must queue exactly one task.
        new class_490().method_25402(10.0D, 10.0D, 1);
        assertEquals(1, requests.size());
    }

    private void click(class_437 screen) {
        client.field_1755 = screen;
        client.shiftDown = true;
        // method_25402 must report the click as handled; the tick then lets the request take
        // effect.
        assertTrue(screen.method_25402(10.0D, 10.0D, 1));
        tick(1);
    }

    private static void put(class_1263 inventory, int first, class_1799... stacks) {
        for (int index = 0; index < stacks.length; index++) {
            inventory.method_5447(first + index, stacks[index]);
        }
    }

    private static String slots(class_1263 inventory, int first, int count) {
        List<class_1799> stacks = new ArrayList<>();
        for (int slot = first; slot < first + count; slot++) {
            stacks.add(inventory.method_5438(slot));
        }
        // Stacks print as count and name or as empty, the form the expected strings use.
        return stacks.toString();
    }
}
