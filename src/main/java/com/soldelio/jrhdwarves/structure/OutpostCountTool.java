/*
 * Boots the game registries without a running server, builds each structure's block placement list
 * through its generator, and prints to standard output the total and non-air counts, with
 * per-block tallies for two structures and material bills from OutpostBill for most. After the
 * printouts, main runs two self-check groups in a fixed order, the dimension guard and then the
 * version suffix. Each group prints PASS or FAIL lines through report, sums the returned 0 or 1
 * into a failure count, and calls System.exit(1) if any check failed. A dimension failure
 * therefore ends the run before the version checks print. Both groups read files by relative path,
 * so the tool has to run from the project root.
 */
package com.soldelio.jrhdwarves.structure;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

import net.minecraft.SharedConstants;
import net.minecraft.server.Bootstrap;
import net.minecraft.world.level.Level;

/**
 * Dev verifier: runs the real Bootstrap, generates the structures headless, and prints
 * placement counts, per-block breakdowns and bills, then runs the dimension-guard and
 * version-suffix checks.
 */
public final class OutpostCountTool {
    private OutpostCountTool() {}

    /**
     * Prints the summary block used for every village shop: total placements, the non-air count,
     * and the bill from OutpostBill.compute, called with 1 and 0 for every shop. The size and top
     * height in the heading are fixed text and are not read from the placements.
     */
    private static void printShop(String name, List<BlockPlacement> placements) {
        long solid = placements.stream().filter(p -> !p.state().isAir()).count();
        System.out.println("--- " + name + " (9x9, top y=7) ---");
        System.out.println("Total placements : " + placements.size());
        System.out.println("Solid blocks     : " + solid);
        System.out.println("Shop bill        : " + OutpostBill.compute(placements, 1, 0));
    }

