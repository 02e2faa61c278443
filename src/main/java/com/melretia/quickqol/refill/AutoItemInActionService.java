/*
 * Keeps a count-one snapshot of each hotbar slot's last stack and of the off-hand slot for each
 * player. Each server tick it compares the live hand slots against those snapshots, so it can
 * refill a hand that emptied from a matching stack elsewhere in the main inventory, or swap
 * container items in and out. initialize registers two callbacks: one clears a player's state on
 * death, and one, at the end of each tick, prunes state for players no longer in the player list
 * and then runs tickPlayer for each listed player. tickPlayer runs handleOffhand before
 * handleMainHand and re-reads both stacks in between. While a screen is open, whether flagged
 * through setScreenOpen or detected through the two handler fields, memory is only re-synced and
 * nothing is moved. All shared state lives in two concurrent collections keyed by player UUID.
 */
package com.melretia.quickqol.refill;

import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1304;
import net.minecraft.class_1661;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_2767;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_7923;

public final class AutoItemInActionService {
    /**
     * Shown by notifySuccess after every successful refill or swap.
     */
    private static final String SUCCESS_MESSAGE = "§e§l(i) §6§lAuto item in action!";
    /**
     * Length of each PlayerItemMemory slot array, which is indexed directly by the selected slot.
     */
    private static final int HOTBAR_SIZE = class_1661.method_7368();
    /**
     * Replacement searches stop before this index, or before the inventory size if that is
     * smaller, so slots 36 and up are never a source.
     */
    private static final int NORMAL_INVENTORY_SIZE = 36;
    /**
     * Inventory index treated as the off-hand; it lies outside the search range, so it is only
     * ever a target.
     */
    private static final int OFFHAND_SLOT = 40;
    /**
     * An entry is removed once it holds nothing (see clearMainSlotAndRemoveIfEmpty), on death, or
     * when its UUID no longer resolves on the server.
     */
    private static final Map<UUID, PlayerItemMemory> MEMORIES = new ConcurrentHashMap<>();
    private static final Set<UUID> OPEN_SCREEN_PLAYERS = ConcurrentHashMap.newKeySet();
    /**
     * Set on the first initialize call, so repeated calls do not register a second pair of
     * callbacks.
     */
    private static boolean initialized;

    private AutoItemInActionService() {
    }

