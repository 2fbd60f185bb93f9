package com.soldelio.jrhdwarves.client;

import net.minecraft.client.renderer.entity.state.HumanoidRenderState;
import net.minecraft.resources.Identifier;

/** Carries the per-frame dwarf data (which skin to use) from the entity into the renderer. */
public class DwarfRenderState extends HumanoidRenderState {

    /** The texture to draw this frame, chosen each frame from the dwarf's type (and a builder's look). */
    public Identifier texture = DwarfRenderer.WARRIOR_TEXTURE;
}
