package com.soldelio.jrhdwarves.item;

import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.item.context.UseOnContext;

/**
 * The Outpost Deed, meant to found a Dwarven Outpost.
 *
 * <p><b>Stubbed for now:</b> using a deed only tells the player the outpost isn't available yet.
 * No structure is placed and the deed isn't consumed.
 */
public class OutpostDeedItem extends Item {

    public OutpostDeedItem(Properties props) {
        super(props);
    }

    @Override
    public InteractionResult useOn(UseOnContext ctx) {
        // On the client only report success so the hand swings; the message is sent from the
        // server branch alone, so the player sees it once.
        if (ctx.getLevel().isClientSide()) {
            return InteractionResult.SUCCESS;
        }
        // getPlayer() can be null or a non-server player; the instanceof test skips the message
        // then, and the use still counts as handled.
        if (ctx.getPlayer() instanceof ServerPlayer sp) {
            sp.sendSystemMessage(Component.literal(
                    "The Dwarven Outpost isn't available yet -- this deed will found a low-tier outpost in a later update.")
                    .withStyle(ChatFormatting.YELLOW));
        }
        // The stack is never shrunk here, so the deed stays in the player's hand after every use.
        return InteractionResult.SUCCESS_SERVER;
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display,
                                Consumer<Component> adder, TooltipFlag flag) {
        // Base tooltip lines come first, then the "coming soon" line.
        super.appendHoverText(stack, context, display, adder, flag);
        adder.accept(Component.literal("Founds a Dwarven Outpost (coming soon)").withStyle(ChatFormatting.GRAY));
    }
}
