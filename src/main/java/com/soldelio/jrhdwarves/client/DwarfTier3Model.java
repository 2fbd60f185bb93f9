/*
 * Poses a dwarf-shaped humanoid from a baked layer, where seven parts are required by name and the
 * role gear subtrees and trader gear are optional. Each frame, setupAnim turns the head, legs,
 * arms and beard from the render state, then applies trader gear when present. When the layer
 * carries the variant subtrees, it shows only the gear of the state's role class and rescales
 * body, head and root. translateToHand follows the same root, body and arm chain, so held items
 * sit on the posed arm. The static builders produce a 128x128 layer holding every variant subtree.
 */
package com.soldelio.jrhdwarves.client;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.ArmedModel;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.client.renderer.entity.state.ArmedEntityRenderState;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.HumanoidArm;

/**
 * Humanoid model with dwarf proportions, extending {@link EntityModel}
 * (which owns the root part) directly.
 * <p>
 * Role gear renders by toggling optional part subtrees every frame
 * ({@link #setupAnim}); layers without those parts skip the toggles.
 */
public class DwarfTier3Model<S extends ArmedEntityRenderState> extends EntityModel<S> implements ArmedModel<S> {

    /**
     * Converts the head angles, which the render state carries in degrees, into the radians that
     * model parts use.
     */
    private static final float DEG_TO_RAD = 0.017453292F;
    private static final float PI = 3.1415927F;

    /**
     * These are required parts; the constructor's getChild calls fail if any of them is missing
     * from the baked layer.
     */
    protected final ModelPart body;
    protected final ModelPart head;
    protected final ModelPart beard;
    protected final ModelPart armRight;
    protected final ModelPart armLeft;
    protected final ModelPart legRight;
    protected final ModelPart legLeft;

    /** Variant gear subtrees; null where the layer has no such part. */
    protected final ModelPart helmet;
    /**
     * setupAnim tests only helmet for null and then writes to all eight of these fields, so a
     * layer must carry either all of these subtrees or none.
     */
    protected final ModelPart hat;
    protected final ModelPart cap;
    protected final ModelPart goggles;
    protected final ModelPart hood;
    protected final ModelPart pauldronRight;
    protected final ModelPart pauldronLeft;
    protected final ModelPart banner;

    /** Extra gear parts, applied for trader render states; null unless built with gear paths. */
    private GearParts gear;

    /** Builds the model plus the gear parts found at the given paths. */
    public DwarfTier3Model(ModelPart root, String[] gearPaths) {
        // Java requires the delegating call first, which is why gear is assigned afterwards and
        // cannot be final.
        this(root);
        this.gear = new GearParts(root, gearPaths);
    }

    /**
     * Required parts sit at fixed depths: head and both arms under body, beard under head, and
     * legs directly under the root.
     */
    public DwarfTier3Model(ModelPart root) {
        super(root);
        this.body = root.getChild("body");
        this.head = body.getChild("head");
        this.beard = head.getChild("beard");
        this.armRight = body.getChild("arm_right");
        this.armLeft = body.getChild("arm_left");
        this.legRight = root.getChild("leg_right");
        this.legLeft = root.getChild("leg_left");
        this.helmet = optional(head, "helmet");
        this.hat = optional(head, "hat");
        this.cap = optional(head, "cap");
        this.goggles = optional(head, "goggles");
        this.hood = optional(head, "hood");
        this.pauldronRight = optional(armRight, "pauldron_right");
        this.pauldronLeft = optional(armLeft, "pauldron_left");
        this.banner = optional(armLeft, "banner");
    }

    /**
     * Returns null instead of failing when the child is absent, which lets one model class serve
     * layers with and without gear subtrees.
     */
    private static ModelPart optional(ModelPart parent, String name) {
        return parent.hasChild(name) ? parent.getChild(name) : null;
    }

