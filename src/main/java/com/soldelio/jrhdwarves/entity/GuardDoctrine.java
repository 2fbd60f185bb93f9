/*
 * Sorts an entity type into FRIEND, FOE or IGNORE. classify runs its checks in a fixed order,
 * excluded types, then foes, then friends, then the mob category, so the first matching list wins.
 * Lists match either on the EntityType itself or on its registry id string.
 */
package com.soldelio.jrhdwarves.entity;

import java.util.Set;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.MobCategory;

/**
 * Classifies entity types as friend, foe or ignored. Listed types and ids
 * decide first; any other monster counts as a foe.
 */
public final class GuardDoctrine {

    private GuardDoctrine() {}

    /** How an entity type is treated. */
    public enum Verdict {
        FRIEND,
        FOE,
        IGNORE
    }

    /**
     * Checked before every other rule, so these two are ignored even though their category would
     * otherwise make them foes.
     */
    private static final Set<EntityType<?>> EXCLUDED = Set.of(
            EntityTypes.CREEPER, EntityTypes.ENDERMAN
    );
    private static final Set<EntityType<?>> FOE_TYPES = Set.of(
            EntityTypes.WARDEN, EntityTypes.GHAST
    );

    private static final Set<String> FRIEND_IDS = Set.of(
            "jrhdwarves:warrior_dwarf", "jrhdwarves:trader_dwarf",
            "jrhdwarves:architect_dwarf", "jrhdwarves:engineer_dwarf",
            "jrhdwarves:recruiter_dwarf", "jrhdwarves:builder_dwarf",
            "jrhelves:high_elf_guard", "jrhelves:high_elf_blacksmith"
    );

    /** Foe entity ids from other mods, matched by string. */
    private static final Set<String> FOE_IDS = Set.of(
            "jrhcreatures:goblin", "jrhcreatures:hobgoblin",
            "jrhcreatures:gnoll", "jrhcreatures:gnoll_king", "jrhcreatures:lich",
            "jrhgiants:hill_giant", "jrhgiants:frost_giant",
            "jrhgiants:stone_giant", "jrhgiants:fire_giant",
            "jrhgiants:storm_giant"
    );
    private static final Set<EntityType<?>> FRIEND_TYPES = Set.of(
            EntityTypes.VILLAGER, EntityTypes.WANDERING_TRADER, EntityTypes.IRON_GOLEM
    );

    public static Verdict classify(EntityType<?> type) {
        if (EXCLUDED.contains(type)) return Verdict.IGNORE;
        Identifier key = BuiltInRegistries.ENTITY_TYPE.getKey(type);
        // A type with no registry key gets a placeholder id, so the string lookups below never see
        // null.
        String id = key == null ? "" : key.toString();
        // Foes are checked before friends, so a type listed in both is treated as a foe.
        if (FOE_TYPES.contains(type) || FOE_IDS.contains(id)) return Verdict.FOE;
        if (FRIEND_TYPES.contains(type) || FRIEND_IDS.contains(id)) return Verdict.FRIEND;
        // Example: a zombie, which no list names, has category MONSTER and becomes FOE; a cow
        // falls through to IGNORE.
        return type.getCategory() == MobCategory.MONSTER ? Verdict.FOE : Verdict.IGNORE;
    }
}
