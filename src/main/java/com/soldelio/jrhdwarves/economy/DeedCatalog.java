package com.soldelio.jrhdwarves.economy;

import com.soldelio.jrhdwarves.item.BuildingDeedItem;
import com.soldelio.jrhdwarves.structure.CastleGenerator;
import com.soldelio.jrhdwarves.structure.OutpostBill;
import com.soldelio.jrhdwarves.structure.OutpostGenerator;

import java.util.ArrayList;
import java.util.List;
import java.util.StringJoiner;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.network.Filterable;
import net.minecraft.world.Container;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.WrittenBookContent;
import net.minecraft.world.level.Level;

/**
 * What the deed office sells: the building deeds, each priced by its structure's bill, paid in the
 * materials the bill lists.
 */
public final class DeedCatalog {
    private DeedCatalog() {}

    /** A deed on sale, the structure it founds, and its price as the stacks a buyer pays. */
    public record Entry(Item deed, DeedType type, List<ItemStack> price) {}

    private static List<Entry> office;

    /**
     * The tier's deeds: every BuildingDeedItem, in registration order, each priced by its structure's
     * bill. Worked out on first use and kept, since the castle's blueprint is large.
     */
    public static List<Entry> entries(DeedTier tier) {
        if (office == null) {
            List<Entry> deeds = new ArrayList<>();
            for (Item item : BuiltInRegistries.ITEM.values()) {
                if (item instanceof BuildingDeedItem deed) {
                    DeedType type = DeedTypes.byId(deed.deedId());
                    deeds.add(new Entry(item, type, price(bill(type))));
                }
            }
            office = List.copyOf(deeds);
        }
        return office;
    }

    /** The bill as the outpost count tool works it out for each structure. */
    private static OutpostBill bill(DeedType type) {
        return switch (type.id()) {
            case "fortress" -> OutpostBill.compute(type.generate(), 3, OutpostGenerator.WARRIOR_POSTS.length);
            case "castle" -> OutpostBill.compute(type.generate(), 14, CastleGenerator.WARRIOR_POSTS.length);
            case "guard_post" -> OutpostBill.computeGuardPost();
            case "large_guard_tower" -> OutpostBill.computeGuardTower();
            case "stable" -> OutpostBill.computeStable();
            case "recruitment_office" -> OutpostBill.compute(type.generate(), 1, 0).plusEmeraldBlocks(64);
            // The shops and the engineering bay.
            default -> OutpostBill.compute(type.generate(), 1, 0);
        };
    }

    /** The bill's materials as stacks, one per field that is not zero. */
    private static List<ItemStack> price(OutpostBill bill) {
        List<ItemStack> price = new ArrayList<>();
        Item[] items = {Items.OAK_LOG, Items.STONE_BRICKS, Items.COBBLESTONE, Items.DEEPSLATE_BRICKS, Items.QUARTZ_BLOCK,
                Items.COAL_BLOCK, Items.WHITE_WOOL, Items.GLASS, Items.IRON_BLOCK, Items.EMERALD_BLOCK, Items.PAPER,
                Items.LEATHER, Items.GLOWSTONE, Items.FLINT, Items.STRING, Items.BLAZE_ROD, Items.SEA_LANTERN};
        int[] counts = {bill.oakLogs(), bill.stoneBricks(), bill.cobblestone(), bill.deepslateBricks(),
                bill.quartzBlocks(), bill.coalBlocks(), bill.wool(), bill.glass(), bill.ironBlocks(), bill.emeraldBlocks(),
                bill.paper(), bill.leather(), bill.glowstone(), bill.flint(), bill.string(), bill.blazeRods(),
                bill.seaLanterns()};
        for (int i = 0; i < items.length; i++) {
            if (counts[i] > 0) price.add(new ItemStack(items[i], counts[i]));
        }
        return price;
    }

    /** The DEED OFFICE contract: a written book with a page a deed, its name and price. */
    public static ItemStack createBook(DeedTier tier) {
        List<Filterable<Component>> pages = new ArrayList<>();
        for (Entry e : entries(tier)) {
            pages.add(Filterable.passThrough(Component.literal(e.type().displayName() + "\n\nPrice: " + describe(e.price()))));
        }
        ItemStack book = new ItemStack(Items.WRITTEN_BOOK);
        book.set(DataComponents.WRITTEN_BOOK_CONTENT,
                new WrittenBookContent(Filterable.passThrough("DEED OFFICE"), "The Architect", 0, pages, true));
        return book;
    }

    /** The stacks as "12 stone bricks, 3 glass". */
    public static String describe(List<ItemStack> stacks) {
        StringJoiner out = new StringJoiner(", ");
        for (ItemStack s : stacks) {
            out.add(s.getCount() + " " + BuiltInRegistries.ITEM.getKey(s.getItem()).getPath().replace('_', ' '));
        }
        return out.toString();
    }

    /** The containers in the box between the two corners, in either order: the vault's chests. */
    public static List<Container> vault(Level level, BlockPos a, BlockPos b) {
        List<Container> chests = new ArrayList<>();
        for (int x = Math.min(a.getX(), b.getX()); x <= Math.max(a.getX(), b.getX()); x++) {
            for (int y = Math.min(a.getY(), b.getY()); y <= Math.max(a.getY(), b.getY()); y++) {
                for (int z = Math.min(a.getZ(), b.getZ()); z <= Math.max(a.getZ(), b.getZ()); z++) {
                    if (level.getBlockEntity(new BlockPos(x, y, z)) instanceof Container chest) chests.add(chest);
                }
            }
        }
        return chests;
    }

    /** What the vault lacks of the price; empty when it holds all of it. */
    public static List<ItemStack> missing(List<Container> vault, List<ItemStack> price) {
        List<ItemStack> missing = new ArrayList<>();
        for (ItemStack want : price) {
            int have = 0;
            for (Container chest : vault) {
                for (int i = 0; i < chest.getContainerSize(); i++) {
                    if (chest.getItem(i).is(want.getItem())) have += chest.getItem(i).getCount();
                }
            }
            if (have < want.getCount()) missing.add(new ItemStack(want.getItem(), want.getCount() - have));
        }
        return missing;
    }

    /** Takes the price out of the vault; the caller has checked that nothing is missing. */
    public static void take(List<Container> vault, List<ItemStack> price) {
        for (ItemStack want : price) {
            int left = want.getCount();
            for (Container chest : vault) {
                for (int i = 0; i < chest.getContainerSize() && left > 0; i++) {
                    ItemStack stack = chest.getItem(i);
                    if (!stack.is(want.getItem())) continue;
                    int taken = Math.min(left, stack.getCount());
                    stack.shrink(taken);
                    left -= taken;
                }
            }
        }
    }
}
