/*
 * Builds, once per run, an unmodifiable list of every brewing recipe the helper shows. A
 * hand-written list of brew families is expanded by addFamily into drink, splash and lingering
 * variants. Each family has a base potion, optional long and strong forms, effect ingredients and
 * search words. For each variant, addVariant assembles the id, display name, duration, ingredient
 * list, step text and search terms into a PotionRecipe. The Awkward Potion is added first as a
 * single hand-built recipe, and Weakness is the one family built without the Awkward base. The
 * order of calls in build is the order recipes appear in the list.
 */
package dev.talbeto.potionhelper.client.data;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.Potions;

public final class PotionCatalog {
    /**
     * Cached result of build. It stays null until the first call to all, after which the same
     * unmodifiable list is handed to every caller.
     */
    private static List<PotionRecipe> all;

    private PotionCatalog() {
    }

    /**
     * Builds the catalog lazily on first use and caches it, so later calls do no work. List.copyOf
     * makes the returned list unmodifiable, so callers cannot change the shared catalog.
     */
    public static List<PotionRecipe> all() {
        if (all == null) {
            all = List.copyOf(build());
        }
        return all;
    }

    /**
     * Adds recipes in display order: Awkward first, then each family expanded into all of its
     * variants, with Weakness placed after Strength. Each family call passes durations as plain
     * text and the canExtend and canUpgrade flags that decide how many variants appear. It also
     * passes the Holder for each variant that exists (null where a flag is false), the effect
     * ingredients in brewing order, and extra search words.
     */
    private static List<PotionRecipe> build() {
        List<PotionRecipe> recipes = new ArrayList<>();
        addAwkward(recipes);

        addFamily(recipes, family("night_vision", "Potion of Night Vision", "Night Vision",
                "See clearly in the dark.", "3:00", "8:00", null,
                true, false, Potions.NIGHT_VISION, Potions.LONG_NIGHT_VISION, null,
                List.of(item(Items.GOLDEN_CARROT, "Golden Carrot")),
                List.of("golden carrot", "dark", "see")));

        addFamily(recipes, family("invisibility", "Potion of Invisibility", "Invisibility",
                "Become invisible. Armor still shows.", "3:00", "8:00", null,
                true, false, Potions.INVISIBILITY, Potions.LONG_INVISIBILITY, null,
                List.of(item(Items.GOLDEN_CARROT, "Golden Carrot"),
                        item(Items.FERMENTED_SPIDER_EYE, "Fermented Spider Eye")),
                List.of("invisible", "fermented", "night vision")));

        addFamily(recipes, family("leaping", "Potion of Leaping", "Jump Boost",
                "Jump higher.", "3:00", "8:00", "1:30",
                true, true, Potions.LEAPING, Potions.LONG_LEAPING, Potions.STRONG_LEAPING,
                List.of(item(Items.RABBIT_FOOT, "Rabbit's Foot")),
                List.of("jump", "rabbit", "leap")));

        addFamily(recipes, family("fire_resistance", "Potion of Fire Resistance", "Fire Resistance",
                "Ignore fire and lava damage.", "3:00", "8:00", null,
                true, false, Potions.FIRE_RESISTANCE, Potions.LONG_FIRE_RESISTANCE, null,
                List.of(item(Items.MAGMA_CREAM, "Magma Cream")),
                List.of("lava", "nether", "burn", "magma")));

        addFamily(recipes, family("swiftness", "Potion of Swiftness", "Speed",
                "Move faster.", "3:00", "8:00", "1:30",
                true, true, Potions.SWIFTNESS, Potions.LONG_SWIFTNESS, Potions.STRONG_SWIFTNESS,
                List.of(item(Items.SUGAR, "Sugar")),
                List.of("speed", "sugar", "fast")));

        // Slowness gets special handling in addVariant and PotionRecipe.subtitle: its upgraded
        // form is labelled IV rather than II, and an extra step mentions corrupting Leaping.
        addFamily(recipes, family("slowness", "Potion of Slowness", "Slowness",
                "Move slower. Glowstone makes Slowness IV.", "1:30", "4:00", "0:20",
                true, true, Potions.SLOWNESS, Potions.LONG_SLOWNESS, Potions.STRONG_SLOWNESS,
                List.of(item(Items.SUGAR, "Sugar"),
                        item(Items.FERMENTED_SPIDER_EYE, "Fermented Spider Eye")),
                List.of("slow", "corrupt", "leaping", "swiftness")));

        addFamily(recipes, family("turtle_master", "Potion of the Turtle Master", "Slowness + Resistance",
                "Heavy resistance, but you move slowly.", "0:20", "0:40", "0:20",
                true, true, Potions.TURTLE_MASTER, Potions.LONG_TURTLE_MASTER, Potions.STRONG_TURTLE_MASTER,
                List.of(item(Items.TURTLE_HELMET, "Turtle Shell")),
                List.of("turtle", "resistance", "shell")));

        addFamily(recipes, family("water_breathing", "Potion of Water Breathing", "Water Breathing",
                "Breathe underwater.", "3:00", "8:00", null,
                true, false, Potions.WATER_BREATHING, Potions.LONG_WATER_BREATHING, null,
                List.of(item(Items.PUFFERFISH, "Pufferfish")),
                List.of("ocean", "drown", "underwater", "pufferfish")));

        // Healing cannot be extended, so it yields six recipes: base and II in each of the three
        // forms. Its extended duration is null and never read, because no extended variant is
        // built.
        addFamily(recipes, family("healing", "Potion of Healing", "Instant Health",
                "Restore health immediately.", "Instant", null, "Instant",
                false, true, Potions.HEALING, null, Potions.STRONG_HEALING,
                List.of(item(Items.GLISTERING_MELON_SLICE, "Glistering Melon Slice")),
                List.of("heal", "health", "melon")));

        // Harming gets an extra step in addVariant about corrupting Poison instead of Healing.
        addFamily(recipes, family("harming", "Potion of Harming", "Instant Damage",
                "Deal instant damage. Best as splash or lingering.", "Instant", null, "Instant",
                false, true, Potions.HARMING, null, Potions.STRONG_HARMING,
                List.of(item(Items.GLISTERING_MELON_SLICE, "Glistering Melon Slice"),
                        item(Items.FERMENTED_SPIDER_EYE, "Fermented Spider Eye")),
                List.of("damage", "hurt", "poison", "heal")));

        addFamily(recipes, family("poison", "Potion of Poison", "Poison",
                "Deal damage over time, without killing.", "0:45", "1:30", "0:21",
                true, true, Potions.POISON, Potions.LONG_POISON, Potions.STRONG_POISON,
                List.of(item(Items.SPIDER_EYE, "Spider Eye")),
                List.of("spider", "dot")));

        addFamily(recipes, family("regeneration", "Potion of Regeneration", "Regeneration",
                "Restore health over time.", "0:45", "1:30", "0:22",
                true, true, Potions.REGENERATION, Potions.LONG_REGENERATION, Potions.STRONG_REGENERATION,
                List.of(item(Items.GHAST_TEAR, "Ghast Tear")),
                List.of("regen", "ghast", "heal over time")));

        addFamily(recipes, family("strength", "Potion of Strength", "Strength",
                "Deal more melee damage.", "3:00", "8:00", "1:30",
                true, true, Potions.STRENGTH, Potions.LONG_STRENGTH, Potions.STRONG_STRENGTH,
                List.of(item(Items.BLAZE_POWDER, "Blaze Powder")),
                List.of("attack", "damage", "melee", "blaze")));

        addWeakness(recipes);

        addFamily(recipes, family("slow_falling", "Potion of Slow Falling", "Slow Falling",
                "Fall slowly and take no fall damage.", "1:30", "4:00", null,
                true, false, Potions.SLOW_FALLING, Potions.LONG_SLOW_FALLING, null,
                List.of(item(Items.PHANTOM_MEMBRANE, "Phantom Membrane")),
                List.of("fall", "elytra", "phantom")));

        // With both flags false this family produces exactly three recipes, one plain variant per
        // form.
        addFamily(recipes, family("wind_charging", "Potion of Wind Charging", "Wind Charged",
                "Create a wind burst when the target dies. Cannot be extended or upgraded.",
                "3:00", null, null,
                false, false, Potions.WIND_CHARGED, null, null,
                List.of(item(Items.BREEZE_ROD, "Breeze Rod")),
                List.of("breeze", "wind", "trial")));

        addFamily(recipes, family("infestation", "Potion of Infestation", "Infested",
                "Taking damage can spawn silverfish. Cannot be extended or upgraded.",
                "3:00", null, null,
                false, false, Potions.INFESTED, null, null,
                List.of(item(Items.STONE, "Stone")),
                List.of("silverfish", "infested", "stone", "trial")));

        addFamily(recipes, family("oozing", "Potion of Oozing", "Oozing",
                "Spawn slimes on death. Cannot be extended or upgraded.",
                "3:00", null, null,
                false, false, Potions.OOZING, null, null,
                List.of(item(Items.SLIME_BLOCK, "Slime Block")),
                List.of("slime", "trial")));

        addFamily(recipes, family("weaving", "Potion of Weaving", "Weaving",
                "Leave cobwebs on death. Cannot be extended or upgraded.",
                "3:00", null, null,
                false, false, Potions.WEAVING, null, null,
                List.of(item(Items.COBWEB, "Cobweb")),
                List.of("web", "cobweb", "trial")));

        return recipes;
    }

