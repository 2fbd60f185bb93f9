/*
 * Registers the wagon's menu type so WagonMenu containers can be opened; register() must run
 * before WAGON is read.
 */
package com.soldelio.jrhdwarves.registry;

import com.soldelio.jrhdwarves.vehicle.WagonMenu;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.inventory.MenuType;

public final class ModMenus {
    private ModMenus() {
    }

    /**
     * Null until register() runs.
     */
    public static MenuType<WagonMenu> WAGON;

    public static void register() {
        WAGON = Registry.register(
                BuiltInRegistries.MENU,
                Identifier.fromNamespaceAndPath("jrhdwarves", "wagon"),
                new MenuType<>(WagonMenu::new, FeatureFlags.VANILLA_SET)
        );
    }
}
