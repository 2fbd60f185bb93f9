/*
 * Runs every structure generator through check. check requires that each placement stays inside
 * its size-by-size square and between y 0 and top. Placements must be ordered by rising y, end
 * exactly at top and never repeat a position. Each named stand or post must be clear and rest on a
 * solid block. at indexes a list by position so that named constants can be looked up.
 */
package com.soldelio.jrhdwarves.structure;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

import org.junit.jupiter.api.Test;

class GeneratorsTest {
    @Test
    void eachStaysInItsSquareTopsOutAndPutsWhatItsConstantsName() {
        // The 13 shops differ only in the job-site block passed to one shell.
        List<BlockPlacement> shop = VillageShopGenerator.fletcherShop();
        // The shop is 9 square with its top at y 7, and has no stands to test.
        check("shop", shop, 9, 7);
        assertTrue(at(shop).get(VillageShopGenerator.JOB_SITE).is(Blocks.FLETCHING_TABLE));
        // The recruitment office's sign and lantern stand outside its front, at z=-1.
        check("office", RecruitmentOfficeGenerator.generate().stream().filter(p -> p.pos().getZ() >= 0).toList(),
                11, 8, RecruitmentOfficeGenerator.RECRUITER_STAND);
        check("guard post", GuardPostGenerator.generate(), 9, 14, GuardPostGenerator.WARRIOR_POSTS);
        check("guard tower", GuardTowerGenerator.generate(), 13, 26, GuardTowerGenerator.WARRIOR_POSTS);
        check("stable", StableGenerator.generate(), 11, 7);
        check("bay", EngineeringBayGenerator.generate(), 23, 22);
        check("fortress", OutpostGenerator.generate(), 33, 13, OutpostGenerator.WARRIOR_POSTS);
        check("castle", CastleGenerator.generate(), 129, 23, CastleGenerator.WARRIOR_POSTS);

        List<BlockPlacement> office = DeedShopGenerator.generate();
        check("deed office", office, 11, 8, DeedShopGenerator.ARCHITECT_STAND);
        Map<BlockPos, BlockState> blocks = at(office);
        assertTrue(blocks.get(DeedShopGenerator.LECTERN_POS).is(Blocks.LECTERN));
        // The vault is one filled box of chests: its corners stand for it.
        assertTrue(blocks.get(DeedShopGenerator.VAULT_MIN).is(Blocks.CHEST) && blocks.get(DeedShopGenerator.VAULT_MAX).is(Blocks.CHEST));
    }

    /**
     * posts are the spots that the generator's constants name; an empty varargs skips the standing
     * test.
     */
    private static void check(String name, List<BlockPlacement> placements, int size, int top, BlockPos... posts) {
        int lastY = 0;
        for (BlockPlacement p : placements) {
            BlockPos pos = p.pos();
            assertTrue(pos.getX() >= 0 && pos.getX() < size && pos.getZ() >= 0 && pos.getZ() < size
                    && pos.getY() >= 0 && pos.getY() <= top, name + " " + pos);
            // Bottom-up, one placement per position.
            assertTrue(pos.getY() >= lastY, name);
            lastY = pos.getY();
        }
        assertEquals(top, lastY, name);
        Map<BlockPos, BlockState> blocks = at(placements);
        // at keeps one state per position, so a repeated position makes the map smaller than the
        // list.
        assertEquals(placements.size(), blocks.size(), name);
        // A stand or post is a spot to stand on: clear itself, on something solid.
        for (BlockPos post : posts) {
            BlockState feet = blocks.get(post);
            // A post with nothing placed there counts as clear; a post with nothing below throws
            // instead, which fails the test too.
            assertFalse(feet != null && feet.blocksMotion(), name + " " + post);
            assertTrue(blocks.get(post.below()).blocksMotion(), name + " " + post);
        }
    }

    private static Map<BlockPos, BlockState> at(List<BlockPlacement> placements) {
        Map<BlockPos, BlockState> blocks = new HashMap<>();
        // A later placement at the same position overwrites the earlier one in the map.
        placements.forEach(p -> blocks.put(p.pos(), p.state()));
        return blocks;
    }
}