    /**
     * Shorthand for the usual case. It always sets usesAwkward to true, so every family built here
     * lists Nether Wart and the Awkward step. Only addWeakness builds a BrewFamily directly to
     * pass false.
     */
    private static BrewFamily family(String baseId, String name, String effect, String description,
                                     String normalDuration, String extendedDuration, String upgradedDuration,
                                     boolean canExtend, boolean canUpgrade, Holder<Potion> base,
                                     Holder<Potion> extended,
                                     Holder<Potion> upgraded,
                                     List<NeededItem> extraIngredients, List<String> searchTerms) {
        return new BrewFamily(baseId, name, effect, description, normalDuration, extendedDuration,
                upgradedDuration, canExtend, canUpgrade, true, base, extended, upgraded, extraIngredients, searchTerms);
    }

    /**
     * Wraps an item as a single-count ingredient with the given label.
     */
    private static NeededItem item(Item item, String label) {
        return NeededItem.of(item, 1, label);
    }

    /**
     * Builds the Awkward Potion as one drink-only recipe rather than through addFamily. It
     * therefore has no splash, lingering, extended or upgraded variants, and its duration is shown
     * as a dash.
     */
    private static void addAwkward(List<PotionRecipe> recipes) {
        List<NeededItem> ingredients = List.of(
                NeededItem.station(Items.BREWING_STAND, 1, "Brewing Stand"),
                NeededItem.station(Items.BLAZE_POWDER, 1, "Blaze Powder"),
                NeededItem.waterBottle(1),
                item(Items.NETHER_WART, "Nether Wart")
        );

        recipes.add(new PotionRecipe(
                "awkward",
                "Awkward Potion",
                "No effect",
                "—",
                "The starting potion for almost every useful brew.",
                PotionForm.DRINK,
                false,
                false,
                Items.POTION,
                Potions.AWKWARD,
                ingredients,
                List.of(
                        "Place a Brewing Stand and put Blaze Powder in the fuel slot.",
                        "Fill a Glass Bottle with water and put it in a bottom slot.",
                        "Add Nether Wart to the top slot and wait for the brew to finish.",
                        "You now have Awkward Potion, ready for effect ingredients."
                ),
                List.of("base", "nether wart", "awkward")
        ));
    }