    public static void initialize() {
        if (initialized) {
            return;
        }

        initialized = true;
        // Only entities of type class_3222 are cleared; other dying entities are ignored.
        ServerLivingEntityEvents.AFTER_DEATH.register((entity, damageSource) -> {
            if (entity instanceof class_3222 player) {
                clearPlayer(player.method_5667());
            }
        });
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            // Pruning runs before the tick loop, so state for a UUID that method_14602 no longer
            // resolves is dropped even though that player never reaches tickPlayer again.
            MEMORIES.keySet().removeIf(uuid -> server.method_3760().method_14602(uuid) == null);
            OPEN_SCREEN_PLAYERS.removeIf(uuid -> server.method_3760().method_14602(uuid) == null);
            for (class_3222 player : server.method_3760().method_14571()) {
                tickPlayer(player);
            }
        });
    }

    /**
     * Ignores null players. Re-syncing memory immediately makes the hand state at the moment a
     * screen opens or closes the new baseline, so item changes made inside the screen are not read
     * as items being used up.
     */
    public static void setScreenOpen(class_3222 player, boolean open) {
        if (player == null) {
            return;
        }

        var uuid = player.method_5667();
        if (open) {
            OPEN_SCREEN_PLAYERS.add(uuid);
        } else {
            OPEN_SCREEN_PLAYERS.remove(uuid);
        }
        updateCurrentMemory(player);
    }

    /**
     * Each tick runs either rememberAfterSlotChange or the two hand handlers, never both.
     */
    private static void tickPlayer(class_3222 player) {
        if (player == null || player.method_31481()) {
            return;
        }
        if (!player.method_5805()) {
            clearPlayer(player.method_5667());
            return;
        }
        // Players for whom method_7325 holds are skipped without touching memory.
        if (player.method_7325()) {
            return;
        }
        if (isInventoryOrContainerOpen(player)) {
            updateCurrentMemory(player);
            return;
        }

        var inventory = player.method_31548();
        var selectedSlot = inventory.field_7545;
        // The same method_7380 check guards every slot index in PlayerItemMemory; if it fails,
        // nothing happens this tick.
        if (!class_1661.method_7380(selectedSlot)) {
            return;
        }

        var memory = MEMORIES.computeIfAbsent(player.method_5667(), uuid -> new PlayerItemMemory());
        var selectedStack = inventory.method_5438(selectedSlot);
        var offhandStack = inventory.method_5438(OFFHAND_SLOT);

        // A slot switch only re-baselines, because comparing the new slot with old data would look
        // like an item vanished. Example: switching from slot 2 to slot 5 while 5 is empty clears
        // slot 5's snapshot and refills nothing. A fresh memory starts at slot -1, so a player's
        // first tick also only records.
        if (memory.updateSelectedSlot(selectedSlot)) {
            rememberAfterSlotChange(player, memory, selectedSlot, selectedStack, offhandStack);
            return;
        }

        handleOffhand(player, inventory, memory, selectedSlot, selectedStack, offhandStack);
        // Both stacks are re-read because handleOffhand may have moved stacks into or out of these
        // slots.
        selectedStack = inventory.method_5438(selectedSlot);
        offhandStack = inventory.method_5438(OFFHAND_SLOT);
        handleMainHand(player, inventory, memory, selectedSlot, selectedStack, offhandStack);
    }

    /**
     * Records the off-hand and the newly selected slot as the baseline; an empty selected stack
     * clears that slot's snapshot and may drop the whole memory entry.
     */
    private static void rememberAfterSlotChange(
            class_3222 player,
            PlayerItemMemory memory,
            int selectedSlot,
            class_1799 selectedStack,
            class_1799 offhandStack) {
        memory.rememberOffhand(offhandStack);
        if (selectedStack.method_7960()) {
            clearMainSlotAndRemoveIfEmpty(player.method_5667(), memory, selectedSlot);
        } else {
            memory.rememberMain(selectedSlot, selectedStack);
        }
    }

    /**
     * Picks, in priority order, between a container swap, keeping a still-filled hand, forgetting
     * an item that was moved elsewhere, and refilling an empty hand. Every branch re-records the
     * off-hand so the next tick compares against the current state.
     */
    private static void handleMainHand(
            class_3222 player,
            class_1661 inventory,
            PlayerItemMemory memory,
            int selectedSlot,
            class_1799 selectedStack,
            class_1799 offhandStack) {
        var rememberedStack = memory.getMain(selectedSlot);

        // Container cases run first because the hand is not empty in them. selectedSlot is passed
        // both as the hand slot and as the excluded slot, since for the main hand they are the
        // same.
        if (tryRefillContainerRemainder(player, inventory, selectedSlot, selectedSlot, rememberedStack, selectedStack)
                || tryRefillCollectedContainer(player, inventory, selectedSlot, selectedSlot, rememberedStack, selectedStack)) {
            // The snapshot is read back from the slot after the swap, because selectedStack is
            // stale by then.
            memory.rememberMain(selectedSlot, inventory.method_5438(selectedSlot));
            memory.rememberOffhand(offhandStack);
            notifySuccess(player);
            return;
        }

        // The hand still holds a stack, the same or a different one, so the only thing to do is
        // update both snapshots.
        if (!selectedStack.method_7960()) {
            memory.rememberMain(selectedSlot, selectedStack);
            memory.rememberOffhand(offhandStack);
            return;
        }

        // Nothing was remembered for this slot, so there is nothing to refill.
        if (rememberedStack.method_7960()) {
            memory.rememberOffhand(offhandStack);
            clearMainSlotAndRemoveIfEmpty(player.method_5667(), memory, selectedSlot);
            return;
        }

        // If the emptied hand's item now sits in a previously empty off-hand, or in one of the
        // four equipment slots checked, it was moved rather than used up. No refill happens and
        // the snapshot is cleared.
        if (wasMovedToOffhand(memory, offhandStack, rememberedStack)
                || wasEquippedFromMainHand(player, rememberedStack)) {
            memory.rememberOffhand(offhandStack);
            clearMainSlotAndRemoveIfEmpty(player.method_5667(), memory, selectedSlot);
            return;
        }

        // Otherwise the item counts as used up, and the first matching stack in slots 0 through
        // 35, other than the selected slot, is moved into the hand.
        if (tryRefillEmptyHand(player, inventory, selectedSlot, selectedSlot, rememberedStack)) {
            memory.rememberMain(selectedSlot, inventory.method_5438(selectedSlot));
            memory.rememberOffhand(offhandStack);
            notifySuccess(player);
            return;
        }

        // No replacement was found, so the slot is forgotten and later ticks stop searching.
        memory.rememberOffhand(offhandStack);
        clearMainSlotAndRemoveIfEmpty(player.method_5667(), memory, selectedSlot);
    }

    /**
     * Follows the same order as handleMainHand, but for slot 40, and returns at once when no
     * off-hand was remembered. The selected hotbar slot is excluded from every search, so the main
     * hand is never emptied to fill the off-hand.
     */
    private static void handleOffhand(
            class_3222 player,
            class_1661 inventory,
            PlayerItemMemory memory,
            int selectedSlot,
            class_1799 selectedStack,
            class_1799 offhandStack) {
        var rememberedOffhandStack = memory.getOffhand();
        if (rememberedOffhandStack.method_7960()) {
            return;
        }

        if (tryRefillContainerRemainder(player, inventory, OFFHAND_SLOT, selectedSlot, rememberedOffhandStack, offhandStack)
                || tryRefillCollectedContainer(player, inventory, OFFHAND_SLOT, selectedSlot, rememberedOffhandStack, offhandStack)) {
            memory.rememberOffhand(inventory.method_5438(OFFHAND_SLOT));
            notifySuccess(player);
            return;
        }

        if (!offhandStack.method_7960()) {
            memory.rememberOffhand(offhandStack);
            return;
        }

        // The off-hand emptied while the main hand now holds a stack equal to the off-hand
        // snapshot under method_31577, so the item was moved. The off-hand snapshot is forgotten
        // instead of refilled.
        if (!selectedStack.method_7960() && class_1799.method_31577(selectedStack, rememberedOffhandStack)) {
            memory.rememberOffhand(class_1799.field_8037);
            return;
        }

        if (tryRefillEmptyHand(player, inventory, OFFHAND_SLOT, selectedSlot, rememberedOffhandStack)) {
            memory.rememberOffhand(inventory.method_5438(OFFHAND_SLOT));
            notifySuccess(player);
            return;
        }

        // The refill failed, and clearing the snapshot stops the search from repeating every tick.
        memory.rememberOffhand(class_1799.field_8037);
    }

    /**
     * Counts as open if setScreenOpen flagged it or if field_7512 differs from field_7498.
     */
    private static boolean isInventoryOrContainerOpen(class_3222 player) {
        return OPEN_SCREEN_PLAYERS.contains(player.method_5667()) || player.field_7512 != player.field_7498;
    }

    /**
     * Re-baselines without acting. Unlike tickPlayer, it stores the slot unconditionally, so the
     * next tick's updateSelectedSlot sees no change and compares normally.
     */
    private static void updateCurrentMemory(class_3222 player) {
        if (player == null || player.method_31481() || !player.method_5805()) {
            return;
        }

        var inventory = player.method_31548();
        var selectedSlot = inventory.field_7545;
        if (!class_1661.method_7380(selectedSlot)) {
            return;
        }

        var memory = MEMORIES.computeIfAbsent(player.method_5667(), uuid -> new PlayerItemMemory());
        var selectedStack = inventory.method_5438(selectedSlot);
        var offhandStack = inventory.method_5438(OFFHAND_SLOT);

        memory.setSelectedSlot(selectedSlot);
        memory.rememberOffhand(offhandStack);
        if (selectedStack.method_7960()) {
            clearMainSlotAndRemoveIfEmpty(player.method_5667(), memory, selectedSlot);
        } else {
            memory.rememberMain(selectedSlot, selectedStack);
        }
    }

    /**
     * selectedSlot is excluded from the search; for the off-hand this protects the held hotbar
     * stack. moveStackToHand still refuses if the hand is not empty.
     */
    private static boolean tryRefillEmptyHand(class_3222 player, class_1661 inventory, int handSlot, int selectedSlot, class_1799 rememberedStack) {
        var sourceSlot = findMatchingInventorySlot(inventory, selectedSlot, rememberedStack);
        if (sourceSlot < 0) {
            return false;
        }

        return moveStackToHand(player, inventory, handSlot, sourceSlot);
    }

    private static boolean tryRefillContainerRemainder(
            class_3222 player,
            class_1661 inventory,
            int handSlot,
            int selectedSlot,
            class_1799 rememberedStack,
            class_1799 currentStack) {
        // Only pairs where the snapshot was one of the accepted filled items and the hand now
        // holds the matching empty container qualify.
        if (!isSupportedContainerRemainderCase(rememberedStack, currentStack)) {
            return false;
        }

        var sourceSlot = findMatchingInventorySlot(inventory, selectedSlot, rememberedStack);
        if (sourceSlot < 0) {
            return false;
        }

        // The source is the first stack matching the remembered filled item. The empty container
        // in the hand goes back into that source slot rather than being discarded.
        return swapHandItemWithInventorySlot(player, inventory, handSlot, sourceSlot);
    }

    /**
     * Handles the reverse direction: the remembered empty container has just become an accepted
     * filled form, so the filled stack is swapped away for another stack of the empty container.
     * The accepted sets differ from the consumed ones: isSupportedCollectedBottle accepts one item
     * more than isSupportedBottleItem, and isSupportedCollectedBowlFood two fewer than
     * isSupportedBowlFood.
     */
    private static boolean tryRefillCollectedContainer(
            class_3222 player,
            class_1661 inventory,
            int handSlot,
            int selectedSlot,
            class_1799 rememberedStack,
            class_1799 currentStack) {
        if (isEmptyBucket(rememberedStack) && isSupportedFilledBucket(currentStack)) {
            return swapHandWithFirstMatchingItem(player, inventory, handSlot, selectedSlot, class_1802.field_8550);
        }
        if (isGlassBottle(rememberedStack) && isSupportedCollectedBottle(currentStack)) {
            return swapHandWithFirstMatchingItem(player, inventory, handSlot, selectedSlot, class_1802.field_8469);
        }
        if (isBowl(rememberedStack) && isSupportedCollectedBowlFood(currentStack)) {
            return swapHandWithFirstMatchingItem(player, inventory, handSlot, selectedSlot, class_1802.field_8428);
        }
        return false;
    }

    private static boolean isSupportedContainerRemainderCase(class_1799 rememberedStack, class_1799 currentStack) {
        return (isSupportedFilledBucket(rememberedStack) && isEmptyBucket(currentStack))
                || (isSupportedBottleItem(rememberedStack) && isGlassBottle(currentStack))
                || (isSupportedBowlFood(rememberedStack) && isBowl(currentStack));
    }

    private static boolean swapHandWithFirstMatchingItem(
            class_3222 player,
            class_1661 inventory,
            int handSlot,
            int selectedSlot,
            class_1792 item) {
        // Matches by item alone through method_31574, unlike findMatchingInventorySlot, and
        // excludes both the selected slot and the hand slot.
        var sourceSlot = findInventorySlot(inventory, selectedSlot, handSlot, stack -> !stack.method_7960() && stack.method_31574(item));
        if (sourceSlot < 0) {
            return false;
        }

        return swapHandItemWithInventorySlot(player, inventory, handSlot, sourceSlot);
    }

    private static int findMatchingInventorySlot(class_1661 inventory, int selectedSlot, class_1799 rememberedStack) {
        return findInventorySlot(inventory, selectedSlot, -1, stack -> isMatchingStack(stack, rememberedStack));
    }

    /**
     * Scans linearly from slot 0, so the lowest matching index wins. A handSlot of -1 excludes
     * nothing. Returns -1 when no slot in range qualifies.
     */
    private static int findInventorySlot(class_1661 inventory, int selectedSlot, int handSlot, ItemMatcher matcher) {
        var maxSlot = Math.min(NORMAL_INVENTORY_SIZE, inventory.method_5439());
        for (int slot = 0; slot < maxSlot; slot++) {
            if (slot != selectedSlot && slot != handSlot && matcher.matches(inventory.method_5438(slot))) {
                return slot;
            }
        }
        return -1;
    }

    /**
     * An empty candidate never matches, even against an empty snapshot.
     */
    private static boolean isMatchingStack(class_1799 candidate, class_1799 rememberedStack) {
        return !candidate.method_7960() && class_1799.method_31577(candidate, rememberedStack);
    }

    private static boolean isSupportedFilledBucket(class_1799 stack) {
        return !stack.method_7960()
                && (stack.method_31574(class_1802.field_8705)
                || stack.method_31574(class_1802.field_8187)
                || stack.method_31574(class_1802.field_8103)
                || stack.method_31574(class_1802.field_27876));
    }

    private static boolean isSupportedBottleItem(class_1799 stack) {
        return !stack.method_7960()
                && (stack.method_31574(class_1802.field_8574)
                || stack.method_31574(class_1802.field_20417));
    }

    private static boolean isSupportedCollectedBottle(class_1799 stack) {
        return !stack.method_7960()
                && (stack.method_31574(class_1802.field_8574)
                || stack.method_31574(class_1802.field_20417)
                || stack.method_31574(class_1802.field_8613));
    }

    private static boolean isSupportedBowlFood(class_1799 stack) {
        return !stack.method_7960()
                && (stack.method_31574(class_1802.field_8208)
                || stack.method_31574(class_1802.field_8308)
                || stack.method_31574(class_1802.field_8515)
                || stack.method_31574(class_1802.field_8766));
    }

    private static boolean isSupportedCollectedBowlFood(class_1799 stack) {
        return !stack.method_7960()
                && (stack.method_31574(class_1802.field_8208)
                || stack.method_31574(class_1802.field_8766));
    }

    private static boolean isEmptyBucket(class_1799 stack) {
        return !stack.method_7960() && stack.method_31574(class_1802.field_8550);
    }

    private static boolean isGlassBottle(class_1799 stack) {
        return !stack.method_7960() && stack.method_31574(class_1802.field_8469);
    }

    private static boolean isBowl(class_1799 stack) {
        return !stack.method_7960() && stack.method_31574(class_1802.field_8428);
    }

    /**
     * This works because handleOffhand returns early without touching memory when the remembered
     * off-hand is empty. getOffhand therefore still shows the previous tick, and an off-hand that
     * already held an equal stack does not count as a move.
     */
    private static boolean wasMovedToOffhand(PlayerItemMemory memory, class_1799 offhandStack, class_1799 rememberedStack) {
        return memory != null
                && memory.getOffhand().method_7960()
                && !offhandStack.method_7960()
                && class_1799.method_31577(offhandStack, rememberedStack);
    }

    private static boolean wasEquippedFromMainHand(class_3222 player, class_1799 rememberedStack) {
        return isSameEquippedItem(player, class_1304.field_6169, rememberedStack)
                || isSameEquippedItem(player, class_1304.field_6174, rememberedStack)
                || isSameEquippedItem(player, class_1304.field_6172, rememberedStack)
                || isSameEquippedItem(player, class_1304.field_6166, rememberedStack);
    }

    /**
     * Any listed slot holding a stack equal to the snapshot under method_31577 counts as the item
     * having been equipped.
     */
    private static boolean isSameEquippedItem(class_3222 player, class_1304 slot, class_1799 rememberedStack) {
        var equippedStack = player.method_6118(slot);
        return !equippedStack.method_7960() && class_1799.method_31577(equippedStack, rememberedStack);
    }

    /**
     * Moves the whole source stack, not a single item, and only into an empty hand. The source is
     * then set to the empty stack so the stack is not duplicated.
     */
    private static boolean moveStackToHand(class_3222 player, class_1661 inventory, int handSlot, int sourceSlot) {
        var sourceStack = inventory.method_5438(sourceSlot);
        if (sourceStack.method_7960() || !inventory.method_5438(handSlot).method_7960()) {
            return false;
        }

        inventory.method_5447(handSlot, sourceStack);
        inventory.method_5447(sourceSlot, class_1799.field_8037);
        syncInventory(player, inventory);
        return true;
    }

    /**
     * Both slots must be non-empty; the stacks trade places, so nothing is created or lost.
     */
    private static boolean swapHandItemWithInventorySlot(class_3222 player, class_1661 inventory, int handSlot, int sourceSlot) {
        var currentStack = inventory.method_5438(handSlot);
        var replacementStack = inventory.method_5438(sourceSlot);
        if (currentStack.method_7960() || replacementStack.method_7960()) {
            return false;
        }

        inventory.method_5447(handSlot, replacementStack);
        inventory.method_5447(sourceSlot, currentStack);
        syncInventory(player, inventory);
        return true;
    }

    /**
     * Called after every successful slot write in this class; it runs method_5431 on the inventory
     * and two updates on field_7512.
     */
    private static void syncInventory(class_3222 player, class_1661 inventory) {
        inventory.method_5431();
        player.field_7512.method_7623();
        player.field_7512.method_37420();
    }

    /**
     * The sound packet is built at the player's current position and sent through field_13987
     * together with the message.
     */
    private static void notifySuccess(class_3222 player) {
        player.method_7353(class_2561.method_43470(SUCCESS_MESSAGE), true);
        player.field_13987.method_14364(new class_2767(
                class_7923.field_41172.method_47983(class_3417.field_15210),
                class_3419.field_15250,
                player.method_23317(),
                player.method_23318(),
                player.method_23321(),
                1.0f,
                1.0f,
                player.method_59922().method_43055()));
    }

    /**
     * The map entry is deleted only when the whole memory is empty, and remove(uuid, memory) only
     * removes it if the map still maps uuid to this same object.
     */
    private static void clearMainSlotAndRemoveIfEmpty(UUID uuid, PlayerItemMemory memory, int selectedSlot) {
        if (uuid == null || memory == null) {
            return;
        }

        memory.clearMain(selectedSlot);
        if (memory.isEmpty()) {
            MEMORIES.remove(uuid, memory);
        }
    }

    /**
     * Once this runs, the next tick recreates the memory on demand, and that first tick only
     * records.
     */
    private static void clearPlayer(UUID uuid) {
        if (uuid == null) {
            return;
        }

        MEMORIES.remove(uuid);
        OPEN_SCREEN_PLAYERS.remove(uuid);
    }

    /**
     * Null or empty input returns the shared empty stack. Otherwise the copy's count is set to 1,
     * so a snapshot never keeps the live stack's size.
     */
    private static class_1799 copyOne(class_1799 stack) {
        if (stack == null || stack.method_7960()) {
            return class_1799.field_8037;
        }

        var copy = stack.method_7972();
        copy.method_7939(1);
        return copy;
    }

    /**
     * All slots start as the empty stack, so getMain and isEmpty never see null.
     */
    private static final class PlayerItemMemory {
        private final class_1799[] mainHandSlots = new class_1799[HOTBAR_SIZE];
        private class_1799 offhand = class_1799.field_8037;
        private int selectedSlot = -1;

        private PlayerItemMemory() {
            for (int slot = 0; slot < mainHandSlots.length; slot++) {
                mainHandSlots[slot] = class_1799.field_8037;
            }
        }

        /**
         * Returns true only on a change, which tickPlayer treats as a slot switch.
         */
        private boolean updateSelectedSlot(int newSelectedSlot) {
            if (selectedSlot == newSelectedSlot) {
                return false;
            }

            selectedSlot = newSelectedSlot;
            return true;
        }

        private void setSelectedSlot(int newSelectedSlot) {
            selectedSlot = newSelectedSlot;
        }

        private void rememberMain(int slot, class_1799 stack) {
            // Indices that fail method_7380 are ignored silently.
            if (!class_1661.method_7380(slot)) {
                return;
            }

            mainHandSlots[slot] = copyOne(stack);
        }

        private void clearMain(int slot) {
            if (!class_1661.method_7380(slot)) {
                return;
            }

            mainHandSlots[slot] = class_1799.field_8037;
        }

        private class_1799 getMain(int slot) {
            if (!class_1661.method_7380(slot)) {
                return class_1799.field_8037;
            }

            return mainHandSlots[slot];
        }

        private class_1799 getOffhand() {
            return offhand;
        }

        private void rememberOffhand(class_1799 stack) {
            offhand = copyOne(stack);
        }

        /**
         * True only when the off-hand and every hotbar snapshot are empty; selectedSlot is not
         * considered, so removing the entry forgets it too.
         */
        private boolean isEmpty() {
            if (!offhand.method_7960()) {
                return false;
            }

            for (var stack : mainHandSlots) {
                if (!stack.method_7960()) {
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * Test applied to one slot's stack by findInventorySlot.
     */
    @FunctionalInterface
    private interface ItemMatcher {
        boolean matches(class_1799 stack);
    }
}
