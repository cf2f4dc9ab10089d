/*
 * Builds the settings screen that edits the static AFK Logout settings held in AFKLogoutClient. It
 * has an on/off toggle, a 1–120 second slider, text boxes for seconds and hearts, a hotkey rebind
 * button and a Done button that returns to the parent screen. Each edit is passed straight to an
 * AFKLogoutClient setter, which clamps the value and saves it. The slider and the seconds box
 * mirror each other. The syncing flag stops a box's responder from reacting while the screen
 * writes that box itself.
 */
package com.example.afklogout.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.network.chat.Component;

public class AFKConfigScreen extends Screen {
    /**
     * The slider spans only 1–120 while the box accepts up to 3600; larger values pin the slider
     * at its right end.
     */
    private static final int SLIDER_MIN = 1;
    private static final int SLIDER_MAX = 120;

    private final Screen parent;
    private Button enabledButton;
    private Button keyButton;
    private EditBox secondsBox;
    private EditBox heartsBox;
    private SecondsSlider slider;
    /**
     * Set by the hotkey button and cleared by the next key press in keyPressed.
     */
    private boolean listeningForKey = false;
    /**
     * True only while this screen sets a box's text itself, so both responders return at once
     * instead of reapplying the value.
     */
    private boolean syncing = false;

    public AFKConfigScreen(Screen parent) {
        super(Component.literal("AFK Logout"));
        this.parent = parent;
    }

    @Override
    protected void init() {
        // extractRenderState repeats these anchors for its text labels, such as y + 58 above the
        // box at y + 70, so layout changes must be made in both places.
        int cx = this.width / 2;
        int y = this.height / 6;

        this.enabledButton = this.addRenderableWidget(Button.builder(
                enabledLabel(),
                b -> {
                    // Also resets the idle countdown, saves the config and, when a player exists,
                    // shows the new state above the hotbar.
                    AFKLogoutClient.setEnabled(!AFKLogoutClient.isEnabled(), true);
                    b.setMessage(enabledLabel());
                }).bounds(cx - 100, y, 200, 20).build());

        // The slider is built before secondsBox is assigned, which is why applyValue checks the
        // box for null.
        this.slider = this.addRenderableWidget(new SecondsSlider(cx - 100, y + 30, 200, 20));

        this.secondsBox = new EditBox(this.font, cx - 100, y + 70, 200, 20, Component.literal("Seconds"));
        // Four characters fit the 3600 maximum.
        this.secondsBox.setMaxLength(4);
        this.secondsBox.setValue(Integer.toString(AFKLogoutClient.getAfkSeconds()));
        // The responder is attached after the initial setValue, so filling the box does not
        // trigger a save.
        this.secondsBox.setResponder(this::onSecondsChanged);
        this.addRenderableWidget(this.secondsBox);

        this.heartsBox = new EditBox(this.font, cx - 100, y + 108, 200, 20, Component.literal("Hearts"));
        // Two characters fit the 20-heart maximum.
        this.heartsBox.setMaxLength(2);
        this.heartsBox.setValue(Integer.toString(AFKLogoutClient.getMinHearts()));
        this.heartsBox.setResponder(this::onHeartsChanged);
        this.addRenderableWidget(this.heartsBox);

        this.keyButton = this.addRenderableWidget(Button.builder(
                keyLabel(),
                b -> {
                    this.listeningForKey = true;
                    b.setMessage(Component.literal("> Press a key <"));
                }).bounds(cx - 100, y + 138, 200, 20).build());

        this.addRenderableWidget(Button.builder(Component.literal("Done"), b -> onClose())
                .bounds(cx - 100, y + 168, 200, 20).build());
    }

    private Component enabledLabel() {
        return Component.literal("AFK Logout: " + (AFKLogoutClient.isEnabled() ? "ON" : "OFF"));
    }

    private Component keyLabel() {
        return Component.literal("Hotkey: ").append(AFKLogoutClient.toggleKey.getTranslatedKeyMessage());
    }

    private void onSecondsChanged(String text) {
        if (this.syncing) return;
        // Non-digits are removed and written back. The rewritten text arrives while syncing is set
        // and is ignored, so the cleaned digits are applied here.
        if (!text.matches("\\d*")) {
            text = text.replaceAll("\\D", "");
            this.syncing = true;
            this.secondsBox.setValue(text);
            this.syncing = false;
        }
        // A cleared box leaves the stored seconds unchanged until a number is typed.
        if (text.isEmpty()) return;
        int value;
        try { value = Integer.parseInt(text); } catch (NumberFormatException e) { return; }
        // Zero is ignored; values above 3600 are clamped by setAfkSeconds.
        if (value < 1) return;
        AFKLogoutClient.setAfkSeconds(value);
        // Moves the slider to match typed text, e.g. 60 gives (60 - 1) / 119 ≈ 0.496.
        this.slider.syncFromConfig();
    }

