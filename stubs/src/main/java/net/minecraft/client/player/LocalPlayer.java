// Stand-in for Minecraft 1.21.1 (no registry serves it): only what the mod and the console call.
package net.minecraft.client.player;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/** The player as this machine's client sees it: its level is client side. */
public class LocalPlayer extends Player {
    public LocalPlayer(String name) {
        super(new Level(true, null), name);
    }
}
