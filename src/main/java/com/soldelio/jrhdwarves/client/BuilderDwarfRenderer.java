/*
 * Draws the Builder dwarf with a 256x256 stout mesh that this class defines itself, rather than
 * the model's shared 128x128 layer. It repeats the ArmedMobRenderer logic directly on MobRenderer:
 * a new BuilderDwarfRenderState per render, base extraction plus held-item extraction, and one
 * fixed texture. The mesh has the seven parts DwarfTier3Model looks up but no helmet child. As a
 * result, the model's setupAnim stops after the walk and idle animation and applies no role gear
 * or role scaling to this dwarf.
 */
package com.soldelio.jrhdwarves.client;

import com.soldelio.jrhdwarves.entity.BuilderDwarfEntity;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.layers.ItemInHandLayer;
import net.minecraft.client.renderer.entity.state.ArmedEntityRenderState;
import net.minecraft.resources.Identifier;

/**
 * Renderer for the Builder dwarf. Uses the stout model, with legs separate
 * from the torso.
 */
public class BuilderDwarfRenderer extends MobRenderer<BuilderDwarfEntity, BuilderDwarfRenderState, DwarfTier3Model<BuilderDwarfRenderState>> {

    /**
     * bakeLayer in the constructor looks up the definition registered under this location.
     */
    public static final ModelLayerLocation BUILDER_STOUT_LAYER =
            new ModelLayerLocation(Identifier.fromNamespaceAndPath("jrhdwarves", "builder_dwarf_stout"), "main");

    private static final Identifier TEXTURE =
            Identifier.fromNamespaceAndPath("jrhdwarves", "textures/entity/builder_dwarf.png");

