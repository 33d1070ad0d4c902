// Stand-in for the game's item registry: the items the mod names.
package net.minecraft.world.item;

/**
 * Holds only the items listed here, none of them registered, each a bare object with its id and
 * none of the game's item properties, such as max stack size.
 */
public final class Items {
    public static final Item POTION = new Item("potion");
    public static final Item SPLASH_POTION = new Item("splash_potion");
    public static final Item LINGERING_POTION = new Item("lingering_potion");
    public static final Item GLASS_BOTTLE = new Item("glass_bottle");
    public static final Item BREWING_STAND = new Item("brewing_stand");
    public static final Item BLAZE_POWDER = new Item("blaze_powder");
    public static final Item NETHER_WART = new Item("nether_wart");
    public static final Item REDSTONE = new Item("redstone");
    public static final Item GLOWSTONE_DUST = new Item("glowstone_dust");
    public static final Item GUNPOWDER = new Item("gunpowder");
    public static final Item DRAGON_BREATH = new Item("dragon_breath");
    public static final Item GOLDEN_CARROT = new Item("golden_carrot");
    public static final Item FERMENTED_SPIDER_EYE = new Item("fermented_spider_eye");
    public static final Item RABBIT_FOOT = new Item("rabbit_foot");
    public static final Item MAGMA_CREAM = new Item("magma_cream");
    public static final Item SUGAR = new Item("sugar");
    public static final Item TURTLE_HELMET = new Item("turtle_helmet");
    public static final Item PUFFERFISH = new Item("pufferfish");
    public static final Item GLISTERING_MELON_SLICE = new Item("glistering_melon_slice");
    public static final Item SPIDER_EYE = new Item("spider_eye");
    public static final Item GHAST_TEAR = new Item("ghast_tear");
    public static final Item PHANTOM_MEMBRANE = new Item("phantom_membrane");
    public static final Item BREEZE_ROD = new Item("breeze_rod");
    public static final Item STONE = new Item("stone");
    public static final Item SLIME_BLOCK = new Item("slime_block");
    public static final Item COBWEB = new Item("cobweb");

    private Items() {
    }
}
