/*
 * Checks DimensionRules.refuse: it is false only for the overworld, true for the fantasy and
 * Nether dimensions, and works with a null player. A chat message in red goes to the player only
 * when the refusing level is server-side.
 */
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
        assertTrue(DimensionRules.refuse(new ServerLevel(server, DimensionRules.FANTASY_DIMENSION), player));
        assertTrue(DimensionRules.refuse(server.getLevel(Level.NETHER), null));
        // The client refuses too, but only the server tells the player.
        assertTrue(DimensionRules.refuse(new Level(Level.NETHER, true), player));
        // The single message comes from the server-side fantasy refusal; the overworld call, the
        // null player and the client level add none.
        assertEquals(1, player.receivedMessages.size());
        assertEquals("Dwarven deeds work only in the Overworld.", player.receivedMessages.get(0).getString());
        assertEquals(ChatFormatting.RED, player.receivedMessages.get(0).getStyle().getColor());
    }
}
