// Stand-in for Minecraft's FeatureFlagSet: the features something needs enabled; all are, here.
package net.minecraft.world.flag;

public final class FeatureFlagSet {
}