    /**
     * Base layer plus all variant gear subtrees; {@link #setupAnim} shows the
     * ones that belong to the rendered role.
     */
    public static LayerDefinition createBodyLayer() {
        // Starts from baseMesh and adds every variant subtree together, which keeps the
        // all-or-none rule that setupAnim relies on.
        MeshDefinition mesh = baseMesh();
        PartDefinition root = mesh.getRoot();
        PartDefinition body = root.getChild("body");
        PartDefinition head = body.getChild("head");

        // Warrior: helmet with nose guard.
        head.addOrReplaceChild("helmet", CubeListBuilder.create()
                .texOffs(64, 0)
                .addBox("helmet", -5.6f, -11f, -5.6f, 11.2f, 3.8f, 11.2f)
                .texOffs(110, 0)
                .addBox("nose_guard", -0.6f, -7.4f, -6.2f, 1.2f, 3.6f, 0.8f),
                PartPose.ZERO);

        // Architect: hat with brim and crown.
        head.addOrReplaceChild("hat", CubeListBuilder.create()
                .texOffs(64, 15)
                .addBox("brim", -5.6f, -10.6f, -6.4f, 11.2f, 1.8f, 12f)
                .texOffs(64, 29)
                .addBox("crown", -4.8f, -12.6f, -4.8f, 9.6f, 2.2f, 9.6f),
                PartPose.ZERO);

        // Builder and Engineer: cap.
        head.addOrReplaceChild("cap", CubeListBuilder.create()
                .texOffs(64, 41)
                .addBox("cap", -5.3f, -11.4f, -5.3f, 10.6f, 2.6f, 10.6f),
                PartPose.ZERO);

        // Engineer: goggles.
        head.addOrReplaceChild("goggles", CubeListBuilder.create()
                .texOffs(110, 5)
                .addBox("goggle_r", -4.6f, -8.8f, -5.8f, 4f, 3.4f, 0.9f)
                .texOffs(110, 5)
                .addBox("goggle_l", 0.6f, -8.8f, -5.8f, 4f, 3.4f, 0.9f),
                PartPose.ZERO);

        // Recruiter: hood over the head.
        head.addOrReplaceChild("hood", CubeListBuilder.create()
                .texOffs(0, 64)
                .addBox("hood_top", -5.7f, -11.2f, -5.0f, 11.4f, 1.8f, 10.8f)
                .texOffs(46, 64)
                .addBox("hood_back", -5.7f, -9.6f, 4.0f, 11.4f, 9.6f, 1.7f)
                .texOffs(74, 64)
                .addBox("hood_r", -5.7f, -9.6f, -5.0f, 1.0f, 7f, 9f)
                .texOffs(74, 64).mirror()
                .addBox("hood_l", 4.7f, -9.6f, -5.0f, 1.0f, 7f, 9f).mirror(false),
                PartPose.ZERO);

        // Warrior and Recruiter: pauldrons.
        body.getChild("arm_right").addOrReplaceChild("pauldron_right", CubeListBuilder.create()
                .texOffs(0, 77)
                .addBox("pauldron", -2.8f, -2.8f, -2.8f, 5.6f, 3.6f, 5.6f),
                PartPose.ZERO);
        // Reuses the right pauldron's texture area mirrored, so one texture patch serves both
        // shoulders. mirror(false) resets the flag for any box added after it.
        body.getChild("arm_left").addOrReplaceChild("pauldron_left", CubeListBuilder.create()
                .texOffs(0, 77).mirror()
                .addBox("pauldron", -2.8f, -2.8f, -2.8f, 5.6f, 3.6f, 5.6f).mirror(false),
                PartPose.ZERO);
        // Recruiter: banner held in the left hand.
        body.getChild("arm_left").addOrReplaceChild("banner", CubeListBuilder.create()
                .texOffs(24, 77)
                .addBox("pole", -0.5f, -16f, -0.5f, 1f, 24f, 1f)
                .texOffs(30, 77)
                .addBox("crossbar", -3.5f, -16.8f, -0.6f, 7f, 1f, 1.2f)
                .texOffs(30, 81)
                .addBox("flag", 0.5f, -15.8f, -0.4f, 7f, 9f, 0.8f),
                PartPose.offset(0f, 8f, -1f));
        // The texOffs above are laid out against this 128x128 size, reaching v = 81 for the flag.
        return LayerDefinition.create(mesh, 128, 128);
    }

