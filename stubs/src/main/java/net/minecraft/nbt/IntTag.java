// Stand-in for Minecraft 1.21.1 (no registry serves it): only what the mod and the console call.
package net.minecraft.nbt;

public record IntTag(int value) implements Tag {
}
