// Stand-in for Minecraft's ItemAttributeModifiers: the attribute modifiers a stack gives its holder (none here).
package net.minecraft.world.item.component;

public final class ItemAttributeModifiers {
    public static final ItemAttributeModifiers EMPTY = new ItemAttributeModifiers();

    private ItemAttributeModifiers() {}
}
