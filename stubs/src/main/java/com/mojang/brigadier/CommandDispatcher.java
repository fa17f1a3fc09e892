// Stand-in for Mojang's brigadier (not served by any registry): only what the mod and the console call.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestion;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import com.mojang.brigadier.tree.ArgumentCommandNode;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.CompletableFuture;

public class CommandDispatcher<S> {
    private final CommandNode<S> root = new CommandNode<>("", null, source -> true);

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        Map<String, Object> arguments = new HashMap<>();
        // Tokens are split on single spaces only, so unlike Brigadier's reader, this stub does not
        // take a quoted string as one argument.
        CommandNode<S> node = walk(input, input.split(" ", -1), source, arguments);
        if (node.getCommand() == null) {
            throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        }
        return node.getCommand().run(new CommandContext<>(source, input, arguments));
    }

    /**
     * Nothing is parsed here, unlike Brigadier, whose parse walks the tree and records errors;
     * this stub walks the tree later, in getCompletionSuggestions.
     */
    public ParseResults<S> parse(String command, S source) {
        return new ParseResults<>(command, source);
    }

    public CompletableFuture<Suggestions> getCompletionSuggestions(ParseResults<S> parse) {
        String input = parse.input();
        S source = parse.source();
        int lastSpace = input.lastIndexOf(' ');
        // Only the text after the last space is completed, whereas Brigadier completes at the
        // parse's cursor position.
        String partial = input.substring(lastSpace + 1).toLowerCase(Locale.ROOT);
        String[] complete = lastSpace < 0 ? new String[0] : input.substring(0, lastSpace).split(" ", -1);
        Map<String, Object> arguments = new HashMap<>();
        CommandNode<S> node;
        try {
            node = walk(input, complete, source, arguments);
        } catch (CommandSyntaxException e) {
            return Suggestions.empty();
        }
        TreeSet<String> texts = new TreeSet<>();
        for (CommandNode<S> child : node.getChildren()) {
            if (!child.canUse(source)) {
                continue;
            }
            if (child instanceof LiteralCommandNode<S> literal) {
                if (literal.getLiteral().toLowerCase(Locale.ROOT).startsWith(partial)) {
                    texts.add(literal.getLiteral());
                }
            } else if (child instanceof ArgumentCommandNode<S, ?> argument && argument.getCustomSuggestions() != null) {
                SuggestionsBuilder builder = new SuggestionsBuilder(input, lastSpace + 1);
                try {
                    Suggestions found = argument.getCustomSuggestions()
                            .getSuggestions(new CommandContext<>(source, input, arguments), builder).join();
                    found.getList().forEach(suggestion -> texts.add(suggestion.getText()));
                } catch (CommandSyntaxException e) {
                    // A provider that cannot suggest simply contributes nothing.
                }
            }
        }
        List<Suggestion> list = texts.stream().map(Suggestion::new).toList();
        return CompletableFuture.completedFuture(new Suggestions(list));
    }

    // Follows the tokens from the root, storing parsed argument values; returns the node reached.
    private CommandNode<S> walk(String input, String[] tokens, S source, Map<String, Object> arguments)
            throws CommandSyntaxException {
        CommandNode<S> node = root;
        for (String token : tokens) {
            node = step(input, node, token, source, arguments);
        }
        return node;
    }

    private CommandNode<S> step(String input, CommandNode<S> node, String token, S source,
            Map<String, Object> arguments) throws CommandSyntaxException {
        CommandNode<S> named = node.getChild(token);
        if (named instanceof LiteralCommandNode && named.canUse(source)) {
            return named;
        }
        CommandSyntaxException firstError = null;
        for (CommandNode<S> child : node.getChildren()) {
            if (child instanceof ArgumentCommandNode<S, ?> argument && argument.canUse(source)) {
                try {
                    arguments.put(argument.getName(), argument.getType().parse(token));
                    return argument;
                } catch (CommandSyntaxException e) {
                    if (firstError == null) {
                        firstError = e;
                    }
                }
            }
        }
        throw firstError != null ? firstError : new CommandSyntaxException("Unknown or incomplete command: " + input);
    }
}