    public static void main(String[] args) {
        // Both calls must come before any generator runs. tryDetectVersion sets the current game
        // version that versionSuffixChecks later reads through getCurrentVersion. bootStrap
        // initialises the block registries that Blocks and every placement's block state rely on.
        SharedConstants.tryDetectVersion();
        Bootstrap.bootStrap();

        List<BlockPlacement> placements = OutpostGenerator.generate();
        // Solid means not air. Air placements are the clearing steps, so total minus solid is the
        // clearing count printed below.
        long solid = placements.stream().filter(p -> !p.state().isAir()).count();

        // The TreeMap keys the tally by block display name, so it iterates alphabetically. The
        // later sort by count is stable, so blocks with equal counts keep alphabetical order; for
        // example, two blocks with 12 each print in name order.
        Map<String, Long> byBlock = new TreeMap<>();
        for (BlockPlacement p : placements) {
            if (!p.state().isAir()) {
                // merge adds 1 to an existing count or inserts 1 for a new name, so blocks that
                // share a display name also share one entry.
                byBlock.merge(p.state().getBlock().getName().getString(), 1L, Long::sum);
            }
        }

        System.out.println("=== JRH Dwarven Outpost placement count (SIZE=33) ===");
        System.out.println("Total placements : " + placements.size());
        System.out.println("Solid blocks     : " + solid);
        System.out.println("Air (clearing)   : " + (placements.size() - solid));
        System.out.println("--- Breakdown ---");
        // Largest counts come first, and printf right-aligns each count in eight columns.
        byBlock.entrySet().stream()
                .sorted(Map.Entry.<String, Long>comparingByValue().reversed())
                .forEach(e -> System.out.printf("%8d  %s%n", e.getValue(), e.getKey()));

        List<BlockPlacement> shop = DeedShopGenerator.generate();
        long shopSolid = shop.stream().filter(p -> !p.state().isAir()).count();
        System.out.println("--- Deed Office (11x11, top y=8) ---");
        System.out.println("Total placements : " + shop.size());
        System.out.println("Solid blocks     : " + shopSolid);

        List<BlockPlacement> tower = GuardPostGenerator.generate();
        long towerSolid = tower.stream().filter(p -> !p.state().isAir()).count();
        System.out.println("--- Guard Post (9x9, top y=14) ---");
        System.out.println("Total placements : " + tower.size());
        System.out.println("Solid blocks     : " + towerSolid);
        // The Guard Post, Large Guard Tower and Stable bills come from dedicated OutpostBill
        // methods rather than from compute over the list that was just generated.
        OutpostBill towerBill = OutpostBill.computeGuardPost();
        System.out.println("Guard Post bill  : " + towerBill);

        List<BlockPlacement> bigTower = GuardTowerGenerator.generate();
        long bigTowerSolid = bigTower.stream().filter(p -> !p.state().isAir()).count();
        System.out.println("--- Large Guard Tower (13x13, top y=26) ---");
        System.out.println("Total placements : " + bigTower.size());
        System.out.println("Solid blocks     : " + bigTowerSolid);
        System.out.println("Tower bill       : " + OutpostBill.computeGuardTower());

        List<BlockPlacement> stable = StableGenerator.generate();
        long stableSolid = stable.stream().filter(p -> !p.state().isAir()).count();
        System.out.println("--- Stable (11x11, top y=7) ---");
        System.out.println("Total placements : " + stable.size());
        System.out.println("Solid blocks     : " + stableSolid);
        System.out.println("Stable bill      : " + OutpostBill.computeStable());

        printShop("Fletcher Shop", VillageShopGenerator.fletcherShop());
        printShop("Farmer Shop", VillageShopGenerator.farmerShop());
        printShop("Mason Shop", VillageShopGenerator.masonShop());
        printShop("Fisherman Shop", VillageShopGenerator.fishermanShop());
        printShop("Butcher Shop", VillageShopGenerator.butcherShop());
        printShop("Librarian Shop", VillageShopGenerator.librarianShop());
        printShop("Shepherd Shop", VillageShopGenerator.shepherdShop());
        printShop("Cartographer Shop", VillageShopGenerator.cartographerShop());
        printShop("Cleric Shop", VillageShopGenerator.clericShop());
        printShop("Leatherworker Shop", VillageShopGenerator.leatherworkerShop());
        printShop("Weaponsmith Shop", VillageShopGenerator.weaponsmithShop());
        printShop("Armorer Shop", VillageShopGenerator.armorerShop());
        printShop("Blacksmith Shop", VillageShopGenerator.blacksmithShop());

        // The bay bill uses the same compute arguments as the shops.
        List<BlockPlacement> bay = EngineeringBayGenerator.generate();
        long baySolid = bay.stream().filter(p -> !p.state().isAir()).count();
        System.out.println("--- Engineering Bay (23x23, top y=22) ---");
        System.out.println("Total placements : " + bay.size());
        System.out.println("Solid blocks     : " + baySolid);
        System.out.println("Bay bill         : " + OutpostBill.compute(bay, 1, 0));

        List<BlockPlacement> recruit = RecruitmentOfficeGenerator.generate();
        long recruitSolid = recruit.stream().filter(p -> !p.state().isAir()).count();
        System.out.println("--- Recruitment Office (11x11, top y=8) ---");
        System.out.println("Total placements : " + recruit.size());
        System.out.println("Solid blocks     : " + recruitSolid);
        // The recruitment bill is the computed material bill with 64 emerald blocks added through
        // plusEmeraldBlocks.
        System.out.println("Recruit bill     : "
                + OutpostBill.compute(recruit, 1, 0).plusEmeraldBlocks(64));

        List<BlockPlacement> castle = CastleGenerator.generate();
        long castleSolid = castle.stream().filter(p -> !p.state().isAir()).count();
        System.out.println("--- CASTLE (129x129, top y=23) ---");
        System.out.println("Total placements : " + castle.size());
        System.out.println("Solid blocks     : " + castleSolid);
        // This is the same alphabetical, then by-count tally as the outpost breakdown, applied to
        // the castle's placements.
        Map<String, Long> castleBlocks = new TreeMap<>();
        for (BlockPlacement p : castle) {
            if (!p.state().isAir()) {
                castleBlocks.merge(p.state().getBlock().getName().getString(), 1L, Long::sum);
            }
        }
        System.out.println("--- Castle breakdown ---");
        castleBlocks.entrySet().stream()
                .sorted(Map.Entry.<String, Long>comparingByValue().reversed())
                .forEach(e -> System.out.printf("%8d  %s%n", e.getValue(), e.getKey()));
        // The castle bill passes 14 and the length of CastleGenerator.WARRIOR_POSTS, where the
        // shops pass 1 and 0.
        System.out.println("Castle bill      : " + OutpostBill.compute(castle, 14, CastleGenerator.WARRIOR_POSTS.length));

        // The fortress bill reuses the outpost placements generated at the top of main, passing 3
        // and the outpost's WARRIOR_POSTS length. Each material field is then printed on its own
        // line.
        OutpostBill bill = OutpostBill.compute(placements, 3,
                OutpostGenerator.WARRIOR_POSTS.length);
        System.out.println("--- FORTRESS bill (materials + garrison) ---");
        System.out.println("Oak logs         : " + bill.oakLogs());
        System.out.println("Stone bricks     : " + bill.stoneBricks());
        System.out.println("Cobblestone      : " + bill.cobblestone());
        System.out.println("Deepslate bricks : " + bill.deepslateBricks());
        System.out.println("Quartz blocks    : " + bill.quartzBlocks());
        System.out.println("Coal blocks      : " + bill.coalBlocks());
        System.out.println("Wool             : " + bill.wool());
        System.out.println("Glass            : " + bill.glass());
        System.out.println("Iron blocks      : " + bill.ironBlocks());
        System.out.println("Emerald blocks   : " + bill.emeraldBlocks());
        System.out.println("Paper            : " + bill.paper());
        System.out.println("Leather          : " + bill.leather());
        System.out.println("Glowstone        : " + bill.glowstone());
        System.out.println("Flint            : " + bill.flint());
        System.out.println("String           : " + bill.string());
        System.out.println("Blaze rods       : " + bill.blazeRods());
        System.out.println("Sea lanterns     : " + bill.seaLanterns());

        // Dimension checks run first. Because they exit the JVM on failure, the version checks
        // only run when all nine dimension checks pass.
        dimensionGuardChecks();
        versionSuffixChecks();
    }

