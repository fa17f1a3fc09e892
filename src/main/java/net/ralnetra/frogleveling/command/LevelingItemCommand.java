/*
 * Operator command /levelingitem that records which skill level an item needs, either for the item
 * in the main hand or for a typed item id. Both entry points reduce the item to its registry id
 * string and call apply. apply canonicalizes the skill, asks FrogLevelingConfig to add or edit,
 * and on success calls ModPackets.syncItemRequirementsToAll. The add flag picks both the config
 * call and the wording of the messages.
 */
package net.ralnetra.frogleveling.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionProvider;

import net.ralnetra.frogleveling.config.FrogLevelingConfig;
import net.ralnetra.frogleveling.network.ModPackets;
import net.ralnetra.frogleveling.skill.Skill;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.commands.arguments.ResourceLocationArgument;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

public class LevelingItemCommand {

    /**
     * These suggestions omit "all" because a requirement names exactly one skill.
     */
    private static final SuggestionProvider<CommandSourceStack> SKILL_SUGGESTIONS =
            (context, builder) -> SharedSuggestionProvider.suggest(Skill.ALL_NAMES, builder);

    /**
     * Every registered item id is suggested, but any id can still be typed; modifyFromId rejects
     * those not in the registry.
     */
    private static final SuggestionProvider<CommandSourceStack> ITEM_SUGGESTIONS =
            (context, builder) -> SharedSuggestionProvider
                    .suggestResource(BuiltInRegistries.ITEM.keySet(), builder);

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // The add and edit subtrees are built identically, and only the boolean passed to the
        // executors decides between creating and changing an entry.
        dispatcher.register(Commands.literal("levelingitem")
                .requires(source -> source.hasPermission(2))
                .then(Commands.literal("add")
                        .then(Commands.literal("hand")
                                .then(Commands.argument("skill", StringArgumentType.word())
                                        .suggests(SKILL_SUGGESTIONS)
                                        .then(Commands.argument("level", IntegerArgumentType.integer(1))
                                                .executes(ctx -> modifyFromHand(ctx, true)))))
                        .then(Commands.argument("item", ResourceLocationArgument.id())
                                .suggests(ITEM_SUGGESTIONS)
                                .then(Commands.argument("skill", StringArgumentType.word())
                                        .suggests(SKILL_SUGGESTIONS)
                                        .then(Commands.argument("level", IntegerArgumentType.integer(1))
                                                .executes(ctx -> modifyFromId(ctx, true))))))
                .then(Commands.literal("edit")
                        .then(Commands.literal("hand")
                                .then(Commands.argument("skill", StringArgumentType.word())
                                        .suggests(SKILL_SUGGESTIONS)
                                        .then(Commands.argument("level", IntegerArgumentType.integer(1))
                                                .executes(ctx -> modifyFromHand(ctx, false)))))
                        .then(Commands.argument("item", ResourceLocationArgument.id())
                                .suggests(ITEM_SUGGESTIONS)
                                .then(Commands.argument("skill", StringArgumentType.word())
                                        .suggests(SKILL_SUGGESTIONS)
                                        .then(Commands.argument("level", IntegerArgumentType.integer(1))
                                                .executes(ctx -> modifyFromId(ctx, false))))))
        );
    }

    private static int modifyFromHand(CommandContext<CommandSourceStack> context, boolean add)
            throws CommandSyntaxException {
        // getPlayerOrException throws when the source is not a player, so the hand form works only
        // for players.
        ServerPlayer player = context.getSource().getPlayerOrException();
        ItemStack stack = player.getMainHandItem();
        // An empty main hand is refused before any registry lookup, so air never gets a
        // requirement.
        if (stack.isEmpty()) {
            context.getSource().sendFailure(Component.literal("You must be holding an item."));
            return 0;
        }
        ResourceLocation itemId = BuiltInRegistries.ITEM.getKey(stack.getItem());
        if (itemId == null) {
            context.getSource().sendFailure(Component.literal("Could not resolve the held item."));
            return 0;
        }
        return apply(context, itemId.toString(), add);
    }

    private static int modifyFromId(CommandContext<CommandSourceStack> context, boolean add) {
        ResourceLocation itemId = ResourceLocationArgument.getId(context, "item");
        // Parsing an id checks only its syntax; this registry check is what refuses a well-formed
        // id that names no item.
        if (!BuiltInRegistries.ITEM.containsKey(itemId)) {
            context.getSource().sendFailure(Component.literal("Unknown item: " + itemId));
            return 0;
        }
        return apply(context, itemId.toString(), add);
    }

    private static int apply(CommandContext<CommandSourceStack> context, String itemId, boolean add) {
        // canonicalize both validates and normalises the name; null means no skill matched, and
        // nothing has been written yet.
        String skill = Skill.canonicalize(StringArgumentType.getString(context, "skill"));
        if (skill == null) {
            context.getSource().sendFailure(
                    Component.literal("Unknown skill. Use Mining, Farming, Foraging, or Combat."));
            return 0;
        }

        int level = IntegerArgumentType.getInteger(context, "level");
        // Only one of the two config calls runs, chosen by the add flag.
        boolean success = add
                ? FrogLevelingConfig.addItemRequirement(itemId, skill, level)
                : FrogLevelingConfig.editItemRequirement(itemId, skill, level);

        // The messages read a false result as an existing entry on add and a missing entry on
        // edit, and each points to the other subcommand.
        if (!success) {
            if (add) {
                context.getSource().sendFailure(Component.literal(
                        itemId + " already has a level requirement. Use /levelingitem edit."));
            } else {
                context.getSource().sendFailure(Component.literal(
                        itemId + " has no level requirement yet. Use /levelingitem add."));
            }
            return 0;
        }

        // The sync runs only after a successful write, so a failed attempt returns 0 without
        // sending anything.
        ModPackets.syncItemRequirementsToAll();
        context.getSource().sendSuccess(
                () -> Component.literal((add ? "Added" : "Updated") + " " + itemId
                        + " -> " + skill + " level " + level),
                true);
        // Returning 1 marks a single successful change.
        return 1;
    }
}
