/*
 * Client-only entry point that binds the mod's entities and menus to their visuals. It registers a
 * model layer definition for each renderer's layer key, an entity renderer for each of six dwarf
 * types plus the ship and wagon, and the wagon's menu screen. Renderers look up their layers by
 * the same static keys, so each renderer's layer must be registered here alongside it.
 */
package com.soldelio.jrhdwarves;

import com.soldelio.jrhdwarves.client.ArchitectDwarfRenderer;
import com.soldelio.jrhdwarves.client.BuilderDwarfRenderer;
import com.soldelio.jrhdwarves.client.DwarfTier3Model;
import com.soldelio.jrhdwarves.client.EngineerDwarfRenderer;
import com.soldelio.jrhdwarves.client.RecruiterDwarfRenderer;
import com.soldelio.jrhdwarves.client.ShipEntityModel;
import com.soldelio.jrhdwarves.client.ShipEntityRenderer;
import com.soldelio.jrhdwarves.client.TraderDwarfMesh;
import com.soldelio.jrhdwarves.client.TraderDwarfRenderer;
import com.soldelio.jrhdwarves.client.WagonEntityModel;
import com.soldelio.jrhdwarves.client.WagonEntityRenderer;
import com.soldelio.jrhdwarves.client.WagonScreen;
import com.soldelio.jrhdwarves.client.WarriorDwarfRenderer;
import com.soldelio.jrhdwarves.registry.ModEntities;
import com.soldelio.jrhdwarves.registry.ModMenus;
import com.soldelio.jrhdwarves.vehicle.WagonMenu;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;

@Mod(value = JrhDwarves.MOD_ID, dist = Dist.CLIENT)
public class JrhDwarvesClient {

    public JrhDwarvesClient(IEventBus modBus) {
        modBus.addListener(EntityRenderersEvent.RegisterLayerDefinitions.class,
            JrhDwarvesClient::onLayers);
        modBus.addListener(EntityRenderersEvent.RegisterRenderers.class,
            JrhDwarvesClient::onRenderers);
        modBus.addListener(RegisterMenuScreensEvent.class,
            JrhDwarvesClient::onScreens);
    }

    private static void onLayers(EntityRenderersEvent.RegisterLayerDefinitions e) {
        // Warrior, engineer, recruiter and architect all share DwarfTier3Model's geometry under
        // separate layer keys. Builder and trader supply their own meshes.
        e.registerLayerDefinition(WarriorDwarfRenderer.WARRIOR_STOUT_LAYER, DwarfTier3Model::createBodyLayer);
        e.registerLayerDefinition(EngineerDwarfRenderer.ENGINEER_STOUT_LAYER, DwarfTier3Model::createBodyLayer);
        e.registerLayerDefinition(RecruiterDwarfRenderer.RECRUITER_STOUT_LAYER, DwarfTier3Model::createBodyLayer);
        e.registerLayerDefinition(BuilderDwarfRenderer.BUILDER_STOUT_LAYER, BuilderDwarfRenderer::createBuilderLayer);
        e.registerLayerDefinition(ArchitectDwarfRenderer.ARCHITECT_STOUT_LAYER, DwarfTier3Model::createBodyLayer);
        e.registerLayerDefinition(TraderDwarfRenderer.TRADER_STOUT_LAYER, TraderDwarfMesh::createLayer);
        e.registerLayerDefinition(ShipEntityRenderer.SHIP_LAYER, ShipEntityModel::createBodyLayer);
        e.registerLayerDefinition(WagonEntityRenderer.WAGON_LAYER, WagonEntityModel::createBodyLayer);
    }

    private static void onRenderers(EntityRenderersEvent.RegisterRenderers e) {
        // Each constructor reference is invoked later with the renderer context, once the layer
        // definitions above have been baked.
        e.registerEntityRenderer(ModEntities.WARRIOR_DWARF, WarriorDwarfRenderer::new);
        e.registerEntityRenderer(ModEntities.ENGINEER_DWARF, EngineerDwarfRenderer::new);
        e.registerEntityRenderer(ModEntities.RECRUITER_DWARF, RecruiterDwarfRenderer::new);
        e.registerEntityRenderer(ModEntities.BUILDER_DWARF, BuilderDwarfRenderer::new);
        e.registerEntityRenderer(ModEntities.ARCHITECT_DWARF, ArchitectDwarfRenderer::new);
        e.registerEntityRenderer(ModEntities.TRADER_DWARF, TraderDwarfRenderer::new);
        e.registerEntityRenderer(ModEntities.SHIP, ShipEntityRenderer::new);
        e.registerEntityRenderer(ModEntities.WAGON, WagonEntityRenderer::new);
    }

    private static void onScreens(RegisterMenuScreensEvent e) {
        // The cast assumes every menu opened under ModMenus.WAGON is a WagonMenu. The player
        // inventory and title are passed to the screen unchanged.
        e.register(ModMenus.WAGON,
            (menu, inv, title) -> new WagonScreen((WagonMenu) menu, inv, title));
    }
}
