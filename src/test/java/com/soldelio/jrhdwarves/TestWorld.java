package com.soldelio.jrhdwarves;

import com.soldelio.jrhdwarves.registry.ModEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;

import standin.Loader;

/** Shared test ground: flat stone floors on the stand-in host. */
public final class TestWorld {
    private TestWorld() {}

    /** Fills the square [x0, x1] x [z0, z1] at height y with stone. */
    public static void floor(Level level, int x0, int z0, int x1, int z1, int y) {
        for (int x = x0; x <= x1; x++) {
            for (int z = z0; z <= z1; z++) {
                level.setBlockAndUpdate(new BlockPos(x, y, z), Blocks.STONE.defaultBlockState());
            }
        }
    }

    /** Stone around the column (x, z), from y 1 up to the height: walls in what stands there. */
    public static void ring(Level level, int x, int z, int height) {
        for (int dx = -1; dx <= 1; dx++) {
            for (int dz = -1; dz <= 1; dz++) {
                for (int y = 1; y <= height; y++) {
                    if (dx != 0 || dz != 0) level.setBlockAndUpdate(new BlockPos(x + dx, y, z + dz), Blocks.STONE.defaultBlockState());
                }
            }
        }
    }

    /** The mod loaded as the host loads it on a dedicated server, once per test JVM. */
    public static void registerEntities() {
        if (ModEntities.WARRIOR_DWARF == null) Loader.load(Dist.DEDICATED_SERVER);
    }

    /** The player's right-click with the stack on the top face of the clicked block. */
    public static InteractionResult useOn(Player player, ItemStack stack, BlockPos clicked) {
        BlockHitResult hit = new BlockHitResult(new Vec3(clicked.getX() + 0.5, clicked.getY() + 1, clicked.getZ() + 0.5),
                Direction.UP, clicked, false);
        return stack.getItem().useOn(new UseOnContext(player.level(), player, InteractionHand.MAIN_HAND, stack, hit));
    }

    /** An entity of the type standing at (x, 1, z), added to the level. */
    public static <T extends Entity> T spawn(Level level, EntityType<T> type, double x, double z) {
        T entity = type.create(level, EntitySpawnReason.COMMAND);
        entity.snapTo(x, 1, z, 0, 0);
        level.addFreshEntity(entity);
        return entity;
    }
}
