/*
 * Turns a list of item requirements into a custom network payload, rebuilds it on the receiving
 * side, and hands the list to the client-side skill store. The codec's decode must read fields in
 * the same order encode writes them: a count, then item, skill and level for each entry. The
 * handler then replaces the client's item requirements with the decoded list.
 */
package net.ralnetra.frogleveling.network;

import java.util.ArrayList;
import java.util.List;

import net.ralnetra.frogleveling.client.ClientSkillData;
import net.ralnetra.frogleveling.config.SkillItemRequirement;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Carries the item requirements to the client, which stores them in
 * {@link ClientSkillData}.
 */
public record ItemRequirementSyncPacket(List<SkillItemRequirement> requirements) implements CustomPacketPayload {

    public static final Type<ItemRequirementSyncPacket> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath("frog_leveling", "item_requirement_sync"));

    public static final StreamCodec<RegistryFriendlyByteBuf, ItemRequirementSyncPacket> STREAM_CODEC =
            StreamCodec.of(ItemRequirementSyncPacket::encode, ItemRequirementSyncPacket::decode);

    private static void encode(RegistryFriendlyByteBuf buf, ItemRequirementSyncPacket packet) {
        // The count goes first so decode knows how many entries to read; an empty list sends only
        // a zero.
        buf.writeVarInt(packet.requirements.size());
        for (SkillItemRequirement req : packet.requirements) {
            // A null item or skill is sent as an empty string, so the client receives "" rather
            // than null.
            buf.writeUtf(req.item == null ? "" : req.item);
            buf.writeUtf(req.skill == null ? "" : req.skill);
            buf.writeVarInt(req.level);
        }
    }

    private static ItemRequirementSyncPacket decode(RegistryFriendlyByteBuf buf) {
        int size = buf.readVarInt();
        List<SkillItemRequirement> requirements = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            // Java evaluates arguments left to right, so the reads match the write order of item,
            // skill, level.
            requirements.add(new SkillItemRequirement(buf.readUtf(), buf.readUtf(), buf.readVarInt()));
        }
        return new ItemRequirementSyncPacket(requirements);
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(ItemRequirementSyncPacket packet, IPayloadContext context) {
        // Defers the store update to the game's main thread rather than running it where the
        // packet arrives.
        context.enqueueWork(() -> ClientSkillData.setItemRequirements(packet.requirements()));
    }
}
