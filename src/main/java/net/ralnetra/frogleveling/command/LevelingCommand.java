/*
 * Handles /leveling. The show form is open to anyone and hands off to ShowSkillsCommand. The set
 * and reset forms need permission level 2 and take a player selector plus a skill name or "all".
 * Both resolve the skill argument into a list once, apply the change to each selected player's
 * PlayerSkillData, sync that player through ModPackets, message them, and then report a summary to
 * the source. A null list from resolveSkills means the failure message has already been sent, and
 * the command returns 0.
 */
package net.ralnetra.frogleveling.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionProvider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.ralnetra.frogleveling.data.PlayerSkillData;
import net.ralnetra.frogleveling.network.ModPackets;
import net.ralnetra.frogleveling.skill.Skill;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class LevelingCommand {

    /**
     * Suggestions are built per request from a copy of Skill.ALL_NAMES with "all" appended;
     * copying keeps the add from touching the shared list itself.
     */
    private static final SuggestionProvider<CommandSourceStack> SKILL_SUGGESTIONS =
            (context, builder) -> {
                List<String> suggestions = new ArrayList<>(Skill.ALL_NAMES);
                suggestions.add("all");
                return SharedSuggestionProvider.suggest(
                        suggestions,
                        builder
                );
            };

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(
                Commands.literal("leveling")
                        .then(Commands.literal("show")
                                .executes(context -> ShowSkillsCommand.showSkills(context.getSource())))
                        .then(Commands.literal("set")
                                .requires(source -> source.hasPermission(2))
                                .then(Commands.argument("players", EntityArgument.players())
                                        .then(Commands.argument("skill", StringArgumentType.word())
                                                .suggests(SKILL_SUGGESTIONS)
                                                .then(Commands.argument("level", IntegerArgumentType.integer(1))
                                                        .executes(LevelingCommand::setLevel)))))
                        .then(Commands.literal("reset")
                                .requires(source -> source.hasPermission(2))
                                .then(Commands.argument("players", EntityArgument.players())
                                        .then(Commands.argument("skill", StringArgumentType.word())
                                                .suggests(SKILL_SUGGESTIONS)
                                                .executes(LevelingCommand::resetLevel))))
        );
    }

    private static int setLevel(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        // The vanilla getPlayers throws a CommandSyntaxException when the selector matches no
        // player, so the loops below always have at least one target.
        Collection<ServerPlayer> players = EntityArgument.getPlayers(context, "players");
        String requestedSkill = StringArgumentType.getString(context, "skill");
        int level = IntegerArgumentType.getInteger(context, "level");
        // The skill is resolved before any player is touched, so an unknown skill changes nothing
        // for anyone.
        List<String> skills = resolveSkills(context.getSource(), requestedSkill);

        if (skills == null) {
            return 0;
        }

        for (ServerPlayer player : players) {
            PlayerSkillData data = PlayerSkillData.get(player);
            for (String skill : skills) {
                data.setLevel(player, skill, level);
            }
            // Sync runs once per player after all of that player's skills are written, not once
            // per skill.
            ModPackets.syncSkills(player);
            player.sendSystemMessage(Component.literal(
                    "§aYour " + describeSkills(skills) + " level has been set to " + level + "."
            ));
        }

        context.getSource().sendSuccess(
                () -> Component.literal(
                        "Set " + describeSkills(skills) + " to level " + level + " for " + players.size() + " player(s)."
                ),
                true
        );
        // The return value is 1 however many players were changed.
        return 1;
    }

    private static int resetLevel(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        Collection<ServerPlayer> players = EntityArgument.getPlayers(context, "players");
        String requestedSkill = StringArgumentType.getString(context, "skill");
        List<String> skills = resolveSkills(context.getSource(), requestedSkill);

        if (skills == null) {
            return 0;
        }

        for (ServerPlayer player : players) {
            PlayerSkillData data = PlayerSkillData.get(player);
            for (String skill : skills) {
                // resetSkill replaces setLevel here; otherwise the flow is the same as in
                // setLevel.
                data.resetSkill(player, skill);
            }
            ModPackets.syncSkills(player);
            player.sendSystemMessage(Component.literal(
                    "§aYour " + describeSkills(skills) + " level has been reset."
            ));
        }

        context.getSource().sendSuccess(
                () -> Component.literal(
                        "Reset " + describeSkills(skills) + " for " + players.size() + " player(s)."
                ),
                true
        );
        return 1;
    }

    private static List<String> resolveSkills(CommandSourceStack source, String requestedSkill) {
        // "all" is matched case-insensitively and returns before canonicalize, handing back
        // Skill.ALL_NAMES itself; callers only read it.
        if ("all".equalsIgnoreCase(requestedSkill)) {
            return Skill.ALL_NAMES;
        }

        String skill = Skill.canonicalize(requestedSkill);
        if (skill == null) {
            source.sendFailure(Component.literal("Unknown skill. Use Mining, Farming, Foraging, Combat, or all."));
            return null;
        }

        // A single canonical name is wrapped in a one-element list so that callers loop over one
        // skill or all skills the same way.
        return List.of(skill);
    }

    private static String describeSkills(List<String> skills) {
        // Only a list as long as ALL_NAMES reads as "all skills"; any other list comes from
        // resolveSkills with exactly one name, and that name is shown.
        return skills.size() == Skill.ALL_NAMES.size() ? "all skills" : skills.getFirst();
    }
}
