// Stand-in for Minecraft's Block: a block kind with the shape rules the mod's checks read.
package net.minecraft.world.level.block;

import java.util.Map;
import java.util.Set;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;

public class Block {
    /** AIR: empty; FULL: a solid cube; PART: solid, not a full top; THIN: no collision; PLANT: replaceable growth. */
    public enum Shape {
        AIR(false, true), FULL(true, false), PART(true, false), THIN(false, false), PLANT(false, true), FLUID(false, true);

        public final boolean solid;
        public final boolean replaceable;

        Shape(boolean solid, boolean replaceable) {
            this.solid = solid;
            this.replaceable = replaceable;
        }
    }

    private final Shape shape;
    private final Set<TagKey<Block>> tags;
    private final FluidState fluid;
    private final BlockState defaultState = new BlockState(this, Map.of());

    public Block(Shape shape, Set<TagKey<Block>> tags, FluidState fluid) {
        this.shape = shape;
        this.tags = tags;
        this.fluid = fluid;
    }

    public BlockState defaultBlockState() {
        return defaultState;
    }

    public Shape shape() {
        return shape;
    }

    public Set<TagKey<Block>> tags() {
        return tags;
    }

    public FluidState fluid() {
        return fluid;
    }

    /** No language files are loaded: the name is the id's path in words, e.g. "Stone Bricks". */
    public Component getName() {
        Identifier id = BuiltInRegistries.BLOCK.getKey(this);
        StringBuilder name = new StringBuilder();
        for (String word : id.getPath().split("_")) {
            if (name.length() > 0) name.append(' ');
            name.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
        }
        return Component.literal(name.toString());
    }
}
