// Stand-in for Fabric API's HUD element registry: the HUD draws its elements in this order.
package net.fabricmc.fabric.api.client.rendering.v1.hud;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.resources.Identifier;

public final class HudElementRegistry {
    // The game's own elements draw nothing here; they only hold their place in the order.
    private static final List<Identifier> ORDER = new ArrayList<>(List.of(VanillaHudElements.CHAT));
    private static final Map<Identifier, BiConsumer<GuiGraphicsExtractor, DeltaTracker>> ELEMENTS = new LinkedHashMap<>();

    private HudElementRegistry() {
    }

    public static void attachElementBefore(Identifier beforeThis, Identifier id,
                                           BiConsumer<GuiGraphicsExtractor, DeltaTracker> element) {
        ORDER.add(Math.max(0, ORDER.indexOf(beforeThis)), id);
        ELEMENTS.put(id, element);
    }

    public static void extractAll(GuiGraphicsExtractor graphics, DeltaTracker deltaTracker) {
        for (Identifier id : ORDER) {
            BiConsumer<GuiGraphicsExtractor, DeltaTracker> element = ELEMENTS.get(id);
            if (element != null) {
                element.accept(graphics, deltaTracker);
            }
        }
    }
}
