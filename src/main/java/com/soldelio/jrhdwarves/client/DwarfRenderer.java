/*
 * Draws dwarf mobs with a humanoid model baked from a single layer and picks their skin anew each
 * frame. extractRenderState first lets the parent fill the shared humanoid pose data, then stores
 * a texture in the DwarfRenderState that createRenderState supplies. getTextureLocation later
 * reads that texture back. The texture is chosen by testing the entity's class in a fixed order,
 * and the first match wins.
 */
package com.soldelio.jrhdwarves.client;

import com.soldelio.jrhdwarves.entity.ArchitectDwarfEntity;
import com.soldelio.jrhdwarves.entity.BuilderDwarfEntity;
import com.soldelio.jrhdwarves.entity.DwarfVariant;
import com.soldelio.jrhdwarves.entity.EngineerDwarfEntity;
import com.soldelio.jrhdwarves.entity.RecruiterDwarfEntity;
import com.soldelio.jrhdwarves.entity.TraderDwarfEntity;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.Mob;

/** Draws the dwarf with its humanoid model, swapping the skin per dwarf type/look. */
public class DwarfRenderer extends HumanoidMobRenderer<Mob, DwarfRenderState, DwarfModel> {

    /**
     * Every dwarf type shares this one model layer, so only the texture tells the types apart.
     */
    public static final ModelLayerLocation DWARF_LAYER = new ModelLayerLocation(
            Identifier.fromNamespaceAndPath("jrhdwarves", "warrior_dwarf"), "main");

    /** Warrior uniform—also the default/unknown texture. */
    public static final Identifier WARRIOR_TEXTURE = Identifier.fromNamespaceAndPath("jrhdwarves", "textures/entity/warrior_dwarf.png");
    public static final Identifier ARCHITECT_TEXTURE = Identifier.fromNamespaceAndPath("jrhdwarves", "textures/entity/architect_dwarf.png");
    public static final Identifier ENGINEER_TEXTURE = Identifier.fromNamespaceAndPath("jrhdwarves", "textures/entity/engineer_dwarf.png");
    public static final Identifier RECRUITER_TEXTURE = Identifier.fromNamespaceAndPath("jrhdwarves", "textures/entity/recruiter_dwarf.png");

    public DwarfRenderer(EntityRendererProvider.Context ctx) {
        // The 0.5F is the shadow radius passed to the humanoid renderer.
        super(ctx, new DwarfModel(ctx.bakeLayer(DWARF_LAYER)), 0.5F);
    }

    @Override
    public DwarfRenderState createRenderState() {
        return new DwarfRenderState();
    }

    /** Reads the entity's dwarf type/look and stores the matching skin for this frame. */
    @Override
    public void extractRenderState(Mob entity, DwarfRenderState state, float partialTick) {
        // The parent must run first so pose and animation fields are filled before the texture is
        // set.
        super.extractRenderState(entity, state, partialTick);
        // Traders carry their own variant, so their skin comes from that variant's texture rather
        // than a fixed constant.
        if (entity instanceof TraderDwarfEntity trader) {
            state.texture = trader.getVariant().texture();
        } else if (entity instanceof RecruiterDwarfEntity) {
            state.texture = RECRUITER_TEXTURE;
        } else if (entity instanceof EngineerDwarfEntity) {
            state.texture = ENGINEER_TEXTURE;
        } else if (entity instanceof ArchitectDwarfEntity) {
            state.texture = ARCHITECT_TEXTURE;
        } else if (entity instanceof BuilderDwarfEntity builder) {
            state.texture = builderTexture(builder.lookIndex());
        } else {
            state.texture = WARRIOR_TEXTURE; // warriors & anything else default to warrior skin
        }
    }

    /** look 1..n → DwarfVariant.values()[look-1]; 0 → warrior; anything else → architect. */
    private static Identifier builderTexture(int look) {
        DwarfVariant[] variants = DwarfVariant.values();
        // Looks start at 1, so for example look 2 maps to variants[1]. This keeps 0 free to mean
        // the warrior skin.
        if (look >= 1 && look <= variants.length) return variants[look - 1].texture();
        // Negative looks or looks past the variant count, such as n+1, fall back to the architect
        // skin.
        return (look == 0) ? WARRIOR_TEXTURE : ARCHITECT_TEXTURE;
    }

    @Override
    public Identifier getTextureLocation(DwarfRenderState state) {
        // This only returns what extractRenderState stored; the state starts out with the warrior
        // texture.
        return state.texture;
    }
}
