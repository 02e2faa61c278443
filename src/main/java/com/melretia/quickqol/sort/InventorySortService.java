/*
 * Rearranges either a fixed 27-slot range of the player's inventory or the eligible slots of
 * another open container, so that compatible stacks are combined and ordered by SORT_ORDER. Each
 * path copies the current stacks, builds a merged and sorted list from those copies, and compares
 * it with the copies. It writes back only when the layout would change and, for containers, only
 * when every sorted stack fits its target slot. A write-back is followed by a menu sync and a
 * notification, and the class keeps no mutable state between calls.
 */
package com.melretia.quickqol.sort;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.class_1263;
import net.minecraft.class_1661;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2767;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_7923;

public final class InventorySortService {
    private static final String SORTED_MESSAGE = "\u00a7e\u00a7l(i) \u00a76\u00a7lSorted Item!";
    /**
     * The range runs from slot 9 through 35 inclusive, because the end bound below works out to 9
     * + 27 = 36, exclusive.
     */
    private static final int PLAYER_MAIN_START_SLOT = 9;
    private static final int PLAYER_MAIN_SLOT_COUNT = 27;
    private static final int PLAYER_MAIN_END_SLOT_EXCLUSIVE = PLAYER_MAIN_START_SLOT + PLAYER_MAIN_SLOT_COUNT;

    // Item id, then display name, then larger stacks first
    private static final Comparator<class_1799> SORT_ORDER = Comparator
            .comparing((class_1799 stack) -> class_7923.field_41178.method_10221(stack.method_7909()).toString())
            .thenComparing(stack -> stack.method_7964().getString())
            .thenComparing((left, right) -> Integer.compare(right.method_7947(), left.method_7947()));

    private InventorySortService() {
    }

    /**
     * A true flag picks the player-inventory path and false picks the container path. Each path
     * checks its own preconditions, so a flag that does not match the player's current menu does
     * nothing.
     */
    public static void sort(class_3222 player, boolean sortPlayerInventory) {
        if (sortPlayerInventory) {
            sortPlayerInventory(player);
        } else {
            sortOpenContainer(player);
        }
    }

    public static void sortPlayerInventory(class_3222 player) {
        if (!canSortPlayerInventory(player)) {
            return;
        }

        class_1661 inventory = player.method_31548();
        // The snapshot is copied so it stays independent both of the live slots and of the merging
        // that mergeAndSort performs on its own copies.
        List<class_1799> before = copyPlayerMainInventory(inventory);
        List<class_1799> sorted = mergeAndSort(before);
        // Returning early when nothing would move avoids rewriting slots and sending the
        // notification for an inventory that is already sorted.
        if (isSameLayout(before, sorted, PLAYER_MAIN_SLOT_COUNT)) {
            return;
        }

        applyPlayerMainInventory(player, inventory, sorted);
        notifySorted(player);
    }

    public static void sortOpenContainer(class_3222 player) {
        if (!canSortOpenContainer(player)) {
            return;
        }

        // Only slots outside the player's own inventory are collected, in the menu's slot order,
        // and that order is the order in which the sorted stacks fill them.
        List<class_1735> slots = findSortableContainerSlots(player);
        if (slots.isEmpty()) {
            return;
        }

        List<class_1799> before = copySlotStacks(slots);
        List<class_1799> sorted = mergeAndSort(before);
        // Container slots can refuse some stacks or hold fewer items, so if any sorted stack does
        // not fit its slot the whole sort is abandoned and nothing is written.
        if (isSameLayout(before, sorted, slots.size()) || !fitsSlots(slots, sorted)) {
            return;
        }

        applyContainerSlots(player, slots, sorted);
        notifySorted(player);
    }

    private static boolean canSortPlayerInventory(class_3222 player) {
        // This path runs only when field_7512 and field_7498 are the same object, and the
        // container path only when they differ, so at most one path applies at a time.
        return canSort(player) && player.field_7512 == player.field_7498;
    }

    private static boolean canSortOpenContainer(class_3222 player) {
        return canSort(player) && player.field_7512 != player.field_7498;
    }

