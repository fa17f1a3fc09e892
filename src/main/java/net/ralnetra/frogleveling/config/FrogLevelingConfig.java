/*
 * Keeps the server's item level requirements and the level XP multiplier in memory, backed by two
 * JSON files in the config directory. load creates any missing file from defaults and then reads
 * both files. The add, edit and set methods change the in-memory data and rewrite the matching
 * file at once. Block, mob and crop XP changes act on SkillEventListener's lists and fields and
 * are saved through its writers. Every I/O or parse error is printed and leaves the current values
 * in place.
 */
package net.ralnetra.frogleveling.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Predicate;

import net.ralnetra.frogleveling.event.SkillEventListener;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.fml.loading.FMLPaths;

/**
 * Holds item level requirements read from frog_item_requirements.json in the config directory,
 * and the level XP multiplier; the commands change the block, mob and crop XP through it too.
 */
public class FrogLevelingConfig {

    /**
     * Pretty printing keeps the written files readable and easy to edit by hand.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    private static final File CONFIG_FILE = new File(
            FMLPaths.CONFIGDIR.get().toFile(),
            "frog_item_requirements.json"
    );

    private static final File MULTIPLIER_FILE = new File(
            FMLPaths.CONFIGDIR.get().toFile(),
            "frog_level_xp_multiplier.json"
    );

    /**
     * load swaps in a new list instance, so holding on to an old reference would miss later
     * reloads.
     */
    public static List<SkillItemRequirement> itemRequirements = new ArrayList<>();

    /**
     * A level L skill needs floor(100 * multiplier^L) XP for the next level.
     */
    private static double levelXpMultiplier = 1.5;