    /**
     * Builds the seven required parts as plain boxes. The legs are root children, so the body's
     * width scale in setupAnim does not reach them.
     */
    private static MeshDefinition baseMesh() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.getRoot();

        PartDefinition body = root.addOrReplaceChild("body",
                CubeListBuilder.create()
                        .texOffs(0, 20).addBox("torso", -6f, -12f, -3f, 12f, 12f, 6f),
                PartPose.offset(0f, 16f, 0f));

        // The torso box spans -12 to 0 above its pivot at y = 16, so its top is at y = 4. The head
        // pivot at -12 relative to the body lands exactly there.
        PartDefinition head = body.addOrReplaceChild("head",
                CubeListBuilder.create()
                        .texOffs(0, 0).addBox("skull", -5f, -10f, -5f, 10f, 10f, 10f)
                        .texOffs(40, 0).addBox("brow", -5f, -8f, -6f, 10f, 2f, 1f),
                PartPose.offset(0f, -12f, 0f));

        head.addOrReplaceChild("beard",
                CubeListBuilder.create()
                        .texOffs(40, 4).addBox("beard_upper", -4f, 0f, -1f, 8f, 6f, 2f)
                        .texOffs(40, 13).addBox("beard_lower", -3f, 6f, -1f, 6f, 5f, 2f),
                PartPose.offset(0f, -1f, -4f));

        body.addOrReplaceChild("arm_right",
                CubeListBuilder.create()
                        .texOffs(36, 20).addBox("arm", -2f, -2f, -2f, 4f, 10f, 4f),
                PartPose.offset(-7f, -10f, 0f));
        body.addOrReplaceChild("arm_left",
                CubeListBuilder.create()
                        .texOffs(0, 38).addBox("arm", -2f, -2f, -2f, 4f, 10f, 4f),
                PartPose.offset(7f, -10f, 0f));

