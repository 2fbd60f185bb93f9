/*
 * Builds the table of structure deeds by id that DeedCatalog looks up for each deed item. register
 * fills it once the entity types exist. Each entry pairs a blueprint supplier with a roster that
 * runs after the build. The roster turns the blueprint's local posts into world positions through
 * the site and spawns the structure's dwarves there. Warrior structures get one warrior per post,
 * each shop gets one trader of its variant, the bay and the recruitment office get one dwarf each,
 * and the stable gets none.
 */
package com.soldelio.jrhdwarves.economy;

import com.soldelio.jrhdwarves.entity.AbstractDwarfEntity;
import com.soldelio.jrhdwarves.entity.DwarfVariant;
import com.soldelio.jrhdwarves.registry.ModEntities;
import com.soldelio.jrhdwarves.structure.BlockPlacement;
import com.soldelio.jrhdwarves.structure.CastleGenerator;
import com.soldelio.jrhdwarves.structure.EngineeringBayGenerator;
import com.soldelio.jrhdwarves.structure.GuardPostGenerator;
import com.soldelio.jrhdwarves.structure.GuardTowerGenerator;
import com.soldelio.jrhdwarves.structure.OutpostGenerator;
import com.soldelio.jrhdwarves.structure.RecruitmentOfficeGenerator;
import com.soldelio.jrhdwarves.structure.SitePlacement;
import com.soldelio.jrhdwarves.structure.StableGenerator;
import com.soldelio.jrhdwarves.structure.VillageShopGenerator;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;

/**
 * The structure deeds by id. Every blueprint is authored with its door on the north side, so each
 * type's localFront is north.
 */
public final class DeedTypes {
    private DeedTypes() {}

    /**
     * Insertion order follows register; a second add with the same id replaces the entry but keeps
     * its first position.
     */
    private static final Map<String, DeedType> BY_ID = new LinkedHashMap<>();

    /** Where a shop's trader stands: in front of the job-site block, facing the door. */
    private static final BlockPos SHOP_STAND = new BlockPos(4, 1, 5);
    /** The engineer's spot, the middle of the bay's floor. */
    private static final BlockPos BAY_STAND = new BlockPos(11, 1, 11);
    /** The roster of a structure that no dwarf staffs. */
    private static final BiConsumer<ServerLevel, SitePlacement> NO_ROSTER = (level, site) -> { };

    /** The type for a deed id, or null when no deed has that id. */
    public static DeedType byId(String id) {
        // Gives null for every id until register has run.
        return BY_ID.get(id);
    }

    /**
     * Fills the types. Rosters read ModEntities, so this runs after the entity types exist (JrhDwarves
     * calls it at MENU registration).
     */
    public static void register() {
        // Warrior structures take their roster from the generator's post list, so a post added
        // there also gets a warrior.
        add("fortress", "Dwarven Outpost Deed", 33, 13, OutpostGenerator::generate,
                warriors(OutpostGenerator.WARRIOR_POSTS));
        add("guard_post", "Guard Post Deed", 9, 14, GuardPostGenerator::generate,
                warriors(GuardPostGenerator.WARRIOR_POSTS));
        add("large_guard_tower", "Large Guard Tower Deed", 13, 26, GuardTowerGenerator::generate,
                warriors(GuardTowerGenerator.WARRIOR_POSTS));
        // NO_ROSTER spawns nothing, and add checks for it by identity to leave the dwarves
        // sentence out of the message.
        add("stable", "Stable Deed", 11, 7, StableGenerator::generate, NO_ROSTER);
        // Every shop gets size 9 and topY 7 and a trader at SHOP_STAND; only the blueprint and the
        // variant differ.
        shop(DwarfVariant.FLETCHER, VillageShopGenerator::fletcherShop);
        shop(DwarfVariant.FARMER, VillageShopGenerator::farmerShop);
        shop(DwarfVariant.MASON, VillageShopGenerator::masonShop);
        shop(DwarfVariant.FISHERMAN, VillageShopGenerator::fishermanShop);
        shop(DwarfVariant.BUTCHER, VillageShopGenerator::butcherShop);
        shop(DwarfVariant.LIBRARIAN, VillageShopGenerator::librarianShop);
        shop(DwarfVariant.SHEPHERD, VillageShopGenerator::shepherdShop);
        shop(DwarfVariant.CARTOGRAPHER, VillageShopGenerator::cartographerShop);
        shop(DwarfVariant.CLERIC, VillageShopGenerator::clericShop);
        shop(DwarfVariant.LEATHERWORKER, VillageShopGenerator::leatherworkerShop);
        shop(DwarfVariant.WEAPONSMITH, VillageShopGenerator::weaponsmithShop);
        shop(DwarfVariant.ARMORER, VillageShopGenerator::armorerShop);
        shop(DwarfVariant.BLACKSMITH, VillageShopGenerator::blacksmithShop);
        // One engineer, at BAY_STAND converted to world space by the site.
        add("engineering_bay", "Engineering Bay Deed", 23, 22, EngineeringBayGenerator::generate,
                (level, site) -> spawn(ModEntities.ENGINEER_DWARF, level, site.world(BAY_STAND)));
        add("castle", "Dwarven Castle Deed", 129, 23, CastleGenerator::generate,
                warriors(CastleGenerator.WARRIOR_POSTS));
        // The recruitment office takes its size, top y and the recruiter's stand from its
        // generator's constants.
        add("recruitment_office", "Recruitment Office Deed", RecruitmentOfficeGenerator.SIZE,
                RecruitmentOfficeGenerator.TOP_Y, RecruitmentOfficeGenerator::generate,
                (level, site) -> spawn(ModEntities.RECRUITER_DWARF, level,
                        site.world(RecruitmentOfficeGenerator.RECRUITER_STAND)));
    }

