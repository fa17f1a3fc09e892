package net.ralnetra.frogleveling.skill;

import java.util.List;

/**
 * A skill by name. The level and XP that count are the player's, kept in PlayerSkillData under
 * getName().
 */
public class Skill {
    public static final List<String> ALL_NAMES = List.of("Mining", "Farming", "Foraging", "Combat");

    private final String name;
    private final int xp;
    private final int level;

    public Skill(String name, int xp, int level) {
        this.name = name;
        this.xp = xp;
        this.level = level;
    }

    public String getName() {
        return name;
    }

    public int getLevel() {
        return level;
    }

    /**
     * The canonical spelling of a skill name given in any letter case, or null for an unknown name.
     */
    public static String canonicalize(String name) {
        for (String skill : ALL_NAMES) {
            if (skill.equalsIgnoreCase(name)) {
                return skill;
            }
        }
        return null;
    }
}
