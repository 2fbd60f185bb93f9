package com.soldelio.jrhdwarves.item;

import com.soldelio.jrhdwarves.registry.ModEntities;
import com.soldelio.jrhdwarves.vehicle.WagonEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

/** Wagon item. Use it on a block to set a wagon on top, facing you. Kept in creative. */
public class WagonItem extends Item {

    public WagonItem(Properties props) {
        super(props);
    }

    @Override
    public InteractionResult useOn(UseOnContext ctx) {
        Level level = ctx.getLevel();
        // Only the server places the wagon; the client still succeeds so the arm swings.
        if (level.isClientSide()) return InteractionResult.SUCCESS;
        BlockPos pos = ctx.getClickedPos();
        Player player = ctx.getPlayer();
        WagonEntity wagon = new WagonEntity(ModEntities.WAGON, level);
        wagon.setPos(pos.getX() + 0.5D, pos.getY() + 1, pos.getZ() + 0.5D);
        // Turned round from the player's look, so it faces the player.
        if (player != null) wagon.setYRot(player.getYRot() + 180.0F);
        level.addFreshEntity(wagon);
        if (player == null || !player.getAbilities().instabuild) ctx.getItemInHand().shrink(1);
        return InteractionResult.SUCCESS;
    }
}
