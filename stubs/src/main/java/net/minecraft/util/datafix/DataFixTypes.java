// Stand-in for Minecraft 1.21.1 (no registry serves it): only what the mod and the console call.
package net.minecraft.util.datafix;

public enum DataFixTypes {
}
