// Stand-in for Minecraft's Rotation: a turn by quarters, clockwise seen from above.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;

public enum Rotation {
    NONE, CLOCKWISE_90, CLOCKWISE_180, COUNTERCLOCKWISE_90;

    public Direction rotate(Direction direction) {
        // The ordinal is the number of clockwise quarter turns; up and down stay as they are.
        for (int i = 0; i < ordinal(); i++) direction = direction.getClockWise();
        return direction;
    }
}
