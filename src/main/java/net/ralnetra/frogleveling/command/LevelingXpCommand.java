/*
 * Operator command /levelingxp that sets how much skill XP a broken block, a mob or a crop harvest
 * is worth in FrogLevelingConfig. register builds the add and edit subtrees from the same three
 * branch builders and passes a flag that each executor carries down to choose between the config's
 * add and edit calls. Block and mob entries are keyed by a registry id string plus a canonical
 * skill. The crop branch takes only an XP value and writes a single farming setting. Each path
 * writes config and then reports back to the source.
 */
package net.ralnetra.frogleveling.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionProvider;

import net.ralnetra.frogleveling.config.FrogLevelingConfig;
import net.ralnetra.frogleveling.skill.Skill;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.commands.arguments.ResourceLocationArgument;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;

public class LevelingXpCommand {

    // skill suggestion — "all" 없이 스킬 이름만
    private static final SuggestionProvider<CommandSourceStack> SKILL_SUGGESTIONS =
            (context, builder) -> SharedSuggestionProvider.suggest(Skill.ALL_NAMES, builder);

    // block suggestion — BuiltInRegistries.BLOCK.keySet()
    private static final SuggestionProvider<CommandSourceStack> BLOCK_SUGGESTIONS =
            (context, builder) -> SharedSuggestionProvider
                    .suggestResource(BuiltInRegistries.BLOCK.keySet(), builder);

    // entity suggestion — BuiltInRegistries.ENTITY_TYPE.keySet()
    private static final SuggestionProvider<CommandSourceStack> MOB_SUGGESTIONS =
            (context, builder) -> SharedSuggestionProvider
                    .suggestResource(BuiltInRegistries.ENTITY_TYPE.keySet(), builder);

