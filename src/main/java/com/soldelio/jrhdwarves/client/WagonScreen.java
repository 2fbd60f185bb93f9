package com.soldelio.jrhdwarves.client;

import com.soldelio.jrhdwarves.vehicle.WagonMenu;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

/**
 * The wagon's storage screen: its rows over the player's inventory, laid out as the vanilla chest
 * panel so its background serves and no art is needed.
 */
public class WagonScreen extends AbstractContainerScreen<WagonMenu> {

    public WagonScreen(WagonMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
        // The chest panel is 114 px plus 18 a row; the inventory label sits above the player's rows.
        this.imageHeight = 114 + WagonMenu.ROWS * 18;
        this.inventoryLabelY = this.imageHeight - 94;
    }
}
