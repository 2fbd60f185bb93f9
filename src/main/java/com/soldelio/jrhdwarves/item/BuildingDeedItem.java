package com.soldelio.jrhdwarves.item;

import com.soldelio.jrhdwarves.JrhDwarves;
import com.soldelio.jrhdwarves.economy.DeedType;
import com.soldelio.jrhdwarves.economy.DeedTypes;
import com.soldelio.jrhdwarves.entity.BuilderDwarfEntity;
import com.soldelio.jrhdwarves.registry.ModEntities;
import com.soldelio.jrhdwarves.structure.BlockPlacement;
import com.soldelio.jrhdwarves.structure.BuildManager;
import com.soldelio.jrhdwarves.structure.DimensionRules;
import com.soldelio.jrhdwarves.structure.PlacementRules;
import com.soldelio.jrhdwarves.structure.SitePlacement;
import com.soldelio.jrhdwarves.structure.StructureFootprints;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.item.context.UseOnContext;

/**
 * Base class for deeds that found a structure. Uses the right-click-a-block flow,
 * generates the structure's blueprint, has its builders raise it over time (see
 * BuildManager), then on completion runs the deed-specific roster and notifies the player.
 *
 * The shape and roster come from a {@link DeedType}.
 */
public class BuildingDeedItem extends Item {
    private final String deedId;
    private final String tooltip;

    public BuildingDeedItem(Properties properties, String deedId, String tooltip) {
        super(properties);
        this.deedId = deedId;
        this.tooltip = tooltip;
    }

    /** The id of the structure this deed founds, as DeedTypes knows it. */
    public String deedId() {
        return deedId;
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        // The client only reports success; all checks and building run on the server.
        if (context.getLevel().isClientSide()) return InteractionResult.SUCCESS;
        if (DimensionRules.refuse(context.getLevel(), context.getPlayer())) return InteractionResult.FAIL;
        ServerLevel server = (ServerLevel) context.getLevel();
        Player player = context.getPlayer();

        DeedType type = DeedTypes.byId(deedId);
        if (type == null) return InteractionResult.FAIL;

        // Site placement: geometry is authored facing the deed's localFront and is turned
        // so the structure faces the player.
        BlockPos clicked = context.getClickedPos();
        // The structure faces the player. With no player it faces north.
        Direction desiredFront = player != null
                ? player.getDirection().getOpposite()
                : Direction.NORTH;
        SitePlacement site = SitePlacement.at(clicked, type.localFront(), desiredFront, type.size());
        BlockPos origin = site.origin();
        // Integer division, e.g. size 17 gives 8.
        int half = type.size() / 2;

        // One structure per footprint: refuse sites overlapping another dwarven structure.
        String overlap = StructureFootprints.findOverlap(server, origin, type.size());
        // Both checks run before eviction and reservation, so a refused use changes nothing in the
        // world.
        if (overlap != null) {
            if (player != null) player.sendSystemMessage(Component.literal(
                    "This site overlaps an existing dwarven structure (" + overlap + "). Build elsewhere.")
                    .withStyle(ChatFormatting.RED));
            return InteractionResult.FAIL;
        }

        // Site validation before anything is raised.
        String failure = PlacementRules.validate(server, origin, type.size(), type.topY());
        if (failure != null) {
            if (player != null) player.sendSystemMessage(Component.literal(failure).withStyle(ChatFormatting.RED));
            return InteractionResult.FAIL;
        }

        // Clear the footprint, reserve it and spawn the work crew.
        PlacementRules.evict(server, origin, type.size(), type.topY());
        // Reserved before construction, so a second deed used during the build is refused by
        // findOverlap.
        StructureFootprints.reserve(server, origin, type.size(), type.id());
        BlockPos siteCenter = origin.offset(half, 1, half);

        // Three builders plus one per 16 blocks of size, capped at 5. Size 16 gives 4, and size 32
        // or more gives 5.
        int builderCount = Math.min(5, 3 + type.size() / 16);
        List<BuilderDwarfEntity> builders = new ArrayList<>();
        for (int i = 0; i < builderCount; i++) {
            BuilderDwarfEntity builder =
                    ModEntities.BUILDER_DWARF.create(server, EntitySpawnReason.MOB_SUMMONED);
            // A failed create is skipped, so the crew may be smaller than builderCount, or empty.
            if (builder == null) continue;
            // Builders are spaced one block apart along x, two blocks above the site center.
            builder.snapTo(siteCenter.getX() + 0.5 + i, siteCenter.getY() + 2, siteCenter.getZ() + 0.5, 0f, 0f);
            // The work radius is two blocks past half the footprint.
            builder.assignSite(siteCenter, half + 2, type.topY());
            server.addFreshEntity(builder);
            builders.add(builder);
        }

        // Raise the structure over time; roster + notification run when it is finished.
        List<BlockPlacement> placements = site.apply(type.generate());
        double buildSpeed = "castle".equals(type.id()) ? 1.5 : 1.0; // castles use a higher build speed
        BuildManager.start(server, origin, type.size(), type.topY(), placements, buildSpeed, () -> {
            // The crew exists only for the build and is removed when it completes.
            for (BuilderDwarfEntity builder : builders) builder.discard();
            type.roster().accept(server, site);
            // The player is captured at use time and is told only if still a living server player.
            if (player instanceof ServerPlayer sp && sp.isAlive()) {
                sp.sendSystemMessage(Component.literal(type.completionMessage()).withStyle(ChatFormatting.GREEN));
            }
        });

        if (player != null) {
            player.sendSystemMessage(Component.literal("The dwarves begin construction of the "
                    + type.displayName().replace(" Deed", "") + "."));
            // Consumed only after the build has started; creative mode keeps the deed.
            if (!player.getAbilities().instabuild) context.getItemInHand().shrink(1);
        }

        JrhDwarves.LOGGER.info("{} construction started at {} ({} placements).", type.id(), origin, placements.size());
        return InteractionResult.SUCCESS_SERVER;
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display,
                                Consumer<Component> tooltipConsumer, TooltipFlag flag) {
        super.appendHoverText(stack, context, display, tooltipConsumer, flag);
        tooltipConsumer.accept(Component.literal(tooltip).withStyle(ChatFormatting.GRAY));
    }
}
