/*
 * Registers /resetSkills, which resets the caller's stored skills and then sends the new state to
 * that player's client. A source that is not a player gets a failure message instead.
 */
package net.ralnetra.frogleveling.command;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.ralnetra.frogleveling.data.PlayerSkillData;
import net.ralnetra.frogleveling.network.ModPackets;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class ResetSkillsCommand {

    public static LiteralArgumentBuilder<CommandSourceStack> register() {
        return Commands.literal("resetSkills")
                .executes(context -> resetSkills(context.getSource()));
    }

    private static int resetSkills(CommandSourceStack source) {
        try {
            ServerPlayer player = source.getPlayerOrException();
            PlayerSkillData.resetSkills(player);
            // Runs after the reset so that the synced data carries the reset values.
            ModPackets.syncSkills(player);

        } catch (CommandSyntaxException e) {
            source.sendFailure(Component.literal("This command can only be executed by a player."));
        }

        // Returns 1 on the failure path as well.
        return 1;
    }
}
