// Stand-in for Minecraft's Blocks: the vanilla blocks the mod places or checks.
package net.minecraft.world.level.block;

import java.util.Set;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.level.block.Block.Shape;
import net.minecraft.world.level.material.FluidState;

public final class Blocks {
    /**
     * Every block here has a default state with no properties, so stairs, doors and chests carry
     * no facing or half until one is set, unlike Minecraft.
     */
    public static final Block AIR = register("air", Shape.AIR);
    public static final Block STONE = register("stone", Shape.FULL);
    public static final Block SHORT_GRASS = register("short_grass", Shape.PLANT);
    /**
     * Only the poppy carries a tag here, whereas in Minecraft other blocks are also tagged, such
     * as the oak log among logs, oak planks as planks and both doors as doors.
     */
    public static final Block POPPY = register("poppy", new Block(Shape.THIN, Set.of(BlockTags.FLOWERS), FluidState.EMPTY));
    public static final Block WATER = register("water",
            new Block(Shape.FLUID, Set.of(), new FluidState(FluidTags.WATER, 8f / 9f)));
    public static final Block STONE_BRICKS = register("stone_bricks", Shape.FULL);
    public static final Block CRACKED_STONE_BRICKS = register("cracked_stone_bricks", Shape.FULL);
    public static final Block CHISELED_STONE_BRICKS = register("chiseled_stone_bricks", Shape.FULL);
    public static final Block MOSSY_STONE_BRICKS = register("mossy_stone_bricks", Shape.FULL);
    public static final Block COBBLESTONE = register("cobblestone", Shape.FULL);
    public static final Block MOSSY_COBBLESTONE = register("mossy_cobblestone", Shape.FULL);
    public static final Block DEEPSLATE_BRICKS = register("deepslate_bricks", Shape.FULL);
    public static final Block DEEPSLATE_TILES = register("deepslate_tiles", Shape.FULL);
    public static final Block GLOWSTONE = register("glowstone", Shape.FULL);
    public static final Block STONE_BRICK_STAIRS = register("stone_brick_stairs", Shape.PART);
    public static final Block OAK_SLAB = register("oak_slab", Shape.PART);
    public static final Block OAK_DOOR = register("oak_door", Shape.PART);
    public static final Block OAK_FENCE = register("oak_fence", Shape.PART);
    public static final Block GLASS_PANE = register("glass_pane", Shape.PART);
    public static final Block LANTERN = register("lantern", Shape.PART);
    public static final Block TORCH = register("torch", Shape.THIN);
    public static final Block WALL_TORCH = register("wall_torch", Shape.THIN);
    public static final Block OAK_WALL_SIGN = register("oak_wall_sign", new WallSignBlock());
    public static final Block OAK_PLANKS = register("oak_planks", Shape.FULL);
    public static final Block OAK_LOG = register("oak_log", Shape.FULL);
    public static final Block HAY_BLOCK = register("hay_block", Shape.FULL);
    public static final Block IRON_DOOR = register("iron_door", Shape.PART);
    public static final Block CHEST = register("chest", new ChestBlock());
    public static final Block LECTERN = register("lectern", new LecternBlock());
    public static final Block FLETCHING_TABLE = register("fletching_table", Shape.FULL);
    public static final Block COMPOSTER = register("composter", Shape.PART);
    public static final Block STONECUTTER = register("stonecutter", Shape.PART);
    public static final Block BARREL = register("barrel", Shape.FULL);
    public static final Block SMOKER = register("smoker", Shape.FULL);
    public static final Block LOOM = register("loom", Shape.FULL);
    public static final Block CARTOGRAPHY_TABLE = register("cartography_table", Shape.FULL);
    public static final Block BREWING_STAND = register("brewing_stand", Shape.PART);
    public static final Block CAULDRON = register("cauldron", Shape.PART);
    public static final Block GRINDSTONE = register("grindstone", Shape.PART);
    public static final Block BLAST_FURNACE = register("blast_furnace", Shape.FULL);
    public static final Block SMITHING_TABLE = register("smithing_table", Shape.FULL);

    private Blocks() {}

    private static Block register(String path, Shape shape) {
        return register(path, new Block(shape, Set.of(), FluidState.EMPTY));
    }

    private static Block register(String path, Block block) {
        return Registry.register(BuiltInRegistries.BLOCK, Identifier.withDefaultNamespace(path), block);
    }
}
