package com.soldelio.jrhdwarves.entity;

import java.util.Locale;

import net.minecraft.resources.Identifier;

/**
 * The trader dwarf's trades, one per variant spawn egg. The lower-case name is the Variant string
 * the eggs write, e.g. "fletcher".
 */
public enum DwarfVariant {
    BLACKSMITH,
    ARMORER,
    WEAPONSMITH,
    FLETCHER,
    FARMER,
    MASON,
    FISHERMAN,
    BUTCHER,
    LIBRARIAN,
    SHEPHERD,
    CARTOGRAPHER,
    CLERIC,
    LEATHERWORKER;

    public String id() {
        return name().toLowerCase(Locale.ROOT);
    }

    public Identifier texture() {
        return Identifier.fromNamespaceAndPath("jrhdwarves", "textures/entity/" + id() + "_dwarf.png");
    }

    /** A missing or unknown id gives the first variant, so a bad save still loads a trader. */
    public static DwarfVariant byId(String id) {
        for (DwarfVariant variant : values()) {
            if (variant.id().equals(id)) return variant;
        }
        return values()[0];
    }
}