    /**
     * This is the shared guard: it rejects a null player and any player failing the three state
     * checks, and it requires the stack returned by field_7512's method_34255 to be empty.
     */
    private static boolean canSort(class_3222 player) {
        return player != null
                && !player.method_31481()
                && player.method_5805()
                && !player.method_7325()
                && player.field_7512.method_34255().method_7960();
    }

    private static List<class_1799> copyPlayerMainInventory(class_1661 inventory) {
        List<class_1799> stacks = new ArrayList<>(PLAYER_MAIN_SLOT_COUNT);
        for (int slot = PLAYER_MAIN_START_SLOT; slot < PLAYER_MAIN_END_SLOT_EXCLUSIVE; slot++) {
            stacks.add(inventory.method_5438(slot).method_7972());
        }
        return stacks;
    }

    private static List<class_1735> findSortableContainerSlots(class_3222 player) {
        List<class_1735> slots = new ArrayList<>();
        class_1661 playerInventory = player.method_31548();

        for (class_1735 slot : player.field_7512.field_7761) {
            if (isSortableContainerSlot(slot, playerInventory)) {
                slots.add(slot);
            }
        }

        return slots;
    }

    /**
     * A slot qualifies when it passes method_7682, belongs to a non-null container other than the
     * player's inventory, and is either empty or accepts its own current stack. A slot holding
     * something it would refuse is left out, so its contents are not moved.
     */
    private static boolean isSortableContainerSlot(class_1735 slot, class_1661 playerInventory) {
        if (slot == null || !slot.method_7682()) {
            return false;
        }

        class_1263 slotContainer = slot.field_7871;
        if (slotContainer == null || slotContainer == playerInventory) {
            return false;
        }

        class_1799 currentStack = slot.method_7677();
        return currentStack.method_7960() || slot.method_7680(currentStack);
    }

    private static List<class_1799> copySlotStacks(List<class_1735> slots) {
        List<class_1799> stacks = new ArrayList<>(slots.size());
        for (class_1735 slot : slots) {
            stacks.add(slot.method_7677().method_7972());
        }
        return stacks;
    }

    /**
     * Empty inputs are skipped, and each non-empty stack is copied before merging because merging
     * changes the counts of both source and target stacks.
     */
    private static List<class_1799> mergeAndSort(List<class_1799> originalStacks) {
        List<class_1799> merged = new ArrayList<>();

        for (class_1799 originalStack : originalStacks) {
            if (!originalStack.method_7960()) {
                mergeStackIntoList(merged, originalStack.method_7972());
            }
        }

        merged.sort(SORT_ORDER);
        return merged;
    }

    /**
     * For example, take two mergeable stacks of 40 with a limit of 64. The first becomes a new
     * entry of 40. For the second, 24 items go into that entry, leaving 16; the next pass finds no
     * room, and the 16 become a new entry, giving 64 and 16.
     */
    private static void mergeStackIntoList(List<class_1799> merged, class_1799 remainingStack) {
        while (!remainingStack.method_7960()) {
            if (tryMergeIntoExistingStacks(merged, remainingStack)) {
                continue;
            }

            moveNewStackIntoList(merged, remainingStack);
        }
    }

    /**
     * Fills each existing compatible entry in list order up to its limit and reports whether
     * anything moved. A false result tells the caller that a new entry is needed.
     */
    private static boolean tryMergeIntoExistingStacks(List<class_1799> merged, class_1799 remainingStack) {
        boolean movedAnyItem = false;

        for (class_1799 targetStack : merged) {
            if (!canMerge(targetStack, remainingStack)) {
                continue;
            }

            // The amount moved is the smaller of what remains and the room left in the target. For
            // example, 40 remaining with a target at 50 of 64 moves 14.
            int moveCount = Math.min(remainingStack.method_7947(), targetStack.method_7914() - targetStack.method_7947());
            if (moveCount <= 0) {
                continue;
            }

            targetStack.method_7933(moveCount);
            remainingStack.method_7934(moveCount);
            movedAnyItem = true;

            if (remainingStack.method_7960()) {
                break;
            }
        }

        return movedAnyItem;
    }

