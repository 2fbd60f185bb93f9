// Stand-in for Minecraft's Screen: a titled client screen; no pixels.
package net.minecraft.client.gui.screens;

import net.minecraft.network.chat.Component;

public abstract class Screen {
    protected Screen(Component title) {
    }
}
