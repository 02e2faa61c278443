/*
 * Follows a hit on the server to a label drawn above the mob on the client. It also checks each
 * piece alone: the payload's round trip over the wire, hits that must send nothing, the client's
 * own player, expiry of one text, the cap on stored texts and the render range.
 */
package com.melretia.quickqol.damage;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.melretia.quickqol.HostTest;
import com.melretia.quickqol.client.damage.DamageIndicatorClient;
import com.melretia.quickqol.client.damage.FloatingDamageText;
import com.melretia.quickqol.network.DamageIndicatorPayload;

import java.util.List;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_897;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class DamageIndicatorTest extends HostTest {
    private final class_1309 mob = new class_1309(1.95F, 20.0F);

    @BeforeEach
    void spawnMob() {
        player.setPosition(0.5D, 64.0D, 0.5D);
        // The mob is 3 blocks from the player along the first axis, close enough for the hit tests
        // to get a packet.
        mob.setPosition(3.5D, 64.0D, 0.5D);
        server.getWorld().spawn(mob);
    }

    private List<class_897.Label> render() {
        class_897<? super class_1309> renderer = client.entityRenderDispatcher.method_3953(mob);
        // Clearing first means the returned list holds only this render's labels.
        renderer.labels.clear();
        client.render(0.5F);
        return renderer.labels;
    }

    @Test
    void aHitOnAMobIsDrawnAboveItOnTheClient() {
        assertTrue(mob.method_5643(new class_1282(), 4.0F));
        tick(1);
        List<class_897.Label> labels = render();
        assertEquals(1, labels.size());
        // 16 is the mob's 20.0F minus the 4-point hit.
        assertEquals("§c-4❤§b[16❤]", labels.get(0).text());
        assertEquals(0xF000F0, labels.get(0).light());
        // 3.0 is the mob's 3.5 minus the player's 0.5, within 0.15.
        assertEquals(3.0D, labels.get(0).position().field_1352, 0.15D);
        assertEquals(1.1D, labels.get(0).position().field_1351, 0.1D);
    }

    @Test
    void thePayloadCrossesTheWireWithAllSixFields() {
        DamageIndicatorPayload payload = new DamageIndicatorPayload(7, 1.5D, 72.35D, -3.25D, 4.5F, 15.5F);
        // Decoding the encoded id and fields must give back an equal payload, with the negative
        // and fractional values intact.
        assertEquals(payload, PayloadTypeRegistry.playS2C().decode(PayloadTypeRegistry.playS2C().encode(payload)));
    }

    @Test
    void noPacketForAPlayerTargetZeroDamageOrAPlayerOutOfRange() {
        // Three hits that must send nothing: one on another player, one of zero damage and one out
        // of range.
        class_3222 other = new class_3222();
        server.join(other);
        other.method_5643(new class_1282(), 4.0F);
        mob.method_5643(new class_1282(), 0.0F);
        // The player is now 64.5 blocks from the mob (68 minus 3.5), which must be out of range
        // for the third hit.
        player.setPosition(68.0D, 64.0D, 0.5D);
        mob.method_5643(new class_1282(), 4.0F);
        tick(1);
        assertTrue(DamageIndicatorClient.indicatorsForEntity(other.method_5628()).isEmpty());
        assertTrue(DamageIndicatorClient.indicatorsForEntity(mob.method_5628()).isEmpty());
    }

    @Test
    void noTextForTheClientsOwnPlayer() {
        // Sent directly, past any server-side check, so only the client can drop it.
        ServerPlayNetworking.send(player, new DamageIndicatorPayload(player.method_5628(), 0.0D, 66.0D, 0.0D, 2.0F, 18.0F));
        tick(1);
        assertTrue(DamageIndicatorClient.indicatorsForEntity(player.method_5628()).isEmpty());
    }

    @Test
    void aTextExpiresWhenOldOrWhenItFallsToTheVanishHeight() {
        FloatingDamageText old = new FloatingDamageText(1, 0.0D, 70.0D, 0.0D, -100.0D, 0.0D, 0.3D, 0.0D, class_2561.method_43470("-1"));
        FloatingDamageText falling = new FloatingDamageText(1, 0.0D, 70.0D, 0.0D, 69.0D, 0.0D, 0.0D, 0.0D, class_2561.method_43470("-1"));
        for (int tick = 1; tick <= 36; tick++) {
            old.tick();
            falling.tick();
            // The falling text expires after tick 10 and stays expired; the old one lives through
            // 36 ticks and expires on the 37th.
            assertEquals(tick > 10, falling.isExpired(), "falling at tick " + tick);
        }
        assertFalse(old.isExpired());
        old.tick();
        assertTrue(old.isExpired());
    }

    @Test
    void atMostTheNewestHundredTextsAreKept() {
        // Id -1 goes in first; after 100 more texts it must be gone, so the oldest texts are
        // dropped beyond 100.
        DamageIndicatorClient.add(new DamageIndicatorPayload(-1, 0.0D, 66.0D, 0.0D, 1.0F, 1.0F));
        for (int text = 0; text < 100; text++) {
            DamageIndicatorClient.add(new DamageIndicatorPayload(mob.method_5628(), 0.0D, 66.0D, 0.0D, 1.0F, 1.0F));
        }
        assertTrue(DamageIndicatorClient.indicatorsForEntity(-1).isEmpty());
        assertEquals(100, DamageIndicatorClient.indicatorsForEntity(mob.method_5628()).size());
    }

    @Test
    void nothingIsDrawnBeyondTheRenderRange() {
        mob.method_5643(new class_1282(), 4.0F);
        tick(1);
        // The player moves after the text exists, to about 65.6 blocks away (3 and 65.5 on two
        // axes), so only the render range can hide it.
        player.setPosition(0.5D, 64.0D, 66.0D);
        assertTrue(render().isEmpty());
    }
}
