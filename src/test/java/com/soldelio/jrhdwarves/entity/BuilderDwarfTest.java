/*
 * Spawns one builder dwarf, gives it a site and ticks the level to check that it keeps wandering
 * inside that site while swinging a tool. It then checks that the builder refuses damage, cannot
 * be attacked or pushed, and does not save. Finally it ticks on to check that the builder is
 * removed just after 24000 ticks of age.
 */
package com.soldelio.jrhdwarves.entity;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.soldelio.jrhdwarves.TestWorld;
import com.soldelio.jrhdwarves.registry.ModEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

class BuilderDwarfTest {
    @Test
    void driftsInsideItsSiteSwingingUntouchableUnsavedAndGoneAfter24000Ticks() {
        TestWorld.registerEntities();
        ServerLevel level = new MinecraftServer().overworld();
        BuilderDwarfEntity builder = TestWorld.spawn(level, ModEntities.BUILDER_DWARF, 0.5, 0.5);
        // The bounds below follow from this site around (0, 1, 0) with 4 and 6, plus 0.2 of slack:
        // x and z within 4.2, and y from 0.8 up to 1 + 6 + 0.2 = 7.2.
        builder.assignSite(new BlockPos(0, 1, 0), 4, 6);
        Vec3 start = builder.position();
        double farthest = 0;
        for (int i = 0; i < 400; i++) {
            level.tick();
            Vec3 p = builder.position();
            assertTrue(Math.abs(p.x) <= 4.2 && Math.abs(p.z) <= 4.2 && p.y >= 0.8 && p.y <= 7.2, p.toString());
            farthest = Math.max(farthest, p.distanceTo(start));
        }
        // Moving more than one block from the start shows that it really wanders, rather than
        // standing still inside the bounds.
        assertTrue(farthest > 1);
        assertTrue(builder.swinging && builder.swingingArm == InteractionHand.MAIN_HAND);
        assertTrue(builder.isHolding(Items.IRON_PICKAXE) || builder.isHolding(Items.IRON_AXE));

        assertFalse(builder.hurtServer(level, new DamageSource(DamageTypes.GENERIC, null, null), 5));
        assertFalse(builder.attackable() || builder.isPushable());
        // save is expected to return false, which keeps the builder out of stored chunk data.
        assertFalse(builder.save(new ValueOutput(new CompoundTag())));

        while (builder.tickCount < 24_000) level.tick();
        // The builder is still present when tickCount reaches 24000, and gone after one more tick.
        assertFalse(builder.isRemoved());
        level.tick();
        assertTrue(builder.isRemoved());
    }
}