    /**
     * Stout layer (256x256): a squat, broad-shouldered dwarf with a helmed
     * head, a beard, a plank in the left hand and short legs.
     */
    public static LayerDefinition createBuilderLayer() {
        // Part names matter here. DwarfTier3Model fetches body, head, beard, arm_left, arm_right,
        // leg_left and leg_right by name, so renaming any of them breaks model construction.
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.getRoot();

        // Torso: tunic, skirt, belt with buckle, straps and studs.
        PartDefinition body = root.addOrReplaceChild("body", CubeListBuilder.create()
                .texOffs(0, 0).addBox("tunic", -5.5f, -12f, -3.2f, 11f, 12f, 6.4f)
                .texOffs(205, 0).addBox("skirt", -5.8f, -1f, -3.5f, 11.6f, 3.6f, 7f)
                .texOffs(36, 20).addBox("belt", -5.95f, -4.6f, -3.65f, 11.9f, 1.4f, 7.3f)
                .texOffs(38, 32).addBox("buckle", -1.2f, -4.9f, -3.95f, 2.4f, 2f, 0.5f)
                .texOffs(186, 20).addBox("strap_l", 1.9f, -12.15f, -3.55f, 1.3f, 7.4f, 0.5f)
                .texOffs(191, 20).addBox("strap_r", -3.2f, -12.15f, -3.55f, 1.3f, 7.4f, 0.5f)
                .texOffs(51, 32).addBox("stud_l", 2.05f, -9.6f, -3.8f, 1f, 1f, 0.4f)
                .texOffs(55, 32).addBox("stud_r", -3.05f, -9.6f, -3.8f, 1f, 1f, 0.4f),
                PartPose.offset(0f, 16f, 0f));

        // Head: skull, nose, helm with brim and plate, hair at the back.
        PartDefinition head = body.addOrReplaceChild("head", CubeListBuilder.create()
                .texOffs(36, 0).addBox("skull", -4.5f, -9f, -4.5f, 9f, 9.6f, 9f)
                .texOffs(30, 32).addBox("nose", -0.9f, -4.5f, -5.6f, 1.8f, 2.2f, 1.3f)
                .texOffs(73, 0).addBox("helm", -4.9f, -11f, -4.9f, 9.8f, 4.4f, 9.8f)
                .texOffs(162, 0).addBox("brim", -5.2f, -7f, -5.4f, 10.4f, 0.9f, 10.6f)
                .texOffs(45, 32).addBox("plate", -1f, -10.2f, -5.25f, 2f, 2f, 0.5f)
                .texOffs(114, 0).addBox("hair", -4.75f, -5.58f, 0.6f, 9.5f, 7.65f, 4.55f),
                PartPose.offset(0f, -12f, 0f));

        // The beard is a head child, so it follows head rotation. Its pivot sits 1 unit below and
        // 3.9 in front of the head pivot, and setupAnim's beard sway turns it about that point.
        head.addOrReplaceChild("beard", CubeListBuilder.create()
                .texOffs(196, 20).addBox("beard_upper", -3.96f, -1.98f, -1f, 7.92f, 5.48f, 1.6f)
                .texOffs(15, 32).addBox("beard_lower", -2.88f, 3.15f, -0.8f, 5.76f, 3.15f, 1.2f),
                PartPose.offset(0f, -1f, -3.9f));

        // Arms: sleeve, forearm and hand; the left hand holds a plank.
        body.addOrReplaceChild("arm_left", CubeListBuilder.create()
                .texOffs(76, 20).addBox("sleeve", -2f, -2f, -2f, 4f, 4.6f, 4f)
                .texOffs(93, 20).addBox("forearm", -1.8f, 2.4f, -1.8f, 3.6f, 4.9f, 3.6f)
                .texOffs(239, 20).addBox("hand", -1.68f, 7.2f, -1.68f, 3.36f, 2.6f, 3.36f)
                .texOffs(144, 0).addBox("plank", -0.85f, 5.6f, -3.4f, 1.7f, 5.6f, 6.6f),
                PartPose.offset(7f, -10f, 0f));

        // Repeats the left arm's sleeve, forearm and hand at the mirrored pivot x = -7 but has no
        // plank. The plank is fixed geometry on the left arm and is drawn whatever item the entity
        // holds.
        body.addOrReplaceChild("arm_right", CubeListBuilder.create()
                .texOffs(109, 20).addBox("sleeve", -2f, -2f, -2f, 4f, 4.6f, 4f)
                .texOffs(126, 20).addBox("forearm", -1.8f, 2.4f, -1.8f, 3.6f, 4.9f, 3.6f)
                .texOffs(0, 32).addBox("hand", -1.68f, 7.2f, -1.68f, 3.36f, 2.6f, 3.36f),
                PartPose.offset(-7f, -10f, 0f));

        // Legs: trousers and boots.
        root.addOrReplaceChild("leg_left", CubeListBuilder.create()
                .texOffs(0, 20).addBox("trouser", -2.1f, -0.5f, -2.1f, 4.2f, 6f, 4.2f)
                .texOffs(142, 20).addBox("boot", -2.4f, 5.2f, -3f, 4.8f, 2.8f, 5.4f),
                PartPose.offset(3f, 16f, 0f));

        // The legs hang from the root, not the body, so the body's rotation and scale do not move
        // them. With pivot y = 16, the boot runs from 16 + 5.2 = 21.2 to 21.2 + 2.8 = 24, the
        // ground line in model space.
        root.addOrReplaceChild("leg_right", CubeListBuilder.create()
                .texOffs(18, 20).addBox("trouser", -2.1f, -0.5f, -2.1f, 4.2f, 6f, 4.2f)
                .texOffs(164, 20).addBox("boot", -2.4f, 5.2f, -3f, 4.8f, 2.8f, 5.4f),
                PartPose.offset(-3f, 16f, 0f));

        // Texture coordinates resolve against this 256x256 size, so the texOffs values above,
        // which reach u = 239, assume a texture that large.
        return LayerDefinition.create(mesh, 256, 256);
    }

    public BuilderDwarfRenderer(EntityRendererProvider.Context ctx) {
        // The one-argument model constructor leaves trader gear unset. 0.5F is the shadow radius.
        super(ctx, new DwarfTier3Model<>(ctx.bakeLayer(BUILDER_STOUT_LAYER)), 0.5F);
        this.addLayer(new ItemInHandLayer<>(this));
    }

    @Override
    public BuilderDwarfRenderState createRenderState() {
        // Returns the Builder state type so that instanceof checks in DwarfTier3Model.setupAnim
        // can recognise the role.
        return new BuilderDwarfRenderState();
    }

    @Override
    public void extractRenderState(BuilderDwarfEntity entity, BuilderDwarfRenderState state, float partialTick) {
        super.extractRenderState(entity, state, partialTick);
        // Called after the base extraction, so the held items are added to an already filled
        // state. ItemInHandLayer reads them when drawing.
        ArmedEntityRenderState.extractArmedEntityRenderState(entity, state, itemModelResolver, partialTick);
    }

    @Override
    public Identifier getTextureLocation(BuilderDwarfRenderState state) {
        return TEXTURE;
    }
}
