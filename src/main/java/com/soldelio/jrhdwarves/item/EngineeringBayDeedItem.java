package com.soldelio.jrhdwarves.item;

import com.soldelio.jrhdwarves.entity.ArchitectDwarfEntity;
import com.soldelio.jrhdwarves.entity.EngineerDwarfEntity;
import com.soldelio.jrhdwarves.structure.DimensionRules;
import com.soldelio.jrhdwarves.structure.StructureFootprints;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.phys.AABB;

/**
 * Deed that founds an ENGINEERING BAY near an existing DEED OFFICE.
 *
 * Office-gated: the use is only honored within OFFICE_RANGE of a living office architect,
 * and not within 128 blocks of another bay. The build itself uses the shared deed flow.
 */
public class EngineeringBayDeedItem extends BuildingDeedItem {
    private static final double OFFICE_RANGE = 64.0;

    public EngineeringBayDeedItem(Properties properties) {
        super(properties, "engineering_bay", "Upgrades a Deed Office: founds the Engineering Bay");
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        // Dimension check on both sides; the office and bay checks run on the server only.
        if (DimensionRules.refuse(context.getLevel(), context.getPlayer())) return InteractionResult.FAIL;
        // On the client, the office and bay checks are skipped and the call falls through to
        // super, which reports success.
        if (!context.getLevel().isClientSide()) {
            ServerLevel server = (ServerLevel) context.getLevel();
            BlockPos clicked = context.getClickedPos();

            // A one-block box inflated by 64 per axis. The range is a cube, so an office near a
            // corner up to about 111 blocks away still qualifies.
            AABB box = new AABB(
                    clicked.getX(), clicked.getY(), clicked.getZ(),
                    clicked.getX() + 1, clicked.getY() + 1, clicked.getZ() + 1)
                    .inflate(OFFICE_RANGE);
            // Engineers are excluded, so an existing bay's engineer does not count as an office.
            boolean nearOffice = !server.getEntitiesOfClass(
                            ArchitectDwarfEntity.class, box,
                            a -> a.isAlive() && !(a instanceof EngineerDwarfEntity))
                    .isEmpty();
            if (!nearOffice) {
                if (context.getPlayer() != null) context.getPlayer().sendSystemMessage(
                        Component.literal("The Engineering Bay is built FROM a Deed Office -- raise it within 64 blocks of one.")
                                .withStyle(ChatFormatting.RED));
                return InteractionResult.FAIL;
            }
            // One bay per 128-block territory: checks living engineers as well as reserved
            // bay footprints.
            AABB reach = new AABB(
                    clicked.getX(), clicked.getY(), clicked.getZ(),
                    clicked.getX() + 1, clicked.getY() + 1, clicked.getZ() + 1)
                    .inflate(128.0);
            // Any living engineer within the 257-block cube blocks the bay, whether or not its
            // footprint is reserved.
            boolean nearBay = !server.getEntitiesOfClass(EngineerDwarfEntity.class, reach,
                            LivingEntity::isAlive).isEmpty()
                    || StructureFootprints.anyWithin(server, clicked, 128.0, "engineering_bay");
            if (nearBay) {
                if (context.getPlayer() != null) context.getPlayer().sendSystemMessage(
                        Component.literal("Too close to another Engineering Bay -- bays claim a 128-block territory.")
                                .withStyle(ChatFormatting.RED));
                return InteractionResult.FAIL;
            }
        }
        // The shared flow then runs its own dimension, overlap and site checks before building.
        return super.useOn(context);
    }
}
