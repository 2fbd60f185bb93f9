// Stand-in for Minecraft's WallSignBlock: a sign on a wall, holding its text in a sign block entity.
package net.minecraft.world.level.block;

import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.SignBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;

public class WallSignBlock extends Block implements EntityBlock {
    public WallSignBlock() {
        super(Shape.THIN, Set.of(), FluidState.EMPTY);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new SignBlockEntity();
    }
}
