/*
 * Checks the client side of the mod through one client built once for the class: the number of
 * registered layers and renderers, the hand-item and yaw poses each renderer produces, and the
 * gear parts each dwarf model shows or hides. Entities are created in a shared server overworld,
 * given a sword and passed to the client's render call, which the model inspection helpers depend
 * on. The helpers `root`, `part` and `shown` read model state only after a render, so each lookup
 * reflects the last entity drawn by that type's renderer. The wagon test opens a screen for the
 * registered wagon menu and counts its slots.
 */
package com.soldelio.jrhdwarves.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.soldelio.jrhdwarves.registry.ModEntities;
import com.soldelio.jrhdwarves.registry.ModMenus;

import java.util.List;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.state.ArmedEntityRenderState;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.storage.ValueInput;
import net.neoforged.api.distmarker.Dist;

import org.junit.jupiter.api.Test;

import standin.Client;
import standin.Loader;

/** J2: client start, rendering, role and trader gear, and the wagon screen. */
class ClientTest {
    /**
     * A fresh server overworld for each test instance; every entity created here lives in it,
     * while the client is shared across all tests.
     */
    private final ServerLevel level = new MinecraftServer().overworld();
    /** The mod loaded as a client loads it: JrhDwarves and JrhDwarvesClient on one mod bus. */
    private static final Client CLIENT = new Client(Loader.load(Dist.CLIENT));

    /** Renders a new entity of the type holding a sword in its main hand (vehicles hold nothing). */
    private <T extends Entity> T render(EntityType<T> type, CompoundTag saved) {
        // COMMAND is used as the spawn reason so that creation goes through the normal path
        // without any spawner or egg data.
        T entity = type.create(level, EntitySpawnReason.COMMAND);
        // Loading the given tag sets saved fields such as a trader's "Variant" before the first
        // render reads them.
        entity.load(new ValueInput(saved));
        if (entity instanceof LivingEntity living) living.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(Items.IRON_SWORD));
        CLIENT.render(entity);
        return entity;
    }

    /**
     * Renders a default, tag-less entity of the type first, so the returned root holds the pose
     * and part visibility set by that render and not by an earlier test.
     */
    private ModelPart root(EntityType<?> type) {
        render(type, new CompoundTag());
        return ((LivingEntityRenderer<?, ?, ?>) CLIENT.renderers.get(type)).getModel().root();
    }

    /**
     * Walks a slash-separated path one child at a time, so "body/head/helmet" becomes
     * root.getChild("body").getChild("head").getChild("helmet").
     */
    private static ModelPart part(ModelPart root, String path) {
        for (String name : path.split("/")) root = root.getChild(name);
        return root;
    }

    private static boolean shown(ModelPart root, String path) {
        return part(root, path).visible;
    }

    @Test
    void clientStartRegistersEverythingAndEachRendererDrawsItsEntityWithItsItem() {
        // The test expects eight model layers and eight renderers, one of each per entity type.
        assertEquals(8, CLIENT.layers.size());
        assertEquals(8, CLIENT.renderers.size());
        for (EntityType<?> type : CLIENT.renderers.keySet()) {
            Entity entity = type.create(level, EntitySpawnReason.COMMAND);
            // A yaw of 90 is set so the vehicle branch below can check that the renderer carries
            // it into the model root.
            entity.setYRot(90);
            if (entity instanceof LivingEntity living) living.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(Items.IRON_SWORD));
            if (CLIENT.render(entity) instanceof ArmedEntityRenderState armed) {
                // The sword is placed at the right hand through translateToHand; the left is empty.
                assertNotNull(armed.rightHandItemState.drawnAt, type.toString());
                assertNull(armed.leftHandItemState.drawnAt);
            } else if (CLIENT.renderers.get(type) instanceof VehicleRenderer<?> vehicle) {
                // Yaw 90 faces -x, kept through setupAnim's reset to the baked pose.
                assertEquals(-Math.PI / 2, vehicle.model.root().yRot, 1e-6);
            }
        }
    }

    @Test
    void roleGearAndProportionsFollowTheRenderStateType() {
        ModelPart warrior = root(ModEntities.WARRIOR_DWARF);
        assertEquals(List.of(true, true, false, false, false), List.of(shown(warrior, "body/head/helmet"),
                shown(warrior, "body/arm_left/pauldron_left"), shown(warrior, "body/head/cap"),
                shown(warrior, "body/head/hood"), shown(warrior, "body/arm_left/banner")));
        // The warrior keeps the unscaled body, in contrast with the engineer's widened one below.
        assertEquals(1f, part(warrior, "body").xScale);

        ModelPart engineer = root(ModEntities.ENGINEER_DWARF);
        assertEquals(List.of(true, true, false), List.of(shown(engineer, "body/head/cap"), shown(engineer, "body/head/goggles"),
                shown(engineer, "body/head/helmet")));
        // The engineer's body is drawn 1.25 times as wide, and its head 0.85 times as tall.
        assertEquals(1.25f, part(engineer, "body").xScale);
        assertEquals(0.85f, part(engineer, "body/head").yScale);
        // The whole-model lift keeps the soles, 24 px down the unscaled model, at y 24.
        assertEquals(24f, engineer.y + 24f * engineer.yScale, 1e-4);

        ModelPart recruiter = root(ModEntities.RECRUITER_DWARF);
        assertEquals(List.of(true, true, true), List.of(shown(recruiter, "body/head/hood"),
                shown(recruiter, "body/arm_right/pauldron_right"), shown(recruiter, "body/arm_left/banner")));

        // The builder's layer has no gear subtrees, so neither the toggles nor the scaling apply.
        ModelPart builder = root(ModEntities.BUILDER_DWARF);
        // Body width, whole-model height and lift all stay at their defaults of 1, 1 and 0.
        assertEquals(List.of(1f, 1f, 0f), List.of(part(builder, "body").xScale, builder.yScale, builder.y));
    }

    @Test
    void traderShowsItsVariantsGearAloneAndHidesAHandsGearWhileItHoldsAnItem() {
        CompoundTag fletcher = new CompoundTag();
        fletcher.putString("Variant", "fletcher");
        LivingEntity trader = render(ModEntities.TRADER_DWARF, fletcher);
        // The same renderer's model is read back, so its parts show the state from the fletcher
        // render just made.
        ModelPart root = ((LivingEntityRenderer<?, ?, ?>) CLIENT.renderers.get(ModEntities.TRADER_DWARF)).getModel().root();
        // Each gear path must be visible exactly when it belongs to the fletcher, so no other
        // variant's gear leaks through.
        for (String path : TraderDwarfMesh.GEAR_PATHS)
            assertEquals(path.contains("fletcher_"), shown(root, path), path);

        // Filling the off hand and rendering again hides the left-arm bow, while the quiver on the
        // body stays shown.
        trader.setItemSlot(EquipmentSlot.OFFHAND, new ItemStack(Items.ARROW));
        CLIENT.render(trader);
        assertEquals(List.of(true, false), List.of(shown(root, "body/fletcher_quiver"), shown(root, "body/arm_left/fletcher_bow")));
    }

    @Test
    void theWagonMenuOpensAWagonScreenOverItsRowsAndTheInventory() {
        Inventory inventory = new ServerPlayer(level).getInventory();
        WagonScreen screen = assertInstanceOf(WagonScreen.class,
                CLIENT.openScreen(ModMenus.WAGON, 1, inventory, Component.literal("Wagon")));
        // The test expects 63 slots: 27 for the wagon's rows and 36 for the player inventory.
        assertEquals(27 + 36, screen.getMenu().slots.size());
    }
}
