// Stand-in for Minecraft's LivingEntityRenderState: head turn (degrees, relative to the body) and walk cycle.
package net.minecraft.client.renderer.entity.state;

public class LivingEntityRenderState extends EntityRenderState {
    public float yRot;
    public float xRot;
    public float walkAnimationPos;
    public float walkAnimationSpeed;
}
