// Stand-in for NeoForge 21.1 (no registry serves it): only what the mod and the console call.
package net.neoforged.neoforge.client.event;

import net.neoforged.bus.api.Event;

public abstract class ClientTickEvent extends Event {
    public static class Post extends ClientTickEvent {
    }
}
