// Stand-in for Minecraft's Items: the vanilla items the mod uses, registered in BuiltInRegistries.ITEM.
package net.minecraft.world.item;

import java.util.function.Function;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class Items {
    public static final Item CROSSBOW = register("crossbow", ProjectileWeaponItem::new);
    public static final Item IRON_SWORD = register("iron_sword", Item::new);
    public static final Item SHIELD = register("shield", Item::new);
    public static final Item ARROW = register("arrow", Item::new);
    public static final Item IRON_PICKAXE = register("iron_pickaxe", Item::new);
    public static final Item IRON_AXE = register("iron_axe", Item::new);

    private Items() {}

    private static Item register(String path, Function<Item.Properties, Item> factory) {
        ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, Identifier.withDefaultNamespace(path));
        return Registry.register(BuiltInRegistries.ITEM, key, factory.apply(new Item.Properties().setId(key)));
    }
}
