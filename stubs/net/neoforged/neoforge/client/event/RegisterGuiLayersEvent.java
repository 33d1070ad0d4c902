// Stand-in for NeoForge's HUD layer registration event: the layers it collects, in drawing order.
package net.neoforged.neoforge.client.event;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiConsumer;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.resources.Identifier;
import net.neoforged.bus.api.Event;

public class RegisterGuiLayersEvent extends Event {
    private final Map<Identifier, BiConsumer<GuiGraphicsExtractor, DeltaTracker>> layers = new LinkedHashMap<>();

    /**
     * Only above-all registration exists; a repeated id overwrites its layer but keeps its first
     * position.
     */
    public void registerAboveAll(Identifier id, BiConsumer<GuiGraphicsExtractor, DeltaTracker> layer) {
        layers.put(id, layer);
    }

    public Collection<BiConsumer<GuiGraphicsExtractor, DeltaTracker>> layers() {
        return layers.values();
    }
}
