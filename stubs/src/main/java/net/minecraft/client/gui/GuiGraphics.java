// Stand-in for Minecraft 1.21.1 (no registry serves it): only what the mod and the console call.
package net.minecraft.client.gui;

import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

/** Prints each draw instead of painting it. */
public class GuiGraphics {
    public void blit(ResourceLocation texture, int x, int y, float u, float v, int width, int height,
                     int textureWidth, int textureHeight) {
        String file = "/assets/" + texture.getNamespace() + "/" + texture.getPath();
        boolean found = GuiGraphics.class.getResource(file) != null;
        System.out.println("[screen] texture " + texture + " at " + x + "," + y + " size " + width + "x" + height
                + (found ? "" : " (missing texture)"));
    }

    public void drawCenteredString(Font font, Component text, int x, int y, int color) {
        System.out.println("[screen] text centred at " + x + "," + y + " colour " + colour(color) + ": " + text);
    }

    public int drawString(Font font, String text, int x, int y, int color) {
        System.out.println("[screen] text at " + x + "," + y + " colour " + colour(color) + ": " + text);
        // Returns x plus six per character, where the game adds the font's measured width.
        return x + text.length() * 6;
    }

    private static String colour(int color) {
        return String.format("#%06X", color & 0xFFFFFF);
    }
}
