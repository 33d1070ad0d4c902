// Stand-in for the game's scrolling list of selectable rows.
package net.minecraft.client.gui.components;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public abstract class ObjectSelectionList<E extends ObjectSelectionList.Entry<E>> extends AbstractWidget {
    protected final Minecraft minecraft;
    protected final int itemHeight;
    protected boolean centerListVertically = true;

    private final List<E> children = new ArrayList<>();
    private E selected;
    private int scrollAmount;

    protected ObjectSelectionList(Minecraft minecraft, int width, int height, int y, int itemHeight) {
        super(0, y, width, height, Component.literal(""));
        this.minecraft = minecraft;
        this.itemHeight = itemHeight;
    }

    public List<E> children() {
        return children;
    }

    protected void clearEntries() {
        children.clear();
        selected = null;
    }

    protected int addEntry(E entry) {
        children.add(entry);
        return children.size() - 1;
    }

    public E getSelected() {
        return selected;
    }

    public void setSelected(E entry) {
        selected = entry;
    }

    public void updateSizeAndPosition(int width, int height, int x, int y) {
        this.width = width;
        this.height = height;
        setPosition(x, y);
        setScrollAmount(scrollAmount);
    }

    protected void scrollToEntry(E entry) {
        int top = children.indexOf(entry) * itemHeight;
        if (top < scrollAmount) {
            setScrollAmount(top);
        } else if (top + itemHeight > scrollAmount + height - 4) {
            setScrollAmount(top + itemHeight - height + 4);
        }
    }

    public int getRowWidth() {
        return 220;
    }

    protected int scrollBarX() {
        return getRowLeft() + getRowWidth() + 6;
    }

    protected void extractListBackground(GuiGraphicsExtractor graphics) {
        graphics.fill(getX(), getY(), getX() + width, getY() + height, 0x80000000);
    }

    protected void extractListSeparators(GuiGraphicsExtractor graphics) {
        graphics.fill(getX(), getY() - 1, getX() + width, getY(), 0xFF808080);
        graphics.fill(getX(), getY() + height, getX() + width, getY() + height + 1, 0xFF808080);
    }

    @Override
    protected void extractWidgetRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        extractListBackground(graphics);
        graphics.enableScissor(getX(), getY(), getX() + width, getY() + height);
        E hovered = entryAt(mouseX, mouseY);
        for (int i = 0; i < children.size(); i++) {
            Entry<E> entry = children.get(i);
            entry.x = getRowLeft();
            entry.y = rowTop(i);
            entry.width = getRowWidth();
            entry.height = itemHeight - 4;
            // No highlight is drawn around the selected row here, unlike the game's list.
            entry.extractContent(graphics, mouseX, mouseY, entry == hovered, partialTick);
        }
        graphics.disableScissor();
        extractListSeparators(graphics);
        if (maxScroll() > 0) {
            int thumbH = Math.max(8, height * height / (contentHeight()));
            int thumbY = getY() + scrollAmount * (height - thumbH) / maxScroll();
            graphics.fill(scrollBarX(), getY(), scrollBarX() + 6, getY() + height, 0xFF000000);
            graphics.fill(scrollBarX(), thumbY, scrollBarX() + 6, thumbY + thumbH, 0xFF808080);
        }
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        E entry = entryAt(event.x(), event.y());
        return entry != null && entry.mouseClicked(event, doubleClick);
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        // The game's list scrolls by the same half row per notch but keeps a fractional amount,
        // while this int cast drops it: a notch of 0.5 on rows 25 px high gives 6 px, not 6.25.
        setScrollAmount(scrollAmount - (int) (scrollY * itemHeight / 2));
        return true;
    }

    private E entryAt(double mouseX, double mouseY) {
        if (!isMouseOver(mouseX, mouseY) || mouseX < getRowLeft() || mouseX >= getRowLeft() + getRowWidth()) {
            return null;
        }
        int offset = (int) Math.floor(mouseY) - rowTop(0);
        int index = Math.floorDiv(offset, itemHeight);
        return offset >= 0 && index < children.size() ? children.get(index) : null;
    }

    private int getRowLeft() {
        return getX() + width / 2 - getRowWidth() / 2;
    }

    private int rowTop(int index) {
        int centered = centerListVertically ? Math.max(0, (height - contentHeight()) / 2) : 0;
        return getY() + 4 + centered - scrollAmount + index * itemHeight;
    }

    private int contentHeight() {
        return children.size() * itemHeight + 4;
    }

    private int maxScroll() {
        return Math.max(0, contentHeight() - height);
    }

    private void setScrollAmount(int amount) {
        scrollAmount = Math.max(0, Math.min(maxScroll(), amount));
    }

    public abstract static class Entry<E extends Entry<E>> {
        private int x;
        private int y;
        private int width;
        private int height;

        public int getX() {
            return x;
        }

        public int getY() {
            return y;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public int getContentX() {
            return x + 2;
        }

        public int getContentY() {
            return y + 2;
        }

        public int getContentWidth() {
            return width - 4;
        }

        public abstract void extractContent(GuiGraphicsExtractor graphics, int mouseX, int mouseY, boolean hovered,
                                            float delta);

        public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
            return false;
        }

        public abstract Component getNarration();
    }
}
