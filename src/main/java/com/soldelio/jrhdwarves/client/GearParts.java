package com.soldelio.jrhdwarves.client;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.HumanoidArm;

/**
 * The trader's gear parts, found by path in the baked tree. A part named {@code <key>_<piece>}
 * belongs to variant {@code key}; one under an arm is held in that hand.
 */
public class GearParts {
    private final ModelPart[] parts;
    private final String[] keys;
    /** The hand a part is held in, or null for worn gear. */
    private final HumanoidArm[] hands;

    public GearParts(ModelPart root, String[] paths) {
        parts = new ModelPart[paths.length];
        keys = new String[paths.length];
        hands = new HumanoidArm[paths.length];
        for (int i = 0; i < paths.length; i++) {
            String[] names = paths[i].split("/");
            ModelPart part = root;
            for (String name : names) part = part.getChild(name);
            parts[i] = part;
            String name = names[names.length - 1];
            keys[i] = name.substring(0, name.indexOf('_'));
            hands[i] = paths[i].contains("arm_right/") ? HumanoidArm.RIGHT
                    : paths[i].contains("arm_left/") ? HumanoidArm.LEFT : null;
        }
    }

    /** Shows the parts of {@code key} and hides the rest; a hand's gear hides while it holds an item. */
    public void apply(String key, boolean rightHandEmpty, boolean leftHandEmpty) {
        for (int i = 0; i < parts.length; i++) {
            boolean handFree = hands[i] == null || (hands[i] == HumanoidArm.RIGHT ? rightHandEmpty : leftHandEmpty);
            parts[i].visible = keys[i].equals(key) && handFree;
        }
    }
}