        // Leg pivots at y = 16 with 8-high boxes put the feet at y = 24, the ground line that
        // setupAnim keeps in place when it scales the root.
        root.addOrReplaceChild("leg_right",
                CubeListBuilder.create()
                        .texOffs(16, 38).addBox("leg", -2f, 0f, -2f, 4f, 8f, 4f),
                PartPose.offset(-3f, 16f, 0f));
        root.addOrReplaceChild("leg_left",
                CubeListBuilder.create()
                        .texOffs(32, 38).addBox("leg", -2f, 0f, -2f, 4f, 8f, 4f),
                PartPose.offset(3f, 16f, 0f));
        return mesh;
    }

    @Override
    public void translateToHand(S state, HumanoidArm arm, PoseStack pose) {
        // Applies the same parent-to-child transforms used for drawing, root then body then arm,
        // so the pose stack ends at the arm's current swing before HeldGrip adjusts the grip.
        root().translateAndRotate(pose);
        body.translateAndRotate(pose);
        getArm(arm).translateAndRotate(pose);
        HeldGrip.fit(state, arm, pose, 0f, 8.5f, 0f, 9.5f);
    }

    public ModelPart getArm(HumanoidArm arm) {
        // Any value other than LEFT returns the right arm.
        return arm == HumanoidArm.LEFT ? armLeft : armRight;
    }

    @Override
    public void setupAnim(S state) {
        super.setupAnim(state);
        head.yRot = state.yRot * DEG_TO_RAD;
        head.xRot = state.xRot * DEG_TO_RAD;

        // Walking: legs and arms swing in opposite phase
        float pos = state.walkAnimationPos;
        // Speed is capped at 1, so at full speed legs swing up to 1.2 rad and arms up to 0.9. At
        // pos 0 and speed 1: right leg 1.2, left leg -1.2, right arm -0.9, left arm 0.9. Adding PI
        // flips the cosine's sign.
        float speed = Math.min(state.walkAnimationSpeed, 1f);
        legRight.xRot = (Mth.cos(pos * 0.6662f) * 1.2f) * speed;
        legLeft.xRot = (Mth.cos(pos * 0.6662f + PI) * 1.2f) * speed;
        armRight.xRot = (Mth.cos(pos * 0.6662f + PI) * 0.9f) * speed;
        armLeft.xRot = (Mth.cos(pos * 0.6662f) * 0.9f) * speed;

        // Idle sway of arms and beard
        float age = state.ageInTicks;
        // Runs after the walk swing, so the idle terms build on it: xRot uses += while zRot
        // overwrites. The right arm's z tilt ranges from 0.03 to 0.13 rad, and the left arm gets
        // the same value negated.
        armRight.zRot = Mth.cos(age * 0.09f) * 0.05f + 0.08f;
        armLeft.zRot = -(Mth.cos(age * 0.09f) * 0.05f + 0.08f);
        armRight.xRot += Mth.sin(age * 0.067f) * 0.05f;
        armLeft.xRot += -Mth.sin(age * 0.067f) * 0.05f;
        beard.xRot = Mth.sin(age * 0.05f) * 0.04f;

        // Runs before the helmet check, so trader gear is applied even on layers without role
        // subtrees. The empty-hand flags come from the held-item state the renderer extracted.
        if (gear != null && state instanceof TraderDwarfRenderState trader) {
            gear.apply(trader.gearKey, trader.rightHandItemState.isEmpty(), trader.leftHandItemState.isEmpty());
        }
        // Everything below runs only for layers built by createBodyLayer; other layers, such as
        // the Builder's stout mesh, keep their unscaled proportions.
        if (helmet == null) return; // layer without the variant gear subtrees

        // Show the gear parts that belong to the rendered role.
        boolean warrior = state instanceof WarriorDwarfRenderState;
        boolean recruiter = state instanceof RecruiterDwarfRenderState;
        // Each flag is written every frame in both directions, so no visibility left from the
        // previous entity drawn with this model carries over.
        helmet.visible = warrior;
        hat.visible = state instanceof ArchitectDwarfRenderState;
        cap.visible = state instanceof BuilderDwarfRenderState || state instanceof EngineerDwarfRenderState;
        goggles.visible = state instanceof EngineerDwarfRenderState;
        hood.visible = recruiter;
        pauldronRight.visible = pauldronLeft.visible = warrior || recruiter;
        banner.visible = recruiter;

        beard.xScale = 1.2f;
        beard.yScale = 1.25f;
        beard.zScale = 1.3f;
        // Roles other than warrior and recruiter get a wider body and a smaller head.
        boolean tier2 = !warrior && !recruiter;
        // With tier2, body width is 1.25 and head scale is 0.85. For warrior and recruiter, both
        // stay at 1.0.
        float bodyWidth = tier2 ? 1.25f : 1.0f;
        float headScale = tier2 ? 0.85f : 1.0f;
        // The head inherits the body's width scale, so divide it back out.
        body.xScale = bodyWidth;
        // The head is a body child, so its x scale multiplies with the body's: 0.85 / 1.25 = 0.68
        // in tier2, and 0.68 × 1.25 gives back 0.85, matching the head's y and z scale.
        head.xScale = headScale / bodyWidth;
        head.yScale = headScale;
        head.zScale = headScale;
        // Scale the whole model up slightly and shift the root so the feet stay on the ground.
        float whole = headScale < 1.0f ? 1.053f : 1.0f;
        // headScale falls below 1 only in the tier2 case, so only those roles are enlarged by
        // 1.053.
        root().zScale = root().yScale = root().xScale = whole;
        // Scaling works around the root origin, so a foot at y = 24 would move to 24 × 1.053 =
        // 25.272. The offset 24 × (1 − 1.053) = −1.272 brings it back to 24, and with whole = 1.0
        // the offset is 0.
        root().y = 24.0f * (1.0f - whole);
    }
}
