/*
 * A container entity that is its own MenuProvider: a server-side right-click opens a WagonMenu
 * built over the wagon's storage, so slot changes made in that menu land directly in the entity's
 * container. The items go into and come back from the entity's save data through ContainerHelper,
 * so the load is stored with the wagon itself.
 */
package com.soldelio.jrhdwarves.vehicle;

import net.minecraft.network.chat.Component;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

/** The dwarven wagon: a chest on wheels. A right-click opens its storage. */
public class WagonEntity extends Entity implements MenuProvider {

    /**
     * Sized from WagonMenu.ROWS, 3 rows of 9 giving 27 slots, so the menu's slot indices 0 to 26
     * line up one to one with this container.
     */
    private final SimpleContainer storage = new SimpleContainer(WagonMenu.ROWS * 9);

    public WagonEntity(EntityType<? extends WagonEntity> type, Level level) {
        super(type, level);
    }

    /**
     * The live container, not a copy; WagonMenu's server constructor builds its slots on it.
     */
    public SimpleContainer storage() {
        return storage;
    }

    @Override
    public boolean isPickable() {
        // Lets player clicks hit the wagon while it exists, which is what routes them to interact.
        return !isRemoved();
    }

    @Override
    public InteractionResult interact(Player player, InteractionHand hand) {
        // The server opens the menu; the client only reports the click handled.
        if (!level().isClientSide()) player.openMenu(this);
        return InteractionResult.SUCCESS;
    }

    @Override
    public Component getDisplayName() {
        return Component.literal("Wagon");
    }

    @Override
    public AbstractContainerMenu createMenu(int containerId, Inventory inventory, Player player) {
        return new WagonMenu(containerId, inventory, this);
    }

    @Override
    protected void addAdditionalSaveData(ValueOutput output) {
        // Written under the entity's own save data, so the items move and persist with the wagon.
        ContainerHelper.saveAllItems(output, storage.getItems());
    }

    @Override
    protected void readAdditionalSaveData(ValueInput input) {
        // Fills the existing item list in place rather than replacing storage, which is final and
        // shared with any menu built on it.
        ContainerHelper.loadAllItems(input, storage.getItems());
    }
}
