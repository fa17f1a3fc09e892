/*
 * Keeps skill levels and XP in one SavedData record attached to the overworld, with two maps keyed
 * only by skill name, so every player reads and changes the same values. get() and resetSkills()
 * fetch or create that record through the world's data storage, using load() to rebuild it from
 * NBT and save() to write it back. The mutators call setDirty() so the storage writes the changes
 * on its next save.
 */
package net.ralnetra.frogleveling.data;

import java.util.HashMap;
import java.util.Map;

import net.ralnetra.frogleveling.config.FrogLevelingConfig;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.saveddata.SavedData;

public class PlayerSkillData extends SavedData {
    public static final String ID = "player_skill_data";
    private final Map<String, Integer> skillLevels = new HashMap<>();
    private final Map<String, Integer> skillXp = new HashMap<>();

    public static PlayerSkillData get(Player player) {
        // On the client this returns a fresh empty instance that is never stored, so reads there
        // give the defaults and writes are lost.
        if (!player.level().isClientSide) {
            ServerLevel serverLevel = player.getServer().overworld();
            return serverLevel.getDataStorage().computeIfAbsent(
                    new SavedData.Factory<>(PlayerSkillData::new, PlayerSkillData::load, null),
                    ID
            );
        }
        return new PlayerSkillData();
    }

    public static PlayerSkillData load(CompoundTag nbt, HolderLookup.Provider registries) {
        PlayerSkillData data = new PlayerSkillData();

        // getCompound yields an empty tag when the key is absent, so data saved without a section
        // loads as no entries.
        CompoundTag levels = nbt.getCompound("Levels");
        CompoundTag xps = nbt.getCompound("Xp");

        for (String key : levels.getAllKeys()) {
            data.skillLevels.put(key, levels.getInt(key));
        }
        for (String key : xps.getAllKeys()) {
            data.skillXp.put(key, xps.getInt(key));
        }

        return data;
    }

    @Override
    public CompoundTag save(CompoundTag nbt, HolderLookup.Provider registries) {
        CompoundTag levels = new CompoundTag();
        CompoundTag xps = new CompoundTag();

        for (String key : skillLevels.keySet()) {
            levels.putInt(key, skillLevels.get(key));
        }
        for (String key : skillXp.keySet()) {
            xps.putInt(key, skillXp.get(key));
        }

        nbt.put("Levels", levels);
        nbt.put("Xp", xps);

        return nbt;
    }

    public int getLevel(String skill) {
        // Skills never leveled start at level 1, matching the zero-XP default below.
        return skillLevels.getOrDefault(skill, 1);
    }

    public int getXp(String skill) {
        return skillXp.getOrDefault(skill, 0);
    }

    public Map<String, Integer> getAllSkills() {
        System.out.println("Fetching all skills: " + skillLevels.size() + " skills found.");
        // Returns the backing map, not a copy, so changes made through it reach the saved state.
        return skillLevels;
    }

    public void addXp(String skill, int amount) {
        int currentXp = getXp(skill) + amount;
        int level = getLevel(skill);

        // Each level needs 100 * multiplier^level XP; surplus carries over
        int requiredXp = (int) (100 * Math.pow(FrogLevelingConfig.getLevelXpMultiplier(), level));
        // With a multiplier of 1.5 at level 1, requiredXp is 150, so adding 200 XP to 0 leaves 50
        // XP at level 2, where the next threshold is 225. The positive check stops the loop when
        // the threshold is zero or below.
        while (requiredXp > 0 && currentXp >= requiredXp) {
            currentXp -= requiredXp;
            level++;
            requiredXp = (int) (100 * Math.pow(FrogLevelingConfig.getLevelXpMultiplier(), level));
        }

        skillXp.put(skill, currentXp);
        skillLevels.put(skill, level);
        this.setDirty();

        System.out.println("Added XP for " + skill + ": Level " + level + ", XP " + currentXp);
    }

    /**
     * One record for the whole world, as get() returns it: the player only names who asked.
     */
    public void setLevel(Player player, String skill, int level) {
        skillLevels.put(skill, level);
        // Setting a level always discards the progress toward the next one.
        skillXp.put(skill, 0);
        this.setDirty();
    }

    public void resetSkill(Player player, String skill) {
        // Removing rather than zeroing makes later reads fall back to level 1 and 0 XP.
        skillLevels.remove(skill);
        skillXp.remove(skill);
        this.setDirty();
    }

    public static PlayerSkillData resetSkills(Player player) {
        if (!player.level().isClientSide) {
            ServerLevel serverLevel = player.getServer().overworld();
            PlayerSkillData skillData = serverLevel.getDataStorage().computeIfAbsent(
                    new SavedData.Factory<>(PlayerSkillData::new, PlayerSkillData::load, null),
                    ID
            );

            // Clear all skill levels and XP
            skillData.skillLevels.clear();
            skillData.skillXp.clear();

            // Mark the data as dirty so it will be saved
            skillData.setDirty();

            // Feedback to player
            player.sendSystemMessage(Component.literal("Skills have been reset"));
            return skillData;
        }

        // Return empty data for client-side
        return new PlayerSkillData();
    }
}
