/*
 * Logs a load message at mod startup and builds identifiers in the mod's own namespace.
 */
package dev.talbeto.potionhelper;

import net.fabricmc.api.ModInitializer;
import net.minecraft.resources.Identifier;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Common entrypoint. The client behaviour is registered in
 * {@link dev.talbeto.potionhelper.client.PotionHelperClient}.
 */
public class PotionHelper implements ModInitializer {
	public static final Logger LOGGER = LoggerFactory.getLogger(PotionHelper.MOD_ID);
	public static final String MOD_ID = "potionhelper";

	@Override
	public void onInitialize() {
		LOGGER.info("Potion Helper loaded");
	}

	/**
	 * The client code uses this for its key category and HUD element, e.g. id("sidebar") gives
	 * potionhelper:sidebar.
	 */
	public static Identifier id(String path) {
		return Identifier.fromNamespaceAndPath(MOD_ID, path);
	}
}
