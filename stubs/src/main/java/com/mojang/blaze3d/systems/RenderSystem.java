// Stand-in for Mojang's blaze3d (part of Minecraft 1.21.1): only what the mod calls.
package com.mojang.blaze3d.systems;

import net.minecraft.resources.ResourceLocation;

/** No renderer here: GuiGraphics prints what would be drawn. */
public class RenderSystem {
    public static void setShaderTexture(int unit, ResourceLocation texture) {
    }
}
