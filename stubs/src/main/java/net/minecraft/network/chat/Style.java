// Stand-in for Minecraft's Style: a text's colour.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public record Style(ChatFormatting color) {
    public static final Style EMPTY = new Style(null);

    public Style applyFormat(ChatFormatting f) {
        return new Style(f);
    }

    public ChatFormatting getColor() {
        return color;
    }
}
