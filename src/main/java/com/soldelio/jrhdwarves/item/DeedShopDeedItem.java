/*
 * Founds the office in one server-side use: the site is turned to face the player, refused when
 * another office's territory, an existing structure footprint or the placement rules object, and
 * then cleared, reserved and filled at once instead of being raised over time by builders. The
 * footprint is reserved under the id deed_office, so a later office check can still find this site
 * through it even with no living Architect near. Blueprint points for the stand, the vault corners
 * and the lectern are mapped to world positions by the same SitePlacement, so they line up with
 * the rotated blocks.
 */
package com.soldelio.jrhdwarves.item;

import com.soldelio.jrhdwarves.JrhDwarves;
import com.soldelio.jrhdwarves.economy.DeedCatalog;
import com.soldelio.jrhdwarves.economy.DeedTier;
import com.soldelio.jrhdwarves.entity.ArchitectDwarfEntity;
import com.soldelio.jrhdwarves.entity.EngineerDwarfEntity;
import com.soldelio.jrhdwarves.registry.ModEntities;
import com.soldelio.jrhdwarves.structure.BlockPlacement;
import com.soldelio.jrhdwarves.structure.DeedShopGenerator;
import com.soldelio.jrhdwarves.structure.DimensionRules;
import com.soldelio.jrhdwarves.structure.OutpostGenerator;
import com.soldelio.jrhdwarves.structure.PlacementRules;
import com.soldelio.jrhdwarves.structure.SitePlacement;
import com.soldelio.jrhdwarves.structure.StructureFootprints;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.LecternBlock;
import net.minecraft.world.phys.AABB;

/**
 * Deed that builds a Deed Shop (Deed Office) and houses a Dwarven Architect. Places the
 * shop, puts the DEED OFFICE contract book on its lectern, and spawns the Architect.
 */
public class DeedShopDeedItem extends Item {
    public DeedShopDeedItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        // The client reports success without acting, so every check below runs on the server only.
        if (context.getLevel().isClientSide()) return InteractionResult.SUCCESS;
        if (DimensionRules.refuse(context.getLevel(), context.getPlayer())) return InteractionResult.FAIL;
        ServerLevel server = (ServerLevel) context.getLevel();
        Player player = context.getPlayer();

        // Site placement: the blueprint is authored facing north and is turned so the shop
        // faces the player.
        BlockPos clicked = context.getClickedPos();
        Direction desiredFront = player != null
                ? player.getDirection().getOpposite()
                : Direction.NORTH;
        // 11 is the side of the square footprint; the blueprint's north front is turned toward
        // desiredFront, which is the opposite of the player's facing.
        SitePlacement site = SitePlacement.at(clicked, Direction.NORTH, desiredFront, 11);
        BlockPos origin = site.origin();
        // Must match the 11 given to SitePlacement.at, since the overlap check, validation,
        // eviction and reservation all use this side with 8 as the height passed alongside it.
        int area = 11;

        // Offices claim a 128-block territory: refuse if a living office architect (engineers
        // excluded) or a reserved office footprint is within range.
        AABB reach = new AABB(
                clicked.getX(), clicked.getY(), clicked.getZ(),
                clicked.getX() + 1, clicked.getY() + 1, clicked.getZ() + 1)
                .inflate(128.0);
        // The box is the clicked block grown by 128 on every side, so it is a cube reaching 128
        // blocks along each axis, not a sphere; the filter drops EngineerDwarfEntity results so
        // that engineers do not count as offices.
        boolean nearOffice = !server.getEntitiesOfClass(
                        ArchitectDwarfEntity.class, reach,
                        a -> a.isAlive() && !(a instanceof EngineerDwarfEntity))
                .isEmpty()
                || StructureFootprints.anyWithin(server, clicked, 128.0, "deed_office");
        if (nearOffice) {
            if (player != null) player.sendSystemMessage(Component.literal(
                    "Too close to another Deed Office -- offices claim a 128-block territory.")
                    .withStyle(ChatFormatting.RED));
            return InteractionResult.FAIL;
        }

        // One structure per footprint: refuse sites overlapping another dwarven structure.
        String overlap = StructureFootprints.findOverlap(server, origin, area);
        if (overlap != null) {
            if (player != null) player.sendSystemMessage(Component.literal(
                    "This site overlaps an existing dwarven structure (" + overlap + "). Build elsewhere.")
                    .withStyle(ChatFormatting.RED));
            return InteractionResult.FAIL;
        }

        // Site validation before anything is placed.
        String failure = PlacementRules.validate(server, origin, area, 8);
        if (failure != null) {
            if (player != null) player.sendSystemMessage(Component.literal(failure).withStyle(ChatFormatting.RED));
            return InteractionResult.FAIL;
        }
        // Eviction and reservation run only after all three refusals have passed, so a refused use
        // leaves the world and the footprint registry untouched.
        PlacementRules.evict(server, origin, area, 8);
        StructureFootprints.reserve(server, origin, area, "deed_office");

        List<BlockPlacement> placements = site.apply(DeedShopGenerator.generate());
        // Every block is placed now, so the lectern and the stand exist before the Architect and
        // the book are added below.
        OutpostGenerator.placeAll(server, origin, placements);

        // If creation returns null, the shop still stands without an Architect, and the use still
        // succeeds and spends the deed.
        ArchitectDwarfEntity architect = ModEntities.ARCHITECT_DWARF.create(server, EntitySpawnReason.MOB_SUMMONED);
        if (architect != null) {
            BlockPos stand = site.world(DeedShopGenerator.ARCHITECT_STAND);
            // Yaw 180 is fixed and is not turned with the site.
            architect.snapTo(stand.getX() + 0.5, stand.getY(), stand.getZ() + 0.5, 180f, 0f);
            architect.setHome(stand, 0);
            architect.setVaultBounds(site.world(DeedShopGenerator.VAULT_MIN), site.world(DeedShopGenerator.VAULT_MAX));
            server.addFreshEntity(architect);
        }

        // The DEED OFFICE contract book on the lectern.
        BlockPos lectern = site.world(DeedShopGenerator.LECTERN_POS);
        // The lectern state is read after placeAll, so the book goes onto the lectern the
        // blueprint just set.
        LecternBlock.tryPlaceBook(null, server, lectern, server.getBlockState(lectern),
                DeedCatalog.createBook(DeedTier.OFFICE));

        if (player != null) {
            player.sendSystemMessage(Component.literal(
                    "Deed Shop established. Sneak-click the Architect to browse deeds; fill his chests to pay."));
            // The deed is spent only here, after every refusal, so a failed use never costs it,
            // and never in creative mode.
            if (!player.getAbilities().instabuild) context.getItemInHand().shrink(1);
        }

        JrhDwarves.LOGGER.info("Deed Shop placed at {}", origin);
        return InteractionResult.SUCCESS_SERVER;
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display,
                                Consumer<Component> tooltip, TooltipFlag flag) {
        super.appendHoverText(stack, context, display, tooltip, flag);
        tooltip.accept(Component.literal("Builds a Deed Shop and summons a Dwarven Architect")
                .withStyle(ChatFormatting.GRAY));
    }
}
