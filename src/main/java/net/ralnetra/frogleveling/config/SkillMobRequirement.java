package net.ralnetra.frogleveling.config;

/**
 * Represents a skill requirement associated with a specific mob.
 * These field names are the JSON keys in frog_mob_kill_xp.json. Only mob and xpAmount are read
 * when a kill is scored.
 */
public class SkillMobRequirement {
    public String mob;        // Mob resource location
    public String skill;      // Skill name
    public int level;         // Skill level
    public int xpAmount;      // XP amount for kill

    /**
     * Leaves mob and skill null and level and xpAmount zero until set.
     */
    public SkillMobRequirement() {
    }

    public SkillMobRequirement(String mob, String skill, int level, int xpAmount) {
        this.mob = mob;
        this.skill = skill;
        this.level = level;
        this.xpAmount = xpAmount;
    }
}