    private static void add(String id, String displayName, int size, int topY,
                            Supplier<List<BlockPlacement>> blueprint, BiConsumer<ServerLevel, SitePlacement> roster) {
        // Builds the name used in the message: "Stable Deed" gives "The Stable is complete."
        String name = displayName.replace(" Deed", "");
        // Every type gets NORTH as its local front. The dwarves sentence is left out only for the
        // NO_ROSTER instance itself, so a separately written empty roster would still add it.
        BY_ID.put(id, new DeedType(id, displayName, size, topY, Direction.NORTH, blueprint, roster,
                "The " + name + " is complete." + (roster == NO_ROSTER ? "" : " Its dwarves take their places.")));
    }

    private static void shop(DwarfVariant variant, Supplier<List<BlockPlacement>> blueprint) {
        // Locale.ROOT keeps the lowercasing the same whatever the default locale is: FLETCHER
        // gives the id fletcher_shop and the display name Fletcher Shop Deed.
        String profession = variant.name().toLowerCase(Locale.ROOT);
        String title = Character.toUpperCase(profession.charAt(0)) + profession.substring(1);
        // The trader is already in the level when setVariant runs, because spawn adds it before
        // returning it.
        add(profession + "_shop", title + " Shop Deed", 9, 7, blueprint,
                (level, site) -> spawn(ModEntities.TRADER_DWARF, level, site.world(SHOP_STAND)).setVariant(variant));
    }

    private static BiConsumer<ServerLevel, SitePlacement> warriors(BlockPos[] posts) {
        // The posts are read each time the roster runs, giving one warrior per entry in array
        // order.
        return (level, site) -> {
            for (BlockPos post : posts) spawn(ModEntities.WARRIOR_DWARF, level, site.world(post));
        };
    }

    /** Spawns a dwarf on the block at pos, homed there. */
    private static <T extends AbstractDwarfEntity> T spawn(EntityType<T> type, ServerLevel level, BlockPos pos) {
        T dwarf = type.create(level, EntitySpawnReason.MOB_SUMMONED);
        // Centres the dwarf on the block and faces it at yaw 180, north in world terms: a world
        // post at (3, 64, 4) puts it at (3.5, 64, 4.5).
        dwarf.snapTo(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5, 180f, 0f);
        // Its home is the post block itself, with the shared default radius.
        dwarf.setHome(pos, AbstractDwarfEntity.DEFAULT_HOME_RADIUS);
        level.addFreshEntity(dwarf);
        // Returned so a shop roster can set the variant on the live entity.
        return dwarf;
    }
}
