/*
 * Builds inventory sort requests for the server; the two public senders differ only in the flag
 * they pass, true for the player's own inventory and false for a container.
 */
package com.melretia.quickqol.client.sort;

import com.melretia.quickqol.network.InventorySortPayload;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

@Environment(EnvType.CLIENT)
public final class InventorySortClient {
    private InventorySortClient() {
    }

    public static void register() {
    }

    public static void sendPlayerInventorySortRequest() {
        sendSortRequest(true);
    }

    public static void sendContainerSortRequest() {
        sendSortRequest(false);
    }

    private static void sendSortRequest(boolean sortPlayerInventory) {
        // If the server has not registered this payload type, nothing is sent and no error is
        // raised.
        if (ClientPlayNetworking.canSend(InventorySortPayload.TYPE)) {
            ClientPlayNetworking.send(new InventorySortPayload(sortPlayerInventory));
        }
    }
}
