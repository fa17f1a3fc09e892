package net.ralnetra.frogleveling;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;

/**
 * Starts the mod as the README does, through the stand-in's console in a game folder, types the
 * lines given and returns what it prints.
 */
final class Game {
    static String play(Path gameDir, String... lines) throws Exception {
        Process process = new ProcessBuilder(
                System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
                "--sun-misc-unsafe-memory-access=allow",
                "-Dlog4j2.loggerContextFactory=org.apache.logging.log4j.simple.SimpleLoggerContextFactory",
                "-cp", System.getProperty("java.class.path"), "standin.Console")
                .directory(gameDir.toFile()).redirectErrorStream(true)
                .redirectOutput(gameDir.resolve("console.txt").toFile()).start();
        try (Writer in = process.outputWriter()) {
            in.write(String.join("\n", lines) + "\n");
        }
        boolean ended = process.waitFor(60, TimeUnit.SECONDS);
        process.destroyForcibly();
        assertTrue(ended, "the game did not stop");
        return Files.readString(gameDir.resolve("console.txt"));
    }

    /** Each text stands in the output, each after the one before. */
    static void shows(String out, String... texts) {
        int from = 0;
        for (String text : texts) {
            int at = out.indexOf(text, from);
            assertTrue(at >= 0, "missing, in order: " + text + "\n--- output:\n" + out);
            from = at + text.length();
        }
    }
}
