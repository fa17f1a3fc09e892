// Stand-in for NeoForge 21.1 (no registry serves it): only what the mod and the console call.
package net.neoforged.fml.loading;

import java.io.File;
import java.nio.file.Path;

public enum FMLPaths {
    CONFIGDIR("config");

    private final String relative;

    FMLPaths(String relative) {
        this.relative = relative;
    }

    /** The folder under the game folder (the working directory), made if absent. */
    public Path get() {
        File dir = new File(relative).getAbsoluteFile();
        dir.mkdirs();
        return dir.toPath();
    }
}
