// Stand-in for Mojang's brigadier (not served by any registry): only what the mod and the console call.
package com.mojang.brigadier.exceptions;

// Simplified: the real exception is built from an exception type and knows where in the input it failed.
public class CommandSyntaxException extends Exception {
    public CommandSyntaxException(String message) {
        super(message);
    }
}
