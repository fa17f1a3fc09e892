// Stand-in for NeoForge 21.1 (no registry serves it): only what the mod and the console call.
package net.neoforged.api.distmarker;

public enum Dist {
    CLIENT, DEDICATED_SERVER
}
