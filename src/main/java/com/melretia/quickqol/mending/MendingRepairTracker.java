/*
 * Detects durability repairs by comparing a player's first 41 inventory slots against a snapshot
 * taken on the previous call. detectRepair drives it: the first call only fills the snapshot, and
 * each later call diffs the slots and then replaces the snapshot, so a repair is reported on the
 * next call after it happens. The result sums the repaired points over all slots.
 */
package com.melretia.quickqol.mending;

import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_3222;

public final class MendingRepairTracker {
    private static final int TRACKED_SLOT_COUNT = 41;

    /**
     * Stack references are compared by identity, so a slot whose object was swapped never counts
     * as repaired.
     */
    private final class_1799[] snapshotStacks = new class_1799[TRACKED_SLOT_COUNT];
    /**
     * Per-slot damage and max damage at snapshot time; -1 marks a slot whose stack is not
     * trackable.
     */
    private final int[] snapshotDamages = new int[TRACKED_SLOT_COUNT];
    private final int[] snapshotMaxDamages = new int[TRACKED_SLOT_COUNT];
    private boolean snapshotReady;

    public RepairResult detectRepair(class_3222 player) {
        if (player == null || player.method_31481()) {
            return RepairResult.NONE;
        }

        if (!snapshotReady) {
            captureSnapshot(player.method_31548());
            return RepairResult.NONE;
        }

        RepairResult result = findRepairResult(player.method_31548());
        captureSnapshot(player.method_31548());
        return result;
    }

    private RepairResult findRepairResult(class_1661 inventory) {
        int repairedDurability = 0;
        int currentDurability = 0;
        int maxDurability = 0;

        for (int slotIndex = 0; slotIndex < TRACKED_SLOT_COUNT; slotIndex++) {
            class_1799 currentStack = inventory.method_5438(slotIndex);
            int repaired = getRepairedDurabilityForSlot(currentStack, slotIndex);
            if (repaired <= 0) {
                continue;
            }

            repairedDurability += repaired;
            // Current and max durability come from the last repaired slot in index order, so if
            // slots 5 and 39 both mend, the reported fraction is slot 39's.
            currentDurability = currentStack.method_7936() - currentStack.method_7919();
            maxDurability = currentStack.method_7936();
        }

        if (repairedDurability <= 0 || maxDurability <= 0) {
            return RepairResult.NONE;
        }

        return new RepairResult(repairedDurability, currentDurability, maxDurability);
    }

    private int getRepairedDurabilityForSlot(class_1799 currentStack, int slotIndex) {
        class_1799 previousStack = snapshotStacks[slotIndex];
        int previousDamage = snapshotDamages[slotIndex];
        int previousMaxDamage = snapshotMaxDamages[slotIndex];

        if (previousStack == null || currentStack != previousStack) {
            return 0;
        }

        // A previous damage of 0, or the -1 marker, means there was nothing to repair.
        if (!isTrackableStack(currentStack) || previousDamage <= 0 || previousMaxDamage <= 0) {
            return 0;
        }

        // A changed max damage makes the two damage values incomparable, so the slot is ignored.
        if (currentStack.method_7936() != previousMaxDamage) {
            return 0;
        }

        int currentDamage = currentStack.method_7919();
        if (currentDamage >= previousDamage) {
            return 0;
        }

        // Damage falling from 30 to 18 reports 12 repaired points.
        return previousDamage - currentDamage;
    }

    private void captureSnapshot(class_1661 inventory) {
        for (int slotIndex = 0; slotIndex < TRACKED_SLOT_COUNT; slotIndex++) {
            class_1799 stack = inventory.method_5438(slotIndex);
            snapshotStacks[slotIndex] = stack;

            if (!isTrackableStack(stack)) {
                snapshotDamages[slotIndex] = -1;
                snapshotMaxDamages[slotIndex] = -1;
                continue;
            }

            snapshotDamages[slotIndex] = stack.method_7919();
            snapshotMaxDamages[slotIndex] = stack.method_7936();
        }

        snapshotReady = true;
    }

    private boolean isTrackableStack(class_1799 stack) {
        return !stack.method_7960() && stack.method_7963();
    }

    public record RepairResult(int repairedDurability, int currentDurability, int maxDurability) {
        public static final RepairResult NONE = new RepairResult(0, 0, 0);
    }
}