    public static void load() {
        if (!CONFIG_FILE.exists()) {
            // Appends the defaults to the current list and writes them out, so the read below
            // finds a valid file.
            createDefaultConfig();
        }

        try (FileReader reader = new FileReader(CONFIG_FILE)) {
            Type listType = new TypeToken<List<SkillItemRequirement>>() {}.getType();
            // Replaces the list built by createDefaultConfig, so the file content wins. An empty
            // file gives null, which throws here and leaves the list as it was.
            itemRequirements = new ArrayList<>(GSON.fromJson(reader, listType));
        } catch (Exception e) {
            // On failure the list keeps what it held: the defaults if they were just created,
            // otherwise the previous contents.
            e.printStackTrace();
        }

        if (!MULTIPLIER_FILE.exists()) {
            // Writes the current value, 1.5 unless it was changed earlier, so the read below gets
            // it back.
            save(MULTIPLIER_FILE, Map.of("levelXpMultiplier", levelXpMultiplier));
        }
        try (FileReader reader = new FileReader(MULTIPLIER_FILE)) {
            // Expects an object like {"levelXpMultiplier": 1.5}. A missing key causes an exception
            // that is caught below, and the old value is kept.
            levelXpMultiplier = GSON.fromJson(reader, JsonObject.class).get("levelXpMultiplier").getAsDouble();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Overwrites the whole file with the JSON of content; if writing fails, only the in-memory
     * state is left updated.
     */
    private static void save(File file, Object content) {
        try (FileWriter writer = new FileWriter(file)) {
            GSON.toJson(content, writer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void createDefaultConfig() {
        // Each tool type gets four tiers, requiring levels 2, 5, 10 and 15.
        itemRequirements.add(new SkillItemRequirement("minecraft:stone_sword", "Combat", 2));
        itemRequirements.add(new SkillItemRequirement("minecraft:iron_sword", "Combat", 5));
        itemRequirements.add(new SkillItemRequirement("minecraft:diamond_sword", "Combat", 10));
        itemRequirements.add(new SkillItemRequirement("minecraft:netherite_sword", "Combat", 15));

        itemRequirements.add(new SkillItemRequirement("minecraft:stone_pickaxe", "Mining", 2));
        itemRequirements.add(new SkillItemRequirement("minecraft:iron_pickaxe", "Mining", 5));
        itemRequirements.add(new SkillItemRequirement("minecraft:diamond_pickaxe", "Mining", 10));
        itemRequirements.add(new SkillItemRequirement("minecraft:netherite_pickaxe", "Mining", 15));

        itemRequirements.add(new SkillItemRequirement("minecraft:stone_axe", "foraging", 2));
        itemRequirements.add(new SkillItemRequirement("minecraft:iron_axe", "foraging", 5));
        itemRequirements.add(new SkillItemRequirement("minecraft:diamond_axe", "foraging", 10));
        itemRequirements.add(new SkillItemRequirement("minecraft:netherite_axe", "foraging", 15));

        itemRequirements.add(new SkillItemRequirement("minecraft:stone_hoe", "farming", 2));
        itemRequirements.add(new SkillItemRequirement("minecraft:iron_hoe", "farming", 5));
        itemRequirements.add(new SkillItemRequirement("minecraft:diamond_hoe", "farming", 10));
        itemRequirements.add(new SkillItemRequirement("minecraft:netherite_hoe", "farming", 15));

        try (FileWriter writer = new FileWriter(CONFIG_FILE)) {
            GSON.toJson(itemRequirements, writer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Compares against the ResourceLocation's "namespace:path" string; with duplicate ids, the
     * first entry in the list wins.
     */
    public static Optional<SkillItemRequirement> getRequirementForItem(ResourceLocation itemId) {
        return itemRequirements.stream()
                .filter(req -> req.item.equals(itemId.toString()))
                .findFirst();
    }

    /**
     * False when the item has a requirement already; the new one is saved and enforced at once.
     */
    public static boolean addItemRequirement(String itemId, String skill, int level) {
        if (find(itemRequirements, req -> itemId.equals(req.item)) != null) return false;
        itemRequirements.add(new SkillItemRequirement(itemId, skill, level));
        // Rewrites the whole list, so the file always mirrors memory after a successful add.
        save(CONFIG_FILE, itemRequirements);
        return true;
    }

    /**
     * False when the item has no requirement to change.
     */
    public static boolean editItemRequirement(String itemId, String skill, int level) {
        SkillItemRequirement req = find(itemRequirements, r -> itemId.equals(r.item));
        if (req == null) return false;
        // Changes the shared object in place, so getRequirementForItem returns the new values
        // right away.
        req.skill = skill;
        req.level = level;
        save(CONFIG_FILE, itemRequirements);
        return true;
    }

    /**
     * Block and mob entries live in SkillEventListener's lists, which its handlers read, and are
     * saved through its writers. A new entry asks for level 1.
     */
    public static boolean addBlockXp(String blockId, String skill, int xp) {
        if (find(SkillEventListener.blockRequirements, req -> blockId.equals(req.block)) != null) return false;
        SkillEventListener.blockRequirements.add(new SkillBlockRequirement(blockId, skill, 1, xp));
        SkillEventListener.saveBlockRequirements();
        return true;
    }

    /**
     * Keeps the entry's existing level and changes only its skill and XP amount.
     */
    public static boolean editBlockXp(String blockId, String skill, int xp) {
        SkillBlockRequirement req = find(SkillEventListener.blockRequirements, r -> blockId.equals(r.block));
        if (req == null) return false;
        req.skill = skill;
        req.xpAmount = xp;
        SkillEventListener.saveBlockRequirements();
        return true;
    }

    public static boolean addMobXp(String mobId, String skill, int xp) {
        if (find(SkillEventListener.mobKillRequirements, req -> mobId.equals(req.mob)) != null) return false;
        SkillEventListener.mobKillRequirements.add(new SkillMobRequirement(mobId, skill, 1, xp));
        SkillEventListener.saveMobKillRequirements();
        return true;
    }

    /**
     * As with blocks, the level is left unchanged.
     */
    public static boolean editMobXp(String mobId, String skill, int xp) {
        SkillMobRequirement req = find(SkillEventListener.mobKillRequirements, r -> mobId.equals(r.mob));
        if (req == null) return false;
        req.skill = skill;
        req.xpAmount = xp;
        SkillEventListener.saveMobKillRequirements();
        return true;
    }

    /**
     * The first entry that matches, as the handlers take it, or null.
     */
    private static <T> T find(List<T> entries, Predicate<T> matches) {
        // Returns null rather than an Optional so that callers can test for a duplicate or a
        // missing entry with a single null check.
        return entries.stream().filter(matches).findFirst().orElse(null);
    }

    /**
     * Stores the value in SkillEventListener's field and persists it through that class's crop
     * config writer.
     */
    public static void setFarmingXp(int xp) {
        SkillEventListener.farmingXpAmount = xp;
        SkillEventListener.saveCropXpConfig();
    }

    public static double getLevelXpMultiplier() {
        return levelXpMultiplier;
    }

    public static void setLevelXpMultiplier(double multiplier) {
        levelXpMultiplier = multiplier;
        // Saved immediately, so the next load keeps the new value; the XP formulas read it on
        // their next call.
        save(MULTIPLIER_FILE, Map.of("levelXpMultiplier", levelXpMultiplier));
    }
}
