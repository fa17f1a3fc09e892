/*
 * Registers /levelinfo, which sends the calling player a single message. The message lists the XP
 * needed for each step from level 1 to 2 up to level 9 to 10, using the server's current
 * multiplier.
 */
package net.ralnetra.frogleveling.command;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.ralnetra.frogleveling.config.FrogLevelingConfig;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class InfoCommand {
    public static LiteralArgumentBuilder<CommandSourceStack> register() {
        return Commands.literal("levelinfo")
                .executes(context -> levelinfo(context.getSource()));
    }

    private static int levelinfo(CommandSourceStack source) throws CommandSyntaxException {
        // Throws CommandSyntaxException when the source is not a player; Brigadier reports that to
        // the sender as an error.
        ServerPlayer player = source.getPlayerOrException();

        // Computed with the formula in ShowSkillsCommand, under the current multiplier.
        String xpList = "§aXP required for leveling up:";
        // Covers levels 1 to 9, giving nine lines. At 1.5, level 9 needs 100 × 38.44 = 3844 XP.
        for (int level = 1; level < 10; level++) {
            int requiredXP = (int) (100 * Math.pow(FrogLevelingConfig.getLevelXpMultiplier(), level));
            xpList += "\nLevel " + level + " -> " + (level + 1) + "] -> " + requiredXP + " XP";
        }

        player.sendSystemMessage(Component.literal(xpList));

        // 1 is the command's success count.
        return 1;
    }
}
