// Stand-in (see README).
package net.minecraft.client.gui.screens;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;

public class PauseScreen extends Screen {
    /**
     * Has no buttons, unlike the game's pause menu.
     */
    public PauseScreen() {
        super(Component.literal("Game Menu"));
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
        super.extractRenderState(graphics, mouseX, mouseY, delta);
        graphics.text(this.font, this.title.getString(), 0, 0, 0xFFFFFFFF, true);
    }
}
