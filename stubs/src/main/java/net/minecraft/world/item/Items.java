// Stand-in for Minecraft's Items: the vanilla items the mod uses, registered in BuiltInRegistries.ITEM.
package net.minecraft.world.item;

import java.util.function.Function;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class Items {
    /**
     * Every item here keeps the default stack size of 64, whereas in Minecraft the sword, pickaxe,
     * axe, shield and crossbow stack to 1 and the written book to 16.
     */
    public static final Item CROSSBOW = register("crossbow", ProjectileWeaponItem::new);
    public static final Item IRON_SWORD = register("iron_sword", Item::new);
    public static final Item SHIELD = register("shield", Item::new);
    public static final Item ARROW = register("arrow", Item::new);
    public static final Item IRON_PICKAXE = register("iron_pickaxe", Item::new);
    public static final Item IRON_AXE = register("iron_axe", Item::new);
    public static final Item WRITTEN_BOOK = register("written_book", Item::new);
    public static final Item OAK_LOG = register("oak_log", Item::new);
    public static final Item STONE_BRICKS = register("stone_bricks", Item::new);
    public static final Item COBBLESTONE = register("cobblestone", Item::new);
    public static final Item DEEPSLATE_BRICKS = register("deepslate_bricks", Item::new);
    public static final Item QUARTZ_BLOCK = register("quartz_block", Item::new);
    public static final Item COAL_BLOCK = register("coal_block", Item::new);
    public static final Item WHITE_WOOL = register("white_wool", Item::new);
    public static final Item GLASS = register("glass", Item::new);
    public static final Item IRON_BLOCK = register("iron_block", Item::new);
    public static final Item EMERALD_BLOCK = register("emerald_block", Item::new);
    public static final Item PAPER = register("paper", Item::new);
    public static final Item LEATHER = register("leather", Item::new);
    public static final Item GLOWSTONE = register("glowstone", Item::new);
    public static final Item FLINT = register("flint", Item::new);
    public static final Item STRING = register("string", Item::new);
    public static final Item BLAZE_ROD = register("blaze_rod", Item::new);
    public static final Item SEA_LANTERN = register("sea_lantern", Item::new);

    private Items() {}

    private static Item register(String path, Function<Item.Properties, Item> factory) {
        ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, Identifier.withDefaultNamespace(path));
        return Registry.register(BuiltInRegistries.ITEM, key, factory.apply(new Item.Properties().setId(key)));
    }
}
