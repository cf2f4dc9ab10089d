// Stand-in (see README).
package net.minecraft.client;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.mojang.blaze3d.platform.InputConstants;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public class KeyMapping {
    private static final List<KeyMapping> ALL = new ArrayList<>();
    /** The lookup that presses go through; setKey leaves it alone until resetMapping. */
    private static final Map<Integer, List<KeyMapping>> MAP = new HashMap<>();

    final String name;
    InputConstants.Key key;
    private boolean down;
    private int clickCount;

    public KeyMapping(String name, int keyCode, Category category) {
        this.name = name;
        this.key = new InputConstants.Key(keyCode);
        ALL.add(this);
        index(this);
    }

    private static void index(KeyMapping mapping) {
        MAP.computeIfAbsent(mapping.key.value(), k -> new ArrayList<>()).add(mapping);
    }

    public static void resetMapping() {
        MAP.clear();
        ALL.forEach(KeyMapping::index);
    }

    /** A press of the key: each mapping bound to it counts one click. */
    public static void click(InputConstants.Key key) {
        MAP.getOrDefault(key.value(), List.of()).forEach(m -> m.clickCount++);
    }

    public static void set(InputConstants.Key key, boolean down) {
        MAP.getOrDefault(key.value(), List.of()).forEach(m -> m.down = down);
    }

    public boolean isDown() {
        return down;
    }

    public boolean consumeClick() {
        if (this.clickCount == 0) return false;
        this.clickCount--;
        return true;
    }

    public void setKey(InputConstants.Key key) {
        this.key = key;
    }

    /**
     * Gives the InputConstants code name, such as K or LSHIFT, where the game gives the key's
     * translated display name.
     */
    public Component getTranslatedKeyMessage() {
        return Component.literal(this.key.getName());
    }

    public record Category(Identifier id) {
        public static Category register(Identifier id) {
            return new Category(id);
        }
    }
}
