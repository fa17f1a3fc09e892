package net.ralnetra.frogleveling.command;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.List;

import net.ralnetra.frogleveling.data.PlayerSkillData;
import net.ralnetra.frogleveling.event.SkillEventListener;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

public class ResetSkillsCommand {

    public static LiteralArgumentBuilder<CommandSourceStack> register() {
        return Commands.m_82127_("resetSkills")
                .executes(context -> resetSkills(context.getSource()));
    }

    /**
     * Always returns 1, even when the source is not a player and only an error message is sent.
     */
    private static int resetSkills(CommandSourceStack source) {
        try {
            Player player = source.m_81375_();
            PlayerSkillData.get(player);

            List.of(
                    SkillEventListener.miningSkill,
                    SkillEventListener.farmingSkill,
                    SkillEventListener.foragingSkill,
                    SkillEventListener.combatSkill
            );
            PlayerSkillData.resetSkills(player);

        } catch (CommandSyntaxException e) {
            // If the player lookup throws, control jumps here before resetSkills runs, so nothing
            // is reset.
            source.m_81352_(Component.m_237113_("This command can only be executed by a player."));
        }

        return 1;
    }
}
