// Stand-in for Minecraft's BlockState: a block with its property values.
package net.minecraft.world.level.block.state;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;

public final class BlockState {
    private final Block block;
    private final Map<Property<?>, Object> values;

    public BlockState(Block block, Map<Property<?>, Object> values) {
        this.block = block;
        this.values = values;
    }

    public Block getBlock() {
        return block;
    }

    public boolean is(Block other) {
        return block == other;
    }

    public boolean is(TagKey<Block> tag) {
        return block.tags().contains(tag);
    }

    public boolean isAir() {
        return block.shape() == Block.Shape.AIR;
    }

    public boolean canBeReplaced() {
        return block.shape().replaceable;
    }

    public boolean blocksMotion() {
        return block.shape().solid;
    }

    public boolean isFaceSturdy(Level level, BlockPos pos, Direction face) {
        // Only full cubes count here, on every face, whereas in Minecraft it depends on the face
        // and shape, so a top slab's upper face is sturdy.
        return block.shape() == Block.Shape.FULL;
    }

    public FluidState getFluidState() {
        return block.fluid();
    }

    /**
     * A property the block lacks is added here, whereas Minecraft throws.
     */
    public <T> BlockState setValue(Property<T> property, T value) {
        Map<Property<?>, Object> copy = new LinkedHashMap<>(values);
        copy.put(property, value);
        return new BlockState(block, copy);
    }

    @SuppressWarnings("unchecked")
    public <T> T getValue(Property<T> property) {
        // A missing property gives null here, whereas Minecraft throws.
        return (T) values.get(property);
    }

    public BlockState rotate(Rotation rotation) {
        Property<Direction> facing = BlockStateProperties.HORIZONTAL_FACING;
        return hasProperty(facing) ? setValue(facing, rotation.rotate(getValue(facing))) : this;
    }

    public boolean hasProperty(Property<?> property) {
        return values.containsKey(property);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlockState s && s.block == block && s.values.equals(values);
    }

    @Override
    public int hashCode() {
        return block.hashCode() * 31 + values.hashCode();
    }
}
