// Stand-in for Mojang's brigadier (not served by any registry): only what the mod and the console call.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class DoubleArgumentType implements ArgumentType<Double> {
    private final double minimum;

    private DoubleArgumentType(double minimum) {
        this.minimum = minimum;
    }

    public static DoubleArgumentType doubleArg(double min) {
        return new DoubleArgumentType(min);
    }

    public static double getDouble(CommandContext<?> context, String name) {
        return context.getArgument(name, Double.class);
    }

    @Override
    public Double parse(String token) throws CommandSyntaxException {
        double value;
        try {
            // Only digits, '.' and a leading '-', as brigadier reads numbers (no "NaN", "1e3" or "2d").
            value = Double.parseDouble(token.matches("-?[0-9.]+") ? token : "not a number");
        } catch (NumberFormatException e) {
            throw new CommandSyntaxException("Expected double");
        }
        if (value < minimum) {
            throw new CommandSyntaxException("Double must not be less than " + minimum + ", found " + value);
        }
        return value;
    }
}
