/*
 * Connects the potion guide to the client. A P key and the /potionhelper and /ph commands open the
 * guide screen. The sidebar is drawn as a HUD element when no screen is open, and through screen
 * hooks over every other screen. Scrolls on those other screens are passed to the sidebar. The key
 * mapping is kept in a field so the tick handler can poll it after registration.
 */
package dev.talbeto.potionhelper.client;

import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.brigadier.context.CommandContext;

import dev.talbeto.potionhelper.PotionHelper;
import dev.talbeto.potionhelper.client.gui.PotionHelperScreen;
import dev.talbeto.potionhelper.client.gui.PotionSidebar;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.ClientCommands;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.hud.VanillaHudElements;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.fabric.api.client.screen.v1.ScreenMouseEvents;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;

public class PotionHelperClient implements ClientModInitializer {

	private KeyMapping openGuideKey;

	@Override
	public void onInitializeClient() {
		// Register a category for our keybinds so they appear under their own
		// section in the controls screen.
		KeyMapping.Category category = KeyMapping.Category.register(PotionHelper.id("keys"));
		openGuideKey = KeyMappingHelper.registerKeyMapping(new KeyMapping(
			"key.potionhelper.open",
			InputConstants.Type.KEYSYM,
			InputConstants.KEY_P,
			category
		));

		ClientTickEvents.END_CLIENT_TICK.register(client -> {
			// The loop drains every press queued since the last tick, so two presses in one tick
			// open and then close the guide.
			while (openGuideKey.consumeClick()) {
				toggleScreen(client);
			}
		});

		HudElementRegistry.attachElementBefore(
			VanillaHudElements.CHAT,
			PotionHelper.id("sidebar"),
			(graphics, deltaTracker) -> {
				Minecraft client = Minecraft.getInstance();
				// This check limits the HUD path to the no-screen case; other screens get the
				// sidebar from the afterExtract hook registered below.
				if (client.gui.screen() != null) {
					return;
				}
				PotionSidebar.extract(client, graphics);
			}
		);

		// The HUD element is skipped while any screen is open, so draw the
		// sidebar on top of other screens via the screen API instead.
		ScreenEvents.BEFORE_INIT.register((client, screen, scaledWidth, scaledHeight) -> {
			// The guide screen itself is excluded, so the sidebar is never drawn over it.
			if (screen instanceof PotionHelperScreen) {
				return;
			}

			ScreenEvents.afterExtract(screen).register((openScreen, graphics, mouseX, mouseY, tickProgress) -> {
				PotionSidebar.extract(client, graphics);
			});
		});

		ScreenEvents.AFTER_INIT.register((client, screen, scaledWidth, scaledHeight) -> {
			if (screen instanceof PotionHelperScreen) {
				return;
			}

			// handleScroll's boolean becomes the allow result, so a false return keeps the screen
			// from handling that scroll.
			ScreenMouseEvents.allowMouseScroll(screen).register((openScreen, mouseX, mouseY, horizontalAmount, verticalAmount) ->
				PotionSidebar.handleScroll(mouseX, mouseY, verticalAmount)
			);
		});

		// Register both /potionhelper and the short /ph alias.
		ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) -> {
			dispatcher.register(ClientCommands.literal("potionhelper")
				.executes(this::openFromCommand));
			dispatcher.register(ClientCommands.literal("ph")
				.executes(this::openFromCommand));
		});
	}

	private int openFromCommand(CommandContext<FabricClientCommandSource> context) {
		Minecraft client = Minecraft.getInstance();
		// Setting the screen is queued on the client thread rather than done during command
		// dispatch.
		client.execute(() -> client.gui.setScreen(new PotionHelperScreen()));
		// A return of 1 reports success to Brigadier.
		return 1;
	}

	/**
	 * The checks run in priority order: close an open guide, otherwise hide a visible sidebar, and
	 * only then open the guide.
	 */
	private static void toggleScreen(Minecraft client) {
		if (client.gui.screen() instanceof PotionHelperScreen) {
			client.gui.setScreen(null);
			return;
		}
		if (PotionSidebar.isShowing()) {
			PotionSidebar.hide();
			return;
		}
		client.gui.setScreen(new PotionHelperScreen());
	}
}
