// Stand-in for Minecraft's LecternBlock: a lectern whose block entity can hold one book.
package net.minecraft.world.level.block;

import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.LecternBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;

public class LecternBlock extends Block implements EntityBlock {
    public LecternBlock() {
        super(Shape.PART, Set.of(), FluidState.EMPTY);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new LecternBlockEntity();
    }

    /** Puts the book on an empty lectern at pos; false when there is none or it holds a book. */
    public static boolean tryPlaceBook(LivingEntity user, Level level, BlockPos pos, BlockState state, ItemStack book) {
        if (!(level.getBlockEntity(pos) instanceof LecternBlockEntity lectern) || lectern.hasBook()) return false;
        lectern.setBook(book.copy());
        book.shrink(1);
        return true;
    }
}
