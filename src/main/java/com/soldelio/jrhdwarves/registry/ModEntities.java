/*
 * Creates and registers the entity types for the six dwarves and two vehicles, and keeps each one
 * in a public static field for other code, such as ShipItem's use of SHIP. register() calls one
 * private helper per type. Each helper builds a ResourceKey under the jrhdwarves namespace, passes
 * that same key to EntityType.Builder.build and to Registry.register on
 * BuiltInRegistries.ENTITY_TYPE, and stores the returned type. The dwarves share a 0.6 by 1.8 box
 * with eye height 1.53 and tracking range 8, while the ship and wagon use the MISC category,
 * larger boxes and range 10.
 */
package com.soldelio.jrhdwarves.registry;

import com.soldelio.jrhdwarves.entity.ArchitectDwarfEntity;
import com.soldelio.jrhdwarves.entity.BuilderDwarfEntity;
import com.soldelio.jrhdwarves.entity.EngineerDwarfEntity;
import com.soldelio.jrhdwarves.entity.RecruiterDwarfEntity;
import com.soldelio.jrhdwarves.entity.TraderDwarfEntity;
import com.soldelio.jrhdwarves.entity.WarriorDwarfEntity;
import com.soldelio.jrhdwarves.vehicle.ShipEntity;
import com.soldelio.jrhdwarves.vehicle.WagonEntity;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;

/**
 * Entity-type registration for the dwarves and vehicles.
 */
public final class ModEntities {

    /**
     * Each field stays null until register() runs its helper, so code that reads one, like
     * ShipItem building a ShipEntity from SHIP, must run after register().
     */
    public static EntityType<WarriorDwarfEntity> WARRIOR_DWARF;
    public static EntityType<TraderDwarfEntity> TRADER_DWARF;

    public static EntityType<ArchitectDwarfEntity> ARCHITECT_DWARF;

    public static EntityType<EngineerDwarfEntity> ENGINEER_DWARF;

    public static EntityType<RecruiterDwarfEntity> RECRUITER_DWARF;

    public static EntityType<BuilderDwarfEntity> BUILDER_DWARF;

    public static EntityType<ShipEntity> SHIP;

    public static EntityType<WagonEntity> WAGON;

    /**
     * Private constructor: the class only holds static fields and methods and is never
     * instantiated.
     */
    private ModEntities() {
    }

    /**
     * Calls each helper exactly once; the fields are assigned nowhere else, so this must run
     * during setup before any type is used.
     */
    public static void register() {
        registerWarriorDwarf();
        registerTraderDwarf();
        registerArchitectDwarf();
        registerEngineerDwarf();
        registerRecruiterDwarf();
        registerBuilderDwarf();
        registerShip();
        registerWagon();
    }

    /** The Engineer, which uses the Architect's attributes. */
    private static void registerEngineerDwarf() {
        // The key is made first because both build(key) and Registry.register need the same
        // identifier.
        ResourceKey<EntityType<?>> key = ResourceKey.create(
                Registries.ENTITY_TYPE, Identifier.fromNamespaceAndPath("jrhdwarves", "engineer_dwarf"));
        // JrhDwarves.onAttributes ties an attribute set to this living type, and a mob type needs one
        // to spawn. The Engineer reuses the Architect's set, so changing that set changes both.
        ENGINEER_DWARF = Registry.register(BuiltInRegistries.ENTITY_TYPE, key,
                EntityType.Builder.of(EngineerDwarfEntity::new, MobCategory.CREATURE)
                        .sized(0.6f, 1.8f)
                        .eyeHeight(1.53f)
                        .clientTrackingRange(8)
                        .build(key));
    }

    /**
     * Registers recruiter_dwarf with the same CREATURE category, 0.6 by 1.8 box, 1.53 eye height
     * and range 8 as the other walking dwarves.
     */
    private static void registerRecruiterDwarf() {
        ResourceKey<EntityType<?>> key = ResourceKey.create(
                Registries.ENTITY_TYPE, Identifier.fromNamespaceAndPath("jrhdwarves", "recruiter_dwarf"));
        RECRUITER_DWARF = Registry.register(BuiltInRegistries.ENTITY_TYPE, key,
                EntityType.Builder.of(RecruiterDwarfEntity::new, MobCategory.CREATURE)
                        .sized(0.6f, 1.8f)
                        .eyeHeight(1.53f)
                        .clientTrackingRange(8)
                        .build(key));
    }

