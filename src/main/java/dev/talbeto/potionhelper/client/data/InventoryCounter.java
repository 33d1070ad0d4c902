package dev.talbeto.potionhelper.client.data;

import net.minecraft.client.Minecraft;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.alchemy.Potions;

/**
 * Tallies player inventory items relevant to a {@link NeededItem}.
 *
 * <p>Counts the non-equipment inventory slots and the offhand. Stations are
 * skipped when checking whether a recipe's ingredients are all present.
 *
 * <p>Water-bottle ingredients are special-cased: every {@link Items#POTION}
 * whose potion contents are {@link Potions#WATER}, plus every glass bottle,
 * counts toward the requirement.
 */
public final class InventoryCounter {
	private InventoryCounter() {
	}

	/**
	 * Returns 0 with no player. A water-bottle need counts water potions plus empty glass bottles,
	 * e.g. 2 water + 1 glass = 3.
	 */
	public static int owned(Minecraft minecraft, NeededItem need) {
		if (minecraft.player == null) return 0;
		if (need.waterBottle()) {
			return countWaterBottles(minecraft.player) + countItem(minecraft.player, Items.GLASS_BOTTLE);
		}
		return countItem(minecraft.player, need.item());
	}

	/** True when the player would have all required materials, excluding stations. */
	public static boolean hasAll(Minecraft minecraft, PotionRecipe recipe) {
		for (NeededItem need : recipe.ingredients()) {
			if (need.station()) continue;
			if (owned(minecraft, need) < need.count()) return false;
		}
		return true;
	}

	/**
	 * Shortfalls are summed per ingredient and surplus never offsets another, e.g. need 3 have 1
	 * plus need 1 have 5 gives 2.
	 */
	public static int missingCount(Minecraft minecraft, PotionRecipe recipe) {
		int missing = 0;
		for (NeededItem need : recipe.ingredients()) {
			if (need.station()) continue;
			int have = owned(minecraft, need);
			if (have < need.count()) {
				missing += need.count() - have;
			}
		}
		return missing;
	}

	/** Summary line describing whether the player has the recipe's ingredients. */
	public static String statusLine(Minecraft minecraft, PotionRecipe recipe) {
		// With no player every owned count is 0, so this equals the full requirement, but it is
		// not reported.
		int missing = missingCount(minecraft, recipe);
		if (minecraft.player == null) {
			return "Open a world to check your inventory.";
		}
		if (missing == 0) {
			return "You have the ingredients for this brew.";
		}
		return "Missing " + missing + (missing == 1 ? " item" : " items") + ".";
	}

	private static int countItem(Player player, Item item) {
		int total = 0;
		Inventory inventory = player.getInventory();
		// Non-equipment slots leave out the offhand, so adding it below does not count it twice.
		for (ItemStack stack : inventory.getNonEquipmentItems()) {
			if (stack.is(item)) {
				total += stack.getCount();
			}
		}
		ItemStack offhand = player.getOffhandItem();
		if (offhand.is(item)) {
			total += offhand.getCount();
		}
		return total;
	}

	private static int countWaterBottles(Player player) {
		int total = 0;
		Inventory inventory = player.getInventory();
		for (ItemStack stack : inventory.getNonEquipmentItems()) {
			if (isWaterBottle(stack)) {
				total += stack.getCount();
			}
		}
		ItemStack offhand = player.getOffhandItem();
		if (isWaterBottle(offhand)) {
			total += offhand.getCount();
		}
		return total;
	}

	private static boolean isWaterBottle(ItemStack stack) {
		if (!stack.is(Items.POTION)) return false;
		// Null when the stack has no potion-contents component.
		PotionContents contents = stack.get(DataComponents.POTION_CONTENTS);
		return contents != null && contents.is(Potions.WATER);
	}
}
