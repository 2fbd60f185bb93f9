package com.soldelio.jrhdwarves.vehicle;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

/** The dwarven ship. */
public class ShipEntity extends Entity {

    public ShipEntity(EntityType<? extends ShipEntity> type, Level level) {
        super(type, level);
    }
}