    /**
     * Copies the remainder as a new entry capped at its per-stack limit. For example, 100
     * remaining with a limit of 64 adds 64 and leaves 36 for the caller's next pass.
     */
    private static void moveNewStackIntoList(List<class_1799> merged, class_1799 remainingStack) {
        class_1799 newStack = remainingStack.method_7972();
        int moveCount = Math.min(newStack.method_7947(), newStack.method_7914());
        newStack.method_7939(moveCount);
        merged.add(newStack);
        remainingStack.method_7934(moveCount);
    }

    /**
     * Only non-empty targets below their limit that method_31577 reports as matching the source
     * can take more items.
     */
    private static boolean canMerge(class_1799 targetStack, class_1799 sourceStack) {
        return !targetStack.method_7960()
                && !sourceStack.method_7960()
                && targetStack.method_7947() < targetStack.method_7914()
                && class_1799.method_31577(targetStack, sourceStack);
    }

    // True when sorting would leave every slot unchanged
    private static boolean isSameLayout(List<class_1799> before, List<class_1799> sorted, int slotCount) {
        // Indices beyond the end of sorted are compared against the empty stack, so trailing empty
        // slots in before count as unchanged.
        for (int index = 0; index < slotCount; index++) {
            class_1799 beforeStack = before.get(index);
            class_1799 sortedStack = index < sorted.size() ? sorted.get(index) : class_1799.field_8037;
            if (!isSameStackAndCount(beforeStack, sortedStack)) {
                return false;
            }
        }

        return true;
    }

    // True when each sorted stack is one its slot accepts, within the slot's limit
    private static boolean fitsSlots(List<class_1735> slots, List<class_1799> sorted) {
        for (int index = 0; index < Math.min(slots.size(), sorted.size()); index++) {
            class_1735 slot = slots.get(index);
            class_1799 stack = sorted.get(index);
            // A slot fails when it refuses the stack or when its limit for that stack is lower.
            // For example, a stack of 64 fails a slot whose method_7676 gives 1.
            if (!slot.method_7680(stack) || stack.method_7947() > slot.method_7676(stack)) {
                return false;
            }
        }

        return true;
    }

    /**
     * The count must match as well as method_31577, because merging changes counts without
     * changing which items sit in a slot.
     */
    private static boolean isSameStackAndCount(class_1799 left, class_1799 right) {
        return left.method_7947() == right.method_7947() && class_1799.method_31577(left, right);
    }

    private static void applyPlayerMainInventory(class_3222 player, class_1661 inventory, List<class_1799> sorted) {
        for (int offset = 0; offset < PLAYER_MAIN_SLOT_COUNT; offset++) {
            int slot = PLAYER_MAIN_START_SLOT + offset;
            // Offset 0 maps to slot 9. Offsets past the end of sorted receive the empty stack,
            // which clears slots freed when merging reduced the number of stacks.
            inventory.method_5447(slot, getSortedStackForSlot(sorted, offset));
        }

        inventory.method_5431();
        syncMenu(player);
    }

    private static void applyContainerSlots(class_3222 player, List<class_1735> slots, List<class_1799> sorted) {
        for (int index = 0; index < slots.size(); index++) {
            class_1735 slot = slots.get(index);
            // Each slot receives its own copy, so entries of the sorted list are never shared with
            // live slots.
            slot.method_7673(getSortedStackForSlot(sorted, index));
            slot.method_7668();
        }

        syncMenu(player);
    }

    private static class_1799 getSortedStackForSlot(List<class_1799> sorted, int index) {
        if (index >= sorted.size()) {
            return class_1799.field_8037;
        }

        return sorted.get(index).method_7972();
    }

    private static void syncMenu(class_3222 player) {
        player.field_7512.method_7623();
        player.field_7512.method_37420();
    }

    private static void notifySorted(class_3222 player) {
        // This runs only after a write-back. It sends SORTED_MESSAGE, then a packet built from the
        // player's coordinates, two 1.0F values and a long from method_59922's method_43055.
        player.method_7353(class_2561.method_43470(SORTED_MESSAGE), true);
        player.field_13987.method_14364(new class_2767(
                class_7923.field_41172.method_47983(class_3417.field_14704),
                class_3419.field_15250,
                player.method_23317(),
                player.method_23318(),
                player.method_23321(),
                1.0F,
                1.0F,
                player.method_59922().method_43055()
        ));
    }
}
