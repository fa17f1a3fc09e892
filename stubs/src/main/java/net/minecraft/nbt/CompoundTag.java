// Stand-in for Minecraft 1.21.1 (no registry serves it): only what the mod and the console call.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class CompoundTag implements Tag {
    final Map<String, Tag> tags = new LinkedHashMap<>();

    public void put(String key, Tag tag) {
        tags.put(key, tag);
    }

    public void putInt(String key, int value) {
        tags.put(key, new IntTag(value));
    }

    /** 0 when the key holds no int. */
    public int getInt(String key) {
        return tags.get(key) instanceof IntTag tag ? tag.value() : 0;
    }

    /** An empty compound when the key holds none. */
    public CompoundTag getCompound(String key) {
        return tags.get(key) instanceof CompoundTag tag ? tag : new CompoundTag();
    }

    public Set<String> getAllKeys() {
        return tags.keySet();
    }
}
