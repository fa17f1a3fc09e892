// Stand-in for NeoForge 21.1 (no registry serves it): only what the mod and the console call.
package net.neoforged.neoforge.network.registration;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

public class PayloadRegistrar {
    /** What was registered for each payload id, for PacketDistributor. */
    public record Registration<T extends CustomPacketPayload>(
            StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
    }

    public static final Map<ResourceLocation, Registration<?>> CLIENTBOUND = new HashMap<>();

    /**
     * Used here only in the duplicate-registration message; NeoForge also compares the version
     * with the other side's when a connection is negotiated.
     */
    private final String version;

    public PayloadRegistrar(String version) {
        this.version = version;
    }

    public <T extends CustomPacketPayload> PayloadRegistrar playToClient(
            CustomPacketPayload.Type<T> type,
            StreamCodec<? super RegistryFriendlyByteBuf, T> reader,
            IPayloadHandler<T> handler) {
        if (CLIENTBOUND.putIfAbsent(type.id(), new Registration<>(reader, handler)) != null) {
            throw new IllegalStateException("Payload " + type.id() + " is already registered (version " + version + ")");
        }
        return this;
    }
}
