package dev.talbeto.potionhelper.client.gui;

import dev.talbeto.potionhelper.client.data.InventoryCounter;
import dev.talbeto.potionhelper.client.data.NeededItem;
import dev.talbeto.potionhelper.client.data.PotionRecipe;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.alchemy.Potions;

/**
 * A small HUD panel showing one potion's recipe and how many of its ingredients you carry.
 *
 * The recipe browser's "Sidebar" button pins the selected potion here and closes the browser,
 * leaving this tucked into the top-right corner. It is a small version of the recipe card the
 * browser shows, painted again on every HUD frame.
 */
public final class PotionSidebar {

    private static final int BG = 0xC0141010;
    private static final int EDGE = 0xFF6B4A1F;

    private static final int GOLD = 0xFFE8B84A;
    private static final int TEXT = 0xFFF4EFE4;
    private static final int MUTED = 0xFFA89880;
    private static final int GREEN = 0xFF8EE08E;
    private static final int RED = 0xFFE08080;

    private static final int PANEL_WIDTH = 168;

    /**
     * Static state, so only one pinned recipe exists at a time and it outlives the screen that
     * pinned it.
     */
    private static PotionRecipe pinned;

    /** How far the panel is scrolled, in pixels, and how far it can scroll in all. */
    private static int scroll;

    private static int maxScroll;

    /** Where the panel is this frame, kept so the scroll wheel knows if it is hovering it. */
    private static int panelX;

    private static int panelY;
    private static int panelW;
    private static int panelH;

    private PotionSidebar() {
    }

    public static void show(PotionRecipe recipe) {
        pinned = recipe;
        scroll = 0;
        // A newly pinned recipe always starts unscrolled.
        maxScroll = 0;
    }

    public static void hide() {
        pinned = null;
        scroll = 0;
        maxScroll = 0;
    }

    public static boolean isShowing() {
        return pinned != null;
    }

    public static PotionRecipe pinned() {
        return pinned;
    }

    /**
     * Scroll the panel with the wheel while the cursor is over it.
     *
     * Only acts when the panel is showing, can scroll, and the cursor is on it.
     *
     * @return false when the panel used the scroll, true to let it pass on
     */
    public static boolean handleScroll(double mouseX, double mouseY, double verticalAmount) {
        // The return value is inverted: true means "not used, pass the scroll on".
        if (pinned == null || maxScroll <= 0) {
            return true;
        }
        boolean overPanel = mouseX >= panelX && mouseX <= panelX + panelW
                && mouseY >= panelY && mouseY <= panelY + panelH;
        if (!overPanel) {
            return true;
        }
        // Scroll down (amount negative) moves the content up, so we subtract.
        scroll = (int) Math.max(0, Math.min(maxScroll, scroll - (verticalAmount * 14)));
        return false;
    }

