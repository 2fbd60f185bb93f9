/*
 * Creates and registers every item of the jrhdwarves namespace into the game's item registry and
 * publishes each one through a static field. register() must be called once, before any code reads
 * those fields, because they stay null until it runs. Each public entry point funnels into the
 * private register helper: building deeds pass a factory that takes a string id and a description,
 * the two spawn-egg helpers attach entity data to the item properties first, and the helper then
 * sets the registry key and registers the built item.
 */
package com.soldelio.jrhdwarves.registry;

import com.soldelio.jrhdwarves.item.BuildingDeedItem;
import com.soldelio.jrhdwarves.item.DeedShopDeedItem;
import com.soldelio.jrhdwarves.item.EngineeringBayDeedItem;
import com.soldelio.jrhdwarves.item.OutpostDeedItem;
import com.soldelio.jrhdwarves.item.ShipItem;
import com.soldelio.jrhdwarves.item.WagonItem;

import java.util.function.Function;

import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.SpawnEggItem;
import net.minecraft.world.item.component.TypedEntityData;

public final class ModItems {

    private ModItems() {
    }

    /**
     * Non-final and without initializers, so every field below is null until register() assigns
     * it; the declaration order here does not match the registration order in register().
     */
    public static Item OUTPOST_CHARTER;
    public static Item GUARD_POST_DEED;
    public static Item LARGE_GUARD_TOWER_DEED;
    public static Item STABLE_DEED;
    public static Item OUTPOST_DEED;
    public static Item FLETCHER_SHOP_DEED;
    public static Item FARMER_SHOP_DEED;
    public static Item MASON_SHOP_DEED;
    public static Item FISHERMAN_SHOP_DEED;
    public static Item BUTCHER_SHOP_DEED;
    public static Item LIBRARIAN_SHOP_DEED;
    public static Item SHEPHERD_SHOP_DEED;
    public static Item CARTOGRAPHER_SHOP_DEED;
    public static Item CLERIC_SHOP_DEED;
    public static Item LEATHERWORKER_SHOP_DEED;
    public static Item WEAPONSMITH_SHOP_DEED;
    public static Item ARMORER_SHOP_DEED;
    public static Item BLACKSMITH_SHOP_DEED;
    public static Item FLETCHER_DWARF_SPAWN_EGG;
    public static Item FARMER_DWARF_SPAWN_EGG;
    public static Item MASON_DWARF_SPAWN_EGG;
    public static Item FISHERMAN_DWARF_SPAWN_EGG;
    public static Item BUTCHER_DWARF_SPAWN_EGG;
    public static Item LIBRARIAN_DWARF_SPAWN_EGG;
    public static Item SHEPHERD_DWARF_SPAWN_EGG;
    public static Item CARTOGRAPHER_DWARF_SPAWN_EGG;
    public static Item CLERIC_DWARF_SPAWN_EGG;
    public static Item LEATHERWORKER_DWARF_SPAWN_EGG;
    public static Item ENGINEERING_BAY_DEED;
    public static Item CASTLE_DEED;
    public static Item RECRUITMENT_OFFICE_DEED;
    public static Item DEED_SHOP_DEED;
    public static Item ENGINEER_DWARF_SPAWN_EGG;
    public static Item RECRUITER_DWARF_SPAWN_EGG;
    public static Item SHIP;
    public static Item WAGON;
    public static Item WARRIOR_DWARF_SPAWN_EGG;
    public static Item BLACKSMITH_DWARF_SPAWN_EGG;
    public static Item ARMORER_DWARF_SPAWN_EGG;
    public static Item WEAPONSMITH_DWARF_SPAWN_EGG;
    public static Item ARCHITECT_DWARF_SPAWN_EGG;

