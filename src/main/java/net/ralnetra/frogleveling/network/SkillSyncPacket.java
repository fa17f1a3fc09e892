/*
 * Serializes a player's skill levels, XP and multiplier by hand. encode writes a count, then one
 * name, level and XP triple per skill, then the multiplier, and decode reads them back in that
 * same order into new HashMaps. handle defers both ClientSkillData updates to enqueueWork, so they
 * run together as one task.
 */
package net.ralnetra.frogleveling.network;

import java.util.HashMap;
import java.util.Map;

import net.ralnetra.frogleveling.client.ClientSkillData;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Carries the player's level and XP of every skill and the level XP multiplier to the client,
 * which stores them in {@link ClientSkillData}.
 */
public record SkillSyncPacket(Map<String, Integer> levels, Map<String, Integer> xp, double levelXpMultiplier)
        implements CustomPacketPayload {

    /**
     * The id frog_leveling:skill_sync ties this payload to its registration in
     * ModPackets.register.
     */
    public static final Type<SkillSyncPacket> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath("frog_leveling", "skill_sync"));

    public static final StreamCodec<RegistryFriendlyByteBuf, SkillSyncPacket> STREAM_CODEC =
            StreamCodec.of(SkillSyncPacket::encode, SkillSyncPacket::decode);

    private static void encode(RegistryFriendlyByteBuf buf, SkillSyncPacket packet) {
        // Each skill goes as its name, level and XP; xp holds the same skills as levels.
        buf.writeVarInt(packet.levels.size());
        for (Map.Entry<String, Integer> entry : packet.levels.entrySet()) {
            buf.writeUtf(entry.getKey());
            buf.writeVarInt(entry.getValue());
            // Only the keys of levels are walked: a skill missing from xp goes out as 0 XP, and a
            // skill found only in xp is not sent.
            buf.writeVarInt(packet.xp.getOrDefault(entry.getKey(), 0));
        }
        buf.writeDouble(packet.levelXpMultiplier);
    }

    private static SkillSyncPacket decode(RegistryFriendlyByteBuf buf) {
        // For the four skills the stream holds 4, then four triples, then one double; the loop
        // runs as many times as this count says.
        int size = buf.readVarInt();
        Map<String, Integer> levels = new HashMap<>();
        Map<String, Integer> xp = new HashMap<>();
        for (int i = 0; i < size; i++) {
            String skill = buf.readUtf();
            levels.put(skill, buf.readVarInt());
            xp.put(skill, buf.readVarInt());
        }
        return new SkillSyncPacket(levels, xp, buf.readDouble());
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(SkillSyncPacket packet, IPayloadContext context) {
        context.enqueueWork(() -> {
            ClientSkillData.setSkills(packet.levels(), packet.xp());
            ClientSkillData.setLevelXpMultiplier(packet.levelXpMultiplier());
        });
    }
}
