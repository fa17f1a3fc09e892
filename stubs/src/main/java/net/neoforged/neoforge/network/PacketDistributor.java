// Stand-in for NeoForge 21.1 (no registry serves it): only what the mod and the console call.
package net.neoforged.neoforge.network;

import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

/**
 * Encodes each payload through its registered codec. Bytes sent to the player on this machine's
 * client are decoded there and handed to the payload's handler; those to other players are dropped.
 */
public class PacketDistributor {
    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload, CustomPacketPayload... payloads) {
        send(player, payload);
        for (CustomPacketPayload more : payloads) {
            send(player, more);
        }
    }

    public static void sendToAllPlayers(CustomPacketPayload payload, CustomPacketPayload... payloads) {
        for (ServerPlayer player : List.copyOf(ServerLifecycleHooks.getCurrentServer().getPlayerList().getPlayers())) {
            sendToPlayer(player, payload, payloads);
        }
    }

    private static void send(ServerPlayer player, CustomPacketPayload payload) {
        sendTyped(player, payload, PayloadRegistrar.CLIENTBOUND.get(payload.type().id()));
    }

    @SuppressWarnings("unchecked")
    private static <T extends CustomPacketPayload> void sendTyped(
            ServerPlayer player, CustomPacketPayload payload, PayloadRegistrar.Registration<T> registration) {
        if (registration == null) {
            throw new IllegalStateException("Payload " + payload.type().id() + " is not registered");
        }
        RegistryFriendlyByteBuf out = new RegistryFriendlyByteBuf();
        registration.codec().encode(out, (T) payload);
        if (player.onThisClient) {
            T received = registration.codec().decode(new RegistryFriendlyByteBuf(out.toByteArray()));
            registration.handler().handle(received, task -> CompletableFuture.runAsync(task, Runnable::run));
        }
    }
}
