package com.soldelio.jrhdwarves.structure;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.ChatFormatting;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.Test;

class DimensionRulesTest {
    @Test
    void onlyTheOverworldIsAllowed() {
        MinecraftServer server = new MinecraftServer();
        Player player = new Player(server.overworld());
        assertFalse(DimensionRules.refuse(server.overworld(), player));
        assertTrue(player.receivedMessages.isEmpty());
        for (ServerLevel level : new ServerLevel[]{server.getLevel(Level.NETHER), server.getLevel(Level.END),
                new ServerLevel(server, DimensionRules.FANTASY_DIMENSION)}) {
            assertTrue(DimensionRules.refuse(level, player));
            assertFalse(DimensionRules.isAllowedKey(level.dimension()));
        }
        assertEquals(3, player.receivedMessages.size());
        assertEquals("Dwarven deeds work only in the Overworld.", player.receivedMessages.get(2).getString());
        assertEquals(ChatFormatting.RED, player.receivedMessages.get(2).getStyle().getColor());
        assertEquals("jrhfantasy:fantasy", DimensionRules.FANTASY_DIMENSION.identifier().toString());
        assertTrue(DimensionRules.refuse(server.getLevel(Level.END), null));
    }
}
