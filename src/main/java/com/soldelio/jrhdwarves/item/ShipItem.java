package com.soldelio.jrhdwarves.item;

import com.soldelio.jrhdwarves.registry.ModEntities;
import com.soldelio.jrhdwarves.vehicle.ShipEntity;
import com.soldelio.jrhdwarves.vehicle.VehicleBooks;

import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.stats.Stats;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/**
 * Ship item. Right-click on water to launch a ship at the water surface where you're looking.
 *
 * <p>The item isn't consumed in creative. Crafting it grants the ocean ship manual.
 */
public class ShipItem extends Item {

    /** How far out to look when placing. */
    private static final double REACH = 6.0D;

    public ShipItem(Properties props) {
        super(props);
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // Only a block hit goes on; a miss or any other hit type leaves the click to vanilla
        // handling.
        HitResult hit = player.pick(REACH, 1.0F, true);   // fluid view, so we can read the water surface
        if (hit.getType() != HitResult.Type.BLOCK) return InteractionResult.PASS;

        Vec3 loc = hit.getLocation();
        BlockPos hitPos = ((BlockHitResult) hit).getBlockPos();
        // The search runs on the hit block's column, so it still works when the pick lands just
        // above or just below the surface.
        double surfaceY = waterSurfaceY(level, hitPos, loc);
        if (Double.isNaN(surfaceY)) return InteractionResult.PASS;   // no water near the hit

        // The ship is spawned and the stack shrunk only on the server; the client still falls
        // through to SUCCESS so the arm swing and stat stay in step.
        if (!level.isClientSide()) {
            ShipEntity ship = new ShipEntity(ModEntities.SHIP, level);
            ship.setPos(loc.x, surfaceY, loc.z);
            ship.setYRot(player.getYRot());   // launched facing where you're looking
            level.addFreshEntity(ship);
            level.gameEvent(player, GameEvent.ENTITY_PLACE, BlockPos.containing(loc.x, surfaceY, loc.z));
            // Creative players (instabuild) keep the item.
            if (!player.getAbilities().instabuild) stack.shrink(1);
        }
        player.awardStat(Stats.ITEM_USED.get(this));
        return InteractionResult.SUCCESS;
    }

    /**
     * The surface Y of the water column at the hit block, or {@code NaN} if there's no water there.
     * Looks for water from one block above the hit down to two below it, climbs to the top of that
     * column, and adds the top fluid's actual height so a not-full source block is accounted for.
     */
    private static double waterSurfaceY(Level level, BlockPos hitPos, Vec3 loc) {
        // Example: hit block at y 62 is a water source with air above; the scan stops at dy 0, the
        // climb stays at 62, and a source's own height is 8/9, so the surface is about 62.89.
        final int x = hitPos.getX(), z = hitPos.getZ();
        BlockPos.MutableBlockPos m = new BlockPos.MutableBlockPos();
        // Integer.MIN_VALUE marks "no water found"; no real block Y can reach it.
        int topY = Integer.MIN_VALUE;
        // Find a water block, scanning from one above the hit block (+1) down to two below it (-2).
        for (int dy = 1; dy >= -2; dy--) {
            m.set(x, hitPos.getY() + dy, z);
            if (level.getFluidState(m).is(FluidTags.WATER)) { topY = hitPos.getY() + dy; break; }
        }
        if (topY == Integer.MIN_VALUE) return Double.NaN;                        // no water at all
        int y = topY;
        while (level.getFluidState(m.set(x, y + 1, z)).is(FluidTags.WATER)) y++;  // climb to the topmost water block
        FluidState topState = level.getFluidState(m.set(x, y, z));
        // m must point at the top water block here, because getHeight reads the fluid at that
        // position.
        return y + topState.getHeight(level, m);   // the real surface, not the block top
    }

    @Override
    public void onCraftedBy(ItemStack stack, Player player) {
        // The manual is handed out on every craft, after the base behaviour has run.
        super.onCraftedBy(stack, player);
        // Crafting the ship hands the player its manual.
        VehicleBooks.grantGuide(player, VehicleBooks.oceanShipManual());
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext ctx, TooltipDisplay display, Consumer<Component> adder, TooltipFlag flag) {
        adder.accept(Component.literal("Needs water at least 2 deep · steer by looking").withStyle(ChatFormatting.GRAY));
    }
}
