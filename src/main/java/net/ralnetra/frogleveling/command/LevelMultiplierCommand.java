/*
 * Operator-only (permission level 2) command that shows or changes the level XP multiplier stored
 * in FrogLevelingConfig. The bare form only reads the value. The set form writes the new value,
 * passes every online player to ModPackets.syncSkills, and broadcasts the result to other
 * operators.
 */
package net.ralnetra.frogleveling.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.DoubleArgumentType;

import net.ralnetra.frogleveling.config.FrogLevelingConfig;
import net.ralnetra.frogleveling.network.ModPackets;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;

public class LevelMultiplierCommand {

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.literal("levelingmultiplier")
                .requires(source -> source.hasPermission(2))
                .executes(context -> show(context.getSource()))
                .then(Commands.literal("set")
                        .then(Commands.argument("multiplier", DoubleArgumentType.doubleArg(0.01D))
                                .executes(context -> set(
                                        context.getSource(),
                                        DoubleArgumentType.getDouble(context, "multiplier")
                                )))));
    }

    private static int show(CommandSourceStack source) {
        source.sendSuccess(
                () -> Component.literal("Current level XP multiplier: "
                        + FrogLevelingConfig.getLevelXpMultiplier()
                        + ". Formula: floor(100 × multiplier^current level)"),
                false
        );
        return 1;
    }

    private static int set(CommandSourceStack source, double multiplier) {
        // The config write comes before the per-player sync loop, so anything the sync reads from
        // the config already sees the new multiplier.
        FrogLevelingConfig.setLevelXpMultiplier(multiplier);
        source.getServer().getPlayerList().getPlayers().forEach(ModPackets::syncSkills);
        source.sendSuccess(
                () -> Component.literal("Level XP multiplier set to " + multiplier
                        + ". Use /levelinfo to view the updated requirements."),
                true
        );
        return 1;
    }
}
