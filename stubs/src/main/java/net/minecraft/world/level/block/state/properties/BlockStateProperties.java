// Stand-in for Minecraft's BlockStateProperties.
package net.minecraft.world.level.block.state.properties;

import net.minecraft.core.Direction;

public final class BlockStateProperties {
    /**
     * Any direction fits here, whereas Minecraft allows only horizontal ones.
     */
    public static final Property<Direction> HORIZONTAL_FACING = new Property<>("facing");
    public static final Property<DoorHingeSide> DOOR_HINGE = new Property<>("hinge");
    public static final Property<DoubleBlockHalf> DOUBLE_BLOCK_HALF = new Property<>("half");

    private BlockStateProperties() {}
}
