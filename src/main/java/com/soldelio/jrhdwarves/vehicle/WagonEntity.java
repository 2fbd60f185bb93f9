package com.soldelio.jrhdwarves.vehicle;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

/** The dwarven wagon. */
public class WagonEntity extends Entity {

    public WagonEntity(EntityType<? extends WagonEntity> type, Level level) {
        super(type, level);
    }
}
