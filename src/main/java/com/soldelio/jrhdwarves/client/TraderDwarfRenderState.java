package com.soldelio.jrhdwarves.client;

import net.minecraft.client.renderer.entity.state.ArmedEntityRenderState;
import net.minecraft.resources.Identifier;

/**
 * Per-frame state for the trader renderer: which variant's gear to show and which skin to draw.
 */
public class TraderDwarfRenderState extends ArmedEntityRenderState {

    /** The variant's name, the prefix of its gear parts in TraderDwarfMesh. */
    public String gearKey;

    public Identifier texture;
}
