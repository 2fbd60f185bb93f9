/*
 * Builds the ocean ship's manual as a written-book stack and hands such books to players.
 * oceanShipManual wraps each fixed page string as a pass-through text with no filtered variant and
 * stores them with a title and author as the book's written content; grantGuide then delivers any
 * book stack to a player.
 */
package com.soldelio.jrhdwarves.vehicle;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.network.Filterable;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.WrittenBookContent;

/** The vehicles' written manuals. */
public final class VehicleBooks {
    private VehicleBooks() {
    }

    /**
     * Pages appear in array order, and their text describes ShipEntity's rules, such as the two
     * blocks of water it checks under the bow, so it must change along with that behaviour.
     */
    private static final String[] SHIP_PAGES = {
            "Ocean Ship Manual\n\nLaunching: hold the ship and right-click water. It rests on the surface, facing where you look.",
            "Boarding: right-click the ship to climb aboard.",
            "Steering: look where you want to go; the ship turns with your gaze and sails ahead.",
            "Depth: the ship needs water at least 2 blocks deep under its bow, and stops before shallows and shore.",
    };

    public static ItemStack oceanShipManual() {
        List<Filterable<Component>> pages = new ArrayList<>();
        for (String page : SHIP_PAGES) pages.add(Filterable.passThrough(Component.literal(page)));
        ItemStack book = new ItemStack(Items.WRITTEN_BOOK);
        // Generation 0 is the original, uncopied book.
        book.set(DataComponents.WRITTEN_BOOK_CONTENT,
                new WrittenBookContent(Filterable.passThrough("Ocean Ship Manual"), "Dwarven Shipwrights", 0, pages, true));
        return book;
    }

    public static void grantGuide(Player player, ItemStack book) {
        // When the inventory cannot take the book, it is dropped at the player instead of being
        // lost.
        if (!player.getInventory().add(book)) player.drop(book, false);
    }
}
