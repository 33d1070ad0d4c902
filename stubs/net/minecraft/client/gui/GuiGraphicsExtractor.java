// Stand-in for the game's renderer: records what a frame draws, leaving out what an enabled scissor clips.
package net.minecraft.client.gui;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.ItemStack;

public class GuiGraphicsExtractor {
    private final List<Drawn> texts = new ArrayList<>();
    private final List<Drawn> items = new ArrayList<>();
    private final List<Drawn> fills = new ArrayList<>();
    private final Deque<int[]> scissors = new ArrayDeque<>();
    private Drawn tooltip;

    public void fill(int x1, int y1, int x2, int y2, int color) {
        record(fills, "to " + x2 + "," + y2, x1, y1, x2, y2, color);
    }

    public void outline(int x, int y, int width, int height, int color) {
        fill(x, y, x + width, y + 1, color);
        fill(x, y + height - 1, x + width, y + height, color);
        fill(x, y + 1, x + 1, y + height - 1, color);
        fill(x + width - 1, y + 1, x + width, y + height - 1, color);
    }

    /**
     * The shadow flag is ignored here, whereas the game draws a darker copy of the text one pixel
     * down and to the right.
     */
    public void text(Font font, String text, int x, int y, int color, boolean shadow) {
        record(texts, text, x, y, x + font.width(text), y + font.lineHeight, color);
    }

    public void text(Font font, Component text, int x, int y, int color, boolean shadow) {
        text(font, text.getString(), x, y, color, shadow);
    }

    public void text(Font font, FormattedCharSequence text, int x, int y, int color, boolean shadow) {
        text(font, text.text(), x, y, color, shadow);
    }

    public void item(ItemStack stack, int x, int y) {
        record(items, stack.toString(), x, y, x + 16, y + 16, 0);
    }

    /**
     * Only the stack count is recorded here; the game's version also draws the durability bar and
     * the cooldown overlay.
     */
    public void itemDecorations(Font font, ItemStack stack, int x, int y) {
        if (stack.getCount() != 1) {
            String count = String.valueOf(stack.getCount());
            text(font, count, x + 17 - font.width(count), y + 9, 0xFFFFFFFF, true);
        }
    }

    public void enableScissor(int x1, int y1, int x2, int y2) {
        int[] outer = scissors.peek();
        scissors.push(outer == null ? new int[] {x1, y1, x2, y2} : new int[] {
                Math.max(x1, outer[0]), Math.max(y1, outer[1]), Math.min(x2, outer[2]), Math.min(y2, outer[3])});
    }

    public void disableScissor() {
        scissors.pop();
    }

    public void setTooltipForNextFrame(Font font, Component text, int x, int y) {
        tooltip = new Drawn(text.getString(), x, y, 0xFFFFFFFF);
    }

    public List<Drawn> texts() {
        return texts;
    }

    public List<Drawn> items() {
        return items;
    }

    public List<Drawn> fills() {
        return fills;
    }

    public Drawn tooltip() {
        return tooltip;
    }

    private void record(List<Drawn> into, String what, int x1, int y1, int x2, int y2, int color) {
        int[] clip = scissors.peek();
        if (clip == null || (x1 < clip[2] && x2 > clip[0] && y1 < clip[3] && y2 > clip[1])) {
            into.add(new Drawn(what, x1, y1, color));
        }
    }

    public record Drawn(String what, int x, int y, int color) {
        @Override
        public String toString() {
            return String.format("%d,%d #%08X %s", x, y, color, what);
        }
    }
}
