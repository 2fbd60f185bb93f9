// Stand-in for Minecraft's SignBlockEntity: a sign's text (the front side; nothing here writes the back).
package net.minecraft.world.level.block.entity;

public class SignBlockEntity extends BlockEntity {
    private SignText frontText = new SignText();

    public SignText getFrontText() {
        return frontText;
    }

    public boolean setText(SignText text, boolean front) {
        if (front) frontText = text;
        return front;
    }
}
