/*
 * Calls the catalog, the search matching, the inventory counter and the sidebar's scroll rule
 * directly, without starting a game session. Recipes are looked up by id from PotionCatalog.all,
 * or built by custom with chosen ingredients and upgrade flag. Tests that read client.player set
 * it themselves first, since this class resets nothing between tests.
 */
package dev.talbeto.potionhelper.client;

import java.util.List;

import dev.talbeto.potionhelper.client.data.InventoryCounter;
import dev.talbeto.potionhelper.client.data.NeededItem;
import dev.talbeto.potionhelper.client.data.PotionCatalog;
import dev.talbeto.potionhelper.client.data.PotionForm;
import dev.talbeto.potionhelper.client.data.PotionRecipe;
import dev.talbeto.potionhelper.client.gui.PotionSidebar;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.alchemy.Potions;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** The rules that the browser, the sidebar and the tally rest on. */
class RulesTest {
    /**
     * This is the same shared instance the session tests use, and no setup here clears the player
     * or the pinned sidebar.
     */
    private static final Minecraft client = Minecraft.getInstance();

    private static PotionRecipe recipe(String id) {
        // An id not in the catalog fails the test with NoSuchElementException.
        return PotionCatalog.all().stream().filter(r -> r.id().equals(id)).findFirst().orElseThrow();
    }

    private static long variants(String family) {
        // A family counts its exact id and every id that starts with the family and an underscore.
        // So variants("night") would also count every night_vision id, and a family must be a
        // whole id stem.
        return PotionCatalog.all().stream().filter(r -> r.id().equals(family) || r.id().startsWith(family + "_")).count();
    }

    private static List<String> ingredientNames(PotionRecipe recipe) {
        return recipe.ingredients().stream().map(NeededItem::displayName).toList();
    }

    private static PotionRecipe custom(String id, boolean upgraded, List<NeededItem> ingredients) {
        // Builds a drinkable Slow Falling recipe (0:45) whose name is its id and which has one
        // step, "Done.". Only the id, the upgrade flag and the ingredients differ between the
        // recipes built here.
        return new PotionRecipe(id, id, "Slow Falling", "0:45", "", PotionForm.DRINK, false, upgraded,
                Items.POTION, Potions.SLOW_FALLING, ingredients, List.of("Done."), List.of());
    }

    @Test
    void catalogGivesEachFamilyItsVariantsAndAwkwardOnce() {
        // Nine fits base, extended and II in each of the three forms seen in ids such as
        // leaping_splash_ii and leaping_lingering_extended. Awkward has one id and no forms.
        assertEquals(9, variants("leaping"));
        assertEquals(6, variants("night_vision"));
        assertEquals(3, variants("oozing"));
        assertEquals(1, variants("awkward"));
    }

    @Test
    void catalogNamesVariantsAndLabelsOnlySlownessIv() {
        assertEquals("Splash Potion of Leaping II", recipe("leaping_splash_ii").name());
        PotionRecipe slowness = recipe("slowness_ii");
        // The id says ii, but Slowness is the one family whose upgraded name is labelled IV.
        assertEquals("Potion of Slowness IV", slowness.name());
        assertTrue(slowness.subtitle().startsWith("Slowness IV  ·  0:20"));
        assertTrue(slowness.steps().stream().anyMatch(s -> s.contains("upgrade it to Slowness IV (0:20)")));
        PotionRecipe turtle = recipe("turtle_master_ii");
        assertEquals("Potion of the Turtle Master II", turtle.name());
        assertTrue(turtle.steps().stream().anyMatch(s -> s.contains("upgrade it to Slowness + Resistance II")));
        // A recipe built outside the catalog with upgraded set still gets the II label after its
        // effect name.
        assertTrue(custom("slow_falling_ii", true, List.of()).subtitle().startsWith("Slow Falling II  ·"));
    }

    @Test
    void catalogGivesEachVariantItsIngredientsAndDuration() {
        assertFalse(ingredientNames(recipe("weakness")).contains("Nether Wart"));
        // Weakness leaves Nether Wart out of the ingredients and says so in its steps.
        assertTrue(recipe("weakness").steps().stream().anyMatch(s -> s.contains("does not need Nether Wart")));
        assertTrue(ingredientNames(recipe("leaping_lingering")).containsAll(List.of("Gunpowder", "Dragon's Breath")));
        assertEquals("3:00", recipe("leaping").duration());
        assertEquals("8:00", recipe("leaping_extended").duration());
        // The same family has three durations: 3:00 base, 8:00 extended and 1:30 upgraded.
        assertEquals("1:30", recipe("leaping_ii").duration());
    }

