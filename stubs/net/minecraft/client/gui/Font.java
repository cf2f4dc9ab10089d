// Stand-in, not the real class (see README).
package net.minecraft.client.gui;

public class Font {
    /** Six pixels a character. */
    public int width(String text) {
        return text.length() * 6;
    }
}
