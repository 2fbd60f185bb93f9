package com.soldelio.jrhdwarves.structure;

import java.lang.reflect.RecordComponent;
import java.util.Arrays;
import java.util.List;
import java.util.StringJoiner;
import java.util.regex.Pattern;

import net.minecraft.core.registries.BuiltInRegistries;

/**
 * What a structure costs: its blocks billed by the material they are made from, the emerald-block
 * fee, and the kit of each warrior garrisoned in it.
 */
public record OutpostBill(int oakLogs, int stoneBricks, int cobblestone, int deepslateBricks, int quartzBlocks,
                          int coalBlocks, int wool, int glass, int ironBlocks, int emeraldBlocks, int paper,
                          int leather, int glowstone, int flint, int string, int blazeRods, int seaLanterns) {
    private static final List<String> FIELDS = Arrays.stream(OutpostBill.class.getRecordComponents())
            .map(RecordComponent::getName).toList();

    /** A pattern on the block id's path and the fields it bills, one each. */
    private record Rule(Pattern match, String... fields) {
        Rule(String regex, String... fields) {
            this(Pattern.compile(regex), fields);
        }
    }

    // The first rule that finds its pattern bills the block; a block none finds is not billed. Sea
    // lanterns come before the iron lanterns, and "^oak_" keeps dark oak out.
    private static final List<Rule> RULES = List.of(
            new Rule("sea_lantern", "seaLanterns"),
            new Rule("lantern|^iron_", "ironBlocks"),
            new Rule("^oak_", "oakLogs"),
            new Rule("stone_brick", "stoneBricks"),
            new Rule("cobblestone", "cobblestone"),
            new Rule("deepslate", "deepslateBricks"),
            new Rule("quartz", "quartzBlocks"),
            new Rule("torch", "coalBlocks"),
            new Rule("wool", "wool"),
            new Rule("glass", "glass"),
            new Rule("glowstone", "glowstone"),
            new Rule("lectern|bookshelf", "paper", "leather"),
            new Rule("brewing_stand", "blazeRods"));

    public static OutpostBill compute(List<BlockPlacement> placements, int emeraldBlocks, int garrison) {
        int[] n = new int[FIELDS.size()];
        for (BlockPlacement p : placements) {
            if (p.state().isAir()) continue;
            String path = BuiltInRegistries.BLOCK.getKey(p.state().getBlock()).getPath();
            for (Rule rule : RULES) {
                if (rule.match().matcher(path).find()) {
                    for (String field : rule.fields()) n[FIELDS.indexOf(field)]++;
                    break;
                }
            }
        }
        n[FIELDS.indexOf("emeraldBlocks")] += emeraldBlocks;
        // Each warrior's kit: an iron block for arms and armour, flint for bolts, string for the crossbow.
        n[FIELDS.indexOf("ironBlocks")] += garrison;
        n[FIELDS.indexOf("flint")] += 8 * garrison;
        n[FIELDS.indexOf("string")] += 2 * garrison;
        return of(n);
    }

    public static OutpostBill computeGuardPost() {
        return compute(GuardPostGenerator.generate(), 2, GuardPostGenerator.WARRIOR_POSTS.length);
    }

    public static OutpostBill computeGuardTower() {
        return compute(GuardTowerGenerator.generate(), 4, GuardTowerGenerator.WARRIOR_POSTS.length);
    }

    public static OutpostBill computeStable() {
        return compute(StableGenerator.generate(), 1, 0);
    }

    public OutpostBill plusEmeraldBlocks(int more) {
        int[] n = counts();
        n[FIELDS.indexOf("emeraldBlocks")] += more;
        return of(n);
    }

    /** The fields that are not zero, as name=count. */
    @Override
    public String toString() {
        int[] n = counts();
        StringJoiner out = new StringJoiner(", ");
        for (int i = 0; i < n.length; i++) {
            if (n[i] != 0) out.add(FIELDS.get(i) + "=" + n[i]);
        }
        return out.toString();
    }

    private int[] counts() {
        return new int[]{oakLogs, stoneBricks, cobblestone, deepslateBricks, quartzBlocks, coalBlocks, wool, glass,
                ironBlocks, emeraldBlocks, paper, leather, glowstone, flint, string, blazeRods, seaLanterns};
    }

    private static OutpostBill of(int[] n) {
        return new OutpostBill(n[0], n[1], n[2], n[3], n[4], n[5], n[6], n[7], n[8], n[9], n[10], n[11], n[12],
                n[13], n[14], n[15], n[16]);
    }
}