    private void onHeartsChanged(String text) {
        if (this.syncing) return;
        if (!text.matches("\\d*")) {
            text = text.replaceAll("\\D", "");
            this.syncing = true;
            this.heartsBox.setValue(text);
            this.syncing = false;
        }
        if (text.isEmpty()) return;
        int value;
        try { value = Integer.parseInt(text); } catch (NumberFormatException e) { return; }
        if (value < 1) return;
        // Unlike the seconds box, the hearts text itself is rewritten, so typing 25 shows and
        // stores 20.
        if (value > 20) {
            value = 20;
            this.syncing = true;
            this.heartsBox.setValue("20");
            this.syncing = false;
        }
        AFKLogoutClient.setMinHearts(value);
    }

    @Override
    public boolean keyPressed(KeyEvent event) {
        // After the hotkey button is clicked, the next key press is taken as the new binding and
        // never reaches the screen. Escape ends listening without rebinding.
        if (this.listeningForKey) {
            this.listeningForKey = false;
            // Escape only cancels. Any other key becomes the binding, the key lookup is rebuilt so
            // it works at once, and the game options are saved.
            if (event.key() != InputConstants.KEY_ESCAPE) {
                AFKLogoutClient.toggleKey.setKey(InputConstants.getKey(event));
                KeyMapping.resetMapping();
                this.minecraft.options.save();
            }
            this.keyButton.setMessage(keyLabel());
            // Consuming the press keeps Escape from also closing the screen while listening.
            return true;
        }
        return super.keyPressed(event);
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
        super.extractRenderState(graphics, mouseX, mouseY, delta);
        int cx = this.width / 2;
        int y = this.height / 6;
        String title = "AFK Logout";
        graphics.text(this.font, title, cx - this.font.width(title) / 2, y - 20, 0xFFFFFFFF, true);
        graphics.text(this.font, "Custom seconds (1-3600):", cx - 100, y + 58, 0xFFA0A0A0, true);
        graphics.text(this.font, "Disconnect at hearts (1-20):", cx - 100, y + 96, 0xFFA0A0A0, true);
    }

    @Override
    public void onClose() {
        // Returns to the screen that opened this one.
        this.minecraft.gui.setScreen(this.parent);
    }

    /**
     * Non-static, so it can reach secondsBox and the syncing flag of the enclosing screen.
     */
    private class SecondsSlider extends AbstractSliderButton {
        SecondsSlider(int x, int y, int width, int height) {
            super(x, y, width, height, Component.empty(), toSliderValue(AFKLogoutClient.getAfkSeconds()));
            updateMessage();
        }

        private static double toSliderValue(int seconds) {
            // Maps seconds onto 0–1, e.g. 30 gives 29 / 119 ≈ 0.244; 3600 gives more than 1 and is
            // clamped to 1.0.
            double v = (seconds - SLIDER_MIN) / (double) (SLIDER_MAX - SLIDER_MIN);
            return Math.max(0.0, Math.min(1.0, v));
        }

        @Override
        protected void updateMessage() {
            // Reads the config rather than the slider position, so the label shows values above
            // 120 exactly.
            this.setMessage(Component.literal("AFK delay: " + AFKLogoutClient.getAfkSeconds() + "s"));
        }

        @Override
        protected void applyValue() {
            // Inverts toSliderValue with rounding, e.g. 0.244 × 119 ≈ 29, plus 1 gives 30; the
            // right end gives 120.
            int seconds = SLIDER_MIN + (int) Math.round(this.value * (SLIDER_MAX - SLIDER_MIN));
            AFKLogoutClient.setAfkSeconds(seconds);
            if (AFKConfigScreen.this.secondsBox != null) {
                AFKConfigScreen.this.syncing = true;
                // Done under syncing so onSecondsChanged does not feed the number back into the
                // slider.
                AFKConfigScreen.this.secondsBox.setValue(Integer.toString(seconds));
                AFKConfigScreen.this.syncing = false;
            }
        }

        void syncFromConfig() {
            // Assigning the field directly does not call applyValue, so typed seconds are not
            // rounded or written back to the box.
            this.value = toSliderValue(AFKLogoutClient.getAfkSeconds());
            this.updateMessage();
        }
    }
}
