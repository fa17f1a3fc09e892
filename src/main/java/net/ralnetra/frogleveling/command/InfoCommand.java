package net.ralnetra.frogleveling.command;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class InfoCommand {
    public static LiteralArgumentBuilder<CommandSourceStack> register() {
        return Commands.m_82127_("levelinfo")
                .executes(context -> levelinfo(context.getSource()));
    }

    private static int levelinfo(CommandSourceStack source) throws CommandSyntaxException {
        ServerPlayer player = source.m_81375_();

        // Fixed text, not computed from the formula in ShowSkillsCommand, so changes there do not
        // update it.
        String xpList = "§aXP required for leveling up:\n" +
                "Level 1 -> 2] -> 150 XP\n" +
                "Level 2 -> 3] -> 225 XP\n" +
                "Level 3 -> 4] -> 337 XP\n" +
                "Level 4 -> 5] -> 505 XP\n" +
                "Level 5 -> 6] -> 757 XP\n" +
                "Level 6 -> 7] -> 1135 XP\n" +
                "Level 7 -> 8] -> 1703 XP\n" +
                "Level 8 -> 9] -> 2554 XP\n" +
                "Level 9 -> 10] -> 3831 XP";

        player.m_213846_(Component.m_237113_(xpList));

        // Brigadier takes this as the command result; it is 1 on every run.
        return 1;
    }
}
