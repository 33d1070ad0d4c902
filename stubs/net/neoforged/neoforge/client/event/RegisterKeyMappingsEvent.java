// Stand-in for NeoForge's key mapping registration event.
package net.neoforged.neoforge.client.event;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.neoforged.bus.api.Event;

public class RegisterKeyMappingsEvent extends Event {
    public void registerCategory(KeyMapping.Category category) {
        KeyMapping.Category.SORT_ORDER.add(category);
    }

    public void register(KeyMapping keyMapping) {
        // NeoForge appends to the options' key mappings instead.
        Minecraft.getInstance().keyMappings.add(keyMapping);
    }
}
