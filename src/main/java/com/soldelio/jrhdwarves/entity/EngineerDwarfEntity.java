package com.soldelio.jrhdwarves.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

/**
 * The engineering bay's dwarf: an architect in all but role, so architect queries that must skip
 * him test for this class.
 */
public class EngineerDwarfEntity extends ArchitectDwarfEntity {

    public EngineerDwarfEntity(EntityType<? extends EngineerDwarfEntity> type, Level level) {
        super(type, level);
    }
}
