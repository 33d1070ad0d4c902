// Stand-in for the game's start: loads the mod through a stand-in loader, joins a world and plays typed lines.
package net.minecraft.client.main;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import net.fabricmc.loader.FabricStart;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.alchemy.Potions;
import net.neoforged.fml.loading.NeoForgeStart;

public final class Main {
    private final Minecraft client = Minecraft.getInstance();
    private final Loader loader;
    private final PrintStream out;

    private Main(Loader loader, PrintStream out) {
        this.loader = loader;
        this.out = out;
    }

    /**
     * The game's own entry point parses launch options and opens a window; this one picks a mod
     * loader by name (fabric by default) and plays lines read from standard input until it ends.
     */
    public static void main(String[] args) throws Exception {
        Main game = start(args.length > 0 ? args[0] : "fabric", System.out);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            game.play(line);
        }
    }

    public static Main start(String loaderName, PrintStream out) throws Exception {
        Loader loader = switch (loaderName) {
            case "fabric" -> new FabricStart();
            case "neoforge" -> new NeoForgeStart();
            default -> throw new IllegalArgumentException("Unknown loader: " + loaderName);
        };
        Main game = new Main(loader, out);
        loader.load(game.client);
        // The controls screen lists each registered category with its key mappings.
        for (KeyMapping.Category category : KeyMapping.Category.SORT_ORDER) {
            for (KeyMapping key : game.client.keyMappings) {
                if (key.getCategory().equals(category)) {
                    out.printf("Key mapping \"%s\" (%s) on %c in \"%s\"%n", Component.translatable(key.getName()).getString(),
                            key.getName(), (char) key.getKey(), category.label().getString());
                }
            }
        }
        // Joining a world here only sets a bare player; no level, server or connection is started,
        // unlike the game.
        game.client.player = new Player();
        out.println("Joined a world");
        return game;
    }

    // Plays one typed line, then one client tick; returns the frame that a frame line draws.
    public GuiGraphicsExtractor play(String line) {
        out.println("> " + line);
        String[] words = line.trim().split("\\s+");
        String rest = line.trim().substring(words[0].length()).trim();
        Screen screen = client.gui.screen();
        GuiGraphicsExtractor frame = null;
        switch (words[0]) {
            case "key" -> {
                for (KeyMapping key : client.keyMappings) {
                    if (key.getKey() == Character.toUpperCase(rest.charAt(0))) {
                        key.click();
                    }
                }
            }
            case "chat" -> chat(rest);
            case "type" -> {
                if (screen != null) {
                    rest.chars().forEach(character -> screen.charTyped((char) character));
                }
            }
            case "click" -> {
                if (screen != null) {
                    screen.mouseClicked(new MouseButtonEvent(number(words, 1), number(words, 2), 0), false);
                }
            }
            case "scroll" -> {
                double x = number(words, 1);
                double y = number(words, 2);
                double amount = number(words, 3);
                if (screen != null && loader.allowScroll(screen, x, y, amount)) {
                    screen.mouseScrolled(x, y, 0, amount);
                }
            }
            case "give", "offhand" -> give(words);
            case "open" -> client.gui.setScreen(new Screen(Component.literal("Other")) {
                @Override
                public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
                    out.println("The other screen scrolled by " + scrollY);
                    return true;
                }
            });
            case "close" -> client.gui.setScreen(null);
            case "leave" -> client.player = null;
            case "frame" -> frame = frame(words.length > 2 ? (int) number(words, 1) : -1,
                    words.length > 2 ? (int) number(words, 2) : -1);
            default -> out.println("Unknown line: " + line);
        }
        loader.tick(client);
        client.runTasks();
        Screen now = client.gui.screen();
        if (now != screen) {
            out.println(now == null ? "Screen closed" : "Screen open: " + now.getTitle().getString());
        }
        return frame;
    }

    private void chat(String message) {
        if (!message.startsWith("/")) {
            out.println("<Player> " + message);
            return;
        }
        try {
            loader.runCommand(message.substring(1));
        } catch (CommandSyntaxException e) {
            out.println(e.getMessage());
        }
    }

    private void give(String[] words) {
        if (client.player == null) {
            out.println("Not in a world");
            return;
        }
        int count = words.length > 2 ? Integer.parseInt(words[2]) : 1;
        boolean water = words[1].equals("water_bottle");
        ItemStack stack;
        try {
            stack = new ItemStack((Item) Items.class.getField(water ? "POTION" : words[1].toUpperCase()).get(null), count);
        } catch (ReflectiveOperationException e) {
            out.println("Unknown item: " + words[1]);
            return;
        }
        if (water) {
            stack.set(DataComponents.POTION_CONTENTS, new PotionContents(Potions.WATER));
        }
        if (words[0].equals("offhand")) {
            client.player.setOffhandItem(stack);
        } else {
            client.player.getInventory().add(stack);
        }
    }

    private GuiGraphicsExtractor frame(int mouseX, int mouseY) {
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        loader.extractHud(graphics);
        Screen screen = client.gui.screen();
        if (screen != null) {
            screen.extractRenderState(graphics, mouseX, mouseY, 0);
            loader.afterScreen(screen, graphics, mouseX, mouseY);
        }
        graphics.fills().forEach(fill -> out.println("fill " + fill));
        graphics.items().forEach(item -> out.println("item " + item));
        graphics.texts().forEach(text -> out.println("text " + text));
        if (graphics.tooltip() != null) {
            out.println("tooltip " + graphics.tooltip());
        }
        return graphics;
    }

    private static double number(String[] words, int index) {
        return Double.parseDouble(words[index]);
    }

    // What differs between the loaders: how the mod is loaded and how the game's hooks reach it.
    public interface Loader {
        void load(Minecraft client) throws Exception;

        void tick(Minecraft client);

        int runCommand(String command) throws CommandSyntaxException;

        void extractHud(GuiGraphicsExtractor graphics);

        void afterScreen(Screen screen, GuiGraphicsExtractor graphics, int mouseX, int mouseY);

        boolean allowScroll(Screen screen, double mouseX, double mouseY, double amount);
    }
}
