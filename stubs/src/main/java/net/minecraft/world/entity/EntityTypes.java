// Stand-in for Minecraft's vanilla entity types.
package net.minecraft.world.entity;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.Enderman;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.Witch;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.entity.player.Player;

public final class EntityTypes {
    public static final EntityType<Player> PLAYER = register("player", null, MobCategory.MISC);
    public static final EntityType<Zombie> ZOMBIE = register("zombie", Zombie::new, MobCategory.MONSTER);
    public static final EntityType<Creeper> CREEPER = register("creeper", Creeper::new, MobCategory.MONSTER);
    public static final EntityType<Enderman> ENDERMAN = register("enderman", Enderman::new, MobCategory.MONSTER);
    public static final EntityType<Witch> WITCH = register("witch", Witch::new, MobCategory.MONSTER);
    public static final EntityType<Cow> COW = register("cow", Cow::new, MobCategory.CREATURE);
    public static final EntityType<Mob> VILLAGER = register("villager", null, MobCategory.MISC);
    public static final EntityType<Mob> WANDERING_TRADER = register("wandering_trader", null, MobCategory.CREATURE);
    public static final EntityType<Mob> IRON_GOLEM = register("iron_golem", null, MobCategory.MISC);
    public static final EntityType<Monster> WARDEN = register("warden", null, MobCategory.MONSTER);
    public static final EntityType<Monster> GHAST = register("ghast", null, MobCategory.MONSTER);
    public static final EntityType<Arrow> ARROW = register("arrow", null, MobCategory.MISC);
    public static final EntityType<ItemEntity> ITEM = register("item", null, MobCategory.MISC);

    private EntityTypes() {}

    private static <T extends Entity> EntityType<T> register(String path, EntityType.EntityFactory<T> factory,
                                                             MobCategory category) {
        // Every type gets 0.6 by 1.95 here, where Minecraft sizes each kind, such as a cow at 0.9
        // by 1.4; a null factory makes create give null for kinds Minecraft can build.
        return Registry.register(BuiltInRegistries.ENTITY_TYPE, Identifier.withDefaultNamespace(path),
                new EntityType<>(factory, category, 0.6f, 1.95f));
    }
}
