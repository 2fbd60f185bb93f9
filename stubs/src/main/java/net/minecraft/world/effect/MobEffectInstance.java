// Stand-in for Minecraft's MobEffectInstance: an effect applied to an entity (effects don't tick here).
package net.minecraft.world.effect;

import net.minecraft.core.Holder;

public class MobEffectInstance {
    private final Holder<MobEffect> effect;

    public MobEffectInstance(Holder<MobEffect> effect, int duration) {
        this.effect = effect;
    }

    public Holder<MobEffect> getEffect() {
        return effect;
    }
}
