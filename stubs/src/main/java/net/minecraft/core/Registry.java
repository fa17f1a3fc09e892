// Stand-in for Minecraft 1.21.1 (no registry serves it): only what the mod and the console call.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;

/** The host's content of one kind, by id; an id not registered is unknown. */
public class Registry<T> {
    private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> byValue = new LinkedHashMap<>();

    public T register(String id, T value) {
        byId.put(ResourceLocation.parse(id), value);
        byValue.put(value, ResourceLocation.parse(id));
        return value;
    }

    public ResourceLocation getKey(T value) {
        return byValue.get(value);
    }

    public T get(ResourceLocation id) {
        return byId.get(id);
    }

    public boolean containsKey(ResourceLocation id) {
        return byId.containsKey(id);
    }

    public Set<ResourceLocation> keySet() {
        return byId.keySet();
    }
}
