// Stand-in for Minecraft 1.21.1 (no registry serves it): only what the mod and the console call.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.resources.ResourceLocation;

/** namespace:path, in the minecraft namespace when it is left out. */
public class ResourceLocationArgument implements ArgumentType<ResourceLocation> {
    public static ResourceLocationArgument id() {
        return new ResourceLocationArgument();
    }

    @Override
    public ResourceLocation parse(String token) throws CommandSyntaxException {
        try {
            return ResourceLocation.parse(token);
        } catch (IllegalArgumentException e) {
            throw new CommandSyntaxException("Invalid ID: " + token);
        }
    }

    public static ResourceLocation getId(CommandContext<?> context, String name) {
        return context.getArgument(name, ResourceLocation.class);
    }
}
