package com.soldelio.jrhdwarves.entity;

import com.soldelio.jrhdwarves.economy.DeedCatalog;
import com.soldelio.jrhdwarves.economy.DeedTier;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.Container;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

/**
 * The deed office's architect. He keeps his stand and knows the bounds of the office vault, whose
 * chests pay for the deeds he sells.
 */
public class ArchitectDwarfEntity extends AbstractDwarfEntity {
    // Corners of the vault; null until the office is placed.
    private BlockPos vaultMin;
    private BlockPos vaultMax;
    // Catalogue index of the deed named by the last sneak-click; -1 until one is named. Not saved.
    private int browsing = -1;

    public ArchitectDwarfEntity(EntityType<? extends ArchitectDwarfEntity> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return AbstractDwarfEntity.createDwarfAttributes();
    }

    /** No idle stroll: he stays on his stand behind the lectern. */
    @Override
    protected boolean wandersIdly() {
        return false;
    }

    /**
     * Sneak-clicking names the next deed in the office catalogue and its price. A plain click, once a
     * deed is named, sells it: the price comes out of the vault chests, and a vault short of it is
     * refused with what is missing, taking nothing.
     */
    @Override
    protected InteractionResult mobInteract(Player player, InteractionHand hand) {
        // An architect without a vault (one from a spawn egg) sells nothing.
        if (this.vaultMin == null || this.level().isClientSide()) return super.mobInteract(player, hand);
        List<DeedCatalog.Entry> deeds = DeedCatalog.entries(DeedTier.OFFICE);
        if (player.isShiftKeyDown()) {
            this.browsing = (this.browsing + 1) % deeds.size();
            DeedCatalog.Entry named = deeds.get(this.browsing);
            player.sendSystemMessage(Component.literal(named.type().displayName() + ": "
                    + DeedCatalog.describe(named.price()) + ". Fill my chests and click me to buy."));
            return InteractionResult.SUCCESS_SERVER;
        }
        if (this.browsing < 0) return super.mobInteract(player, hand);
        DeedCatalog.Entry deed = deeds.get(this.browsing);
        List<Container> vault = DeedCatalog.vault(this.level(), this.vaultMin, this.vaultMax);
        List<ItemStack> missing = DeedCatalog.missing(vault, deed.price());
        if (!missing.isEmpty()) {
            player.sendSystemMessage(Component.literal("The vault is short of " + DeedCatalog.describe(missing) + ".")
                    .withStyle(ChatFormatting.RED));
            return InteractionResult.FAIL;
        }
        DeedCatalog.take(vault, deed.price());
        ItemStack sold = new ItemStack(deed.deed());
        if (!player.getInventory().add(sold)) player.drop(sold, false);
        player.sendSystemMessage(Component.literal("Sold: " + deed.type().displayName() + ".").withStyle(ChatFormatting.GREEN));
        return InteractionResult.SUCCESS_SERVER;
    }

    public void setVaultBounds(BlockPos min, BlockPos max) {
        this.vaultMin = min;
        this.vaultMax = max;
    }

    @Override
    protected void addAdditionalSaveData(ValueOutput output) {
        super.addAdditionalSaveData(output);
        // Written as HasHome is: a flag, then the packed corners.
        output.putBoolean("HasVault", this.vaultMin != null);
        if (this.vaultMin != null) {
            output.putLong("VaultMin", this.vaultMin.asLong());
            output.putLong("VaultMax", this.vaultMax.asLong());
        }
    }

    @Override
    protected void readAdditionalSaveData(ValueInput input) {
        super.readAdditionalSaveData(input);
        if (input.getBooleanOr("HasVault", false)) {
            this.vaultMin = BlockPos.of(input.getLongOr("VaultMin", 0L));
            this.vaultMax = BlockPos.of(input.getLongOr("VaultMax", 0L));
        }
    }
}
