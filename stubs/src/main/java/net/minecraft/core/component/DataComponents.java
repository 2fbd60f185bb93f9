// Stand-in for Minecraft's DataComponents: the item stack component keys the mod reads or sets.
package net.minecraft.core.component;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.component.TypedEntityData;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.item.component.WrittenBookContent;

public final class DataComponents {
    /**
     * These are plain named keys here, while Minecraft's are registered and carry codecs.
     */
    public static final DataComponentType<ItemAttributeModifiers> ATTRIBUTE_MODIFIERS =
            new DataComponentType<>("attribute_modifiers");
    public static final DataComponentType<WrittenBookContent> WRITTEN_BOOK_CONTENT =
            new DataComponentType<>("written_book_content");

    public static final DataComponentType<TypedEntityData<EntityType<?>>> ENTITY_DATA =
            new DataComponentType<>("entity_data");

    private DataComponents() {}
}
