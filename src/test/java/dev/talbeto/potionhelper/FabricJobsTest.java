/*
 * Checks the mod as a player meets it under the Fabric loader, which the inherited start loads
 * once for the whole class. Each test feeds typed lines through play: giving items, pressing P,
 * typing a search, clicking or scrolling at GUI coordinates, and drawing a frame. It then inspects
 * the texts, items, fills and tooltip that the last frame recorded. Before each test the inherited
 * setup closes any screen, hides the sidebar and puts in a new player, so every test starts from
 * no open screen.
 */
package dev.talbeto.potionhelper;

import dev.talbeto.potionhelper.client.gui.PotionHelperScreen;
import dev.talbeto.potionhelper.client.gui.PotionSidebar;

import net.minecraft.client.gui.GuiGraphicsExtractor;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Because this class extends GameSession, JUnit also runs GameSession's three tests against the
 * Fabric loader.
 */
class FabricJobsTest extends GameSession {
    /**
     * Drawn colours are compared exactly, so this value must match the full colour the mod draws,
     * alpha byte included.
     */
    private static final int GOLD = 0xFFE8B84A;

    @BeforeAll
    static void load() throws Exception {
        // The game, the client and the printed buffer are static and outlive each test, so
        // startLog keeps only what loading printed before any test reset the buffer.
        start("fabric");
    }

    /** The recipe the details pane shows: its name, drawn in gold beside the icon. */
    private static String detailsName(GuiGraphicsExtractor frame) {
        // The pane's name is told apart from every other text by its x of 234 and its gold colour.
        // With no recipe selected, orElseThrow fails the test with NoSuchElementException instead
        // of returning null.
        return frame.texts().stream().filter(t -> t.x() == 234 && t.color() == GOLD).findFirst().orElseThrow().what();
    }

    @Test
    void loadsBothEntrypointsWithTheKeyInItsCategory() {
        assertTrue(startLog.contains("Potion Helper loaded"));
        // The whole line must match, so a changed key, category name or translation key breaks
        // this check.
        assertTrue(startLog.contains("Key mapping \"Open Potion Helper\" (key.potionhelper.open) on P in \"Potion Helper\""));
    }

    @Test
    void browserListsRecipesAndShowsTheSelectedOnesDetails() {
        // The items are given before P opens the browser, so the first frame's tally already
        // counts them.
        GuiGraphicsExtractor frame = play("give water_bottle", "give nether_wart", "key P", "frame");
        // text returns the first drawn line that starts with "Awkward Potion", so the colour
        // checked is the colour of whichever such line is drawn first.
        assertEquals(0xFFB6F5B6, text(frame, "Awkward Potion").color());
        assertNotNull(text(frame, "— · Drink"));
        assertNotNull(text(frame, "1. Place a Brewing Stand"));
        // The third row of the search: upgraded Slowness, labelled IV.
        frame = play("type slowness", "click 60 145", "frame");
        assertEquals("Potion of Slowness IV", detailsName(frame));
        // The icon is the strong_slowness potion even though the name says IV, so the pane's label
        // and its item are checked separately.
        assertTrue(frame.items().stream().anyMatch(i -> i.what().equals("1 potion[strong_slowness]") && i.x() == 212));
        assertNotNull(text(frame, "Slowness IV  ·  0:20"));
        assertNotNull(text(frame, "Move slower."));
        assertNotNull(text(frame, "Missing 3 items."));
        // This test gave no sugar, so Sugar shows "you have 0" and is one of the three missing
        // items.
        assertNotNull(text(frame, "Sugar  x1   you have 0"));
    }

    @Test
    void searchFiltersAsYouTypeAndSaysWhenNothingMatches() {
        GuiGraphicsExtractor frame = play("key P", "frame");
        assertNotNull(text(frame, "Search potions or ingredients..."));
        frame = play("type level 2", "frame");
        // With "level 2" typed, the first match (Leaping II) becomes the selection without any
        // click.
        assertEquals("Potion of Leaping II", detailsName(frame));
        assertNull(text(frame, "Awkward Potion"));
        frame = play("close", "key P", "type zzz", "frame");
        // Closing and reopening before "type zzz" means this check is on a freshly opened browser.
        assertNotNull(text(frame, "No potions match that search."));
    }

