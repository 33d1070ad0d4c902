package dev.talbeto.potionhelper.client.data;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

/**
 * A single ingredient entry from a recipe. Carries both the item to display
 * and any flags the inventory counter needs to know about (water bottles are
 * a special case, stations are not counted).
 */
public record NeededItem(Item item, int count, String displayName, boolean waterBottle, boolean station) {
	public static NeededItem of(Item item, int count, String displayName) {
		return new NeededItem(item, count, displayName, false, false);
	}

	public static NeededItem station(Item item, int count, String displayName) {
		return new NeededItem(item, count, displayName, false, true);
	}

	public static NeededItem waterBottle(int count) {
		// Items.POTION is only for display; counting goes by the waterBottle flag, not this item.
		return new NeededItem(Items.POTION, count, "Water Bottle", true, false);
	}

	/**
	 * Search matches the display name, not the item's registry id.
	 */
	public String searchName() {
		return displayName;
	}
}
