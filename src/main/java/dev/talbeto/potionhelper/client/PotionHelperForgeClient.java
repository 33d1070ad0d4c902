/*
 * Client-only setup that lets the player reach the potion helper by key, by chat command, and
 * through a sidebar drawn over the HUD and over other screens. The constructor hooks key and
 * HUD-layer registration onto the mod bus and registers this instance on the game bus, where the
 * annotated methods handle ticks, screen rendering, scrolling and commands. The key mapping is a
 * static field filled during key registration, so the tick handler must tolerate it being null
 * before then. Sidebar drawing and scroll handling skip the full helper screen.
 */
package dev.talbeto.potionhelper.client;

import com.mojang.blaze3d.platform.InputConstants;

import dev.talbeto.potionhelper.PotionHelper;
import dev.talbeto.potionhelper.client.gui.PotionHelperScreen;
import dev.talbeto.potionhelper.client.gui.PotionSidebar;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.commands.Commands;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterClientCommandsEvent;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.common.NeoForge;

@Mod(value = "potionhelper", dist = Dist.CLIENT)
public class PotionHelperForgeClient {

    private static KeyMapping.Category category;
    private static KeyMapping openGuideKey;

    public PotionHelperForgeClient(IEventBus modBus) {
        modBus.addListener(this::registerKeys);
        modBus.addListener(this::registerGuiLayers);
        // Registering the instance rather than the class is what lets the non-static annotated
        // methods below receive game-bus events.
        NeoForge.EVENT_BUS.register(this);
        PotionHelper.LOGGER.info("Potion Helper (NeoForge) loaded");
    }

    private void registerKeys(RegisterKeyMappingsEvent event) {
        category = new KeyMapping.Category(PotionHelper.id("keys"));
        event.registerCategory(category);
        // Defaults to the P key; the string is the translation key the controls menu shows for
        // this binding.
        openGuideKey = new KeyMapping(
                "key.potionhelper.open",
                InputConstants.Type.KEYSYM,
                InputConstants.KEY_P,
                category
        );
        event.register(openGuideKey);
    }

    private void registerGuiLayers(RegisterGuiLayersEvent event) {
        event.registerAboveAll(PotionHelper.id("sidebar"),
                (graphics, deltaTracker) -> {
                    Minecraft client = Minecraft.getInstance();
                    // The HUD layer stays hidden while any screen is open; screens draw the
                    // sidebar themselves via the screen render event.
                    if (client.gui.screen() != null) return;
                    PotionSidebar.extract(client, graphics);
                });
    }

    @SubscribeEvent
    public void onClientTick(ClientTickEvent.Post event) {
        if (openGuideKey == null) return;
        Minecraft client = Minecraft.getInstance();
        // Loops instead of checking once so every press queued since the last tick is handled,
        // e.g. two quick presses open and then close the screen.
        while (openGuideKey.consumeClick()) {
            toggleScreen(client);
        }
    }

    @SubscribeEvent
    public void onScreenRender(ScreenEvent.Render.Post event) {
        // Skipped on the helper screen itself; on any other screen the sidebar is painted after
        // that screen finishes rendering, so it lands on top.
        if (event.getScreen() instanceof PotionHelperScreen) return;
        PotionSidebar.extract(Minecraft.getInstance(), event.getGuiGraphics());
    }

    @SubscribeEvent
    public void onMouseScroll(ScreenEvent.MouseScrolled.Pre event) {
        if (event.getScreen() instanceof PotionHelperScreen) return;
        // If the sidebar consumed the scroll, cancel the event so the screen behind doesn't also scroll.
        boolean allowVanilla = PotionSidebar.handleScroll(
                event.getMouseX(), event.getMouseY(), event.getScrollDeltaY());
        if (!allowVanilla) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public void onRegisterClientCommands(RegisterClientCommandsEvent event) {
        // Both literals run the same action, making /potionhelper and /ph argument-free aliases.
        event.getDispatcher().register(Commands.literal("potionhelper")
                .executes(context -> openScreen()));
        event.getDispatcher().register(Commands.literal("ph")
                .executes(context -> openScreen()));
    }

    private static int openScreen() {
        Minecraft client = Minecraft.getInstance();
        // Queued through execute so the screen change runs as a later client task instead of
        // inside command dispatch; returning 1 reports success to the dispatcher.
        client.execute(() -> client.gui.setScreen(new PotionHelperScreen()));
        return 1;
    }

    // Closes the full GUI if it is open; otherwise dismisses the sidebar if it is showing;
    // otherwise opens the full GUI.
    private static void toggleScreen(Minecraft client) {
        // Order matters: an open helper screen wins over a visible sidebar, so one press closes
        // the screen before a second press can dismiss the sidebar.
        if (client.gui.screen() instanceof PotionHelperScreen) {
            client.gui.setScreen(null);
        } else if (PotionSidebar.isShowing()) {
            PotionSidebar.hide();
        } else {
            client.gui.setScreen(new PotionHelperScreen());
        }
    }
}
