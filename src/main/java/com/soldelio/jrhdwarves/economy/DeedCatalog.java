package com.soldelio.jrhdwarves.economy;

import com.soldelio.jrhdwarves.registry.ModItems;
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
     * The tier's deeds, in the order ModItems registers them. Priced on first use and kept, since
     * the castle's blueprint is large; the deed types must be registered by then.
     */
    public static List<Entry> entries(DeedTier tier) {
        if (office == null) {
            office = List.of(
                    entry(ModItems.OUTPOST_CHARTER, "fortress", 3, OutpostGenerator.WARRIOR_POSTS.length),
                    new Entry(ModItems.GUARD_POST_DEED, DeedTypes.byId("guard_post"), price(OutpostBill.computeGuardPost())),
                    new Entry(ModItems.LARGE_GUARD_TOWER_DEED, DeedTypes.byId("large_guard_tower"),
                            price(OutpostBill.computeGuardTower())),
                    new Entry(ModItems.STABLE_DEED, DeedTypes.byId("stable"), price(OutpostBill.computeStable())),
                    entry(ModItems.FLETCHER_SHOP_DEED, "fletcher_shop", 1, 0),
                    entry(ModItems.FARMER_SHOP_DEED, "farmer_shop", 1, 0),
                    entry(ModItems.MASON_SHOP_DEED, "mason_shop", 1, 0),
                    entry(ModItems.FISHERMAN_SHOP_DEED, "fisherman_shop", 1, 0),
                    entry(ModItems.BUTCHER_SHOP_DEED, "butcher_shop", 1, 0),
                    entry(ModItems.LIBRARIAN_SHOP_DEED, "librarian_shop", 1, 0),
                    entry(ModItems.SHEPHERD_SHOP_DEED, "shepherd_shop", 1, 0),
                    entry(ModItems.CARTOGRAPHER_SHOP_DEED, "cartographer_shop", 1, 0),
                    entry(ModItems.CLERIC_SHOP_DEED, "cleric_shop", 1, 0),
                    entry(ModItems.LEATHERWORKER_SHOP_DEED, "leatherworker_shop", 1, 0),
                    entry(ModItems.WEAPONSMITH_SHOP_DEED, "weaponsmith_shop", 1, 0),
                    entry(ModItems.ARMORER_SHOP_DEED, "armorer_shop", 1, 0),
                    entry(ModItems.BLACKSMITH_SHOP_DEED, "blacksmith_shop", 1, 0),
                    entry(ModItems.ENGINEERING_BAY_DEED, "engineering_bay", 1, 0),
                    entry(ModItems.CASTLE_DEED, "castle", 14, CastleGenerator.WARRIOR_POSTS.length),
                    // The office is billed like a shop, plus its 64 emerald blocks.
                    new Entry(ModItems.RECRUITMENT_OFFICE_DEED, DeedTypes.byId("recruitment_office"), price(
                            OutpostBill.compute(DeedTypes.byId("recruitment_office").generate(), 1, 0).plusEmeraldBlocks(64))));
        }
        return office;
    }

    private static Entry entry(Item deed, String id, int emeraldBlocks, int garrison) {
        DeedType type = DeedTypes.byId(id);
        return new Entry(deed, type, price(OutpostBill.compute(type.generate(), emeraldBlocks, garrison)));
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
