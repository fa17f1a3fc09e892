// Stand-in for Minecraft 1.21.1 (no registry serves it): only what the mod and the console call.
package net.minecraft;

public enum ChatFormatting {
    GREEN, RED;

    /** The text without its "§x" formatting codes, as the game shows it. */
    public static String stripFormatting(String text) {
        return text.replaceAll("§.", "");
    }
}
