/*
 * Wires the mod's common side into NeoForge: the constructor subscribes registry and attribute
 * handlers on the mod bus and game-event handlers on the global bus. Registration runs one
 * registry at a time in onRegister, and it throws if the item or menu pass arrives before the
 * content it depends on. After each server tick BuildManager is driven, and its pending work is
 * flushed while the server stops. Entity join and leave events keep LoadedDwarves in step and, on
 * server levels, rewire monster targeting. SettlementExclusion can veto wild spawns before the mob
 * enters the world.
 */
package com.soldelio.jrhdwarves;

import com.soldelio.jrhdwarves.economy.DeedTypes;
import com.soldelio.jrhdwarves.entity.AbstractDwarfEntity;
import com.soldelio.jrhdwarves.entity.ArchitectDwarfEntity;
import com.soldelio.jrhdwarves.entity.BuilderDwarfEntity;
import com.soldelio.jrhdwarves.entity.LoadedDwarves;
import com.soldelio.jrhdwarves.entity.RecruiterDwarfEntity;
import com.soldelio.jrhdwarves.entity.TraderDwarfEntity;
import com.soldelio.jrhdwarves.entity.WarriorDwarfEntity;
import com.soldelio.jrhdwarves.mixin.MobGoalSelectorAccessor;
import com.soldelio.jrhdwarves.registry.ModEntities;
import com.soldelio.jrhdwarves.registry.ModItems;
import com.soldelio.jrhdwarves.registry.ModMenus;
import com.soldelio.jrhdwarves.registry.ModSounds;
import com.soldelio.jrhdwarves.spawn.SettlementExclusion;
import com.soldelio.jrhdwarves.structure.BuildManager;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.Enderman;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import net.neoforged.neoforge.event.entity.EntityLeaveLevelEvent;
import net.neoforged.neoforge.event.entity.living.FinalizeSpawnEvent;
import net.neoforged.neoforge.event.server.ServerStoppedEvent;
import net.neoforged.neoforge.event.server.ServerStoppingEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Mod(JrhDwarves.MOD_ID)
public class JrhDwarves {
    public static final String MOD_ID = "jrhdwarves";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /** Creative tab holding all JRH Dwarves items. */
    private static final ResourceKey<CreativeModeTab> JRH_TAB =
        ResourceKey.create(Registries.CREATIVE_MODE_TAB, Identifier.fromNamespaceAndPath(MOD_ID, "main"));

    /**
     * The mod bus carries startup lifecycle events such as registration and attributes.
     * NeoForge.EVENT_BUS carries in-game events such as ticks, joins and spawns.
     */
    public JrhDwarves(IEventBus modBus) {
        // Registrations are sequenced per registry in onRegister.
        modBus.addListener(RegisterEvent.class, JrhDwarves::onRegister);
        modBus.addListener(EntityAttributeCreationEvent.class, JrhDwarves::onAttributes);

        // Deferred-build pump, run after each server tick. See BuildManager.
        NeoForge.EVENT_BUS.addListener(ServerTickEvent.Post.class, e -> BuildManager.tick(e.getServer()));
        // ServerStoppingEvent fires before ServerStoppedEvent, so BuildManager gets the server for
        // its flush before LoadedDwarves.onServerStopped runs.
        NeoForge.EVENT_BUS.addListener(ServerStoppingEvent.class, e -> BuildManager.flushAll(e.getServer()));
        NeoForge.EVENT_BUS.addListener(ServerStoppedEvent.class, e -> LoadedDwarves.onServerStopped());
        // Loaded-dwarf counts follow entities into and out of levels; server-side joins also get the
        // monster goal changes.
        NeoForge.EVENT_BUS.addListener(EntityJoinLevelEvent.class, e -> {
            // onLoad sees every join, on both client and server levels. Only server levels reach
            // onEntityLoad, because goal selectors only run on the server.
            LoadedDwarves.onLoad(e.getEntity(), e.getLevel());
            if (e.getLevel() instanceof ServerLevel level) onEntityLoad(e.getEntity(), level);
        });
        NeoForge.EVENT_BUS.addListener(EntityLeaveLevelEvent.class, e -> LoadedDwarves.onUnload(e.getEntity(), e.getLevel()));
        // Wild spawns near a settlement are refused before the mob is added.
        NeoForge.EVENT_BUS.addListener(FinalizeSpawnEvent.class, e -> {
            // BlockPos.containing floors each double coordinate, so a spawn at (10.7, 64.0, -3.2)
            // is tested at block (10, 64, -4). A true result cancels the spawn, and the mob is
            // never added.
            if (SettlementExclusion.refuse(e.getEntity().getType(), e.getLevel(), e.getSpawnType(),
                    BlockPos.containing(e.getX(), e.getY(), e.getZ()))) e.setSpawnCancelled(true);
        });

        LOGGER.info("JRH Dwarven Outpost initialized.");
    }

