// Stand-in for Minecraft 1.21.1 (no registry serves it): only what the mod and the console call.
package net.minecraft.nbt;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/** Gzipped binary NBT, for the two tag kinds the stand-in has: int (3) and compound (10). */
public class NbtIo {
    public static void writeCompressed(CompoundTag tag, Path file) throws IOException {
        try (DataOutputStream out = new DataOutputStream(new GZIPOutputStream(Files.newOutputStream(file)))) {
            out.writeByte(10);
            out.writeUTF("");
            writeCompound(tag, out);
        }
    }

    private static void writeCompound(CompoundTag tag, DataOutputStream out) throws IOException {
        for (Map.Entry<String, Tag> entry : tag.tags.entrySet()) {
            out.writeByte(entry.getValue() instanceof IntTag ? 3 : 10);
            out.writeUTF(entry.getKey());
            if (entry.getValue() instanceof IntTag intTag) {
                out.writeInt(intTag.value());
            } else {
                writeCompound((CompoundTag) entry.getValue(), out);
            }
        }
        out.writeByte(0);
    }

    public static CompoundTag readCompressed(Path file) throws IOException {
        try (DataInputStream in = new DataInputStream(new GZIPInputStream(Files.newInputStream(file)))) {
            if (in.readByte() != 10) {
                throw new IOException("Root tag must be a compound tag");
            }
            in.readUTF();
            return readCompound(in);
        }
    }

    private static CompoundTag readCompound(DataInputStream in) throws IOException {
        CompoundTag tag = new CompoundTag();
        for (byte type = in.readByte(); type != 0; type = in.readByte()) {
            String key = in.readUTF();
            switch (type) {
                case 3 -> tag.putInt(key, in.readInt());
                case 10 -> tag.put(key, readCompound(in));
                // In this stub, only int (3) and compound (10) tags are read, and any other type
                // throws IOException, whereas Minecraft's NbtIo reads every NBT tag type.
                default -> throw new IOException("Unknown tag type " + type);
            }
        }
        return tag;
    }
}
