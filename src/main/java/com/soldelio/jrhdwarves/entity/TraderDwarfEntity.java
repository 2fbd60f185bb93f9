package com.soldelio.jrhdwarves.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

/**
 * A trader dwarf; its variant (the trade it shows) comes from the Variant string its spawn egg
 * writes into its data.
 */
public class TraderDwarfEntity extends AbstractDwarfEntity {
    private DwarfVariant variant = DwarfVariant.values()[0];

    public TraderDwarfEntity(EntityType<? extends TraderDwarfEntity> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return AbstractDwarfEntity.createDwarfAttributes();
    }

    public DwarfVariant getVariant() {
        return variant;
    }

    /** Set by the shop deeds' roster, which staffs each shop with its own trade. */
    public void setVariant(DwarfVariant variant) {
        this.variant = variant;
    }

    @Override
    protected void addAdditionalSaveData(ValueOutput output) {
        super.addAdditionalSaveData(output);
        // Written back in the egg's form, so a reload keeps the variant.
        output.putString("Variant", this.variant.id());
    }

    @Override
    protected void readAdditionalSaveData(ValueInput input) {
        super.readAdditionalSaveData(input);
        this.variant = DwarfVariant.byId(input.getStringOr("Variant", ""));
    }
}