    /**
     * Called once per registry. Each branch returns after handling its key, and keys not listed
     * here fall through with no effect. The null checks turn an unexpected registry order into an
     * immediate failure. Otherwise ModItems.register would read unset ModEntities fields, and
     * ModMenus.register would read unset ModItems fields. WARRIOR_DWARF and OUTPOST_CHARTER stand
     * in for their whole registration pass.
     */
    private static void onRegister(RegisterEvent e) {
        if (e.getRegistryKey().equals(Registries.SOUND_EVENT)) {
            ModSounds.register();
            return;
        }
        if (e.getRegistryKey().equals(Registries.ENTITY_TYPE)) {
            ModEntities.register();
            return;
        }
        if (e.getRegistryKey().equals(Registries.ITEM)) {
            if (ModEntities.WARRIOR_DWARF == null)
                throw new IllegalStateException("jrhdwarves: ITEM registration fired before ENTITY_TYPE");
            ModItems.register();
            return;
        }
        if (e.getRegistryKey().equals(Registries.MENU)) {
            if (ModItems.OUTPOST_CHARTER == null)
                throw new IllegalStateException("jrhdwarves: MENU registration fired before ITEM");
            ModMenus.register();
            // DeedTypes is registered in the MENU pass, which the check above guarantees runs
            // after items exist.
            DeedTypes.register();
            return;
        }
        if (e.getRegistryKey().equals(Registries.CREATIVE_MODE_TAB)) {
            registerTab();
            return;
        }
    }

    /**
     * Every living entity type needs an attribute set registered here before it can spawn.
     * ENGINEER_DWARF reuses ArchitectDwarfEntity's builder, so the two types get identical base
     * stats.
     */
    private static void onAttributes(EntityAttributeCreationEvent e) {
        e.put(ModEntities.WARRIOR_DWARF,  WarriorDwarfEntity.createAttributes().build());
        e.put(ModEntities.TRADER_DWARF,   TraderDwarfEntity.createAttributes().build());
        e.put(ModEntities.ARCHITECT_DWARF, ArchitectDwarfEntity.createAttributes().build());
        e.put(ModEntities.ENGINEER_DWARF,  ArchitectDwarfEntity.createAttributes().build());
        e.put(ModEntities.RECRUITER_DWARF, RecruiterDwarfEntity.createAttributes().build());
        e.put(ModEntities.BUILDER_DWARF,   BuilderDwarfEntity.createAttributes().build());
    }

