// Stand-in for Minecraft's Component: a chat text.
package net.minecraft.network.chat;

public interface Component {
    String getString();

    Style getStyle();

    static MutableComponent literal(String text) {
        return new MutableComponent(text);
    }

    /** No language files are loaded, so a translatable text shows its key. */
    static MutableComponent translatable(String key) {
        return new MutableComponent(key);
    }
}
