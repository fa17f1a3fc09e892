/*
 * Caches the client's view of skill levels, skill XP, item requirements and the level XP
 * multiplier in static fields, so the menu screen can read them from anywhere. The setters replace
 * the stored values, and the getters read them. A skill with no entry reads as level 1 with 0 XP.
 */
package net.ralnetra.frogleveling.client;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.ralnetra.frogleveling.config.SkillItemRequirement;

public class ClientSkillData {
    /**
     * Keyed by skill name. setSkills refills this same map instance rather than replacing it.
     */
    private static final Map<String, Integer> skillLevels = new HashMap<>();
    private static final Map<String, Integer> skillXp = new HashMap<>();
    private static final List<SkillItemRequirement> itemRequirements = new ArrayList<>();
    /**
     * Stays at 1.5, the same default FrogLevelingConfig uses, until setLevelXpMultiplier is
     * called.
     */
    private static double levelXpMultiplier = 1.5;

    /**
     * Clearing first means a skill missing from the new maps disappears instead of keeping an old
     * value; the levels and XP maps are replaced separately.
     */
    public static void setSkills(Map<String, Integer> levels, Map<String, Integer> xp) {
        skillLevels.clear();
        skillLevels.putAll(levels);
        skillXp.clear();
        skillXp.putAll(xp);
        System.out.println("Setting skills data:");
        System.out.println("Skill Levels: " + skillLevels);
        System.out.println("Skill XP: " + skillXp);
    }

    public static int getLevel(String skill) {
        return skillLevels.getOrDefault(skill, 1);  // Retorna o nível
    }

    public static int getXp(String skill) {
        return skillXp.getOrDefault(skill, 0);
    }

    /**
     * Returns the live map, not a copy, so a reference held across a later setSkills call sees the
     * new contents.
     */
    public static Map<String, Integer> getAllSkills() {
        return skillLevels;
    }

    public static Map<String, Integer> getAllXp() {
        return skillXp;
    }

    public static void setItemRequirements(List<SkillItemRequirement> requirements) {
        itemRequirements.clear();
        itemRequirements.addAll(requirements);
    }

    /**
     * The first entry for the item, as the server's FrogLevelingConfig reads it.
     */
    public static Optional<SkillItemRequirement> getRequirementForItem(String itemId) {
        // Matches the full id string exactly, for example "minecraft:iron_sword".
        return itemRequirements.stream().filter(req -> itemId.equals(req.item)).findFirst();
    }

    public static double getLevelXpMultiplier() {
        return levelXpMultiplier;
    }

    public static void setLevelXpMultiplier(double multiplier) {
        levelXpMultiplier = multiplier;
    }
}