    /**
     * The icon supplier and displayItems lambda are evaluated lazily, when the tab is shown or its
     * contents are built. By then the ITEM pass has filled the ModItems fields. The order of the
     * accept calls is the order items appear in the tab.
     */
    private static void registerTab() {
        Registry.register(BuiltInRegistries.CREATIVE_MODE_TAB,
            JRH_TAB, CreativeModeTab.builder()
                .title(Component.translatable("itemGroup.jrhdwarves.main"))
                .icon(() -> new ItemStack(ModItems.OUTPOST_CHARTER))
                .displayItems((params, output) -> {
                    // Starter and fixed-structure deeds, vehicles
                    output.accept(ModItems.DEED_SHOP_DEED);
                    output.accept(ModItems.ENGINEERING_BAY_DEED);
                    output.accept(ModItems.OUTPOST_CHARTER);
                    output.accept(ModItems.CASTLE_DEED);
                    output.accept(ModItems.RECRUITMENT_OFFICE_DEED);
                    output.accept(ModItems.WAGON);
                    output.accept(ModItems.SHIP);
                    output.accept(ModItems.GUARD_POST_DEED);
                    output.accept(ModItems.LARGE_GUARD_TOWER_DEED);
                    output.accept(ModItems.STABLE_DEED);
                    output.accept(ModItems.OUTPOST_DEED);
                    // Professional shop deeds (13)
                    output.accept(ModItems.FLETCHER_SHOP_DEED);
                    output.accept(ModItems.FARMER_SHOP_DEED);
                    output.accept(ModItems.MASON_SHOP_DEED);
                    output.accept(ModItems.FISHERMAN_SHOP_DEED);
                    output.accept(ModItems.BUTCHER_SHOP_DEED);
                    output.accept(ModItems.LIBRARIAN_SHOP_DEED);
                    output.accept(ModItems.SHEPHERD_SHOP_DEED);
                    output.accept(ModItems.CARTOGRAPHER_SHOP_DEED);
                    output.accept(ModItems.CLERIC_SHOP_DEED);
                    output.accept(ModItems.LEATHERWORKER_SHOP_DEED);
                    output.accept(ModItems.WEAPONSMITH_SHOP_DEED);
                    output.accept(ModItems.ARMORER_SHOP_DEED);
                    output.accept(ModItems.BLACKSMITH_SHOP_DEED);
                    // Spawn eggs (17)
                    output.accept(ModItems.WARRIOR_DWARF_SPAWN_EGG);
                    output.accept(ModItems.BLACKSMITH_DWARF_SPAWN_EGG);
                    output.accept(ModItems.ARMORER_DWARF_SPAWN_EGG);
                    output.accept(ModItems.WEAPONSMITH_DWARF_SPAWN_EGG);
                    output.accept(ModItems.ARCHITECT_DWARF_SPAWN_EGG);
                    output.accept(ModItems.ENGINEER_DWARF_SPAWN_EGG);
                    output.accept(ModItems.RECRUITER_DWARF_SPAWN_EGG);
                    output.accept(ModItems.FLETCHER_DWARF_SPAWN_EGG);
                    output.accept(ModItems.FARMER_DWARF_SPAWN_EGG);
                    output.accept(ModItems.MASON_DWARF_SPAWN_EGG);
                    output.accept(ModItems.FISHERMAN_DWARF_SPAWN_EGG);
                    output.accept(ModItems.BUTCHER_DWARF_SPAWN_EGG);
                    output.accept(ModItems.LIBRARIAN_DWARF_SPAWN_EGG);
                    output.accept(ModItems.SHEPHERD_DWARF_SPAWN_EGG);
                    output.accept(ModItems.CARTOGRAPHER_DWARF_SPAWN_EGG);
                    output.accept(ModItems.CLERIC_DWARF_SPAWN_EGG);
                    output.accept(ModItems.LEATHERWORKER_DWARF_SPAWN_EGG);
                })
                .build());
    }

    /**
     * Creepers have their {@link HurtByTargetGoal} replaced by one that ignores dwarf attackers.
     * Every other monster except endermen gets a target goal for loaded dwarves.
     */
    public static void onEntityLoad(Entity entity, ServerLevel world) {
        if (entity instanceof Creeper creeper) {
            var targets = ((MobGoalSelectorAccessor) (Object) creeper)
                .jrhdwarves$getTargetSelector();
            // Matching goals are collected first and removed in a second loop, so the goal set is
            // not modified while it is being iterated.
            List<Goal> retaliation = new ArrayList<>();
            // The default is only a placeholder: addGoal runs only when a HurtByTargetGoal was
            // found, and that always overwrites it. With several matches, the last one's priority
            // wins.
            int priority = 2;
            for (var w : targets.getAvailableGoals()) {
                if (w.getGoal() instanceof HurtByTargetGoal) {
                    retaliation.add(w.getGoal());
                    priority = w.getPriority();
                }
            }
            for (var g : retaliation) targets.removeGoal(g);
            // Re-add with a subclass that suppresses retaliation against dwarves.
            if (!retaliation.isEmpty()) targets.addGoal(priority, new DwarfBlindHurtByTargetGoal(creeper));
            // The early return keeps creepers from also receiving the dwarf-targeting goal below.
            return;
        }
        // Non-monsters and endermen are left unchanged. Every other monster gains
        // LoadedDwarves.TargetGoal at priority 3, so lower-numbered target goals already on the
        // mob take precedence.
        if (!(entity instanceof Monster m) || entity instanceof Enderman) return;
        ((MobGoalSelectorAccessor) (Object) m).jrhdwarves$getTargetSelector()
            .addGoal(3, new LoadedDwarves.TargetGoal(m));
    }

    /** HurtByTargetGoal that refuses to fire back at AbstractDwarfEntity attackers. Creepers only. */
    static class DwarfBlindHurtByTargetGoal extends HurtByTargetGoal {
        DwarfBlindHurtByTargetGoal(Creeper creeper) {
            super(creeper);
        }

        @Override
        public boolean canUse() {
            // getLastHurtByMob may be null. instanceof is false for null, so that case falls
            // through to the normal HurtByTargetGoal check.
            LivingEntity attacker = this.mob.getLastHurtByMob();
            if (attacker instanceof AbstractDwarfEntity) return false;
            return super.canUse();
        }
    }
}
