package net.ralnetra.frogleveling.config;

public class SkillItemRequirement {
    public String item;
    public String skill;
    public int level;

    /**
     * Gson can build instances through this constructor and then set the public fields.
     */
    public SkillItemRequirement() {
    }

    public SkillItemRequirement(String item, String skill, int level) {
        this.item = item;
        this.skill = skill;
        this.level = level;
    }
}
