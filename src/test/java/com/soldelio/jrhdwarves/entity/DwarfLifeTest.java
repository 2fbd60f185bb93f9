/*
 * Tests the shared life rules of a dwarf on a trader dwarf spawned fresh before each test with a
 * home at (0, 1, 0) and radius 20. The tests cover healing on a fixed tick interval, refusal of
 * magic damage and harmful effects, empty death drops, walking back home, and the snap home that
 * follows a long stretch walled in far away. Save and load helpers round-trip the entity through a
 * CompoundTag to check that the home and the trader variant persist.
 */
package com.soldelio.jrhdwarves.entity;

import static com.soldelio.jrhdwarves.TestWorld.spawn;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.soldelio.jrhdwarves.TestWorld;
import com.soldelio.jrhdwarves.registry.ModEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class DwarfLifeTest {
    private static final BlockPos HOME = new BlockPos(0, 1, 0);
    private final ServerLevel level = new MinecraftServer().overworld();
    private TraderDwarfEntity dwarf;

    @BeforeEach
    void spawnDwarf() {
        TestWorld.registerEntities();
        dwarf = spawn(level, ModEntities.TRADER_DWARF, 0.5, 0.5);
        // A radius of 20 sets the distances used below: 25.5 is past the radius, and 40.5 is past
        // the radius plus 8, which is 28.
        dwarf.setHome(HOME, 20);
    }

    /**
     * Each step ticks the whole level once, so the dwarf's counters advance one tick per step.
     */
    private void tick(int n) {
        for (int i = 0; i < n; i++) level.tick();
    }

    @Test
    void healsOnePointPer60TicksRefusesHarmfulEffectsAndMagicAndDropsNothing() {
        // hurtServer returns false here, meaning both magic damage types are refused outright.
        assertFalse(dwarf.hurtServer(level, new DamageSource(DamageTypes.MAGIC, null, null), 10));
        assertFalse(dwarf.hurtServer(level, new DamageSource(DamageTypes.INDIRECT_MAGIC, null, null), 10));
        DamageSource generic = new DamageSource(DamageTypes.GENERIC, null, null);
        dwarf.hurtServer(level, generic, 10);
        // After the 10-point hit, health stays at 30 through 59 ticks and gains one point on the
        // 60th.
        tick(59);
        assertEquals(30, dwarf.getHealth());
        tick(1);
        assertEquals(31, dwarf.getHealth());
        // Poison is refused while Regeneration is accepted, so only harmful effects are blocked.
        assertFalse(dwarf.addEffect(new MobEffectInstance(MobEffects.POISON, 200)));
        assertTrue(dwarf.addEffect(new MobEffectInstance(MobEffects.REGENERATION, 200)));

        // The dwarf holds a sword when it dies, yet deathDrops must still be empty, so held gear
        // does not drop.
        dwarf.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(Items.IRON_SWORD));
        dwarf.hurtServer(level, generic, 100);
        assertTrue(dwarf.isRemoved() && dwarf.deathDrops.isEmpty());
    }

    @Test
    void walksHomeFromPastItsRadius() {
        // Starting 25 blocks east of home puts the dwarf outside its 20-block radius.
        dwarf.snapTo(25.5, 1, 0.5, 0, 0);
        tick(31);
        // Homing ends inside half the radius.
        assertTrue(dwarf.blockPosition().distSqr(HOME) <= 11 * 11, dwarf.blockPosition().toString());
    }

    @Test
    void walledInPastRadiusPlus8SnapsHomeAfter600TicksAndATargetResetsTheCount() {
        dwarf.snapTo(40.5, 1, 0.5, 0, 0);
        TestWorld.ring(level, 40, 0, 2);
        // 300 walled-in ticks pass first; the one tick with a target then restarts the count.
        tick(300);
        dwarf.setTarget(new Zombie(EntityTypes.ZOMBIE, level));
        tick(1);
        dwarf.setTarget(null);
        // After the target is cleared, 599 ticks leave the dwarf still at x 40, and the 600th tick
        // moves it to HOME.
        tick(599);
        assertEquals(40, dwarf.blockPosition().getX());
        tick(1);
        assertEquals(HOME, dwarf.blockPosition());
    }

    private TraderDwarfEntity load(CompoundTag tag) {
        // LOAD is the spawn reason used here, as for an entity read back from saved data.
        TraderDwarfEntity loaded = ModEntities.TRADER_DWARF.create(level, EntitySpawnReason.LOAD);
        loaded.load(new ValueInput(tag));
        return loaded;
    }

    private static CompoundTag save(TraderDwarfEntity dwarf) {
        CompoundTag tag = new CompoundTag();
        dwarf.save(new ValueOutput(tag));
        return tag;
    }

    @Test
    void saveAndLoadKeepHomeAndTheEggsVariant() {
        dwarf.setHome(new BlockPos(5, 1, -3), 12);
        TraderDwarfEntity loaded = load(save(dwarf));
        assertEquals(new BlockPos(5, 1, -3), loaded.getHomePos());
        assertEquals(12, loaded.getHomeRadius());

        CompoundTag egg = new CompoundTag();
        egg.putString("Variant", "fletcher");
        // A "fletcher" egg tag survives a full save and load, while a tag with no variant loads as
        // BLACKSMITH.
        assertEquals(DwarfVariant.FLETCHER, load(save(load(egg))).getVariant());
        assertEquals(DwarfVariant.BLACKSMITH, load(new CompoundTag()).getVariant());
    }
}
