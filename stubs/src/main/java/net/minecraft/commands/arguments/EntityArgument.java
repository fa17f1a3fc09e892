// Stand-in for Minecraft 1.21.1 (no registry serves it): only what the mod and the console call.
package net.minecraft.commands.arguments;

import java.util.Collection;
import java.util.List;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;

/** Players by selector: @a, @s, @p, or a name. */
public class EntityArgument implements ArgumentType<String> {
    public static EntityArgument players() {
        return new EntityArgument();
    }

    @Override
    public String parse(String token) throws CommandSyntaxException {
        // The game also accepts @r and @e, which fail here.
        if (token.startsWith("@") && !List.of("@a", "@s", "@p").contains(token)) {
            throw new CommandSyntaxException("Unknown selector type '" + token + "'");
        }
        return token;
    }

    public static Collection<ServerPlayer> getPlayers(CommandContext<CommandSourceStack> context, String name)
            throws CommandSyntaxException {
        String selector = context.getArgument(name, String.class);
        CommandSourceStack source = context.getSource();
        List<ServerPlayer> online = source.getServer().getPlayerList().getPlayers();
        List<ServerPlayer> players = switch (selector) {
            case "@a" -> online;
            case "@s" -> List.of(source.getPlayerOrException());
            // Without a player source, @p takes the first online player, not the one nearest the
            // source position.
            case "@p" -> source.getPlayer() != null ? List.of(source.getPlayer()) : online.stream().limit(1).toList();
            default -> online.stream().filter(p -> p.getScoreboardName().equals(selector)).toList();
        };
        if (players.isEmpty()) {
            throw new CommandSyntaxException("No player was found");
        }
        return players;
    }
}
