/*
 * Client startup that calls the register methods of the client networking, screen-state,
 * damage-indicator and inventory-sort helpers, in that order.
 */
package com.melretia.quickqol.client;

import com.melretia.quickqol.client.action.AutoItemInActionClientState;
import com.melretia.quickqol.client.damage.DamageIndicatorClient;
import com.melretia.quickqol.client.network.QuickQoLClientNetworking;
import com.melretia.quickqol.client.sort.InventorySortClient;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * The Environment annotation limits this initializer to the client environment, so none of these
 * client-only helpers are touched on a dedicated server.
 */
@Environment(EnvType.CLIENT)
public class QuickQoLClient implements ClientModInitializer {
	@Override
	public void onInitializeClient() {
		QuickQoLClientNetworking.registerClient();
		AutoItemInActionClientState.register();
		DamageIndicatorClient.register();
		InventorySortClient.register();
	}
}
