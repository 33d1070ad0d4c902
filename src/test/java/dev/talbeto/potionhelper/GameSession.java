package dev.talbeto.potionhelper;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import dev.talbeto.potionhelper.client.gui.PotionHelperScreen;
import dev.talbeto.potionhelper.client.gui.PotionSidebar;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.main.Main;
import net.minecraft.world.entity.player.Player;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Plays typed lines through the stand-in game's start, the way a player does, and holds the jobs
 * that both loaders have code for. Each test class runs in its own JVM, so one start serves all
 * tests of a class.
 */
abstract class GameSession {
    static final Minecraft client = Minecraft.getInstance();
    static final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    static String startLog;
    private static Main game;

    static void start(String loader) throws Exception {
        PrintStream out = new PrintStream(printed, true, StandardCharsets.UTF_8);
        // The mod's logger writes to System.out (see the surefire settings).
        System.setOut(out);
        game = Main.start(loader, out);
        startLog = printed.toString(StandardCharsets.UTF_8);
    }

    @BeforeEach
    void freshWorld() {
        client.gui.setScreen(null);
        PotionSidebar.hide();
        client.player = new Player();
        printed.reset();
    }

    @Test
    void pKeyOpensAndClosesTheBrowserButFirstHidesAPinnedSidebar() {
        play("key P");
        assertInstanceOf(PotionHelperScreen.class, client.gui.screen());
        play("key P");
        assertNull(client.gui.screen());
        play("key P", "click 340 20", "key P");
        assertFalse(PotionSidebar.isShowing());
        assertNull(client.gui.screen());
        // A press queued before this tick's press: the browser opens and closes in one tick.
        client.keyMappings.getFirst().click();
        play("key P");
        assertNull(client.gui.screen());
    }

    @Test
    void bothCommandsOpenTheBrowser() {
        play("chat /ph");
        assertInstanceOf(PotionHelperScreen.class, client.gui.screen());
        play("close", "chat /potionhelper");
        assertInstanceOf(PotionHelperScreen.class, client.gui.screen());
    }

    @Test
    void pinnedSidebarShowsOnTheHudAndOverOtherScreensWhereTheWheelScrollsIt() {
        GuiGraphicsExtractor frame = play("key P", "click 340 20", "frame");
        assertEquals(281, text(frame, "Awkward Potion").x());
        frame = play("open other", "frame");
        int y = text(frame, "Ingredients").y();
        frame = play("scroll 300 100 -1", "frame");
        assertEquals(y - 14, text(frame, "Ingredients").y());
        assertFalse(printed().contains("The other screen scrolled"));
        play("scroll 100 100 -1");
        assertTrue(printed().contains("The other screen scrolled by -1.0"));
    }

    static GuiGraphicsExtractor play(String... lines) {
        GuiGraphicsExtractor frame = null;
        for (String line : lines) {
            frame = game.play(line);
        }
        return frame;
    }

    static String printed() {
        return printed.toString(StandardCharsets.UTF_8);
    }

    /** The first text the frame drew that starts with the given text, or null. */
    static GuiGraphicsExtractor.Drawn text(GuiGraphicsExtractor frame, String start) {
        return frame.texts().stream().filter(t -> t.what().startsWith(start)).findFirst().orElse(null);
    }
}
