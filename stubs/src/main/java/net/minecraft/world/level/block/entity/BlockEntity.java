// Stand-in for Minecraft's BlockEntity: the extra data a level keeps for a block at a position.
package net.minecraft.world.level.block.entity;

public class BlockEntity {
}
