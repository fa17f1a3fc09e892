// Stand-in for NeoForge 21.1 (no registry serves it): only what the mod and the console call.
package net.neoforged.neoforge.client.event;

import net.minecraft.client.KeyMapping;
import net.neoforged.bus.api.Event;

/** Posted on the mod bus, on the client. */
public class RegisterKeyMappingsEvent extends Event {
    public void register(KeyMapping key) {
        KeyMapping.ALL.add(key);
    }
}
