// Stand-in for the game's key mapping: a named key in a category that counts its presses.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public class KeyMapping {
    private final String name;
    private final int key;
    private final Category category;
    private int clickCount;

    /**
     * The key type is ignored and the mapping goes into no shared table, unlike the game's class,
     * which records both.
     */
    public KeyMapping(String name, InputConstants.Type type, int key, Category category) {
        this.name = name;
        this.key = key;
        this.category = category;
    }

    public String getName() {
        return name;
    }

    public int getKey() {
        return key;
    }

    public Category getCategory() {
        return category;
    }

    public void click() {
        clickCount++;
    }

    public boolean consumeClick() {
        if (clickCount == 0) {
            return false;
        }
        clickCount--;
        return true;
    }

    public record Category(Identifier id) {
        // The categories the controls screen shows, in order.
        public static final List<Category> SORT_ORDER = new ArrayList<>();

        public static Category register(Identifier id) {
            Category category = new Category(id);
            SORT_ORDER.add(category);
            return category;
        }

        public Component label() {
            return Component.translatable("key.category." + id.namespace() + "." + id.path());
        }
    }
}