    /**
     * Checks that mod_version in gradle.properties ends with +minecraft_version, that
     * minecraft_version matches the game on the classpath, and exercises the suffix
     * predicate against accepted and refused samples. Exits with status 1 on any failure.
     */
    private static void versionSuffixChecks() {
        System.out.println("--- VERSION SUFFIX (<modver>+<mcver>) ---");
        // checks counts the attempted checks so the summary can show passes over attempts. It is 7
        // when the properties load and 8 when they don't.
        int failures = 0;
        int checks = 0;

        Properties props = new Properties();
        // gradle.properties is resolved against the working directory.
        try (Reader reader = Files.newBufferedReader(
                Path.of("gradle.properties"))) {
            props.load(reader);
        } catch (IOException e) {
            // An unreadable file counts as one extra failed check. props then stays empty, so both
            // versions below become empty strings and the two project-value checks also fail.
            failures += report("gradle.properties readable", false);
            checks++;
        }
        String modVersion = props.getProperty("mod_version", "");
        String mcVersion = props.getProperty("minecraft_version", "");
        // This is the name of the version detected at startup by tryDetectVersion.
        String running = SharedConstants.getCurrentVersion().name();
        // Seven reports follow: two on the project's own values and five on fixed samples.
        checks += 7;
        failures += report("mod_version " + modVersion + " ends with +" + mcVersion,
                versionSuffixMatches(modVersion, mcVersion));
        // An empty minecraft_version fails here before any comparison is made.
        failures += report("minecraft_version " + mcVersion + " is the game on this classpath (" + running + ")",
                !mcVersion.isEmpty() && mcVersion.equals(running));

        // The acceptance rule, exercised both ways.
        failures += report("predicate: 2.1.1+26.3 accepted for 26.3",
                versionSuffixMatches("2.1.1+26.3", "26.3"));
        failures += report("predicate: 2.1.2-dev+26.3 accepted for 26.3",
                versionSuffixMatches("2.1.2-dev+26.3", "26.3"));
        failures += report("predicate: 2.1.1 refused for 26.3 (no suffix)",
                !versionSuffixMatches("2.1.1", "26.3"));
        failures += report("predicate: 2.1.1-dev refused for 26.3 (no suffix)",
                !versionSuffixMatches("2.1.1-dev", "26.3"));
        failures += report("predicate: 2.1.1+26.2 refused for 26.3 (wrong game)",
                !versionSuffixMatches("2.1.1+26.2", "26.3"));

        // For example, one failure out of seven prints 6/7.
        System.out.println("Version suffix   : " + (checks - failures) + "/" + checks + " checks passed");
        if (failures > 0) {
            System.exit(1);
        }
    }

