/*
 * Shared startup: registers the common networking first, then initializes the auto-item service,
 * and logs once both calls return; id builds namespaced class_2960 values under MOD_ID.
 */
package com.melretia.quickqol;

import com.melretia.quickqol.network.QuickQoLNetworking;
import com.melretia.quickqol.refill.AutoItemInActionService;

import net.fabricmc.api.ModInitializer;
import net.minecraft.class_2960;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class QuickQoL implements ModInitializer {
	public static final String MOD_ID = "quickqol";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {
		QuickQoLNetworking.registerCommon();
		AutoItemInActionService.initialize();
		LOGGER.info("Quick QoL initialized.");
	}

	/**
	 * Callers pass only the path, and MOD_ID is always used as the namespace.
	 */
	public static class_2960 id(String path) {
		return class_2960.method_60655(MOD_ID, path);
	}
}
