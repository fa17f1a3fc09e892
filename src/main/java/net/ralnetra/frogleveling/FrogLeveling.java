/*
 * Wires the mod into NeoForge when it is constructed: the config is loaded, the skill listener
 * registered, the payloads hooked onto the mod bus, and commands and logins hooked onto the game
 * bus. At each login the server then sends the joining player its skills and the item requirement
 * list, so the client has both before any later update arrives.
 */
package net.ralnetra.frogleveling;

import net.ralnetra.frogleveling.command.InfoCommand;
import net.ralnetra.frogleveling.command.LevelMultiplierCommand;
import net.ralnetra.frogleveling.command.LevelingCommand;
import net.ralnetra.frogleveling.command.LevelingItemCommand;
import net.ralnetra.frogleveling.command.LevelingXpCommand;
import net.ralnetra.frogleveling.command.ResetSkillsCommand;
import net.ralnetra.frogleveling.command.ShowSkillsCommand;
import net.ralnetra.frogleveling.config.FrogLevelingConfig;
import net.ralnetra.frogleveling.event.SkillEventListener;
import net.ralnetra.frogleveling.network.ItemRequirementSyncPacket;
import net.ralnetra.frogleveling.network.ModPackets;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.network.PacketDistributor;

@Mod("frog_leveling")
public class FrogLeveling {

    public FrogLeveling(IEventBus modEventBus) {
        // The config comes first: it writes frog_item_requirements.json when missing, so the
        // listener reads FrogLevelingConfig's defaults.
        FrogLevelingConfig.load();
        SkillEventListener.register();
        // Payload registration is a mod-bus event, so it goes on modEventBus, while commands and
        // logins are game events on NeoForge.EVENT_BUS.
        modEventBus.addListener(ModPackets::register);
        NeoForge.EVENT_BUS.addListener(FrogLeveling::onRegisterCommands);
        NeoForge.EVENT_BUS.addListener(FrogLeveling::onPlayerLoggedIn);
    }

    /**
     * Three commands hand back a builder that is registered here; the other four take the
     * dispatcher and register themselves.
     */
    private static void onRegisterCommands(RegisterCommandsEvent event) {
        event.getDispatcher().register(InfoCommand.register());
        event.getDispatcher().register(ShowSkillsCommand.register());
        event.getDispatcher().register(ResetSkillsCommand.register());
        LevelingCommand.register(event.getDispatcher());
        LevelingItemCommand.register(event.getDispatcher());
        LevelingXpCommand.register(event.getDispatcher());
        LevelMultiplierCommand.register(event.getDispatcher());
    }

    private static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        // Payloads are sent to a ServerPlayer, so the pattern both checks and casts; any other
        // entity gets nothing.
        if (event.getEntity() instanceof ServerPlayer player) {
            ModPackets.syncSkills(player);
            PacketDistributor.sendToPlayer(player, new ItemRequirementSyncPacket(FrogLevelingConfig.itemRequirements));
        }
    }
}
