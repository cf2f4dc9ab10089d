// Stand-in (see README).
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

/**
 * Plain text only: styles are accepted and not shown.
 */
public class Component {
    private final StringBuilder text;

    private Component(String text) {
        this.text = new StringBuilder(text);
    }

    public static Component literal(String text) {
        return new Component(text);
    }

    public static Component empty() {
        return literal("");
    }

    public Component append(Component sibling) {
        // Copies the sibling's current text, unlike Minecraft, which keeps the sibling itself.
        this.text.append(sibling.getString());
        return this;
    }

    public Component withStyle(ChatFormatting format) {
        return this;
    }

    public String getString() {
        return this.text.toString();
    }
}
