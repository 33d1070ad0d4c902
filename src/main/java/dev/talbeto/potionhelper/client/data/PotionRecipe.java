/*
 * Holds one fully built recipe variant and answers three questions for display: which icon stack
 * to draw, whether the recipe fits a search filter, and what summary line to show under its name.
 */
package dev.talbeto.potionhelper.client.data;

import java.util.List;
import java.util.Locale;

import net.minecraft.core.Holder;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.PotionContents;

public record PotionRecipe(
        String id,
        String name,
        String effect,
        String duration,
        String description,
        PotionForm form,
        boolean extended,
        boolean upgraded,
        Item resultItem,
        Holder<Potion> potion,
        List<NeededItem> ingredients,
        List<String> steps,
        List<String> searchTerms
) {
    public ItemStack icon() {
        return PotionContents.createItemStack(resultItem, potion);
    }

    /**
     * A null or blank filter matches everything. Otherwise the trimmed, lowercased query is tested
     * as a substring against the text fields, id and form token. It then checks level words,
     * search terms and ingredient names, returning at the first hit. Example: redstone matches
     * every extended recipe.
     */
    public boolean matches(String filter) {
        if (filter == null || filter.isBlank()) {
            return true;
        }

        String q = filter.toLowerCase(Locale.ROOT).trim();
        if (name.toLowerCase(Locale.ROOT).contains(q)
                || effect.toLowerCase(Locale.ROOT).contains(q)
                || duration.toLowerCase(Locale.ROOT).contains(q)
                || description.toLowerCase(Locale.ROOT).contains(q)
                || form.searchName().contains(q)
                || id.toLowerCase(Locale.ROOT).contains(q)) {
            return true;
        }

        if (upgraded && (q.equals("ii") || q.contains("level 2") || q.contains("amplifier"))) {
            return true;
        }
        if (extended && (q.contains("long") || q.contains("extended") || q.contains("redstone"))) {
            return true;
        }

        for (String tag : searchTerms) {
            if (tag.toLowerCase(Locale.ROOT).contains(q)) {
                return true;
            }
        }

        for (NeededItem ing : ingredients) {
            if (ing.searchName().toLowerCase(Locale.ROOT).contains(q)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Joins effect, level and duration with dots, for example Speed II  ·  1:30  ·  Splash. The
     * first id segment picks out Slowness for the IV label; slow_falling splits to slow, so it is
     * unaffected.
     */
    public String subtitle() {
        String level = "";
        if (upgraded) {
            level = " II";
        }
        if ("slowness".equals(id.split("_")[0]) && upgraded) {
            level = " IV";
        }
        return effect + level + "  ·  " + duration + "  ·  " + form.displayName();
    }
}
