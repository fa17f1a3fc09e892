/*
 * One item rule: an item id, a skill name and a minimum level, filled in by Gson through the
 * public fields.
 */
package net.ralnetra.frogleveling.config;

public class SkillItemRequirement {
    public String item;
    public String skill;
    public int level;

    public SkillItemRequirement() {
    }

    public SkillItemRequirement(String item, String skill, int level) {
        this.item = item;
        this.skill = skill;
        this.level = level;
    }
}
