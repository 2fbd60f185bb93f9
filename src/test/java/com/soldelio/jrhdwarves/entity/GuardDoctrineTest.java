/*
 * Checks GuardDoctrine.classify, which sorts entity types into IGNORE, FRIEND or FOE. The cases
 * show the order of precedence: listed vanilla types first, then ids registered under other mods'
 * names, and the mob category last. The helper registers new entity types under chosen ids and
 * categories so that an id and its category can disagree.
 */
package com.soldelio.jrhdwarves.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.soldelio.jrhdwarves.entity.GuardDoctrine.Verdict;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.MobCategory;

import org.junit.jupiter.api.Test;

class GuardDoctrineTest {
    /**
     * Registers a type with no factory, 0.6 by 1.8 in size; it is only passed to classify and
     * never spawned.
     */
    private static EntityType<?> modType(String id, MobCategory category) {
        return Registry.register(BuiltInRegistries.ENTITY_TYPE, Identifier.parse(id),
                new EntityType<>(null, category, 0.6f, 1.8f));
    }

    @Test
    void classifiesByListedTypesThenIdsThenCategory() {
        // Creepers are monsters, yet ignored: the excluded set decides first.
        assertEquals(Verdict.IGNORE, GuardDoctrine.classify(EntityTypes.CREEPER));
        assertEquals(Verdict.FRIEND, GuardDoctrine.classify(EntityTypes.VILLAGER));
        // Ids decide over the category: a creature-category goblin is a foe, a monster-category
        // elf guard a friend.
        assertEquals(Verdict.FOE, GuardDoctrine.classify(modType("jrhcreatures:goblin", MobCategory.CREATURE)));
        assertEquals(Verdict.FRIEND, GuardDoctrine.classify(modType("jrhelves:high_elf_guard", MobCategory.MONSTER)));
        // A zombie is listed under no other rule, so its monster category makes it a foe, while a
        // cow's creature category leaves it ignored.
        assertEquals(Verdict.FOE, GuardDoctrine.classify(EntityTypes.ZOMBIE));
        assertEquals(Verdict.IGNORE, GuardDoctrine.classify(EntityTypes.COW));
    }
}
