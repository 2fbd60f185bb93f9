package com.soldelio.jrhdwarves.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

/**
 * The deed office's architect. He keeps his stand and knows the bounds of the office vault, whose
 * chests pay for the deeds he sells.
 */
public class ArchitectDwarfEntity extends AbstractDwarfEntity {
    // Corners of the vault; null until the office is placed.
    private BlockPos vaultMin;
    private BlockPos vaultMax;

    public ArchitectDwarfEntity(EntityType<? extends ArchitectDwarfEntity> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return AbstractDwarfEntity.createDwarfAttributes();
    }

    /** No idle stroll: he stays on his stand behind the lectern. */
    @Override
    protected boolean wandersIdly() {
        return false;
    }

    public void setVaultBounds(BlockPos min, BlockPos max) {
        this.vaultMin = min;
        this.vaultMax = max;
    }

    @Override
    protected void addAdditionalSaveData(ValueOutput output) {
        super.addAdditionalSaveData(output);
        // Written as HasHome is: a flag, then the packed corners.
        output.putBoolean("HasVault", this.vaultMin != null);
        if (this.vaultMin != null) {
            output.putLong("VaultMin", this.vaultMin.asLong());
            output.putLong("VaultMax", this.vaultMax.asLong());
        }
    }

    @Override
    protected void readAdditionalSaveData(ValueInput input) {
        super.readAdditionalSaveData(input);
        if (input.getBooleanOr("HasVault", false)) {
            this.vaultMin = BlockPos.of(input.getLongOr("VaultMin", 0L));
            this.vaultMax = BlockPos.of(input.getLongOr("VaultMax", 0L));
        }
    }
}
