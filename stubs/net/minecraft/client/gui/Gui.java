// Stand-in for the game's GUI: the open screen, initialised at the window's size when set.
package net.minecraft.client.gui;

import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;

public class Gui {
    private final Minecraft minecraft;
    private Screen screen;

    public Gui(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public Screen screen() {
        return screen;
    }

    public void setScreen(Screen screen) {
        this.screen = screen;
        if (screen == null) {
            return;
        }
        int width = minecraft.getWindow().getGuiScaledWidth();
        int height = minecraft.getWindow().getGuiScaledHeight();
        // Fabric API hooks into every screen's init this way.
        ScreenEvents.beforeInit(minecraft, screen, width, height);
        screen.init(minecraft, width, height);
        ScreenEvents.afterInit(minecraft, screen, width, height);
    }
}
