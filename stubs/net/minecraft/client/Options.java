// Stand-in (see README).
package net.minecraft.client;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.platform.InputConstants;

/**
 * Saves each key mapping as a line {@code key_NAME:KEY} in options.txt.
 */
public class Options {
    public final KeyMapping keyUp = new KeyMapping("key.forward", 'W', null);
    public final KeyMapping keyLeft = new KeyMapping("key.left", 'A', null);
    public final KeyMapping keyDown = new KeyMapping("key.back", 'S', null);
    public final KeyMapping keyRight = new KeyMapping("key.right", 'D', null);
    public final KeyMapping keyJump = new KeyMapping("key.jump", 32, null);
    public final KeyMapping keyShift = new KeyMapping("key.sneak", 340, null);
    public final KeyMapping keySprint = new KeyMapping("key.sprint", 341, null);
    public final KeyMapping keyAttack = new KeyMapping("key.attack", -1, null);
    public final KeyMapping keyUse = new KeyMapping("key.use", -2, null);
    public final List<KeyMapping> keyMappings = new ArrayList<>(List.of(
            keyUp, keyLeft, keyDown, keyRight, keyJump, keyShift, keySprint, keyAttack, keyUse));
    private final Path file;

    public Options(Path file) {
        this.file = file;
    }

    public void load() throws IOException {
        if (!Files.exists(this.file)) return;
        for (String line : Files.readAllLines(this.file)) {
            String[] pair = line.split(":", 2);
            for (KeyMapping mapping : this.keyMappings) {
                if (pair[0].equals("key_" + mapping.name)) mapping.setKey(InputConstants.getKey(pair[1]));
            }
        }
        KeyMapping.resetMapping();
    }

    /**
     * Writes only key lines and replaces the whole file, where the game writes every option; keys
     * are saved by code name such as W, not in the game's key.keyboard.w form.
     */
    public void save() {
        try {
            Files.write(this.file, this.keyMappings.stream()
                    .map(m -> "key_" + m.name + ":" + m.key.getName()).toList());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
