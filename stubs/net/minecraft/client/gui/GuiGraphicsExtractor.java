// Stand-in (see README).
package net.minecraft.client.gui;

import java.util.TreeMap;

/**
 * Collects the text that a screen draws, by position: top to bottom, then left to right.
 */
public class GuiGraphicsExtractor {
    public final TreeMap<Integer, String> lines = new TreeMap<>();

    public void text(Font font, String text, int x, int y, int color, boolean shadow) {
        this.lines.merge(y * 10000 + x, text, (a, b) -> a + " " + b);
    }
}