    /**
     * Accepts only when version has a non-empty part before its first '+' and everything after
     * that '+' equals a non-empty mcVersion. Traces: "2.1.2-dev+26.3" has '+' at index 9 and the
     * suffix "26.3", so it is accepted. "2.1.1" has no '+', indexOf gives -1, refused. "+26.3" has
     * '+' at index 0, refused. "a+b+26.3" compares "b+26.3", so it is refused for "26.3".
     */
    static boolean versionSuffixMatches(String version, String mcVersion) {
        int plus = version.indexOf('+');
        return plus > 0 && !mcVersion.isEmpty() && version.substring(plus + 1).equals(mcVersion);
    }

    /**
     * Dev-side checks of the overworld-only rule.
     *
     * <p>Three kinds of check:
     * <ul>
     *   <li><b>the predicate</b> -- exercised with real {@link net.minecraft.resources.ResourceKey}
     *       values, both accepting (overworld) and refusing (fantasy id, nether, end);</li>
     *   <li><b>the probe</b> -- asserts the fantasy key's id is the declared
     *       {@code jrhfantasy:fantasy};</li>
     *   <li><b>the wiring</b> -- greps the three deed items' sources for their call site, because a
     *       guard that no item calls passes every test above while doing nothing in-game.</li>
     * </ul>
     * Exits with status 1 on any failure.
     */
    private static void dimensionGuardChecks() {
        System.out.println("--- DIMENSION GUARD (overworld-only) ---");
        // There is no separate check counter. The summary assumes exactly nine reports: three on
        // the two keys, two on the vanilla dimensions, one on the probe id and three on the deed
        // files.
        int failures = 0;

        boolean overworldPermitted = DimensionRules.isAllowedKey(Level.OVERWORLD);
        boolean fantasyDenied = !DimensionRules.isAllowedKey(DimensionRules.FANTASY_DIMENSION);
        failures += report("minecraft:overworld PERMITTED", overworldPermitted);
        failures += report("jrhfantasy:fantasy DENIED", fantasyDenied);
        // Exercising BOTH is the point: a predicate that merely rejects everything would "pass"
        // the fantasy check, and one that accepts everything would "pass" the overworld one.
        failures += report("both directions observed in the same run (instrument can report a one)",
                overworldPermitted && fantasyDenied);

        // The other vanilla dimensions.
        failures += report("nether DENIED", !DimensionRules.isAllowedKey(Level.NETHER));
        failures += report("end DENIED", !DimensionRules.isAllowedKey(Level.END));

        // The probe's own id -- if this drifts, the fantasy DENIED above is vacuous.
        failures += report("probe key is the id jrhfantasy:fantasy (not derived)",
                "jrhfantasy:fantasy".equals(DimensionRules.FANTASY_DIMENSION.identifier().toString()));

        // Deed items whose sources must call the guard.
        String[] gated = {
                "BuildingDeedItem.java",
                "DeedShopDeedItem.java",
                "EngineeringBayDeedItem.java",
        };
        // Each deed source is read from a path relative to the working directory. A missing or
        // unreadable file counts as not wired, so running from any other directory fails all three
        // checks.
        for (String file : gated) {
            boolean wired;
            try {
                String source = Files.readString(
                        Path.of("src", "main", "java", "com", "soldelio", "jrhdwarves", "item", file));
                // This is a plain substring match on the source text, so any occurrence of the
                // call name counts as wired.
                wired = source.contains("DimensionRules.refuse");
            } catch (IOException e) {
                wired = false;
            }
            failures += report("call site wired (source-asserted) -- " + file, wired);
        }

        // For example, two failures print 7/9, and the process then exits with status 1.
        System.out.println("Dimension guard  : " + (9 - failures) + "/9 checks passed");
        if (failures > 0) {
            System.exit(1);
        }
    }

    /**
     * Returns 1 for a failure and 0 for a pass, so callers can add the result straight into their
     * failure counts.
     */
    private static int report(String label, boolean ok) {
        System.out.println("  [" + (ok ? "PASS" : "FAIL") + "] " + label);
        return ok ? 0 : 1;
    }
}
