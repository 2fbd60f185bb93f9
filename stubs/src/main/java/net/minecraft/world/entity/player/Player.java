// Stand-in for Minecraft's Player: a living entity with abilities that receives chat.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;
import java.util.OptionalInt;

import net.minecraft.network.chat.Component;
import net.minecraft.stats.Stat;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    private final Abilities abilities = new Abilities();
    private final Inventory inventory = new Inventory(this);
    private boolean shiftKeyDown;
    /** The chat the player was sent, oldest first. */
    public final List<Component> receivedMessages = new ArrayList<>();
    public AbstractContainerMenu containerMenu;
    private int containerCounter;

    public Player(Level level) {
        super(EntityTypes.PLAYER, level);
    }

    public Inventory getInventory() {
        return inventory;
    }

    public boolean isShiftKeyDown() {
        return shiftKeyDown;
    }

    public void setShiftKeyDown(boolean shiftKeyDown) {
        this.shiftKeyDown = shiftKeyDown;
    }

    /** The player's right-click on an entity. */
    public InteractionResult interactOn(Entity entity, InteractionHand hand) {
        return entity.isPickable() ? entity.interact(this, hand) : InteractionResult.PASS;
    }

    public Abilities getAbilities() {
        return abilities;
    }

    public void sendSystemMessage(Component message) {
        receivedMessages.add(message);
    }

    public OptionalInt openMenu(MenuProvider provider) {
        // The id counts up without wrapping, unlike Minecraft's server player, whose ids cycle
        // from 1 to 100.
        AbstractContainerMenu menu = provider.createMenu(++containerCounter, inventory, this);
        if (menu == null) return OptionalInt.empty();
        containerMenu = menu;
        return OptionalInt.of(menu.containerId);
    }

    /**
     * This records nothing, unlike Minecraft, which counts the stat.
     */
    public void awardStat(Stat<?> stat) {
    }

    /** Drops the stack at the player's feet. */
    public ItemEntity drop(ItemStack stack, boolean includeThrowerName) {
        // The item lands at the feet without motion and the flag is ignored, unlike Minecraft,
        // which throws it from near eye height.
        ItemEntity item = new ItemEntity(level(), getX(), getY(), getZ(), stack);
        level().addFreshEntity(item);
        return item;
    }
}
