// Stand-in for NeoForge's loader: constructs the @Mod class of neoforge.mods.toml and posts the game's events.
package net.neoforged.fml.loading;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.stream.Stream;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.main.Main;
import net.minecraft.commands.CommandSourceStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterClientCommandsEvent;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.common.NeoForge;

public class NeoForgeStart implements Main.Loader {
    private final IEventBus modBus = BusBuilder.builder().build();
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    private RegisterGuiLayersEvent layers;

    @Override
    public void load(Minecraft client) throws Exception {
        URL toml = getClass().getClassLoader().getResource("META-INF/neoforge.mods.toml");
        List<Config> mods = new TomlParser().parse(toml).get("mods");
        String modId = mods.getFirst().get("modId");
        // The mod's classes lie beside its META-INF folder.
        Path root = Path.of(toml.toURI()).getParent().getParent();
        // Only a constructor taking just the event bus is used; NeoForge also accepts ModContainer
        // and Dist parameters.
        findModClass(root, modId).getConstructor(IEventBus.class).newInstance(modBus);
        modBus.post(new RegisterKeyMappingsEvent());
        layers = modBus.post(new RegisterGuiLayersEvent());
        NeoForge.EVENT_BUS.post(new RegisterClientCommandsEvent(dispatcher));
    }

    private Class<?> findModClass(Path root, String modId) throws Exception {
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
                Class<?> type = Class.forName(name.substring(0, name.length() - ".class".length()), false,
                        getClass().getClassLoader());
                Mod mod = type.getAnnotation(Mod.class);
                if (mod != null && mod.value().equals(modId) && Arrays.asList(mod.dist()).contains(Dist.CLIENT)) {
                    return type;
                }
            }
        }
        throw new IllegalStateException("No @Mod class for " + modId);
    }

    @Override
    public void tick(Minecraft client) {
        // Posts only Post, whereas NeoForge also posts ClientTickEvent.Pre each tick.
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
    }

    @Override
    public int runCommand(String command) throws CommandSyntaxException {
        return dispatcher.execute(command, new CommandSourceStack());
    }

    @Override
    public void extractHud(GuiGraphicsExtractor graphics) {
        for (BiConsumer<GuiGraphicsExtractor, DeltaTracker> layer : layers.layers()) {
            layer.accept(graphics, DeltaTracker.ZERO);
        }
    }

    @Override
    public void afterScreen(Screen screen, GuiGraphicsExtractor graphics, int mouseX, int mouseY) {
        NeoForge.EVENT_BUS.post(new ScreenEvent.Render.Post(screen, graphics));
    }

    @Override
    public boolean allowScroll(Screen screen, double mouseX, double mouseY, double amount) {
        return !NeoForge.EVENT_BUS.post(new ScreenEvent.MouseScrolled.Pre(screen, mouseX, mouseY, amount)).isCanceled();
    }
}
