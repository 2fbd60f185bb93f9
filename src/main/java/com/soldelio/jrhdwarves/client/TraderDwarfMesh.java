package com.soldelio.jrhdwarves.client;

import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;

/**
 * The trader's stout layer: the shared dwarf mesh plus every variant's gear. Each gear part is named
 * {@code <variant>_<piece>} so {@link GearParts} can tell whose it is and show one variant's at a time.
 */
public final class TraderDwarfMesh {
    private TraderDwarfMesh() {
    }

    /** Where each gear part hangs; one under an arm is held in that hand. */
    public static final String[] GEAR_PATHS = {
            "body/blacksmith_apron", "body/arm_right/blacksmith_hammer",
            "body/arm_left/armorer_shield",
            "body/head/weaponsmith_eyepatch", "body/arm_right/weaponsmith_sword",
            "body/fletcher_quiver", "body/arm_left/fletcher_bow",
            "body/head/farmer_hat", "body/arm_right/farmer_hoe",
            "body/arm_right/mason_chisel",
            "body/head/fisherman_hat", "body/arm_right/fisherman_rod",
            "body/butcher_apron", "body/arm_right/butcher_cleaver",
            "body/arm_left/librarian_book",
            "body/arm_right/shepherd_crook",
            "body/arm_left/cartographer_map",
            "body/cleric_robe",
            "body/leatherworker_apron",
    };

    /** Each part's box (x, y, z, width, height, depth) in its parent's space, in the order above. */
    private static final float[][] BOXES = {
            {-5f, -10f, -3.6f, 10f, 10f, 0.6f}, {-1f, 7f, -5f, 2f, 2f, 6f},
            {2f, 1f, -4f, 1f, 8f, 8f},
            {-4f, -7f, -5.4f, 3f, 2f, 0.4f}, {-0.5f, 7f, -11f, 1f, 1f, 12f},
            {1f, -12f, 3f, 3f, 10f, 2f}, {-0.5f, 3f, -1f, 1f, 11f, 2f},
            {-7f, -11f, -7f, 14f, 1.5f, 14f}, {-0.5f, 7f, -8f, 1f, 1f, 10f},
            {-0.5f, 7f, -3f, 1f, 1f, 4f},
            {-5.5f, -12f, -5.5f, 11f, 3f, 11f}, {-0.5f, 7f, -14f, 1f, 1f, 16f},
            {-5f, -10f, -3.6f, 10f, 10f, 0.6f}, {-0.5f, 6f, -5f, 1f, 3f, 4f},
            {-2f, 6f, -3f, 4f, 1.5f, 3f},
            {-0.5f, -6f, -1.5f, 1f, 16f, 1f},
            {-3f, 7f, -3f, 6f, 0.4f, 4f},
            {-6.5f, -12f, -3.5f, 13f, 14f, 7f},
            {-5f, -10f, -3.6f, 10f, 10f, 0.6f},
    };

    public static LayerDefinition createLayer() {
        // The base layer keeps the role gear too; none of it shows for a trader's state, which
        // setupAnim also gives the wider body and smaller head.
        return DwarfTier3Model.createBodyLayer().apply(mesh -> {
            for (int i = 0; i < GEAR_PATHS.length; i++) {
                String[] names = GEAR_PATHS[i].split("/");
                PartDefinition parent = mesh.getRoot();
                for (int n = 0; n < names.length - 1; n++) parent = parent.getChild(names[n]);
                float[] b = BOXES[i];
                String name = names[names.length - 1];
                // Gear texture rows start at v 96, below the role gear's.
                parent.addOrReplaceChild(name, CubeListBuilder.create().texOffs(0, 96)
                        .addBox(name, b[0], b[1], b[2], b[3], b[4], b[5]), PartPose.ZERO);
            }
            return mesh;
        });
    }
}
