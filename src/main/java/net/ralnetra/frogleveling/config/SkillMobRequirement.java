package net.ralnetra.frogleveling.config;

/**
 * Represents a skill requirement associated with a specific mob.
 */
public class SkillMobRequirement {
    public String mob;
    public String skill;
    public int level;
    public int xpAmount;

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
