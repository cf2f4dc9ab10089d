// Stand-in (see README).
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public class Button extends AbstractWidget {
    private final OnPress onPress;

    private Button(int x, int y, Component message, OnPress onPress) {
        super(x, y, 0, 0, message);
        this.onPress = onPress;
    }

    public static Builder builder(Component message, OnPress onPress) {
        return new Builder(message, onPress);
    }

    public void onPress() {
        onPress.onPress(this);
    }

    public interface OnPress {
        void onPress(Button button);
    }

    public record Builder(Component message, OnPress onPress, int x, int y) {
        Builder(Component message, OnPress onPress) {
            this(message, onPress, 0, 0);
        }

        /**
         * Keeps only the position; width and height are dropped, unlike the game's builder.
         */
        public Builder bounds(int x, int y, int width, int height) {
            return new Builder(message, onPress, x, y);
        }

        public Button build() {
            return new Button(x, y, message, onPress);
        }
    }
}
