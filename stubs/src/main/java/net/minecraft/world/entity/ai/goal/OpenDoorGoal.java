// Stand-in for Minecraft's OpenDoorGoal: opens the door a mob walks into, closing it behind if asked.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

public class OpenDoorGoal extends Goal {
    private final Mob mob;
    private final boolean closeDoor;
    private BlockPos door;

    public OpenDoorGoal(Mob mob, boolean closeDoor) {
        this.mob = mob;
        this.closeDoor = closeDoor;
    }

    @Override
    public boolean canUse() {
        door = mob.blockPosition();
        return mob.level().getBlockState(door).hasProperty(BlockStateProperties.DOOR_HINGE);
    }

    @Override
    public boolean canContinueToUse() {
        return door.equals(mob.blockPosition());
    }

    @Override
    public void start() {
        setOpen(true);
    }

    @Override
    public void stop() {
        if (closeDoor) setOpen(false);
    }

    private void setOpen(boolean open) {
        Level level = mob.level();
        level.setBlockAndUpdate(door, level.getBlockState(door).setValue(BlockStateProperties.OPEN, open));
    }
}
