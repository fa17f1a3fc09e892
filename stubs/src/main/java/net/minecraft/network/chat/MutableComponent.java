// Stand-in for Minecraft 1.21.1 (no registry serves it): only what the mod and the console call.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private final String text;
    private ChatFormatting colour;

    MutableComponent(String text) {
        this.text = text;
    }

    public MutableComponent withStyle(ChatFormatting format) {
        this.colour = format;
        return this;
    }

    @Override
    public String getString() {
        return text;
    }

    /** The text as the game shows it, its colour named after it. */
    @Override
    public String toString() {
        return ChatFormatting.stripFormatting(text) + (colour == null ? "" : " (" + colour.name().toLowerCase() + ")");
    }
}
