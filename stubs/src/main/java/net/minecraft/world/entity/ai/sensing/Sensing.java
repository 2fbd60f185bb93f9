// Stand-in for Minecraft's Sensing: whether a mob sees an entity, by a straight ray between their eyes
// through blocks that don't block motion.
package net.minecraft.world.entity.ai.sensing;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;

public class Sensing {
    private final Mob mob;

    public Sensing(Mob mob) {
        this.mob = mob;
    }

    public boolean hasLineOfSight(Entity target) {
        Vec3 from = new Vec3(mob.getX(), mob.getEyeY(), mob.getZ());
        Vec3 ray = new Vec3(target.getX(), target.getEyeY(), target.getZ()).subtract(from);
        double length = ray.length();
        for (double d = 0; d < length; d += 0.1) {
            Vec3 p = from.add(ray.scale(d / length));
            if (mob.level().getBlockState(BlockPos.containing(p.x, p.y, p.z)).blocksMotion()) return false;
        }
        return true;
    }
}
