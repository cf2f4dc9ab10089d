// Stand-in (see README).
package com.mojang.blaze3d.platform;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.input.KeyEvent;

/**
 * Key codes are GLFW's; the mouse buttons take negative codes here.
 */
public final class InputConstants {
    public static final int KEY_ESCAPE = 256;
    public static final int KEY_K = 75;
    private static final Map<String, Integer> CODES = new HashMap<>();

    static {
        for (char c = '0'; c <= 'Z'; c++) if (Character.isLetterOrDigit(c)) CODES.put(String.valueOf(c), (int) c);
        CODES.put("ESCAPE", KEY_ESCAPE);
        CODES.put("SPACE", 32);
        CODES.put("LCTRL", 341);
        CODES.put("LSHIFT", 340);
        CODES.put("MOUSE1", -1);
        CODES.put("MOUSE2", -2);
    }

    public static Key getKey(KeyEvent event) {
        return new Key(event.key());
    }

    /** The key as commands and options.txt spell it. */
    public static Key getKey(String name) {
        // Takes plain names like K or LSHIFT, where the game's names read like key.keyboard.k.
        Integer code = CODES.get(name.toUpperCase());
        if (code == null) throw new IllegalArgumentException("unknown key " + name);
        return new Key(code);
    }

    public record Key(int value) {
        public String getName() {
            for (Map.Entry<String, Integer> e : CODES.entrySet()) if (e.getValue() == value) return e.getKey();
            return "#" + value;
        }
    }
}
