// Stand-in for Minecraft's GameEvent: a named happening that listeners (sculk) could hear; only recorded here.
package net.minecraft.world.level.gameevent;

public record GameEvent(String name) {
    public static final GameEvent ENTITY_PLACE = new GameEvent("entity_place");
}
