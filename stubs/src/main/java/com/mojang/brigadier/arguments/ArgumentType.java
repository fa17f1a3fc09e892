// Stand-in for Mojang's brigadier (not served by any registry): only what the mod and the console call.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

// Simplified on purpose: the dispatcher splits the input on spaces and hands each argument one token.
public interface ArgumentType<T> {
    T parse(String token) throws CommandSyntaxException;
}
