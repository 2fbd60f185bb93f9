package com.soldelio.jrhdwarves.economy;

/** Where deeds are sold. The deed office is the one tier so far. */
public enum DeedTier {
    OFFICE
}