    /**
     * Weakness is constructed directly with usesAwkward false, so its variants omit Nether Wart
     * and take the water-bottle step in addVariant. canExtend is true and canUpgrade false, which
     * gives six recipes.
     */
    private static void addWeakness(List<PotionRecipe> recipes) {
        BrewFamily weakness = new BrewFamily("weakness", "Potion of Weakness", "Weakness",
                "Reduce melee damage. Brewed from a water bottle, not Awkward.",
                "1:30", "4:00", null,
                true, false, false,
                Potions.WEAKNESS, Potions.LONG_WEAKNESS, null,
                List.of(item(Items.FERMENTED_SPIDER_EYE, "Fermented Spider Eye")),
                List.of("weak", "undead", "healing", "fermented"));
        addFamily(recipes, weakness);
    }

    /**
     * Expands one family into its variants, grouped by form in the order drink, splash, lingering.
     * Within each form the plain variant comes first, then extended if canExtend, then upgraded if
     * canUpgrade. Extended and upgraded are never requested together. Example: Leaping, with both
     * flags true, gives 3 × 3 = 9 recipes; Night Vision, with extend only, gives 6.
     */
    private static void addFamily(List<PotionRecipe> recipes, BrewFamily family) {
        addVariant(recipes, family, PotionForm.DRINK, false, false);
        if (family.canExtend) {
            addVariant(recipes, family, PotionForm.DRINK, true, false);
        }
        if (family.canUpgrade) {
            addVariant(recipes, family, PotionForm.DRINK, false, true);
        }
        addVariant(recipes, family, PotionForm.SPLASH, false, false);
        if (family.canExtend) {
            addVariant(recipes, family, PotionForm.SPLASH, true, false);
        }
        if (family.canUpgrade) {
            addVariant(recipes, family, PotionForm.SPLASH, false, true);
        }
        addVariant(recipes, family, PotionForm.LINGERING, false, false);
        if (family.canExtend) {
            addVariant(recipes, family, PotionForm.LINGERING, true, false);
        }
        if (family.canUpgrade) {
            addVariant(recipes, family, PotionForm.LINGERING, false, true);
        }
    }

