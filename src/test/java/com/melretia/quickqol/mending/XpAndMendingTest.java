/*
 * Checks the chat messages for XP gains and mending repairs of a pickaxe held damaged in slot 5,
 * plus the tracker's first-call baseline and number formatting.
 */
package com.melretia.quickqol.mending;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.melretia.quickqol.HostTest;

import java.util.List;

import net.minecraft.class_1661;
import net.minecraft.class_1792;
import net.minecraft.class_1799;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class XpAndMendingTest extends HostTest {
    private static final class_1792 PICKAXE = new class_1792("diamond_pickaxe", 1, 1561);

    private final class_1799 pickaxe = new class_1799(PICKAXE, 1);

    @BeforeEach
    void holdDamagedPickaxe() {
        pickaxe.setDamage(100);
        player.method_31548().method_5447(5, pickaxe);
        // This tick records damage 100 as the baseline that the repair tests measure from.
        tick(1);
    }

    @Test
    void gainingXpSendsTheAmount() {
        // A gain of 0 sends nothing; only the +7 is expected.
        player.method_7255(0);
        player.method_7255(7);
        assertEquals(List.of("§a§lGain XP: §e§l+7"), player.messages);
    }

    @Test
    void aMendedStackSendsTheRepair() {
        pickaxe.setDamage(40);
        tick(1);
        // Damage going from 100 to 40 repairs 60, leaving 1561 - 40 = 1,521.
        assertEquals(List.of("§b§lMending Repair: §e§l+60 §r§a(1,521/1,561)"), player.messages);
    }

    @Test
    void repairsAreSilentThroughTwoTicksAfterAnXpGain() {
        player.method_7255(3);
        for (int tick = 0; tick < 4; tick++) {
            pickaxe.setDamage(pickaxe.method_7919() - 1);
            tick(1);
        }
        // Damage goes 99, 98, 97, 96; only the last change is shown, as +1 at 1561 - 96 = 1,465,
        // so silent repairs still move the baseline.
        assertEquals(List.of("§a§lGain XP: §e§l+3", "§b§lMending Repair: §e§l+1 §r§a(1,465/1,561)"), player.messages);
    }

    @Test
    void aMovedOrReplacedStackIsNoRepair() {
        class_1661 inventory = player.method_31548();
        // Moving the pickaxe to slot 6, then replacing it with a copy at lower damage, must not
        // count as a repair.
        inventory.method_5447(5, class_1799.field_8037);
        inventory.method_5447(6, pickaxe);
        pickaxe.setDamage(90);
        tick(1);
        class_1799 copy = pickaxe.method_7972();
        copy.setDamage(80);
        inventory.method_5447(6, copy);
        tick(1);
        assertTrue(player.messages.isEmpty());
    }

    @Test
    void theFirstTickOnlyRecords() {
        MendingRepairTracker tracker = new MendingRepairTracker();
        assertEquals(MendingRepairTracker.RepairResult.NONE, tracker.detectRepair(player));
        pickaxe.setDamage(50);
        // Damage is 50 below the 100 seen on the first call, and 1561 - 50 = 1511.
        assertEquals(new MendingRepairTracker.RepairResult(50, 1511, 1561), tracker.detectRepair(player));
    }

    @Test
    void numbersAreGroupedAndTheCurrentValueIsClampedToMax() {
        MendingNotificationService.notifyRepair(player, 1500, 2500, 2000);
        // The 2500 is shown as 2,000, clamped to the maximum, with commas every three digits.
        assertEquals(List.of("§b§lMending Repair: §e§l+1,500 §r§a(2,000/2,000)"), player.messages);
    }
}
