// Stand-in for Minecraft 1.21.1 (no registry serves it): only what the mod and the console call.
package net.minecraft.network;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/** A packet's bytes: written in order, then read back in the same order. */
public class RegistryFriendlyByteBuf {
    private final ByteArrayOutputStream written = new ByteArrayOutputStream();
    private ByteBuffer readable;

    /** An empty buffer to write into. */
    public RegistryFriendlyByteBuf() {
    }

    /** A buffer that reads these bytes. */
    public RegistryFriendlyByteBuf(byte[] bytes) {
        this.readable = ByteBuffer.wrap(bytes);
    }

    public byte[] toByteArray() {
        return written.toByteArray();
    }

    public RegistryFriendlyByteBuf writeVarInt(int value) {
        while ((value & ~0x7F) != 0) {
            written.write(value & 0x7F | 0x80);
            value >>>= 7;
        }
        written.write(value);
        return this;
    }

    public int readVarInt() {
        int value = 0;
        for (int shift = 0; ; shift += 7) {
            byte b = readable.get();
            value |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) {
                return value;
            }
        }
    }

    public RegistryFriendlyByteBuf writeUtf(String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        writeVarInt(bytes.length);
        written.writeBytes(bytes);
        return this;
    }

    public String readUtf() {
        byte[] bytes = new byte[readVarInt()];
        readable.get(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    public RegistryFriendlyByteBuf writeDouble(double value) {
        written.writeBytes(ByteBuffer.allocate(8).putDouble(value).array());
        return this;
    }

    public double readDouble() {
        return readable.getDouble();
    }
}
