// Stand-in for the game's widget: bounds, hover, tooltip and input that subclasses take.
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {
    protected int width;
    protected int height;
    protected final Component message;
    private int x;
    private int y;
    private Tooltip tooltip;

    protected AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    protected void setPosition(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public void setTooltip(Tooltip tooltip) {
        this.tooltip = tooltip;
    }

    /**
     * Only the bounds are tested here, while the game's widget also needs to be active and visible
     * to count as hovered.
     */
    public boolean isMouseOver(double mouseX, double mouseY) {
        return mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height;
    }

    public final void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        extractWidgetRenderState(graphics, mouseX, mouseY, partialTick);
        if (tooltip != null && isMouseOver(mouseX, mouseY)) {
            graphics.setTooltipForNextFrame(Minecraft.getInstance().font, tooltip.message, mouseX, mouseY);
        }
    }

    protected abstract void extractWidgetRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY,
                                                     float partialTick);

    /**
     * Every click returns false here, while the game's widget takes a valid click inside its
     * bounds, plays a sound and returns true.
     */
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        return false;
    }

    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        return false;
    }

    public boolean charTyped(char character) {
        return false;
    }
}