    /** The Ship entity, with a large hull. */
    private static void registerShip() {
        // The box is 16 blocks wide on both horizontal axes and 2 tall, centred on the position
        // ShipItem sets at the water surface, so the hull reaches 8 blocks each way from that
        // point.
        ResourceKey<EntityType<?>> key = ResourceKey.create(
                Registries.ENTITY_TYPE, Identifier.fromNamespaceAndPath("jrhdwarves", "ship"));
        SHIP = Registry.register(BuiltInRegistries.ENTITY_TYPE, key,
                EntityType.Builder.of(ShipEntity::new, MobCategory.MISC)
                        .sized(16.0f, 2.0f)
                        .eyeHeight(1.5f)
                        .clientTrackingRange(10)
                        .build(key));
    }

    /**
     * The wagon gets a 3 by 2 box, the MISC category like the ship, and the same tracking range
     * 10.
     */
    private static void registerWagon() {
        ResourceKey<EntityType<?>> key = ResourceKey.create(
                Registries.ENTITY_TYPE, Identifier.fromNamespaceAndPath("jrhdwarves", "wagon"));
        WAGON = Registry.register(BuiltInRegistries.ENTITY_TYPE, key,
                EntityType.Builder.of(WagonEntity::new, MobCategory.MISC)
                        .sized(3.0f, 2.0f)
                        .eyeHeight(1.2f)
                        .clientTrackingRange(10)
                        .build(key));
    }

    /**
     * Unlike the other five dwarves, builder_dwarf is registered under MobCategory.MISC rather
     * than CREATURE, with the same size, eye height and range.
     */
    private static void registerBuilderDwarf() {
        ResourceKey<EntityType<?>> key = ResourceKey.create(
                Registries.ENTITY_TYPE, Identifier.fromNamespaceAndPath("jrhdwarves", "builder_dwarf"));
        BUILDER_DWARF = Registry.register(BuiltInRegistries.ENTITY_TYPE, key,
                EntityType.Builder.of(BuilderDwarfEntity::new, MobCategory.MISC)
                        .sized(0.6f, 1.8f)
                        .eyeHeight(1.53f)
                        .clientTrackingRange(8)
                        .build(key));
    }

    /**
     * Registers architect_dwarf with the shared dwarf dimensions: a 0.6-wide, 1.8-tall box with
     * eyes at 1.53, which is 0.27 below the top.
     */
    private static void registerArchitectDwarf() {
        ResourceKey<EntityType<?>> key = ResourceKey.create(
                Registries.ENTITY_TYPE, Identifier.fromNamespaceAndPath("jrhdwarves", "architect_dwarf"));
        ARCHITECT_DWARF = Registry.register(BuiltInRegistries.ENTITY_TYPE, key,
                EntityType.Builder.of(ArchitectDwarfEntity::new, MobCategory.CREATURE)
                        .sized(0.6f, 1.8f)
                        .eyeHeight(1.53f)
                        .clientTrackingRange(8)
                        .build(key));
    }

    /**
     * Registers trader_dwarf as a CREATURE with the standard dwarf box and tracking range 8.
     */
    private static void registerTraderDwarf() {
        ResourceKey<EntityType<?>> key = ResourceKey.create(
                Registries.ENTITY_TYPE, Identifier.fromNamespaceAndPath("jrhdwarves", "trader_dwarf"));
        TRADER_DWARF = Registry.register(BuiltInRegistries.ENTITY_TYPE, key,
                EntityType.Builder.of(TraderDwarfEntity::new, MobCategory.CREATURE)
                        .sized(0.6f, 1.8f)
                        .eyeHeight(1.53f)
                        .clientTrackingRange(8)
                        .build(key));
    }

    /**
     * Registers warrior_dwarf; WarriorKillNoLootMixin tests killers with instanceof
     * WarriorDwarfEntity, the class this type spawns.
     */
    private static void registerWarriorDwarf() {
        ResourceKey<EntityType<?>> key = ResourceKey.create(
                Registries.ENTITY_TYPE, Identifier.fromNamespaceAndPath("jrhdwarves", "warrior_dwarf"));
        WARRIOR_DWARF = Registry.register(BuiltInRegistries.ENTITY_TYPE, key,
                EntityType.Builder.of(WarriorDwarfEntity::new, MobCategory.CREATURE)
                        .sized(0.6f, 1.8f)
                        .eyeHeight(1.53f)
                        .clientTrackingRange(8)
                        .build(key));
    }
}
