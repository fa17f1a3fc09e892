/*
 * Plain data holder pairing a block with a skill, level and XP amount; its public fields are set
 * directly or through the full constructor.
 */
package net.ralnetra.frogleveling.config;

/**
 * Represents a skill requirement associated with a specific block.
 */
public class SkillBlockRequirement {
    public String block;
    public String skill;
    public int level;
    public int xpAmount;

    /**
     * Leaves both strings null and both ints zero.
     */
    public SkillBlockRequirement() {
    }

    public SkillBlockRequirement(String block, String skill, int level, int xpAmount) {
        this.block = block;
        this.skill = skill;
        this.level = level;
        this.xpAmount = xpAmount;
    }
}
