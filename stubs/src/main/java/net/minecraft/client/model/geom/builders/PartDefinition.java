// Stand-in for Minecraft's PartDefinition: an unbaked part with its pose and named children.
package net.minecraft.client.model.geom.builders;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;

public class PartDefinition {
    private final PartPose pose;
    private final Map<String, PartDefinition> children = new LinkedHashMap<>();

    PartDefinition(PartPose pose) {
        this.pose = pose;
    }

    /**
     * Ignores the cubes and drops a replaced child's children; Minecraft keeps both.
     */
    public PartDefinition addOrReplaceChild(String name, CubeListBuilder cubes, PartPose pose) {
        PartDefinition child = new PartDefinition(pose);
        children.put(name, child);
        return child;
    }

    public PartDefinition getChild(String name) {
        return children.get(name);
    }

    public ModelPart bake() {
        Map<String, ModelPart> baked = new LinkedHashMap<>();
        children.forEach((name, child) -> baked.put(name, child.bake()));
        return new ModelPart(baked, pose);
    }
}
