// Stand-in for NeoForge's screen events.
package net.neoforged.neoforge.client.event;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

public abstract class ScreenEvent extends Event {
    private final Screen screen;

    protected ScreenEvent(Screen screen) {
        this.screen = screen;
    }

    public Screen getScreen() {
        return screen;
    }

    /**
     * Carries no mouse position or partial tick, which NeoForge's render events also give.
     */
    public abstract static class Render extends ScreenEvent {
        private final GuiGraphicsExtractor guiGraphics;

        protected Render(Screen screen, GuiGraphicsExtractor guiGraphics) {
            super(screen);
            this.guiGraphics = guiGraphics;
        }

        public GuiGraphicsExtractor getGuiGraphics() {
            return guiGraphics;
        }

        public static class Post extends Render {
            public Post(Screen screen, GuiGraphicsExtractor guiGraphics) {
                super(screen, guiGraphics);
            }
        }
    }

    /**
     * Keeps only the vertical scroll amount; NeoForge's event also gives the horizontal one.
     */
    public abstract static class MouseScrolled extends ScreenEvent {
        private final double mouseX;
        private final double mouseY;
        private final double scrollDeltaY;

        protected MouseScrolled(Screen screen, double mouseX, double mouseY, double scrollDeltaY) {
            super(screen);
            this.mouseX = mouseX;
            this.mouseY = mouseY;
            this.scrollDeltaY = scrollDeltaY;
        }

        public double getMouseX() {
            return mouseX;
        }

        public double getMouseY() {
            return mouseY;
        }

        public double getScrollDeltaY() {
            return scrollDeltaY;
        }

        public static class Pre extends MouseScrolled implements ICancellableEvent {
            public Pre(Screen screen, double mouseX, double mouseY, double scrollDeltaY) {
                super(screen, mouseX, mouseY, scrollDeltaY);
            }
        }
    }
}
