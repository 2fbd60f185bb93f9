package com.soldelio.jrhdwarves.structure;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

import org.junit.jupiter.api.Test;

class GeneratorsTest {
    private record Case(String name, List<BlockPlacement> placements, int size, int top, BlockPos... posts) {}

    @Test
    void eachStaysInItsSquareTopsOutAndPutsWhatItsConstantsName() {
        List<Supplier<List<BlockPlacement>>> shops = List.of(VillageShopGenerator::fletcherShop,
                VillageShopGenerator::farmerShop, VillageShopGenerator::masonShop, VillageShopGenerator::fishermanShop,
                VillageShopGenerator::butcherShop, VillageShopGenerator::librarianShop,
                VillageShopGenerator::shepherdShop, VillageShopGenerator::cartographerShop,
                VillageShopGenerator::clericShop, VillageShopGenerator::leatherworkerShop,
                VillageShopGenerator::weaponsmithShop, VillageShopGenerator::armorerShop,
                VillageShopGenerator::blacksmithShop);
        Block[] jobSites = {Blocks.FLETCHING_TABLE, Blocks.COMPOSTER, Blocks.STONECUTTER, Blocks.BARREL, Blocks.SMOKER,
                Blocks.LECTERN, Blocks.LOOM, Blocks.CARTOGRAPHY_TABLE, Blocks.BREWING_STAND, Blocks.CAULDRON,
                Blocks.GRINDSTONE, Blocks.BLAST_FURNACE, Blocks.SMITHING_TABLE};
        for (int i = 0; i < shops.size(); i++) {
            List<BlockPlacement> shop = shops.get(i).get();
            check(new Case("shop " + i, shop, 9, 7));
            assertTrue(at(shop).get(VillageShopGenerator.JOB_SITE).is(jobSites[i]), "shop " + i);
        }
        // The recruitment office's sign and lantern stand outside its front, at z=-1.
        check(new Case("office", RecruitmentOfficeGenerator.generate().stream()
                .filter(p -> p.pos().getZ() >= 0).toList(), 11, 8, RecruitmentOfficeGenerator.RECRUITER_STAND));
        check(new Case("guard post", GuardPostGenerator.generate(), 9, 14, GuardPostGenerator.WARRIOR_POSTS));
        check(new Case("guard tower", GuardTowerGenerator.generate(), 13, 26, GuardTowerGenerator.WARRIOR_POSTS));
        check(new Case("stable", StableGenerator.generate(), 11, 7));
        check(new Case("bay", EngineeringBayGenerator.generate(), 23, 22));
        check(new Case("fortress", OutpostGenerator.generate(), 33, 13, OutpostGenerator.WARRIOR_POSTS));
        check(new Case("castle", CastleGenerator.generate(), 129, 23, CastleGenerator.WARRIOR_POSTS));

        List<BlockPlacement> office = DeedShopGenerator.generate();
        check(new Case("deed office", office, 11, 8, DeedShopGenerator.ARCHITECT_STAND));
        Map<BlockPos, BlockState> blocks = at(office);
        assertTrue(blocks.get(DeedShopGenerator.LECTERN_POS).is(Blocks.LECTERN));
        BlockPos min = DeedShopGenerator.VAULT_MIN;
        BlockPos max = DeedShopGenerator.VAULT_MAX;
        for (int x = min.getX(); x <= max.getX(); x++) {
            for (int y = min.getY(); y <= max.getY(); y++) {
                for (int z = min.getZ(); z <= max.getZ(); z++) {
                    assertTrue(blocks.get(new BlockPos(x, y, z)).is(Blocks.CHEST), x + " " + y + " " + z);
                }
            }
        }
    }

    private static void check(Case c) {
        int lastY = 0;
        for (BlockPlacement p : c.placements()) {
            BlockPos pos = p.pos();
            assertTrue(pos.getX() >= 0 && pos.getX() < c.size() && pos.getZ() >= 0 && pos.getZ() < c.size()
                    && pos.getY() >= 0 && pos.getY() <= c.top(), c.name() + " " + pos);
            // Bottom-up, one placement per position.
            assertTrue(pos.getY() >= lastY, c.name());
            lastY = pos.getY();
        }
        assertEquals(c.top(), lastY, c.name());
        Map<BlockPos, BlockState> blocks = at(c.placements());
        assertEquals(c.placements().size(), blocks.size(), c.name());
        // A stand or post is a spot to stand on: clear itself, on something solid.
        for (BlockPos post : c.posts()) {
            BlockState feet = blocks.get(post);
            assertFalse(feet != null && feet.blocksMotion(), c.name() + " " + post);
            assertTrue(blocks.get(post.below()).blocksMotion(), c.name() + " " + post);
        }
    }

    private static Map<BlockPos, BlockState> at(List<BlockPlacement> placements) {
        Map<BlockPos, BlockState> blocks = new HashMap<>();
        placements.forEach(p -> blocks.put(p.pos(), p.state()));
        return blocks;
    }
}
