// Stand-in for the game's text field: typed characters, a length limit, a hint while empty and a responder.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    private final Font font;
    private String value = "";
    private int maxLength = 32;
    private int textColor = 0xFFE0E0E0;
    private Component hint;
    private Consumer<String> responder;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
        this.font = font;
    }

    public void setHint(Component hint) {
        this.hint = hint;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setResponder(Consumer<String> responder) {
        this.responder = responder;
    }

    public String getValue() {
        return value;
    }

    @Override
    public boolean charTyped(char character) {
        // Characters are appended at the end with no focus, editable or allowed-character check,
        // unlike the game's field, which inserts at its cursor and replaces a selection.
        if (value.length() >= maxLength) {
            return false;
        }
        value += character;
        if (responder != null) {
            responder.accept(value);
        }
        return true;
    }

    @Override
    protected void extractWidgetRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        graphics.fill(getX(), getY(), getX() + width, getY() + height, 0xFF000000);
        graphics.outline(getX(), getY(), width, height, 0xFFA0A0A0);
        int textY = getY() + (height - 8) / 2;
        if (value.isEmpty() && hint != null) {
            graphics.text(font, hint, getX() + 4, textY, 0xFF707070, false);
        } else {
            graphics.text(font, value, getX() + 4, textY, textColor, false);
        }
    }
}
