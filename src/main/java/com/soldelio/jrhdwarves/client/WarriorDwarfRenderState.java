package com.soldelio.jrhdwarves.client;

import net.minecraft.client.renderer.entity.state.ArmedEntityRenderState;

/**
 * Per-frame state for the warrior renderer. It adds nothing to the armed state; its type alone picks
 * the warrior's gear in DwarfTier3Model.
 */
public class WarriorDwarfRenderState extends ArmedEntityRenderState {
}
