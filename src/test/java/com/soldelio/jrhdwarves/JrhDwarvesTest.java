/*
 * Checks mod loading end to end. A bare JrhDwarves on a fresh bus must reject an item
 * registration, then a full dedicated-server load must register exact counts of entries in the
 * mod's namespace, fill the creative tab in a fixed order, give every building deed a known deed
 * type and give each of six dwarf entity types default attributes.
 */
package com.soldelio.jrhdwarves;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.soldelio.jrhdwarves.economy.DeedTypes;
import com.soldelio.jrhdwarves.item.BuildingDeedItem;
import com.soldelio.jrhdwarves.registry.ModEntities;
import com.soldelio.jrhdwarves.registry.ModItems;

import java.util.List;
import java.util.stream.Stream;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.RegisterEvent;

import org.junit.jupiter.api.Test;

import standin.Loader;

class JrhDwarvesTest {
    /**
     * Counts only entries keyed under the mod's namespace, so vanilla entries in the same registry
     * don't change the totals.
     */
    private static <T> long ours(Registry<T> registry) {
        return registry.values().stream().filter(v -> registry.getKey(v).getNamespace().equals(JrhDwarves.MOD_ID)).count();
    }

    @Test
    void loadingRegistersEverythingAndItemsBeforeEntityTypesThrow() {
        IEventBus early = BusBuilder.builder().build();
        new JrhDwarves(early);
        // Posting the item registration on this bus, before any entity-type registration, must
        // fail with IllegalStateException.
        assertThrows(IllegalStateException.class, () -> early.post(new RegisterEvent(Registries.ITEM)));

        // A separate full load; the failed bus above plays no part in it.
        Loader.load(Dist.DEDICATED_SERVER);
        // The expected list follows the stream's order: 6 sound events, 8 entity types, 41 items,
        // 1 menu and 1 creative tab.
        assertEquals(List.of(6L, 8L, 41L, 1L, 1L), Stream.of(BuiltInRegistries.SOUND_EVENT, BuiltInRegistries.ENTITY_TYPE,
                BuiltInRegistries.ITEM, BuiltInRegistries.MENU, BuiltInRegistries.CREATIVE_MODE_TAB).map(JrhDwarvesTest::ours).toList());
        List<ItemStack> tab = BuiltInRegistries.CREATIVE_MODE_TAB.getValue(Identifier.fromNamespaceAndPath("jrhdwarves", "main"))
                .getDisplayItems();
        // 41 distinct items, the same number as items registered in the namespace above.
        assertEquals(41, tab.stream().map(ItemStack::getItem).distinct().count());
        // Pinning three positions fixes the tab's ordering: deed shop deed first, fletcher shop
        // deed at 11, leatherworker spawn egg at 40.
        assertSame(ModItems.DEED_SHOP_DEED, tab.get(0).getItem());
        assertSame(ModItems.FLETCHER_SHOP_DEED, tab.get(11).getItem());
        assertSame(ModItems.LEATHERWORKER_DWARF_SPAWN_EGG, tab.get(40).getItem());
        // Every building deed finds its type: the 20 deed types.
        assertEquals(20, BuiltInRegistries.ITEM.values().stream().filter(i -> i instanceof BuildingDeedItem deed
                && DeedTypes.byId(deed.deedId()) != null).count());
        // Each of the six dwarf types must have default attributes registered, or spawning them
        // would lack a supplier.
        Stream.of(ModEntities.WARRIOR_DWARF, ModEntities.TRADER_DWARF, ModEntities.ARCHITECT_DWARF, ModEntities.ENGINEER_DWARF,
                ModEntities.RECRUITER_DWARF, ModEntities.BUILDER_DWARF).forEach(t -> assertNotNull(DefaultAttributes.getSupplier(t)));
    }
}
