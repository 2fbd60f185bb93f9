// Stand-in for Minecraft's ModelPart: a baked part with its pose, visibility and named children.
package net.minecraft.client.model.geom;

import java.util.Map;
import java.util.NoSuchElementException;

import com.mojang.blaze3d.vertex.PoseStack;

public final class ModelPart {
    public float x, y, z;
    public float xRot, yRot, zRot;
    public float xScale, yScale, zScale;
    public boolean visible = true;
    private final Map<String, ModelPart> children;
    private final PartPose baked;

    public ModelPart(Map<String, ModelPart> children, PartPose pose) {
        this.children = children;
        this.baked = pose;
        resetPose();
    }

    /** Puts this part and its children back to their baked pose. */
    public void resetPose() {
        x = baked.x(); y = baked.y(); z = baked.z();
        xRot = baked.xRot(); yRot = baked.yRot(); zRot = baked.zRot();
        xScale = yScale = zScale = 1;
        children.values().forEach(ModelPart::resetPose);
    }

    public boolean hasChild(String name) {
        return children.containsKey(name);
    }

    public ModelPart getChild(String name) {
        ModelPart child = children.get(name);
        if (child == null) throw new NoSuchElementException("Can't find part " + name);
        return child;
    }

    /** Moves the pose from the parent's space into this part's: offset in pixels, turn, then scale. */
    public void translateAndRotate(PoseStack pose) {
        pose.translate(x / 16f, y / 16f, z / 16f);
        if (xRot != 0 || yRot != 0 || zRot != 0) pose.rotateZYX(zRot, yRot, xRot);
        if (xScale != 1 || yScale != 1 || zScale != 1) pose.scale(xScale, yScale, zScale);
    }
}
