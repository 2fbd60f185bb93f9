// Stand-in for Minecraft's SignText: the four lines of one side of a sign, changed by copy.
package net.minecraft.world.level.block.entity;

import net.minecraft.network.chat.Component;

public final class SignText {
    private final Component[] messages;

    public SignText() {
        this(new Component[]{Component.literal(""), Component.literal(""), Component.literal(""), Component.literal("")});
    }

    private SignText(Component[] messages) {
        this.messages = messages;
    }

    public SignText setMessage(int line, Component text) {
        Component[] copy = messages.clone();
        copy[line] = text;
        return new SignText(copy);
    }

    public Component getMessage(int line, boolean filtered) {
        return messages[line];
    }
}
