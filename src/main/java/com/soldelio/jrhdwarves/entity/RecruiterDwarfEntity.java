/*
 * Defines a dwarf that adds no behaviour or saved data of its own to the shared dwarf base.
 */
package com.soldelio.jrhdwarves.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.level.Level;

/** The recruitment office's dwarf. */
public class RecruiterDwarfEntity extends AbstractDwarfEntity {

    public RecruiterDwarfEntity(EntityType<? extends RecruiterDwarfEntity> type, Level level) {
        super(type, level);
    }

    /**
     * Returns the shared dwarf attribute builder unchanged, so recruiters get the same attributes
     * as trader dwarves.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return AbstractDwarfEntity.createDwarfAttributes();
    }
}
