// Stand-in for Fabric Loader and the game hooks of Fabric API: runs the entrypoints of fabric.mod.json.
package net.fabricmc.loader;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.function.Consumer;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.fabric.api.client.screen.v1.ScreenMouseEvents;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.main.Main;

public class FabricStart implements Main.Loader {
    private final CommandDispatcher<FabricClientCommandSource> dispatcher = new CommandDispatcher<>();
    private final FabricClientCommandSource source = new FabricClientCommandSource() { };

    @Override
    public void load(Minecraft client) throws Exception {
        JsonObject entrypoints;
        try (Reader reader = new InputStreamReader(
                getClass().getClassLoader().getResourceAsStream("fabric.mod.json"), StandardCharsets.UTF_8)) {
            // Reads only plain class names from the main and client lists, unlike Fabric Loader,
            // which also takes adapter objects and method or field references.
            entrypoints = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints");
        }
        // Every main entrypoint runs before the client ones.
        for (JsonElement name : entrypoints.getAsJsonArray("main")) {
            ((ModInitializer) Class.forName(name.getAsString()).getConstructor().newInstance()).onInitialize();
        }
        for (JsonElement name : entrypoints.getAsJsonArray("client")) {
            ((ClientModInitializer) Class.forName(name.getAsString()).getConstructor().newInstance()).onInitializeClient();
        }
        for (ClientCommandRegistrationCallback callback : ClientCommandRegistrationCallback.EVENT.listeners()) {
            // Commands are registered once at load, with null for the registry access. Fabric API
            // instead passes a build context and registers commands once a world is joined.
            callback.register(dispatcher, null);
        }
    }

    @Override
    public void tick(Minecraft client) {
        for (Consumer<Minecraft> listener : ClientTickEvents.END_CLIENT_TICK.listeners()) {
            listener.accept(client);
        }
    }

    @Override
    public int runCommand(String command) throws CommandSyntaxException {
        return dispatcher.execute(command, source);
    }

    @Override
    public void extractHud(GuiGraphicsExtractor graphics) {
        HudElementRegistry.extractAll(graphics, DeltaTracker.ZERO);
    }

    @Override
    public void afterScreen(Screen screen, GuiGraphicsExtractor graphics, int mouseX, int mouseY) {
        for (ScreenEvents.AfterExtract listener : ScreenEvents.afterExtract(screen).listeners()) {
            listener.afterExtract(screen, graphics, mouseX, mouseY, 0);
        }
    }

    @Override
    public boolean allowScroll(Screen screen, double mouseX, double mouseY, double amount) {
        for (ScreenMouseEvents.AllowMouseScroll listener : ScreenMouseEvents.allowMouseScroll(screen).listeners()) {
            if (!listener.allowMouseScroll(screen, mouseX, mouseY, 0, amount)) {
                return false;
            }
        }
        return true;
    }
}
