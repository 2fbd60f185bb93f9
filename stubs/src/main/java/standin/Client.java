// Host-only: the client side of the stand-in host. Posts the client registration events on a mod bus,
// builds each registered renderer from the baked layers, renders entities and opens menu screens.
package standin;

import java.util.LinkedHashMap;
import java.util.Map;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;

public final class Client {
    public final Map<ModelLayerLocation, LayerDefinition> layers;
    public final Map<EntityType<?>, EntityRenderer<?, ?>> renderers = new LinkedHashMap<>();
    public final Map<MenuType<?>, MenuScreens.ScreenConstructor<?, ?>> screens;

    public Client(IEventBus modBus) {
        layers = modBus.post(new EntityRenderersEvent.RegisterLayerDefinitions()).layers;
        EntityRendererProvider.Context context = new EntityRendererProvider.Context(layers);
        modBus.post(new EntityRenderersEvent.RegisterRenderers()).renderers
                .forEach((type, provider) -> renderers.put(type, provider.create(context)));
        screens = modBus.post(new RegisterMenuScreensEvent()).screens;
    }

    /** One frame: a fresh state, extracted from the entity, then rendered. */
    @SuppressWarnings("unchecked")
    public <T extends Entity> EntityRenderState render(T entity) {
        EntityRenderer<T, EntityRenderState> renderer = (EntityRenderer<T, EntityRenderState>) renderers.get(entity.getType());
        EntityRenderState state = renderer.createRenderState();
        renderer.extractRenderState(entity, state, 1f);
        renderer.render(state, new PoseStack());
        return state;
    }

    /** What a client does when the server opens a menu: builds it from its type, then the registered screen. */
    @SuppressWarnings("unchecked")
    public <M extends AbstractContainerMenu> Screen openScreen(MenuType<M> type, int containerId, Inventory inventory,
                                                               Component title) {
        M menu = type.create(containerId, inventory);
        return ((MenuScreens.ScreenConstructor<M, ?>) screens.get(type)).create(menu, inventory, title);
    }
}
