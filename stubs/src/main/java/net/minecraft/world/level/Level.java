// Stand-in for Minecraft 1.21.1 (no registry serves it): only what the mod and the console call.
package net.minecraft.world.level;

import net.minecraft.server.MinecraftServer;

public class Level {
    public final boolean isClientSide;
    private final MinecraftServer server;

    public Level(boolean isClientSide, MinecraftServer server) {
        this.isClientSide = isClientSide;
        this.server = server;
    }

    public MinecraftServer getServer() {
        return server;
    }
}
