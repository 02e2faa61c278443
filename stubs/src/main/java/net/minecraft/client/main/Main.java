// Stand-in for Minecraft: the game's start. It loads the mods through the stand-in loader, starts a
// server with one world and one player, connects a client as that player, and plays a few scenes.
package net.minecraft.client.main;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.Loader;
import net.minecraft.class_1263;
import net.minecraft.class_1282;
import net.minecraft.class_1277;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1792;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_437;
import net.minecraft.class_465;
import net.minecraft.class_490;
import net.minecraft.class_897;
import net.minecraft.server.MinecraftServer;

public final class Main {
    private static final class_1792 STONE = new class_1792("stone", 64, 0);
    private static final class_1792 DIRT = new class_1792("dirt", 64, 0);

    private static final MinecraftServer SERVER = new MinecraftServer();
    private static final class_310 CLIENT = class_310.method_1551();
    private static final class_3222 PLAYER = new class_3222();

    private Main() {
    }

    /**
     * Minecraft's Main parses these arguments and opens the game window, but this stub ignores
     * them and runs the scripted scenes below without any window.
     */
    public static void main(String[] arguments) throws Exception {
        Loader.start();
        SERVER.join(PLAYER);
        CLIENT.connect(SERVER, PLAYER);
        tick(3);
        System.out.println("Played 3 ticks; world time " + SERVER.getWorld().method_8510());
        sort();
        refill();
        damage();
        mending();
    }

    private static void sort() {
        class_1661 inventory = PLAYER.method_31548();
        inventory.method_5447(9, new class_1799(STONE, 20));
        inventory.method_5447(11, new class_1799(DIRT, 7));
        inventory.method_5447(14, new class_1799(STONE, 50));
        System.out.println("Inventory slots 9-14 before: " + slots(inventory, 9, 6));
        click(new class_490());
        System.out.println("After shift + right click in the inventory: " + slots(inventory, 9, 6));

        class_1277 chest = new class_1277(4);
        chest.method_5447(1, new class_1799(STONE, 3));
        chest.method_5447(3, new class_1799(DIRT, 4));
        PLAYER.field_7512 = new class_1703(chest, inventory);
        System.out.println("Chest before: " + slots(chest, 0, 4));
        click(new class_465<>());
        System.out.println("After shift + right click in the chest: " + slots(chest, 0, 4));
        PLAYER.field_7512 = PLAYER.field_7498;
        CLIENT.field_1755 = null;
        tick(1);
    }

    private static void refill() {
        class_1661 inventory = PLAYER.method_31548();
        inventory.method_5447(0, new class_1799(STONE, 3));
        tick(1);
        System.out.println("Hand: " + inventory.method_5438(0) + "; the player places all 3");
        inventory.method_5438(0).method_7934(3);
        tick(1);
        System.out.println("Hand after the tick: " + inventory.method_5438(0));

        inventory.method_5447(0, new class_1799(class_1802.field_8705, 1));
        inventory.method_5447(30, new class_1799(class_1802.field_8705, 1));
        tick(1);
        System.out.println("Hand: " + inventory.method_5438(0) + "; the player empties it");
        inventory.method_5447(0, new class_1799(class_1802.field_8550, 1));
        tick(1);
        System.out.println("Hand after the tick: " + inventory.method_5438(0) + "; slot 30: " + inventory.method_5438(30));
    }

    private static void damage() {
        class_1309 zombie = new class_1309(1.95F, 20.0F);
        zombie.setPosition(4.0D, 0.0D, 2.0D);
        SERVER.getWorld().spawn(zombie);
        zombie.method_5643(new class_1282(), 6.0F);
        zombie.method_5643(new class_1282(), 3.5F);
        System.out.println("The player hits a zombie 4 blocks away for 6, then 3.5; health left " + zombie.method_6032());
        tick(1);
        CLIENT.render(0.5F);
        for (class_897.Label label : CLIENT.entityRenderDispatcher.method_3953(zombie).labels) {
            System.out.println("  drawn " + label.text().replaceAll("§.", "") + " at " + label.position() + " from the camera");
        }
    }

    private static void mending() {
        class_1799 pickaxe = new class_1799(new class_1792("diamond_pickaxe", 1, 1561), 1);
        pickaxe.setDamage(200);
        PLAYER.method_31548().method_5447(8, pickaxe);
        tick(1);
        System.out.println("The player gains 5 XP, and mending repairs the pickaxe by 3 in the next tick");
        PLAYER.method_7255(5);
        pickaxe.setDamage(197);
        tick(3);
        System.out.println("Later, mending repairs it by 4");
        pickaxe.setDamage(193);
        tick(1);
    }

    private static void click(class_437 screen) {
        CLIENT.field_1755 = screen;
        // Minecraft reads the Shift key from the keyboard, while here this flag alone stands for
        // it during the click.
        CLIENT.shiftDown = true;
        screen.method_25402(40.0D, 60.0D, 1);
        CLIENT.shiftDown = false;
        tick(1);
    }

    /**
     * Each tick here runs the server and then the client on one thread with no timing, whereas
     * Minecraft's integrated server ticks on its own thread at twenty ticks a second.
     */
    private static void tick(int ticks) {
        for (int tick = 0; tick < ticks; tick++) {
            SERVER.tick();
            CLIENT.tick();
            for (String message : PLAYER.messages) {
                System.out.println("  [action bar] " + message.replaceAll("§.", ""));
            }
            PLAYER.messages.clear();
            PLAYER.field_13987.sentPackets.forEach(packet -> System.out.println("  [packet] " + packet));
            PLAYER.field_13987.sentPackets.clear();
        }
    }

    private static String slots(class_1263 inventory, int first, int count) {
        List<class_1799> stacks = new ArrayList<>();
        for (int slot = first; slot < first + count; slot++) {
            stacks.add(inventory.method_5438(slot));
        }
        return stacks.toString();
    }
}
