// Stand-in for Minecraft's ChestBlock: a chest whose block entity holds 27 slots.
package net.minecraft.world.level.block;

import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;

public class ChestBlock extends Block implements EntityBlock {
    public ChestBlock() {
        super(Shape.PART, Set.of(), FluidState.EMPTY);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        // This stub ignores pos and state, which Minecraft's chest block entity keeps.
        return new ChestBlockEntity();
    }
}
