/*
 * Checks at the end of every client tick whether the open screen is a class_465. It sends an
 * AutoItemInActionScreenPayload only when that answer changes, so the receiver gets open and close
 * edges rather than a packet every tick. The flag is reset when there is no field_1724 or
 * connection, and on disconnect, so each session starts from the closed state.
 */
package com.melretia.quickqol.client.action;

import com.melretia.quickqol.network.AutoItemInActionScreenPayload;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_310;
import net.minecraft.class_465;

@Environment(EnvType.CLIENT)
public final class AutoItemInActionClientState {
	/**
	 * Last state sent or assumed; it starts false, so the first open screen counts as a change.
	 */
	private static boolean lastScreenOpen;

	private AutoItemInActionClientState() {
	}

	public static void register() {
		ClientTickEvents.END_CLIENT_TICK.register(AutoItemInActionClientState::tick);
		ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> lastScreenOpen = false);
	}

	private static void tick(class_310 client) {
		// Nothing can be sent without field_1724 and a connection, so the flag is cleared. When
		// they return, an already open screen is treated as a new transition and sent.
		if (client.field_1724 == null || client.method_1562() == null) {
			lastScreenOpen = false;
			return;
		}

		boolean screenOpen = client.field_1755 instanceof class_465<?>;
		if (screenOpen == lastScreenOpen) {
			return;
		}

		lastScreenOpen = screenOpen;
		// If the payload type cannot be sent, the packet is skipped but lastScreenOpen is already
		// updated, so that transition is not retried on later ticks.
		if (ClientPlayNetworking.canSend(AutoItemInActionScreenPayload.TYPE)) {
			ClientPlayNetworking.send(new AutoItemInActionScreenPayload(screenOpen));
		}
	}
}
