// Stand-in (see README).
package net.fabricmc.loader.api;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public final class FabricLoader {
    private static FabricLoader instance;
    private final Path gameDir;

    public FabricLoader(Path gameDir) {
        this.gameDir = gameDir;
        instance = this;
    }

    public static FabricLoader getInstance() {
        return instance;
    }

    /** The config folder in the game folder, made if missing. */
    public Path getConfigDir() {
        try {
            return Files.createDirectories(this.gameDir.resolve("config"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Creates the entrypoints under that key in the fabric.mod.json on the classpath. */
    public <T> List<T> getEntrypoints(String key, Class<T> type) throws Exception {
        List<T> result = new ArrayList<>();
        try (Reader in = new InputStreamReader(FabricLoader.class.getResourceAsStream("/fabric.mod.json"))) {
            JsonObject entrypoints = JsonParser.parseReader(in).getAsJsonObject().getAsJsonObject("entrypoints");
            // Reads only the one fabric.mod.json on the classpath and takes each entry as a class
            // name, where Fabric gathers entrypoints from every loaded mod.
            for (JsonElement name : entrypoints.getAsJsonArray(key)) {
                result.add(type.cast(Class.forName(name.getAsString()).getDeclaredConstructor().newInstance()));
            }
        }
        return result;
    }
}
