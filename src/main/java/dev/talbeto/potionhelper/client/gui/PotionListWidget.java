package dev.talbeto.potionhelper.client.gui;

import dev.talbeto.potionhelper.client.data.InventoryCounter;
import dev.talbeto.potionhelper.client.data.PotionRecipe;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.ObjectSelectionList;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

/**
 * The scrolling selection list on the left of the screen. Each row shows a potion's icon, its
 * name (tinted green when you can brew it right now), and its duration and form. Clicking
 * a row hands that recipe to the screen to show in the details panel.
 *
 * Laid out by {@code PotionHelperScreen}; this widget only builds its rows and reports selection.
 */
public class PotionListWidget extends ObjectSelectionList<PotionListWidget.Entry> {

    private final Consumer<PotionRecipe> onSelect;

    public PotionListWidget(Minecraft minecraft, int width, int height, int y, int itemHeight,
                            Consumer<PotionRecipe> onSelect) {
        super(minecraft, width, height, y, itemHeight);
        this.onSelect = onSelect;
        // Rows start at the top of the list instead of centering when there are few of them.
        this.centerListVertically = false;
    }

    @Override
    protected void extractListBackground(GuiGraphicsExtractor graphics) {
        // A translucent well behind the rows so they read against the game world underneath.
        graphics.fill(getX(), getY(), getX() + width, getY() + height, 0xBB24180F);
    }

    @Override
    protected void extractListSeparators(GuiGraphicsExtractor graphics) {
        // No separators; the background well is enough.
    }

    /** Swap the rows to a new set, trying to keep the current selection (by recipe id). */
    public void refresh(List<PotionRecipe> recipes, PotionRecipe keep) {
        // Prefer the recipe the screen passes in, and fall back to the list's own selection.
        PotionRecipe selected = keep;
        if (selected == null && getSelected() != null) {
            selected = getSelected().recipe;
        }

        // Clearing drops the selection, which is why it was captured above.
        clearEntries();
        Entry match = null;
        for (PotionRecipe recipe : recipes) {
            Entry entry = new Entry(recipe);
            addEntry(entry);
            // Recipes are matched by id, so a new object for the same recipe stays selected.
            if (selected != null && selected.id().equals(recipe.id())) {
                match = entry;
            }
        }
        if (match != null) {
            setSelected(match);
            // Keep the kept row in view after the rows are rebuilt.
            scrollToEntry(match);
        } else if (!children().isEmpty()) {
            Entry first = children().getFirst();
            setSelected(first);
            // The screen already holds a matched recipe, so only a changed selection is reported
            // back.
            onSelect.accept(first.recipe);
        } else {
            setSelected(null);
            // An empty list clears the selection in the screen too.
            onSelect.accept(null);
        }
    }

    @Override
    public int getRowWidth() {
        // Leave room for the scrollbar.
        return this.width - 8;
    }

    @Override
    protected int scrollBarX() {
        // The bar sits inside the 8px that getRowWidth leaves free on the right.
        return getX() + this.width - 6;
    }

    public class Entry extends ObjectSelectionList.Entry<Entry> {

        private final PotionRecipe recipe;

        public Entry(PotionRecipe recipe) {
            this.recipe = recipe;
        }

        public PotionRecipe recipe() {
            return recipe;
        }

        @Override
        public void extractContent(GuiGraphicsExtractor graphics, int mouseX, int mouseY, boolean hovered, float delta) {
            int x = this.getContentX();
            int y = this.getContentY();

            // Identity check: only this exact row draws the selected highlight.
            boolean selected = getSelected() == this;
            if (selected) {
                graphics.fill(getX(), getY(), getX() + getWidth(), getY() + getHeight(), 0xA06B4A1F);
            } else if (hovered) {
                graphics.fill(getX(), getY(), getX() + getWidth(), getY() + getHeight(), 0x66402A14);
            }

            // The potion the player is about to brew, not a generic bottle.
            ItemStack icon = recipe.icon();
            graphics.item(icon, x, y + 1);

            boolean ready = InventoryCounter.hasAll(minecraft, recipe);
            int nameColor = ready ? 0xFFB6F5B6 : 0xFFF4EFE4;

            // Reserve 24px for the icon, since the name starts at x + 20.
            String name = ellipsize(recipe.name(), this.getContentWidth() - 24);
            graphics.text(minecraft.font, name, x + 20, y + 1, nameColor, false);

            String meta = recipe.duration() + " \u00B7 " + recipe.form().displayName();
            graphics.text(minecraft.font, meta, x + 20, y + 11, 0xFFA89880, false);

            if (hovered) {
                graphics.setTooltipForNextFrame(minecraft.font, Component.literal(recipe.subtitle()), mouseX, mouseY);
            }
        }

        @Override
        public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
            // Any mouse button selects the row and tells the screen.
            PotionListWidget.this.setSelected(this);
            PotionListWidget.this.onSelect.accept(recipe);
            return true;
        }

        @Override
        public Component getNarration() {
            return Component.literal(recipe.name());
        }

        private String ellipsize(String text, int maxWidth) {
            if (minecraft.font.width(text) <= maxWidth) return text;
            String clipped = text;
            // Trim one character at a time until the text plus "..." fits. If even "..." is too
            // wide, only "..." is returned.
            while (!clipped.isEmpty() && minecraft.font.width(clipped + "...") > maxWidth) {
                clipped = clipped.substring(0, clipped.length() - 1);
            }
            return clipped + "...";
        }
    }
}