    /**
     * Each branch builder is called twice, giving add and edit separate node trees whose lambdas
     * capture different values of the flag.
     */
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.literal("levelingxp")
                .requires(source -> source.hasPermission(2))
                // ── add 브랜치 ──────────────────────────────────────────────
                .then(Commands.literal("add")
                        .then(blockBranch(true))
                        .then(mobBranch(true))
                        .then(cropBranch(true)))
                // ── edit 브랜치 ─────────────────────────────────────────────
                .then(Commands.literal("edit")
                        .then(blockBranch(false))
                        .then(mobBranch(false))
                        .then(cropBranch(false)))
        );
    }

    // ── 블록 브랜치 ──────────────────────────────────────────────────────────

    private static LiteralArgumentBuilder<CommandSourceStack> blockBranch(boolean add) {
        // The block branch mirrors LevelingItemCommand: a "hand" literal for the held item, or a
        // typed block id, followed by skill and XP.
        return Commands.literal("block")
                .then(Commands.literal("hand")
                        .then(Commands.argument("skill", StringArgumentType.word())
                                .suggests(SKILL_SUGGESTIONS)
                                .then(Commands.argument("xp", IntegerArgumentType.integer(0))
                                        .executes(ctx -> modifyBlockFromHand(ctx, add)))))
                .then(Commands.argument("block", ResourceLocationArgument.id())
                        .suggests(BLOCK_SUGGESTIONS)
                        .then(Commands.argument("skill", StringArgumentType.word())
                                .suggests(SKILL_SUGGESTIONS)
                                .then(Commands.argument("xp", IntegerArgumentType.integer(0))
                                        .executes(ctx -> modifyBlockFromId(ctx, add)))));
    }

    private static int modifyBlockFromHand(CommandContext<CommandSourceStack> context,
                                           boolean add) throws CommandSyntaxException {
        // Only a player source has a main hand, so using the hand form from a non-player source
        // throws here.
        ServerPlayer player = context.getSource().getPlayerOrException();
        ItemStack stack = player.getMainHandItem();
        // A held item that is not a BlockItem, such as a sword, is refused; blockItem is only
        // bound once this check passes.
        if (stack.isEmpty() || !(stack.getItem() instanceof BlockItem blockItem)) {
            context.getSource().sendFailure(Component.literal("You must be holding a block item."));
            return 0;
        }
        // The key comes from the block the item places, looked up in the BLOCK registry rather
        // than the ITEM registry.
        ResourceLocation blockId = BuiltInRegistries.BLOCK.getKey(blockItem.getBlock());
        if (blockId == null) {
            context.getSource().sendFailure(Component.literal("Could not resolve the held block."));
            return 0;
        }
        return applyBlock(context, blockId.toString(), add);
    }

    private static int modifyBlockFromId(CommandContext<CommandSourceStack> context, boolean add) {
        ResourceLocation blockId = ResourceLocationArgument.getId(context, "block");
        // A well-formed id that is not a registered block is refused before the skill is even
        // read.
        if (!BuiltInRegistries.BLOCK.containsKey(blockId)) {
            context.getSource().sendFailure(Component.literal("Unknown block: " + blockId));
            return 0;
        }
        return applyBlock(context, blockId.toString(), add);
    }

    private static int applyBlock(CommandContext<CommandSourceStack> context, String blockId, boolean add) {
        // Skill validation is the same as in LevelingItemCommand, and no config write happens
        // until it passes.
        String skill = Skill.canonicalize(StringArgumentType.getString(context, "skill"));
        if (skill == null) {
            context.getSource().sendFailure(
                    Component.literal("Unknown skill. Use Mining, Farming, Foraging, or Combat."));
            return 0;
        }
        int xp = IntegerArgumentType.getInteger(context, "xp");
        boolean success = add
                ? FrogLevelingConfig.addBlockXp(blockId, skill, xp)
                : FrogLevelingConfig.editBlockXp(blockId, skill, xp);

        // A false result means a duplicate on add and a missing entry on edit, and the hint names
        // the opposite subcommand.
        if (!success) {
            context.getSource().sendFailure(Component.literal(add
                    ? blockId + " already has an XP entry. Use /levelingxp edit block."
                    : blockId + " has no XP entry yet. Use /levelingxp add block."));
            return 0;
        }
        context.getSource().sendSuccess(
                () -> Component.literal((add ? "Added" : "Updated") + " " + blockId
                        + " -> " + skill + " " + xp + " XP"),
                true);
        return 1;
    }

    // ── 몹 브랜치 ────────────────────────────────────────────────────────────

    private static LiteralArgumentBuilder<CommandSourceStack> mobBranch(boolean add) {
        // Mobs have no hand form; only a typed entity type id is accepted.
        return Commands.literal("mob")
                .then(Commands.argument("mob", ResourceLocationArgument.id())
                        .suggests(MOB_SUGGESTIONS)
                        .then(Commands.argument("skill", StringArgumentType.word())
                                .suggests(SKILL_SUGGESTIONS)
                                .then(Commands.argument("xp", IntegerArgumentType.integer(0))
                                        .executes(ctx -> modifyMob(ctx, add)))));
    }

    private static int modifyMob(CommandContext<CommandSourceStack> context, boolean add) {
        ResourceLocation mobId = ResourceLocationArgument.getId(context, "mob");
        // The check is against the entity type registry, so any registered entity type passes, not
        // just hostile mobs.
        if (!BuiltInRegistries.ENTITY_TYPE.containsKey(mobId)) {
            context.getSource().sendFailure(Component.literal("Unknown mob: " + mobId));
            return 0;
        }
        String skill = Skill.canonicalize(StringArgumentType.getString(context, "skill"));
        if (skill == null) {
            context.getSource().sendFailure(
                    Component.literal("Unknown skill. Use Mining, Farming, Foraging, or Combat."));
            return 0;
        }
        int xp = IntegerArgumentType.getInteger(context, "xp");
        // The id string is built at the call, and the true/false convention is the same as for
        // blocks.
        boolean success = add
                ? FrogLevelingConfig.addMobXp(mobId.toString(), skill, xp)
                : FrogLevelingConfig.editMobXp(mobId.toString(), skill, xp);

        if (!success) {
            context.getSource().sendFailure(Component.literal(add
                    ? mobId + " already has an XP entry. Use /levelingxp edit mob."
                    : mobId + " has no XP entry yet. Use /levelingxp add mob."));
            return 0;
        }
        context.getSource().sendSuccess(
                () -> Component.literal((add ? "Added" : "Updated") + " " + mobId
                        + " -> " + skill + " " + xp + " XP"),
                true);
        return 1;
    }

    // ── 작물 브랜치 ──────────────────────────────────────────────────────────

    private static LiteralArgumentBuilder<CommandSourceStack> cropBranch(boolean add) {
        // add 와 edit 모두 setFarmingXp() — 동일 경로
        return Commands.literal("crop")
                .then(Commands.argument("xp", IntegerArgumentType.integer(0))
                        .executes(ctx -> modifyCrop(ctx, add)));
    }

    /**
     * Here add only changes the wording, Set versus Updated; there is no existing-entry check, so
     * this always returns 1.
     */
    private static int modifyCrop(CommandContext<CommandSourceStack> context, boolean add) {
        int xp = IntegerArgumentType.getInteger(context, "xp");
        // Any xp of 0 or more overwrites the previous crop value outright.
        FrogLevelingConfig.setFarmingXp(xp);
        context.getSource().sendSuccess(
                () -> Component.literal((add ? "Set" : "Updated") + " crop harvest XP to " + xp),
                true);
        return 1;
    }
}
