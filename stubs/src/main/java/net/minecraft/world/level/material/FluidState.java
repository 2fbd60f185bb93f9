// Stand-in for Minecraft's FluidState: the fluid in a block, with its height.
package net.minecraft.world.level.material;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.Level;

public final class FluidState {
    public static final FluidState EMPTY = new FluidState(null, 0f);
    private final TagKey<FluidState> tag;
    private final float ownHeight;

    public FluidState(TagKey<FluidState> tag, float ownHeight) {
        this.tag = tag;
        this.ownHeight = ownHeight;
    }

    public boolean isEmpty() {
        return tag == null;
    }

    public boolean is(TagKey<FluidState> tag) {
        return this.tag != null && this.tag.equals(tag);
    }

    /** A fluid with the same fluid above it fills its block; else its own height (a source: 8/9). */
    public float getHeight(Level level, BlockPos pos) {
        return tag != null && level.getFluidState(pos.above()).is(tag) ? 1.0f : ownHeight;
    }
}
