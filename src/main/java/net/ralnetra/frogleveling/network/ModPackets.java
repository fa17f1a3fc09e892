/*
 * syncSkills reads PlayerSkillData into fresh maps and sends one SkillSyncPacket, with the current
 * multiplier, to one player; syncItemRequirementsToAll sends the config's current list to every
 * player. Both payloads are registered play-to-client, so they travel only from server to client.
 */
package net.ralnetra.frogleveling.network;

import java.util.HashMap;
import java.util.Map;

import net.ralnetra.frogleveling.config.FrogLevelingConfig;
import net.ralnetra.frogleveling.data.PlayerSkillData;
import net.ralnetra.frogleveling.skill.Skill;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

/**
 * Registers the mod's payloads (mod bus) and sends them: the skills to one player, the item
 * requirements to everyone.
 */
public class ModPackets {

    public static void register(RegisterPayloadHandlersEvent event) {
        PayloadRegistrar registrar = event.registrar("1");
        registrar.playToClient(ItemRequirementSyncPacket.TYPE, ItemRequirementSyncPacket.STREAM_CODEC,
                ItemRequirementSyncPacket::handle);
        registrar.playToClient(SkillSyncPacket.TYPE, SkillSyncPacket.STREAM_CODEC, SkillSyncPacket::handle);
    }

    public static void syncSkills(ServerPlayer player) {
        PlayerSkillData data = PlayerSkillData.get(player);
        Map<String, Integer> levels = new HashMap<>();
        Map<String, Integer> xp = new HashMap<>();
        // Every name in Skill.ALL_NAMES is sent, so the client receives all four skills even where
        // the player has earned nothing.
        for (String skill : Skill.ALL_NAMES) {
            levels.put(skill, data.getLevel(skill));
            xp.put(skill, data.getXp(skill));
        }
        PacketDistributor.sendToPlayer(player,
                new SkillSyncPacket(levels, xp, FrogLevelingConfig.getLevelXpMultiplier()));
    }

    public static void syncItemRequirementsToAll() {
        // Sends the list as it stands when called; players already online see a change to it only
        // once this runs afterwards.
        PacketDistributor.sendToAllPlayers(new ItemRequirementSyncPacket(FrogLevelingConfig.itemRequirements));
    }
}
