// Stand-in for Minecraft 1.21.1 (no registry serves it): only what the mod and the console call.
package net.minecraft.world.level.storage;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.world.level.saveddata.SavedData;

/** Saved data by id, kept in dataDir/ID.dat. */
public class DimensionDataStorage {
    private final File dataDir;
    private final Map<String, SavedData> cache = new HashMap<>();

    public DimensionDataStorage(File dataDir) {
        this.dataDir = dataDir;
    }

    /** The loaded instance, else the one read from its file, else a new one. */
    @SuppressWarnings("unchecked")
    public <T extends SavedData> T computeIfAbsent(SavedData.Factory<T> factory, String id) {
        return (T) cache.computeIfAbsent(id, key -> {
            File file = new File(dataDir, key + ".dat");
            if (!file.exists()) {
                return factory.constructor().get();
            }
            try {
                return factory.deserializer().apply(NbtIo.readCompressed(file.toPath()).getCompound("data"), null);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
    }

    /** Writes each dirty instance through its save. */
    public void save() throws IOException {
        dataDir.mkdirs();
        for (Map.Entry<String, SavedData> entry : cache.entrySet()) {
            if (entry.getValue().isDirty()) {
                CompoundTag root = new CompoundTag();
                root.put("data", entry.getValue().save(new CompoundTag(), null));
                NbtIo.writeCompressed(root, new File(dataDir, entry.getKey() + ".dat").toPath());
                entry.getValue().setDirty(false);
            }
        }
    }
}
