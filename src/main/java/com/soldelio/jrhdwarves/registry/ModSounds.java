package com.soldelio.jrhdwarves.registry;

import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvent;

/**
 * The dwarves' sound events. assets/jrhdwarves/sounds.json maps each id to a vanilla sound, so the
 * mod ships no sound files.
 */
public final class ModSounds {

    public static final SoundEvent DWARF_AMBIENT = create("entity.dwarf.ambient");
    public static final SoundEvent DWARF_HURT = create("entity.dwarf.hurt");
    public static final SoundEvent DWARF_DEATH = create("entity.dwarf.death");
    public static final SoundEvent BUILDER_DWARF_AMBIENT = create("entity.builder_dwarf.ambient");
    public static final SoundEvent BUILDER_DWARF_HURT = create("entity.builder_dwarf.hurt");
    public static final SoundEvent BUILDER_DWARF_DEATH = create("entity.builder_dwarf.death");

    private ModSounds() {
    }

    /** Call once, when the sound event registry is registered. */
    public static void register() {
        for (SoundEvent sound : List.of(DWARF_AMBIENT, DWARF_HURT, DWARF_DEATH,
                BUILDER_DWARF_AMBIENT, BUILDER_DWARF_HURT, BUILDER_DWARF_DEATH)) {
            Registry.register(BuiltInRegistries.SOUND_EVENT, sound.location(), sound);
        }
    }

    private static SoundEvent create(String name) {
        return SoundEvent.createVariableRangeEvent(Identifier.fromNamespaceAndPath("jrhdwarves", name));
    }
}
