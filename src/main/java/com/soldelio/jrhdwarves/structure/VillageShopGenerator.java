/*
 * Builds the placement lists for thirteen shop blueprints that differ in one block only. Each
 * public method passes its profession's job-site block to shop, which lays the same 9x9 oak hall
 * with corner posts, a door in the z=0 wall and a glowstone light in the base layer, then puts
 * that block at JOB_SITE. Every call starts a new Blueprint, so each call returns its own list,
 * with positions relative to the blueprint's corner.
 */
package com.soldelio.jrhdwarves.structure;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

/** The 13 village shops: one 9x9 oak shell, top y 7, each with its profession's job-site block. */
public final class VillageShopGenerator {
    private VillageShopGenerator() {}

    /** The job-site block, against the back wall opposite the door. */
    static final BlockPos JOB_SITE = new BlockPos(4, 1, 6);

    /**
     * Thirteen one-line entry points; adding a profession means one more line here with its
     * job-site block, since shop holds all the shared layout.
     */
    public static List<BlockPlacement> fletcherShop() { return shop(Blocks.FLETCHING_TABLE); }
    public static List<BlockPlacement> farmerShop() { return shop(Blocks.COMPOSTER); }
    public static List<BlockPlacement> masonShop() { return shop(Blocks.STONECUTTER); }
    public static List<BlockPlacement> fishermanShop() { return shop(Blocks.BARREL); }
    public static List<BlockPlacement> butcherShop() { return shop(Blocks.SMOKER); }
    public static List<BlockPlacement> librarianShop() { return shop(Blocks.LECTERN); }
    public static List<BlockPlacement> shepherdShop() { return shop(Blocks.LOOM); }
    public static List<BlockPlacement> cartographerShop() { return shop(Blocks.CARTOGRAPHY_TABLE); }
    public static List<BlockPlacement> clericShop() { return shop(Blocks.BREWING_STAND); }
    public static List<BlockPlacement> leatherworkerShop() { return shop(Blocks.CAULDRON); }
    public static List<BlockPlacement> weaponsmithShop() { return shop(Blocks.GRINDSTONE); }
    public static List<BlockPlacement> armorerShop() { return shop(Blocks.BLAST_FURNACE); }
    public static List<BlockPlacement> blacksmithShop() { return shop(Blocks.SMITHING_TABLE); }

    /**
     * The hall spans x and z from 0 to 8, so the door at x=4 and the light at (4, 0, 4) sit on its
     * centre line; the light goes in the y=0 layer under the middle, as the stable's and outpost's
     * lights do.
     */
    private static List<BlockPlacement> shop(Block jobSite) {
        Blueprint b = new Blueprint();
        BlockState planks = Blocks.OAK_PLANKS.defaultBlockState();
        // Walls to y=4, the stepped roof at 5..7.
        b.hall(0, 0, 8, 8, 4, Blocks.COBBLESTONE.defaultBlockState(), planks, planks);
        b.posts(0, 0, 8, 8, 4);
        b.door(4, 0, Blocks.OAK_DOOR);
        b.set(4, 0, 4, Blocks.GLOWSTONE.defaultBlockState());
        // Placed from the package-visible JOB_SITE rather than literal numbers, so other code in
        // this package can refer to the same spot.
        b.set(JOB_SITE, jobSite.defaultBlockState());
        return b.finish();
    }
}
