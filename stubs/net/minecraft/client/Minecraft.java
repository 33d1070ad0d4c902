// Stand-in for the game client: its screen, player, font, window, key mappings and task queue.
package net.minecraft.client;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.world.entity.player.Player;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public final Gui gui = new Gui(this);
    public final Font font = new Font();
    // The key mappings the controls screen lists and that key presses reach.
    public final List<KeyMapping> keyMappings = new ArrayList<>();
    public Player player;

    private final Window window = new Window(427, 240);
    private final Queue<Runnable> tasks = new ArrayDeque<>();

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    public Window getWindow() {
        return window;
    }

    public void execute(Runnable task) {
        tasks.add(task);
    }

    public void runTasks() {
        while (!tasks.isEmpty()) {
            tasks.poll().run();
        }
    }
}
