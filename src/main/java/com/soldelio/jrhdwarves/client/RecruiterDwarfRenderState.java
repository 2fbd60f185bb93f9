package com.soldelio.jrhdwarves.client;

import net.minecraft.client.renderer.entity.state.ArmedEntityRenderState;

/**
 * Per-frame state for the recruiter renderer. It adds nothing to the armed state; its type alone picks
 * the recruiter's gear in DwarfTier3Model.
 */
public class RecruiterDwarfRenderState extends ArmedEntityRenderState {
}
