package net.ralnetra.frogleveling.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.fml.loading.FMLPaths;

/**
 * Holds item level requirements read from frog_item_requirements.json in the config directory.
 */
public class FrogLevelingConfig {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    private static final File CONFIG_FILE = new File(
            FMLPaths.CONFIGDIR.get().toFile(),
            "frog_item_requirements.json"
    );

    public static List<SkillItemRequirement> itemRequirements = new ArrayList<>();

    public static void load() {
        // Writes defaults first so the read below normally has a file to parse; a failed write
        // makes the read throw, which is caught.
        if (!CONFIG_FILE.exists()) {
            createDefaultConfig();
        }

        try (FileReader reader = new FileReader(CONFIG_FILE)) {
            Type listType = new TypeToken<List<SkillItemRequirement>>() {}.getType();
            // Replaces the list built by createDefaultConfig, so the file content wins.
            itemRequirements = GSON.fromJson(reader, listType);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Skill names are stored exactly as given, with mixed capitalisation.
     */
    private static void createDefaultConfig() {
        // Every tool type uses the same tiers: stone 2, iron 5, diamond 10, netherite 15.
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
     * Compares against the full "namespace:path" form, e.g. "minecraft:iron_sword"; if an item is
     * listed twice, the first entry wins.
     */
    public static Optional<SkillItemRequirement> getRequirementForItem(ResourceLocation itemId) {
        return itemRequirements.stream()
                .filter(req -> req.item.equals(itemId.toString()))
                .findFirst();
    }
}
