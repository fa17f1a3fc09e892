// Stand-in for Minecraft 1.21.1 (no registry serves it): only what the mod and the console call.
package net.minecraft.server.level;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    /** 0, or 2 once opped. */
    public int permissionLevel;
    /** Whether this player plays on this machine's client, which the packets sent to them reach. */
    public final boolean onThisClient;

    public ServerPlayer(MinecraftServer server, String name, boolean onThisClient) {
        super(server.overworld(), name);
        this.onThisClient = onThisClient;
    }

    public CommandSourceStack createCommandSourceStack() {
        return new CommandSourceStack(getServer(), this, permissionLevel);
    }
}
