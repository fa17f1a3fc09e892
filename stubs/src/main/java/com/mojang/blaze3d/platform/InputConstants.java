// Stand-in for Mojang's blaze3d (part of Minecraft 1.21.1): only what the mod calls.
package com.mojang.blaze3d.platform;

public class InputConstants {
    public static final int KEY_K = 75;
}
