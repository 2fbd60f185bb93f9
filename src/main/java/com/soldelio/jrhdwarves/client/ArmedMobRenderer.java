/*
 * Shared base for dwarf renderers that hold items. Each subclass passes a model, a shadow radius,
 * one texture and a constructor reference for its render state. For each render, a state comes
 * from the supplier and extractRenderState fills it. The texture getter then answers from the
 * stored field, and an ItemInHandLayer draws the held-item data copied into the state.
 */
package com.soldelio.jrhdwarves.client;

import java.util.function.Supplier;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.state.ArmedEntityRenderState;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.Mob;

/**
 * Minimal armed mob renderer. Extracts held-item state for the
 * {@code ItemInHandLayer}, supplies the texture, and hands back the concrete
 * render state the subclass expects.
 */
public abstract class ArmedMobRenderer<E extends Mob, S extends ArmedEntityRenderState, M extends EntityModel<? super S>>
        extends MobRenderer<E, S, M> {

    private final Identifier texture;
    /**
     * Supplies new, empty render states of the subclass's concrete type so the model's instanceof
     * checks see the right role.
     */
    private final Supplier<S> newState;

    protected ArmedMobRenderer(EntityRendererProvider.Context ctx, M model, float shadow,
                               Identifier texture, Supplier<S> newState) {
        super(ctx, model, shadow);
        this.texture = texture;
        this.newState = newState;
    }

    @Override
    public S createRenderState() {
        return newState.get();
    }

    @Override
    public void extractRenderState(E entity, S state, float partialTick) {
        super.extractRenderState(entity, state, partialTick);
        // Runs after the base extraction, so the state already holds the common entity fields. It
        // then adds the held items, resolved through the inherited itemModelResolver.
        ArmedEntityRenderState.extractArmedEntityRenderState(entity, state, itemModelResolver, partialTick);
    }

    @Override
    public Identifier getTextureLocation(S state) {
        // The state is ignored: every entity of this renderer uses the same texture.
        return texture;
    }
}
