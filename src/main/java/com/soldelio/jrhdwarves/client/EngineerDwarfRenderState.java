/*
 * Subclasses ArmedEntityRenderState without changes, giving a separate type with identical
 * inherited render state.
 */
package com.soldelio.jrhdwarves.client;

import net.minecraft.client.renderer.entity.state.ArmedEntityRenderState;

public class EngineerDwarfRenderState extends ArmedEntityRenderState {
}
