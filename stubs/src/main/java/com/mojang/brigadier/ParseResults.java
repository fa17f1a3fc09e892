// Stand-in for Mojang's brigadier (not served by any registry): only what the mod and the console call.
package com.mojang.brigadier;

public record ParseResults<S>(String input, S source) {
}