    /**
     * Builds a single PotionRecipe for one family, form and modifier. The id and title grow
     * together: form prefix first, then level suffix. For example, splash upgraded Leaping becomes
     * id leaping_splash_ii with name Splash Potion of Leaping II.
     */
    private static void addVariant(List<PotionRecipe> recipes, BrewFamily family,
                                   PotionForm form, boolean extended, boolean upgraded) {
        StringBuilder id = new StringBuilder(family.id);
        StringBuilder suffix = new StringBuilder();
        StringBuilder title = new StringBuilder();

        // Drink is the default form and adds nothing to the id or title.
        if (form == PotionForm.SPLASH) {
            title.append("Splash ");
            id.append("_splash");
        } else if (form == PotionForm.LINGERING) {
            title.append("Lingering ");
            id.append("_lingering");
        }

        title.append(family.name);

        // Upgrade wins over extension if both are set, though addFamily never sets both. Slowness
        // is the one family whose upgraded label is IV instead of II, matched by its exact id.
        if (upgraded) {
            suffix.append(" II");
            if ("slowness".equals(family.id)) {
                suffix.setLength(0);
                suffix.append(" IV");
            }
            id.append("_ii");
        } else if (extended) {
            suffix.append(" (extended)");
            id.append("_extended");
        }

        String displayName = title.append(suffix).toString();

        // Falls back to the normal duration when the chosen variant has no duration of its own.
        // Example: plain Poison shows 0:45, extended Poison 1:30 and upgraded Poison 0:21.
        String duration = family.duration;
        if (extended && family.extendedDuration != null) {
            duration = family.extendedDuration;
        } else if (upgraded && family.upgradedDuration != null) {
            duration = family.upgradedDuration;
        }

        // The switch covers every PotionForm constant, so a new form makes this expression fail to
        // compile until it is handled here.
        Item resultItem = switch (form) {
            case DRINK -> Items.POTION;
            case SPLASH -> Items.SPLASH_POTION;
            case LINGERING -> Items.LINGERING_POTION;
        };

        Holder<Potion> potion = potionFor(family, extended, upgraded);

        // Ingredients are listed in brewing order: station and fuel, water bottle, Nether Wart if
        // the family uses the Awkward base, the family's effect items, then the modifiers appended
        // below.
        List<NeededItem> ingredients = new ArrayList<>();
        ingredients.add(NeededItem.station(Items.BREWING_STAND, 1, "Brewing Stand"));
        ingredients.add(NeededItem.station(Items.BLAZE_POWDER, 1, "Blaze Powder"));
        ingredients.add(NeededItem.waterBottle(1));
        if (family.usesAwkward) {
            ingredients.add(item(Items.NETHER_WART, "Nether Wart"));
        }
        ingredients.addAll(family.effectItems);

        List<String> steps = new ArrayList<>();
        steps.add("Place a Brewing Stand and put Blaze Powder in the fuel slot.");
        steps.add("Fill a Glass Bottle from a water source and put it in a bottom slot. One brew can process up to 3 bottles.");

        if (family.usesAwkward) {
            steps.add("Add Nether Wart to the top slot. Wait until it becomes Awkward Potion.");
            // One effect item means a single top-slot swap. Otherwise only the first two items are
            // named, the second as the corrupting ingredient, as with Invisibility's Golden Carrot
            // then Fermented Spider Eye. getFirst throws on an empty list, so every family needs
            // at least one effect item.
            if (family.effectItems.size() == 1) {
                steps.add("Replace the top ingredient with " + family.effectItems.getFirst().displayName()
                        + ". Wait for " + family.name + ".");
            } else {
                steps.add("Add " + family.effectItems.getFirst().displayName()
                        + " to brew the first effect potion.");
                steps.add("Add " + family.effectItems.get(1).displayName()
                        + " to corrupt it into " + family.name + ".");
            }
            steps.add("If you already have Awkward Potion, skip the Nether Wart step and start from that bottle.");
        } else {
            // Only families with usesAwkward false reach this branch, and its text names Weakness
            // directly.
            steps.add("Add " + family.effectItems.getFirst().displayName()
                    + " to the water bottle. Weakness does not need Nether Wart.");
        }

        // The extended and upgraded steps insert the family's extendedDuration or upgradedDuration
        // text with no fallback. Any family with the matching flag set therefore needs that field
        // filled, or the step text contains null.
        if (extended) {
            ingredients.add(item(Items.REDSTONE, "Redstone Dust"));
            steps.add("Add Redstone Dust to extend the duration to " + family.extendedDuration
                    + ". Do not mix this with Glowstone.");
        }

        if (upgraded) {
            ingredients.add(item(Items.GLOWSTONE_DUST, "Glowstone Dust"));
            String level = "slowness".equals(family.id) ? "Slowness IV" : family.effect + " II";
            steps.add("Add Glowstone Dust to upgrade it to " + level
                    + " (" + family.upgradedDuration
                    + "). Glowstone replaces an extended duration.");
        }

        // Both thrown forms need Gunpowder. Lingering also adds Dragon's Breath after it, so a
        // lingering recipe lists both, and its single step covers both additions.
        if (form == PotionForm.SPLASH || form == PotionForm.LINGERING) {
            ingredients.add(item(Items.GUNPOWDER, "Gunpowder"));
        }
        if (form == PotionForm.SPLASH) {
            steps.add("Add Gunpowder to turn it into a Splash Potion you can throw.");
        }
        if (form == PotionForm.LINGERING) {
            ingredients.add(item(Items.DRAGON_BREATH, "Dragon's Breath"));
            steps.add("Add Gunpowder to make a Splash Potion, then add Dragon's Breath to make a Lingering Potion.");
        }

        // Alternative brewing routes are appended by exact family id, after all other steps.
        if ("slowness".equals(family.id)) {
            steps.add("You can also corrupt Potion of Leaping with Fermented Spider Eye instead of Swiftness.");
        }
        if ("harming".equals(family.id)) {
            steps.add("You can also corrupt Potion of Poison with Fermented Spider Eye instead of Healing.");
        }

        // Copies the family's search words and adds the form token plus modifier words, so a query
        // such as glowstone finds every upgraded variant.
        List<String> searchTerms = new ArrayList<>(family.searchTerms);
        searchTerms.add(form.searchName());
        if (extended) {
            searchTerms.add("extended");
            searchTerms.add("redstone");
            searchTerms.add("long");
        }
        if (upgraded) {
            searchTerms.add("ii");
            searchTerms.add("glowstone");
            searchTerms.add("upgraded");
        }

        // Lists are frozen with List.copyOf, so each recipe holds unmodifiable lists.
        recipes.add(new PotionRecipe(
                id.toString(),
                displayName,
                family.effect,
                duration,
                family.description,
                form,
                extended,
                upgraded,
                resultItem,
                potion,
                List.copyOf(ingredients),
                List.copyOf(steps),
                List.copyOf(searchTerms)
        ));
    }

    /**
     * Picks the potion holder for the variant, checking upgrade before extension. It falls back to
     * the base holder when the requested long or strong holder is null.
     */
    private static Holder<Potion> potionFor(BrewFamily family,
                                            boolean extended, boolean upgraded) {
        if (upgraded && family.strongPotion != null) {
            return family.strongPotion;
        }
        if (extended && family.longPotion != null) {
            return family.longPotion;
        }
        return family.basePotion;
    }

    /**
     * Per-family template that addFamily expands. Durations are display strings, and longPotion or
     * strongPotion stays null where the family cannot be extended or upgraded.
     */
    private record BrewFamily(String id, String name, String effect, String description,
                              String duration, String extendedDuration, String upgradedDuration,
                              boolean canExtend, boolean canUpgrade, boolean usesAwkward,
                              Holder<Potion> basePotion,
                              Holder<Potion> longPotion,
                              Holder<Potion> strongPotion,
                              List<NeededItem> effectItems, List<String> searchTerms) {
    }
}
