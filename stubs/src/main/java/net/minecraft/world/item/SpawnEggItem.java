// Stand-in for Minecraft's SpawnEggItem: spawns the type in its ENTITY_DATA on the clicked block, with that data.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.component.TypedEntityData;
import net.minecraft.world.item.context.UseOnContext;

public class SpawnEggItem extends Item {
    public SpawnEggItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        if (!(context.getLevel() instanceof ServerLevel level)) return InteractionResult.SUCCESS;
        ItemStack stack = context.getItemInHand();
        TypedEntityData<EntityType<?>> data = stack.get(DataComponents.ENTITY_DATA);
        // A solid clicked block spawns the entity on the face clicked; anything else, in its place.
        BlockPos clicked = context.getClickedPos();
        BlockPos pos = level.getBlockState(clicked).blocksMotion() ? clicked.relative(context.getClickedFace()) : clicked;
        if (data.type().spawn(level, data::loadInto, pos, EntitySpawnReason.SPAWN_EGG) != null
                && (context.getPlayer() == null || !context.getPlayer().getAbilities().instabuild)) {
            stack.shrink(1);
        }
        return InteractionResult.SUCCESS_SERVER;
    }
}
