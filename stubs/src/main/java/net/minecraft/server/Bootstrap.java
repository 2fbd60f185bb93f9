// Stand-in for Minecraft's Bootstrap: readies the built-in registries before the game reads them.
package net.minecraft.server;

import java.lang.invoke.MethodHandles;

import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;

public final class Bootstrap {
    private Bootstrap() {}

    public static void bootStrap() {
        // Loading each holder class registers its entries.
        for (Class<?> holder : new Class<?>[]{Blocks.class, Items.class, EntityTypes.class}) {
            try {
                MethodHandles.lookup().ensureInitialized(holder);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
