package net.ralnetra.frogleveling.data;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.saveddata.SavedData;

/**
 * One record under the fixed ID holds every skill's level and XP, regardless of which player asks.
 */
public class PlayerSkillData extends SavedData {
    public static final String ID = "player_skill_data";
    private final Map<String, Integer> skillLevels = new HashMap<>();
    private final Map<String, Integer> skillXp = new HashMap<>();

    public static PlayerSkillData get(Player player) {
        if (!player.m_9236_().f_46443_) {
            ServerLevel serverLevel = player.m_20194_().m_129783_();
            return serverLevel.m_8895_().m_164861_(
                    PlayerSkillData::load,
                    PlayerSkillData::new,
                    ID
            );
        }
        // The client side gets a new empty instance, so changes made there are never saved.
        return new PlayerSkillData();
    }

    public static PlayerSkillData load(CompoundTag nbt) {
        PlayerSkillData data = new PlayerSkillData();

        CompoundTag levels = nbt.m_128469_("Levels");
        CompoundTag xps = nbt.m_128469_("Xp");

        for (String key : levels.m_128431_()) {
            data.skillLevels.put(key, levels.m_128451_(key));
        }
        for (String key : xps.m_128431_()) {
            data.skillXp.put(key, xps.m_128451_(key));
        }

        return data;
    }

    @Override
    public CompoundTag m_7176_(CompoundTag nbt) {
        CompoundTag levels = new CompoundTag();
        CompoundTag xps = new CompoundTag();

        for (String key : skillLevels.keySet()) {
            levels.m_128405_(key, skillLevels.get(key));
        }
        for (String key : skillXp.keySet()) {
            xps.m_128405_(key, skillXp.get(key));
        }

        nbt.m_128365_("Levels", levels);
        nbt.m_128365_("Xp", xps);

        return nbt;
    }

    public int getLevel(String skill) {
        // Skills with no recorded level count as level 1.
        return skillLevels.getOrDefault(skill, 1);
    }

    public int getXp(String skill) {
        return skillXp.getOrDefault(skill, 0);
    }

    public Map<String, Integer> getAllSkills() {
        System.out.println("Fetching all skills: " + skillLevels.size() + " skills found.");
        // This returns the live map, so caller edits change this data without marking it for
        // saving.
        return skillLevels;
    }

    public void addXp(String skill, int amount) {
        int currentXp = getXp(skill) + amount;
        int level = getLevel(skill);

        // Each level needs 100 * 1.5^level XP; surplus carries over
        int requiredXp = (int) (100 * Math.pow(1.5, level));
        // One large gain can pass several levels. For example, 400 XP at level 1 is 400-150=250 at
        // level 2, then 250-225=25 at level 3, which needs 337.
        while (currentXp >= requiredXp) {
            // A negative amount only lowers XP and never lowers the level.
            currentXp -= requiredXp;
            level++;
            requiredXp = (int) (100 * Math.pow(1.5, level));
        }

        skillXp.put(skill, currentXp);
        skillLevels.put(skill, level);
        // Without this, the new values are not written on save.
        this.m_77762_();

        System.out.println("Added XP for " + skill + ": Level " + level + ", XP " + currentXp);
    }

    public static PlayerSkillData resetSkills(Player player) {
        if (!player.m_9236_().f_46443_) {
            ServerLevel serverLevel = player.m_20194_().m_129783_();
            PlayerSkillData skillData = serverLevel.m_8895_().m_164861_(
                    PlayerSkillData::load,
                    PlayerSkillData::new,
                    ID
            );

            // Clear all skill levels and XP
            skillData.skillLevels.clear();
            // Afterwards every skill reads as level 1 with 0 XP.
            skillData.skillXp.clear();

            // Mark the data as dirty so it will be saved
            skillData.m_77762_();

            // Feedback to player
            player.m_213846_(Component.m_237113_("Skills have been reset"));
            return skillData;
        }

        // Return empty data for client-side
        return new PlayerSkillData();
    }
}
