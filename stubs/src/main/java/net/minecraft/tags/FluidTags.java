// Stand-in for Minecraft's FluidTags.
package net.minecraft.tags;

import net.minecraft.resources.Identifier;
import net.minecraft.world.level.material.FluidState;

public final class FluidTags {
    /**
     * Minecraft keys this as TagKey<Fluid> and also has LAVA.
     */
    public static final TagKey<FluidState> WATER = new TagKey<>(Identifier.withDefaultNamespace("water"));

    private FluidTags() {}
}
