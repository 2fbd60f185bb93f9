package com.soldelio.jrhdwarves.structure;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

/** Dwarven deeds work in the Overworld alone. */
public final class DimensionRules {
    private DimensionRules() {}

    public static final ResourceKey<Level> FANTASY_DIMENSION = ResourceKey.create(Registries.DIMENSION, Identifier.fromNamespaceAndPath("jrhfantasy", "fantasy"));

    public static boolean isAllowedKey(ResourceKey<Level> key) {
        return Level.OVERWORLD.equals(key);
    }
}