    /**
     * Runs each registration in sequence, and registry entries are added in that order. A second
     * call would register the same keys again, so it is meant to run once. Deeds stack to 64 while
     * the ship and wagon stack to 1. Most deeds share BuildingDeedItem and differ only in the two
     * strings they pass. The outpost, deed shop and engineering bay deeds use their own item
     * classes instead.
     */
    public static void register() {
        OUTPOST_CHARTER = register("outpost_charter",
                props -> new BuildingDeedItem(props, "fortress", "Founds a Dwarven Outpost"),
                new Item.Properties().stacksTo(64));

        GUARD_POST_DEED = register("guard_post_deed",
                props -> new BuildingDeedItem(props, "guard_post", "Founds a Dwarven Guard Post"),
                new Item.Properties().stacksTo(64));

        LARGE_GUARD_TOWER_DEED = register("large_guard_tower_deed",
                props -> new BuildingDeedItem(props, "large_guard_tower", "Founds a Large Guard Tower"),
                new Item.Properties().stacksTo(64));

        STABLE_DEED = register("stable_deed",
                props -> new BuildingDeedItem(props, "stable", "Founds a Stable"),
                new Item.Properties().stacksTo(64));

        OUTPOST_DEED = register("outpost_deed",
                OutpostDeedItem::new,
                new Item.Properties().stacksTo(64));

        FLETCHER_SHOP_DEED = register("fletcher_shop_deed",
                props -> new BuildingDeedItem(props, "fletcher_shop", "Founds a Fletcher Shop"),
                new Item.Properties().stacksTo(64));

        FARMER_SHOP_DEED = register("farmer_shop_deed",
                props -> new BuildingDeedItem(props, "farmer_shop", "Founds a Farmer Shop"),
                new Item.Properties().stacksTo(64));

        MASON_SHOP_DEED = register("mason_shop_deed",
                props -> new BuildingDeedItem(props, "mason_shop", "Founds a Mason Shop"),
                new Item.Properties().stacksTo(64));

        FISHERMAN_SHOP_DEED = register("fisherman_shop_deed",
                props -> new BuildingDeedItem(props, "fisherman_shop", "Founds a Fisherman Shop"),
                new Item.Properties().stacksTo(64));

        BUTCHER_SHOP_DEED = register("butcher_shop_deed",
                props -> new BuildingDeedItem(props, "butcher_shop", "Founds a Butcher Shop"),
                new Item.Properties().stacksTo(64));

        LIBRARIAN_SHOP_DEED = register("librarian_shop_deed",
                props -> new BuildingDeedItem(props, "librarian_shop", "Founds a Librarian Shop"),
                new Item.Properties().stacksTo(64));

        SHEPHERD_SHOP_DEED = register("shepherd_shop_deed",
                props -> new BuildingDeedItem(props, "shepherd_shop", "Founds a Shepherd Shop"),
                new Item.Properties().stacksTo(64));

        CARTOGRAPHER_SHOP_DEED = register("cartographer_shop_deed",
                props -> new BuildingDeedItem(props, "cartographer_shop", "Founds a Cartographer Shop"),
                new Item.Properties().stacksTo(64));

        CLERIC_SHOP_DEED = register("cleric_shop_deed",
                props -> new BuildingDeedItem(props, "cleric_shop", "Founds a Cleric Shop"),
                new Item.Properties().stacksTo(64));

        LEATHERWORKER_SHOP_DEED = register("leatherworker_shop_deed",
                props -> new BuildingDeedItem(props, "leatherworker_shop", "Founds a Leatherworker Shop"),
                new Item.Properties().stacksTo(64));

        WEAPONSMITH_SHOP_DEED = register("weaponsmith_shop_deed",
                props -> new BuildingDeedItem(props, "weaponsmith_shop", "Founds a Weaponsmith Shop"),
                new Item.Properties().stacksTo(64));

        ARMORER_SHOP_DEED = register("armorer_shop_deed",
                props -> new BuildingDeedItem(props, "armorer_shop", "Founds an Armorer Shop"),
                new Item.Properties().stacksTo(64));

        BLACKSMITH_SHOP_DEED = register("blacksmith_shop_deed",
                props -> new BuildingDeedItem(props, "blacksmith_shop", "Founds a Blacksmith Shop"),
                new Item.Properties().stacksTo(64));

        DEED_SHOP_DEED = register("deed_shop_deed",
                DeedShopDeedItem::new,
                new Item.Properties().stacksTo(64));

        ENGINEERING_BAY_DEED = register("engineering_bay_deed",
                EngineeringBayDeedItem::new,
                new Item.Properties().stacksTo(64));

        CASTLE_DEED = register("castle_deed",
                props -> new BuildingDeedItem(props, "castle", "Founds a Dwarven Castle"),
                new Item.Properties().stacksTo(64));

        RECRUITMENT_OFFICE_DEED = register("recruitment_office_deed",
                props -> new BuildingDeedItem(props, "recruitment_office", "Founds a Recruitment Office"),
                new Item.Properties().stacksTo(64));

        // Eggs for warrior, architect, engineer and recruiter each spawn their own entity type.
        // The variant eggs all spawn ModEntities.TRADER_DWARF and differ only by the Variant
        // string.
        WARRIOR_DWARF_SPAWN_EGG = registerSpawnEgg("warrior_dwarf_spawn_egg", ModEntities.WARRIOR_DWARF);
        BLACKSMITH_DWARF_SPAWN_EGG = registerVariantEgg("blacksmith_dwarf_spawn_egg", "blacksmith");
        ARMORER_DWARF_SPAWN_EGG = registerVariantEgg("armorer_dwarf_spawn_egg", "armorer");
        WEAPONSMITH_DWARF_SPAWN_EGG = registerVariantEgg("weaponsmith_dwarf_spawn_egg", "weaponsmith");
        ARCHITECT_DWARF_SPAWN_EGG = registerSpawnEgg("architect_dwarf_spawn_egg", ModEntities.ARCHITECT_DWARF);
        ENGINEER_DWARF_SPAWN_EGG = registerSpawnEgg("engineer_dwarf_spawn_egg", ModEntities.ENGINEER_DWARF);
        RECRUITER_DWARF_SPAWN_EGG = registerSpawnEgg("recruiter_dwarf_spawn_egg", ModEntities.RECRUITER_DWARF);
        SHIP = register("ship", ShipItem::new, new Item.Properties().stacksTo(1));
        WAGON = register("wagon", WagonItem::new, new Item.Properties().stacksTo(1));

        FLETCHER_DWARF_SPAWN_EGG = registerVariantEgg("fletcher_dwarf_spawn_egg", "fletcher");
        FARMER_DWARF_SPAWN_EGG = registerVariantEgg("farmer_dwarf_spawn_egg", "farmer");
        MASON_DWARF_SPAWN_EGG = registerVariantEgg("mason_dwarf_spawn_egg", "mason");
        FISHERMAN_DWARF_SPAWN_EGG = registerVariantEgg("fisherman_dwarf_spawn_egg", "fisherman");
        BUTCHER_DWARF_SPAWN_EGG = registerVariantEgg("butcher_dwarf_spawn_egg", "butcher");
        LIBRARIAN_DWARF_SPAWN_EGG = registerVariantEgg("librarian_dwarf_spawn_egg", "librarian");
        SHEPHERD_DWARF_SPAWN_EGG = registerVariantEgg("shepherd_dwarf_spawn_egg", "shepherd");
        CARTOGRAPHER_DWARF_SPAWN_EGG = registerVariantEgg("cartographer_dwarf_spawn_egg", "cartographer");
        CLERIC_DWARF_SPAWN_EGG = registerVariantEgg("cleric_dwarf_spawn_egg", "cleric");
        LEATHERWORKER_DWARF_SPAWN_EGG = registerVariantEgg("leatherworker_dwarf_spawn_egg", "leatherworker");
    }

