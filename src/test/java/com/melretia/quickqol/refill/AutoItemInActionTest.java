/*
 * Tests refilling a slot whose stack is used up. Each test ticks once so the stack is seen,
 * changes slots, ticks again, then checks slots, messages and packets. It covers a hotbar slot,
 * the offhand, swaps of used containers, and no refill after moves into the offhand or armour,
 * with a screen open, or after leaving or death.
 */
package com.melretia.quickqol.refill;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.melretia.quickqol.HostTest;

import java.util.List;

import net.minecraft.class_1282;
import net.minecraft.class_1661;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_490;

import org.junit.jupiter.api.Test;

class AutoItemInActionTest extends HostTest {
    private static final class_1792 COBBLESTONE = new class_1792("cobblestone", 64, 0);
    private static final class_1792 HELMET = new class_1792("iron_helmet", 1, 165);

    private class_1661 inventory() {
        return player.method_31548();
    }

    @Test
    void aUsedUpHotbarStackIsRefilledFromTheInventory() {
        // field_7545 is set to 2, the slot the 3 cobblestone go in.
        inventory().field_7545 = 2;
        inventory().method_5447(2, new class_1799(COBBLESTONE, 3));
        inventory().method_5447(20, new class_1799(COBBLESTONE, 64));
        tick(1);
        inventory().method_5438(2).method_7934(3);
        tick(1);
        // All 64 move from slot 20 into slot 2, leaving 20 empty, with one message and one packet.
        assertEquals("64 cobblestone", inventory().method_5438(2).toString());
        assertTrue(inventory().method_5438(20).method_7960());
        assertEquals(List.of("§e§l(i) §6§lAuto item in action!"), player.messages);
        assertEquals(1, player.field_13987.sentPackets.size());
    }

    @Test
    void aUsedUpOffhandIsRefilled() {
        // The test treats slot 40 as the offhand; the 5 in slot 30 are the spare.
        inventory().method_5447(40, new class_1799(COBBLESTONE, 1));
        inventory().method_5447(30, new class_1799(COBBLESTONE, 5));
        tick(1);
        inventory().method_5438(40).method_7934(1);
        tick(1);
        assertEquals("5 cobblestone", inventory().method_5438(40).toString());
    }

    @Test
    void bucketsBottlesAndBowlsAreSwappedBothWays() {
        // Each call gives the held item, what slot 0 holds after use, and a spare of the held item
        // for slot 20.
        assertSwapped(class_1802.field_8705, class_1802.field_8550, class_1802.field_8705);
        assertSwapped(class_1802.field_8550, class_1802.field_8705, class_1802.field_8550);
        assertSwapped(class_1802.field_8574, class_1802.field_8469, class_1802.field_8574);
        assertSwapped(class_1802.field_8469, class_1802.field_20417, class_1802.field_8469);
        assertSwapped(class_1802.field_8515, class_1802.field_8428, class_1802.field_8515);
        assertSwapped(class_1802.field_8428, class_1802.field_8766, class_1802.field_8428);
    }

    private void assertSwapped(class_1792 held, class_1792 afterUse, class_1792 spare) {
        // Empties slots 0 to 40 and ticks, so nothing from an earlier call serves as a spare or as
        // the recorded stack.
        for (int slot = 0; slot < 41; slot++) {
            inventory().method_5447(slot, class_1799.field_8037);
        }
        tick(1);
        inventory().method_5447(0, new class_1799(held, 1));
        inventory().method_5447(20, new class_1799(spare, 1));
        tick(1);
        // Putting the after-use item into slot 0 stands for using the held one.
        inventory().method_5447(0, new class_1799(afterUse, 1));
        tick(1);
        assertTrue(inventory().method_5438(0).method_31574(spare), held + " in hand");
        // The spare goes to hand and the used item takes the spare's place in slot 20.
        assertTrue(inventory().method_5438(20).method_31574(afterUse), afterUse + " put away");
    }

    @Test
    void nothingIsRefilledAfterAMoveToTheOffhandOrIntoArmour() {
        inventory().method_5447(0, new class_1799(COBBLESTONE, 1));
        inventory().method_5447(20, new class_1799(COBBLESTONE, 5));
        tick(1);
        // Moving the stack to slot 40 and emptying slot 0 is not a use.
        inventory().method_5447(40, inventory().method_5438(0));
        inventory().method_5447(0, class_1799.field_8037);
        tick(1);
        inventory().method_5447(0, new class_1799(HELMET, 1));
        inventory().method_5447(21, new class_1799(HELMET, 1));
        tick(1);
        // The same holds for the helmet moved into slot 39; the helmet in slot 21 must stay.
        inventory().method_5447(39, inventory().method_5438(0));
        inventory().method_5447(0, class_1799.field_8037);
        tick(1);
        assertTrue(inventory().method_5438(0).method_7960());
        assertTrue(player.messages.isEmpty());
    }

    @Test
    void nothingIsRefilledWhileTheClientReportsAnOpenScreen() {
        inventory().method_5447(0, new class_1799(COBBLESTONE, 1));
        inventory().method_5447(20, new class_1799(COBBLESTONE, 5));
        client.field_1755 = new class_490();
        // Two rounds pass before the stack runs out; in each round the client is ticked after the
        // server.
        tick(2);
        inventory().method_5438(0).method_7934(1);
        tick(1);
        assertTrue(player.messages.isEmpty());
    }

    @Test
    void deathAndLeavingClearTheMemory() {
        inventory().method_5447(0, new class_1799(COBBLESTONE, 1));
        inventory().method_5447(20, new class_1799(COBBLESTONE, 5));
        tick(1);
        // Leaving and rejoining must forget the recorded stack, so using it up next tick refills
        // nothing.
        server.leave(player);
        tick(1);
        server.join(player);
        inventory().method_5438(0).method_7934(1);
        tick(1);
        inventory().method_5447(0, new class_1799(COBBLESTONE, 1));
        tick(1);
        inventory().method_5438(0).method_7934(1);
        // A new stack is recorded, then used up in the same tick as a death, which must also clear
        // the record.
        player.method_5643(new class_1282(), 100.0F);
        tick(1);
        assertTrue(player.messages.isEmpty());
        assertEquals("5 cobblestone", inventory().method_5438(20).toString());
    }
}
