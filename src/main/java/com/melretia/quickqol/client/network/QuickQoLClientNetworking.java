/*
 * Registers a client receiver for damage indicator payloads sent by the server, and hands each
 * payload to DamageIndicatorClient.add through the client's execute queue.
 */
package com.melretia.quickqol.client.network;

import com.melretia.quickqol.client.damage.DamageIndicatorClient;
import com.melretia.quickqol.network.DamageIndicatorPayload;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

@Environment(EnvType.CLIENT)
public final class QuickQoLClientNetworking {
    private QuickQoLClientNetworking() {
    }

    public static void registerClient() {
        ClientPlayNetworking.registerGlobalReceiver(DamageIndicatorPayload.TYPE, (payload, context) ->
                context.client().execute(() -> DamageIndicatorClient.add(payload))
        );
    }
}
