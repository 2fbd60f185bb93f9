// Stand-in for Minecraft's DamageType: a kind of damage, known here by its key only.
package net.minecraft.world.damagesource;

public final class DamageType {
    private DamageType() {}
}
