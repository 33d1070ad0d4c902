// Stand-in for Fabric API's screen events, fired by the stand-in game around each screen's init.
package net.fabricmc.fabric.api.client.screen.v1;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;

public final class ScreenEvents {
    public static final Event<Init> BEFORE_INIT = new Event<>();
    public static final Event<Init> AFTER_INIT = new Event<>();

    // Each screen's own events, emptied when that screen is initialised again.
    private static final Map<Screen, Map<Class<?>, Event<?>>> PER_SCREEN = new WeakHashMap<>();

    private ScreenEvents() {
    }

    public static Event<AfterExtract> afterExtract(Screen screen) {
        return forScreen(screen, AfterExtract.class);
    }

    @SuppressWarnings("unchecked")
    static <T> Event<T> forScreen(Screen screen, Class<T> type) {
        // An event is made on first request, even for a screen never initialised, unlike Fabric
        // API, which throws for such a screen.
        return (Event<T>) PER_SCREEN.computeIfAbsent(screen, s -> new HashMap<>())
                .computeIfAbsent(type, t -> new Event<>());
    }

    public static void beforeInit(Minecraft client, Screen screen, int scaledWidth, int scaledHeight) {
        PER_SCREEN.remove(screen);
        for (Init listener : BEFORE_INIT.listeners()) {
            listener.onInit(client, screen, scaledWidth, scaledHeight);
        }
    }

    public static void afterInit(Minecraft client, Screen screen, int scaledWidth, int scaledHeight) {
        for (Init listener : AFTER_INIT.listeners()) {
            listener.onInit(client, screen, scaledWidth, scaledHeight);
        }
    }

    @FunctionalInterface
    public interface Init {
        void onInit(Minecraft client, Screen screen, int scaledWidth, int scaledHeight);
    }

    @FunctionalInterface
    public interface AfterExtract {
        void afterExtract(Screen screen, GuiGraphicsExtractor graphics, int mouseX, int mouseY, float tickProgress);
    }
}