    @Test
    void filterButtonsNarrowTheListAndExplainThemselves() {
        // "frame 120 70" draws with the cursor still on the button, which is what puts its tooltip
        // in the frame.
        GuiGraphicsExtractor frame = play("key P", "click 120 70", "frame 120 70");
        assertEquals("Splash and lingering potions", frame.tooltip().what());
        // List subtitles are the texts at x 46 that contain " · ". The check passes only if every
        // one of them ends in a splash or lingering form.
        assertTrue(frame.texts().stream().filter(t -> t.x() == 46 && t.what().contains(" · "))
                .allMatch(t -> t.what().endsWith("Splash") || t.what().endsWith("Lingering")));
        assertNotNull(text(frame, "3:00 · Lingering"));
        frame = play("click 70 70", "frame");
        assertTrue(frame.texts().stream().filter(t -> t.x() == 46 && t.what().contains(" · "))
                .allMatch(t -> t.what().endsWith("Drink")));
        frame = play("give water_bottle", "give nether_wart", "click 160 70", "frame");
        // Given water and nether wart, the button at 160 leaves exactly one subtitle row, and that
        // row's recipe is also the one selected.
        assertEquals(1, frame.texts().stream().filter(t -> t.x() == 46 && t.what().contains(" · ")).count());
        assertEquals("Awkward Potion", detailsName(frame));
    }

    @Test
    void tallyCountsTheOffhandAndGlassBottlesAsWater() {
        GuiGraphicsExtractor frame = play("give water_bottle", "offhand glass_bottle", "give nether_wart", "key P", "frame");
        // The offhand glass bottle is added to the one water bottle, which gives "you have 2".
        assertNotNull(text(frame, "Water Bottle  x1   you have 2"));
        assertNotNull(text(frame, "You have the ingredients for this brew."));
        frame = play("leave", "frame");
        // After "leave" there is no world, so the tally shows this line instead of counts.
        assertNotNull(text(frame, "Open a world to check your inventory."));
    }

    @Test
    void detailsPaneScrollsWithinItsContentAndHoversShowTooltips() {
        GuiGraphicsExtractor frame = play("key P", "frame 60 100");
        // The cursor at 60,100 is on a list row, and that row's tooltip joins the effect, duration
        // and form.
        assertEquals("No effect  ·  —  ·  Drink", frame.tooltip().what());
        frame = play("frame 300 136");
        // Nothing was given in this test, so the Water Bottle row reads 0 of 1.
        assertEquals("Water Bottle  0/1", frame.tooltip().what());
        int y = text(frame, "Steps").y();
        frame = play("scroll 300 100 -1", "frame");
        // One notch of the wheel moves the details pane by 12 pixels. GameSession checks that the
        // sidebar moves 14.
        assertEquals(y - 12, text(frame, "Steps").y());
        // Far past the end: the next frame clamps the scroll to the last line.
        frame = play("scroll 300 100 -100", "frame", "frame");
        // This line only comes into view once the pane has scrolled to its end.
        assertNotNull(text(frame, "ready for effect ingredients."));
    }

    @Test
    void sidebarButtonPinsTheSelectionAndTheHudHidesItUnderTheBrowser() {
        GuiGraphicsExtractor frame = play("key P", "frame 340 20");
        // The cursor at 340,20 is on the pin button, so the frame holds its tooltip.
        assertEquals("Pin the selected recipe to your screen", frame.tooltip().what());
        frame = play("click 340 20", "frame");
        assertNull(client.gui.screen());
        // Pinning closes the browser, and the HUD then draws the sidebar, which has a gold fill at
        // x 418.
        assertTrue(frame.fills().stream().anyMatch(f -> f.x() == 418 && f.color() == GOLD));
        frame = play("chat /ph", "frame");
        // 281 is the x the sidebar draws at (see GameSession), so no text there means the sidebar
        // is hidden while the browser is open.
        assertTrue(frame.texts().stream().noneMatch(t -> t.x() == 281));
        frame = play("close", "open other", "scroll 300 100 -100", "frame");
        assertNotNull(text(frame, "Scroll for more"));
        // A name and subtitle that wrap beside the icon still scroll wholly into the panel.
        play("close", "chat /ph", "type leap", "click 60 120", "click 340 20", "open other", "frame");
        frame = play("scroll 300 100 -100", "frame");
        // A 9-pixel line starts at y, so y + 9 is the bottom of the last line, and it must stay
        // above 232.
        assertTrue(text(frame, "Press P to return").y() + 9 < 232);
    }

    @Test
    void filterChangeKeepsAMatchingSelectionElseFallsBackToTheFirst() {
        // The click at 60,165 selects Splash Potion of Night Vision (extended) from the night
        // search.
        play("key P", "type night", "click 60 165");
        GuiGraphicsExtractor frame = play("click 120 70", "frame");
        // The selection fits the splash and lingering filter, so it is kept.
        assertEquals("Splash Potion of Night Vision (extended)", detailsName(frame));
        frame = play("click 70 70", "frame");
        // The drink filter drops the splash selection, so the first row of the list becomes the
        // selection.
        assertEquals("Potion of Night Vision", detailsName(frame));
    }

    @Test
    void sidebarButtonWithNothingSelectedKeepsTheBrowserOpen() {
        // "zzz" leaves no row to select, so the pin button has nothing to pin.
        play("key P", "type zzz", "click 340 20");
        assertInstanceOf(PotionHelperScreen.class, client.gui.screen());
        assertFalse(PotionSidebar.isShowing());
    }
}
