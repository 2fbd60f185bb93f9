package com.soldelio.jrhdwarves.structure;

import net.minecraft.ChatFormatting;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * Dwarven deeds work in the Overworld only: every other dimension, vanilla or modded, is refused.
 */
public final class DimensionRules {
    /** The fantasy mod's dimension, named here so the tool can check it is refused. */
    public static final ResourceKey<Level> FANTASY_DIMENSION =
            ResourceKey.create(Registries.DIMENSION, Identifier.fromNamespaceAndPath("jrhfantasy", "fantasy"));

    private DimensionRules() {}

    public static boolean isAllowedKey(ResourceKey<Level> key) {
        return Level.OVERWORLD.equals(key);
    }

    /** True, after telling the player why (from the server side), when deeds may not be used in this level. */
    public static boolean refuse(Level level, Player player) {
        if (isAllowedKey(level.dimension())) return false;
        if (player != null && !level.isClientSide()) player.sendSystemMessage(Component.literal(
                "Dwarven deeds work only in the Overworld.").withStyle(ChatFormatting.RED));
        return true;
    }
}
