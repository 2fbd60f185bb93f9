// Stand-in for Minecraft's Direction: the six block faces.
package net.minecraft.core;

public enum Direction {
    DOWN(0, -1, 0), UP(0, 1, 0), NORTH(0, 0, -1), SOUTH(0, 0, 1), WEST(-1, 0, 0), EAST(1, 0, 0);

    private final int x;
    private final int y;
    private final int z;

    Direction(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int getStepX() {
        return x;
    }

    public int getStepY() {
        return y;
    }

    public int getStepZ() {
        return z;
    }

    // The faces come in opposite pairs.
    public Direction getOpposite() {
        return values()[ordinal() ^ 1];
    }

    // A quarter turn about the vertical, seen from above; up and down stay.
    public Direction getClockWise() {
        for (Direction d : values()) if (d.x == -z && d.y == y && d.z == x) return d;
        return this;
    }

    // Horizontal facing of a yaw in degrees (0 faces south, 90 west).
    public static Direction fromYRot(double yRot) {
        int i = Math.floorMod((int) Math.floor(yRot / 90.0 + 0.5), 4);
        return new Direction[]{SOUTH, WEST, NORTH, EAST}[i];
    }
}
