// Stand-in for Minecraft's MobEffects: the vanilla effects the host uses.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;

public final class MobEffects {
    public static final Holder<MobEffect> POISON = Holder.direct(new MobEffect(MobEffectCategory.HARMFUL));
    public static final Holder<MobEffect> REGENERATION = Holder.direct(new MobEffect(MobEffectCategory.BENEFICIAL));

    private MobEffects() {}
}