    /**
     * Stores the entity type in the ENTITY_DATA component with an empty tag, so the egg carries no
     * extra entity fields. The ModEntities value is read when this runs, so the type must already
     * be in that field at that point.
     */
    private static Item registerSpawnEgg(String name, EntityType<?> type) {
        return register(name, SpawnEggItem::new,
                new Item.Properties().component(DataComponents.ENTITY_DATA,
                        TypedEntityData.of(type, new CompoundTag())));
    }

    /**
     * Builds a tag holding only Variant and attaches it with the trader dwarf type. For example,
     * "blacksmith" gives ENTITY_DATA with type TRADER_DWARF and tag {Variant:"blacksmith"}. Every
     * variant egg therefore shares one entity type and differs only in this string.
     */
    private static Item registerVariantEgg(String name, String variant) {
        CompoundTag tag = new CompoundTag();
        tag.putString("Variant", variant);
        return register(name, SpawnEggItem::new,
                new Item.Properties().component(DataComponents.ENTITY_DATA,
                        TypedEntityData.of(ModEntities.TRADER_DWARF, tag)));
    }

    /**
     * Turns a bare name into a key; for example, "ship" becomes jrhdwarves:ship. The key depends
     * only on the name, so each name must be unique among the calls in this class. It returns the
     * item that Registry.register hands back, which is the value stored in the matching static
     * field.
     */
    private static Item register(String name, Function<Item.Properties, Item> factory, Item.Properties props) {
        ResourceKey<Item> key = ResourceKey.create(Registries.ITEM,
                Identifier.fromNamespaceAndPath("jrhdwarves", name));
        // The id is set on the properties before the factory builds the item, because the item
        // reads its id from those properties when it is constructed.
        Item item = factory.apply(props.setId(key));
        return Registry.register(BuiltInRegistries.ITEM, key, item);
    }
}
