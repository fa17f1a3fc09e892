/*
 * Registers the open-menu key mapping when key mappings are registered, then checks it after every
 * client tick. Each press found is consumed and opens a new FrogMenuScreen. Registration has to
 * happen first, or the mapping never reports presses.
 */
package net.ralnetra.frogleveling.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.ralnetra.frogleveling.client.screen.FrogMenuScreen;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;

/**
 * The key (default K) that opens the skills menu.
 */
@EventBusSubscriber(modid = "frog_leveling", value = Dist.CLIENT, bus = EventBusSubscriber.Bus.MOD)
public class FrogKeybinds {
    /**
     * The first and last arguments are translation keys for the key's name and its category in the
     * controls list.
     */
    public static final KeyMapping OPEN_MENU =
            new KeyMapping("key.frog_leveling.open_menu", InputConstants.KEY_K, "key.categories.frog_leveling");

    @SubscribeEvent
    public static void onRegisterKeyMappings(RegisterKeyMappingsEvent event) {
        event.register(OPEN_MENU);
    }

    /**
     * Has no bus argument, so it subscribes to the game bus where ClientTickEvent fires, while the
     * outer class listens on the mod bus for registration.
     */
    @EventBusSubscriber(modid = "frog_leveling", value = Dist.CLIENT)
    public static class ClientTick {
        @SubscribeEvent
        public static void onClientTick(ClientTickEvent.Post event) {
            // consumeClick takes one queued press per call, so every press since the last tick is
            // drained; two presses open two screens, and the second one is left showing.
            while (OPEN_MENU.consumeClick()) {
                Minecraft.getInstance().setScreen(new FrogMenuScreen());
            }
        }
    }
}