    @Test
    void matchesTextLevelAliasesAndIngredients() {
        PotionRecipe base = recipe("leaping");
        // A query of only spaces matches.
        assertTrue(base.matches("  "));
        assertTrue(recipe("leaping_ii").matches("II"));
        // "II" is accepted for the upgraded recipe, but the base recipe does not match "ii".
        assertFalse(base.matches("ii"));
        // "Splash Potion of Leaping II" holds both words yet fails "splash ii", so the query is
        // not matched word by word.
        assertFalse(recipe("leaping_splash_ii").matches("splash ii"));
        // "long" finds extended recipes only.
        assertTrue(recipe("leaping_extended").matches("long"));
        assertFalse(base.matches("long"));
        assertTrue(base.matches("rabbit's foot"));
        // The base recipe matches its Rabbit's Foot ingredient but not Dragon's Breath, which
        // appears in lingering ingredients.
        assertFalse(base.matches("dragon's breath"));
    }

    @Test
    void counterTalliesInventoryOffhandAndShortfalls() {
        client.player = null;
        PotionRecipe awkward = recipe("awkward");
        // With no player, the status asks for a world instead of counting.
        assertEquals("Open a world to check your inventory.", InventoryCounter.statusLine(client, awkward));
        client.player = new Player();
        Inventory inventory = client.player.getInventory();
        inventory.add(PotionContents.createItemStack(Items.POTION, Potions.WATER));
        inventory.add(PotionContents.createItemStack(Items.POTION, Potions.WATER));
        inventory.add(PotionContents.createItemStack(Items.POTION, Potions.AWKWARD));
        inventory.add(new ItemStack(Items.GLASS_BOTTLE));
        // Water count 3: two water potions and the glass bottle count, and the awkward potion does
        // not.
        assertEquals(3, InventoryCounter.owned(client, NeededItem.waterBottle(1)));
        // The Brewing Stand and Blaze Powder are stations, so the offhand's Nether Wart is all it lacked.
        client.player.setOffhandItem(new ItemStack(Items.NETHER_WART));
        assertEquals("You have the ingredients for this brew.", InventoryCounter.statusLine(client, awkward));
        inventory.add(new ItemStack(Items.SUGAR, 1));
        inventory.add(new ItemStack(Items.REDSTONE, 5));
        PotionRecipe needs = custom("needs", false,
                List.of(NeededItem.of(Items.SUGAR, 3, "Sugar"), NeededItem.of(Items.REDSTONE, 1, "Redstone")));
        // Sugar has 1 of the 3 needed, so 2 are short. Redstone has 5 for 1, so none are short.
        // The sum gives "Missing 2 items."
        assertEquals("Missing 2 items.", InventoryCounter.statusLine(client, needs));
    }

    @Test
    void sidebarTakesTheWheelOnlyWhenPinnedScrollableAndUnderTheCursor() {
        client.player = new Player();
        // true lets the scroll pass on. With nothing pinned the sidebar never takes it.
        assertTrue(PotionSidebar.handleScroll(300, 100, -1));
        PotionSidebar.show(custom("short", false, List.of()));
        // The sidebar must be drawn once before handleScroll, since the checks after each show
        // call depend on that frame.
        PotionSidebar.extract(client, new GuiGraphicsExtractor());
        // The short recipe fits without scrolling, so even a wheel turn over the sidebar passes
        // on.
        assertTrue(PotionSidebar.handleScroll(300, 20, -1));
        PotionSidebar.show(recipe("leaping_lingering_extended"));
        PotionSidebar.extract(client, new GuiGraphicsExtractor());
        // A long pinned recipe still lets the wheel through when the cursor is away from the
        // sidebar.
        assertTrue(PotionSidebar.handleScroll(100, 100, -1));
        // Pinned, scrollable and under the cursor: only here does the sidebar take the wheel.
        assertFalse(PotionSidebar.handleScroll(300, 100, -1));
    }
}