    public static void extract(Minecraft minecraft, GuiGraphicsExtractor graphics) {
        if (pinned == null || minecraft.player == null) {
            return;
        }
        // Not drawn while the recipe browser is open.
        if (minecraft.gui.screen() instanceof PotionHelperScreen) {
            return;
        }

        Font font = minecraft.font;
        int screenWidth = minecraft.getWindow().getGuiScaledWidth();
        int screenHeight = minecraft.getWindow().getGuiScaledHeight();
        int width = PANEL_WIDTH;

        int x = screenWidth - width - 4;
        int y = 8;
        int innerX = x + 6;
        int maxTextW = width - 12;

        // Cap the panel to the screen and scroll whatever does not fit.
        int maxH = screenHeight - 16;
        // This must add up the same increments as the drawing code below. A spacing change there
        // needs the same change in measureHeight.
        int contentH = measureHeight(font, maxTextW);
        int height = Math.min(maxH, contentH);
        // Example: contentH 300 on a 240px-high screen gives maxH 224, height 224 and maxScroll
        // 76.
        maxScroll = Math.max(0, contentH - height);
        // Re-clamp every frame, because the content can shrink (the screen gets taller, or a new
        // recipe is pinned) below the saved offset.
        scroll = Math.max(0, Math.min(maxScroll, scroll));

        // handleScroll reads these, so the wheel only scrolls the panel when the cursor is over it.
        panelX = x;
        panelY = y;
        panelW = width;
        panelH = height;

        graphics.fill(x, y, x + width, y + height, BG);
        graphics.outline(x, y, width, height, EDGE);

        // Clip to the panel so scrolled-off content never paints over the world.
        graphics.enableScissor(x + 1, y + 1, x + width - 1, y + height - 1);
        // Subtracting scroll shifts the content up inside the clip.
        int drawY = y + 6 - scroll;

        ItemStack icon = pinned.icon();
        graphics.item(icon, innerX, drawY);
        graphics.itemDecorations(font, icon, innerX, drawY);
        drawY = drawWrapped(graphics, font, pinned.name(), innerX + 20, drawY + 1, maxTextW - 20, GOLD);
        drawY = drawWrapped(graphics, font, pinned.subtitle(), innerX + 20, drawY, maxTextW - 20, MUTED);
        drawY += 6;

        boolean ready = InventoryCounter.hasAll(minecraft, pinned);
        graphics.text(font, InventoryCounter.statusLine(minecraft, pinned), innerX, drawY,
                ready ? GREEN : RED, false);
        drawY += font.lineHeight + 6;

        // Ingredients: an icon and the have/need count for each.
        graphics.text(font, "Ingredients", innerX, drawY, GOLD, false);
        drawY += font.lineHeight + 3;
        for (NeededItem need : pinned.ingredients()) {
            if (need.station()) continue;

            int have = InventoryCounter.owned(minecraft, need);
            boolean enough = have >= need.count();

            ItemStack stack = iconFor(need);
            graphics.item(stack, innerX, drawY);
            graphics.itemDecorations(font, stack, innerX, drawY);

            String line = need.displayName() + "  " + have + "/" + need.count();
            graphics.text(font, ellipsize(font, line, maxTextW - 20), innerX + 18, drawY + 4,
                    enough ? GREEN : RED, false);
            drawY += 17;
        }
        drawY += 6;

        // The steps, so you can do the whole brew without going back to the browser.
        graphics.text(font, "Steps", innerX, drawY, GOLD, false);
        drawY += font.lineHeight + 3;
        int step = 1;
        for (String instruction : pinned.steps()) {
            drawY = drawWrapped(graphics, font, step + ". " + instruction, innerX, drawY, maxTextW, TEXT) + 3;
            step++;
        }
        drawY += 6;

        if (maxScroll > 0) {
            graphics.text(font, "Scroll for more", innerX, drawY, MUTED, false);
            drawY += font.lineHeight + 2;
        }
        graphics.text(font, "Press P to return", innerX, drawY, MUTED, false);

        graphics.disableScissor();

        // A small scrollbar on the panel's right edge so it is obvious there is more below.
        if (maxScroll > 0) {
            int barX = x + width - 5;
            int trackTop = y + 4;
            int trackH = height - 8;
            // The thumb is proportional to the visible fraction, never shorter than 12px. The
            // multiply comes before the divide so integer math keeps precision: 216 * 224 / 300 =
            // 161.
            int thumbH = Math.max(12, trackH * height / contentH);
            // maxScroll is above 0 inside this branch, so the division is defined.
            int thumbY = trackTop + (int) ((trackH - thumbH) * (scroll / (float) maxScroll));
            graphics.fill(barX, trackTop, barX + 3, trackTop + trackH, 0x66000000);
            graphics.fill(barX, thumbY, barX + 3, thumbY + thumbH, GOLD);
        }
    }

    private static ItemStack iconFor(NeededItem need) {
        if (need.waterBottle()) {
            // Water bottles get a potion stack with water contents, so the icon shows the filled
            // bottle.
            return PotionContents.createItemStack(Items.POTION, Potions.WATER);
        }
        return new ItemStack(need.item());
    }

    /** Draw wrapping text and return the y just below it. */
    private static int drawWrapped(GuiGraphicsExtractor graphics, Font font, String text,
                                   int x, int y, int maxWidth, int color) {
        List<FormattedCharSequence> lines = font.split(Component.literal(text), maxWidth);
        for (FormattedCharSequence line : lines) {
            graphics.text(font, line, x, y, color, false);
            y += font.lineHeight;
        }
        return y;
    }

    private static String ellipsize(Font font, String text, int maxWidth) {
        if (font.width(text) <= maxWidth) return text;
        String clipped = text;
        while (!clipped.isEmpty() && font.width(clipped + "...") > maxWidth) {
            clipped = clipped.substring(0, clipped.length() - 1);
        }
        return clipped + "...";
    }

    /**
     * The full height the panel wants, before the screen clips it. The steps are word-wrapped to the
     * panel, so a long one takes several lines and we have to account for that here.
     */
    private static int measureHeight(Font font, int maxTextW) {
        // The name and subtitle wrap beside the icon, as they do when drawn.
        int headerLines = font.split(Component.literal(pinned.name()), maxTextW - 20).size()
                + font.split(Component.literal(pinned.subtitle()), maxTextW - 20).size();
        int height = 15 + font.lineHeight * headerLines + 12;      // header and status line
        height += font.lineHeight + 3;                             // "Ingredients"
        for (NeededItem need : pinned.ingredients()) {
            if (!need.station()) {
                height += 17;
            }
        }
        height += 6 + font.lineHeight + 3;                         // "Steps"
        for (String instruction : pinned.steps()) {
            // The "0. " prefix stands in for the step number, so each step wraps about as it does
            // when drawn.
            int lines = font.split(Component.literal("0. " + instruction), maxTextW).size();
            height += lines * font.lineHeight + 3;
        }
        return height + font.lineHeight * 2 + 16;                  // hints and padding
    }
}
