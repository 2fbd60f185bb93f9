package com.soldelio.jrhdwarves.client;

import net.minecraft.client.model.geom.ModelPart;

/**
 * The trader's gear parts, found by path in the baked tree. A part named {@code <key>_<piece>}
 * belongs to variant {@code key}; one under an arm is held in that hand.
 */
public class GearParts {
    private final String[] paths;
    private final ModelPart[] parts;

    public GearParts(ModelPart root, String[] paths) {
        this.paths = paths;
        parts = new ModelPart[paths.length];
        for (int i = 0; i < paths.length; i++) {
            ModelPart part = root;
            for (String name : paths[i].split("/")) part = part.getChild(name);
            parts[i] = part;
        }
    }

    /** Shows the parts of {@code key} and hides the rest; a hand's gear hides while it holds an item. */
    public void apply(String key, boolean rightHandEmpty, boolean leftHandEmpty) {
        for (int i = 0; i < parts.length; i++) {
            String path = paths[i];
            boolean handFree = path.contains("arm_right/") ? rightHandEmpty : !path.contains("arm_left/") || leftHandEmpty;
            parts[i].visible = path.contains("/" + key + "_") && handFree;
        }
    }
}
