// Stand-in for Minecraft's PathNavigation: walks its mob straight toward a point, a step a tick at its speed,
// never into a solid block (a door passes for a mob that can open doors).
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.phys.Vec3;

public class PathNavigation {
    private final Mob mob;
    private Vec3 goal;
    private double speedModifier;
    private boolean canOpenDoors;

    public PathNavigation(Mob mob) {
        this.mob = mob;
    }

    public boolean moveTo(double x, double y, double z, double speedModifier) {
        this.goal = new Vec3(x, y, z);
        this.speedModifier = speedModifier;
        // This is always true, unlike Minecraft, which returns false when no path can be found.
        return true;
    }

    public boolean moveTo(Entity entity, double speedModifier) {
        return moveTo(entity.getX(), entity.getY(), entity.getZ(), speedModifier);
    }

    public void stop() {
        goal = null;
    }

    public boolean isDone() {
        return goal == null;
    }

    public void setCanOpenDoors(boolean canOpenDoors) {
        this.canOpenDoors = canOpenDoors;
    }

    public void tick() {
        if (goal == null) return;
        double dx = goal.x - mob.getX(), dz = goal.z - mob.getZ();
        double dist = Math.sqrt(dx * dx + dz * dz);
        double step = mob.getAttributeValue(Attributes.MOVEMENT_SPEED) * speedModifier;
        if (dist <= step) {
            step = dist;
            goal = null;
        }
        if (dist == 0) return;
        double x = mob.getX() + dx / dist * step, z = mob.getZ() + dz / dist * step;
        BlockPos feet = BlockPos.containing(x, mob.getY(), z);
        // A blocked step leaves the mob in place with the goal kept, since no way around is
        // sought, and this never changes y.
        if (passable(feet) && passable(feet.above())) mob.setPos(x, mob.getY(), z);
    }

    private boolean passable(BlockPos pos) {
        BlockState state = mob.level().getBlockState(pos);
        return !state.blocksMotion() || canOpenDoors && state.hasProperty(BlockStateProperties.DOOR_HINGE);
    }
}
