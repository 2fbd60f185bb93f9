// Stand-in for Minecraft's EntityModel: a baked part tree posed from a render state each frame.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.resources.Identifier;

public abstract class EntityModel<S extends EntityRenderState> {
    private final ModelPart root;

    protected EntityModel(ModelPart root) {
        this.root = root;
    }

    public final ModelPart root() {
        return root;
    }

    public void setupAnim(S state) {
        root.resetPose();
    }

    /** No pixels: drawing only needs the texture to be there. */
    public void renderToBuffer(PoseStack pose, Identifier texture) {
        String path = "assets/" + texture.getNamespace() + "/" + texture.getPath();
        if (Thread.currentThread().getContextClassLoader().getResource(path) == null) {
            throw new IllegalStateException("Missing texture " + texture);
        }
    }
}
