/*
 * Registers /showSkills, which sends the caller one line for each of four skills, giving the
 * level, XP and XP needed. The needed XP uses the server's multiplier from FrogLevelingConfig.
 */
package net.ralnetra.frogleveling.command;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.List;

import net.ralnetra.frogleveling.config.FrogLevelingConfig;
import net.ralnetra.frogleveling.data.PlayerSkillData;
import net.ralnetra.frogleveling.event.SkillEventListener;
import net.ralnetra.frogleveling.skill.Skill;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

public class ShowSkillsCommand {

    public static LiteralArgumentBuilder<CommandSourceStack> register() {
        return Commands.literal("showSkills")
                .executes(context -> showSkills(context.getSource()));
    }

    public static int showSkills(CommandSourceStack source) {
        try {
            Player player = source.getPlayerOrException();
            PlayerSkillData data = PlayerSkillData.get(player);

            // A fixed list, so the lines always appear in this order and only these four skills
            // are shown, unlike the menu's map order.
            List<Skill> skills = List.of(
                    SkillEventListener.miningSkill,
                    SkillEventListener.farmingSkill,
                    SkillEventListener.foragingSkill,
                    SkillEventListener.combatSkill
            );

            for (Skill skill : skills) {
                int level = data.getLevel(skill.getName());
                int xp = data.getXp(skill.getName());

                int baseXP = 100;
                // 100 * multiplier^level cut to int; at 1.5, level 1 gives 150, level 2 gives 225,
                // level 3 gives 337. FrogMenuScreen repeats this formula.
                int requiredXP = (int) (baseXP * Math.pow(FrogLevelingConfig.getLevelXpMultiplier(), level));

                // "§a" is the formatting code that colours the line green.
                player.sendSystemMessage(Component.literal("§a[" + skill.getName() + "] Level: " + level + " (XP: " + xp + " / " + requiredXP + ")"));
            }

        } catch (CommandSyntaxException e) {
            source.sendFailure(Component.literal("This command can only be executed by a player."));
        }

        return 1;
    }
}
