// Stand-in for Minecraft's WaterAvoidingRandomStrollGoal, plain: idle wandering is not simulated (it would
// make the host's runs random), so it never starts.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.PathfinderMob;

public class WaterAvoidingRandomStrollGoal extends Goal {
    public WaterAvoidingRandomStrollGoal(PathfinderMob mob, double speedModifier) {
    }

    @Override
    public boolean canUse() {
        return false;
    }
}
