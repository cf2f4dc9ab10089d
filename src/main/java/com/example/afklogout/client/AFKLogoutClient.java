/*
 * Serves as the client entry point. It loads settings from a properties file, registers the toggle
 * hotkey and runs a handler at the end of each client tick. The handler toggles on hotkey presses
 * and counts ticks without movement keys, rotation or a non-pause screen. Once the count reaches
 * the AFK delay, it arms. While armed, any health drop that leaves health at or below minHearts ×
 * 2 disconnects. The settings are static fields shared with the config screen, and every setter
 * clamps its value and rewrites the file.
 */
package com.example.afklogout.client;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import com.mojang.blaze3d.platform.InputConstants;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.ChatFormatting;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.Options;
import net.minecraft.client.gui.screens.PauseScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public class AFKLogoutClient implements ClientModInitializer {

    private static final String MOD_ID = "afk-logout";

    /**
     * These defaults also apply when the properties file lacks a key.
     */
    private static boolean enabled = true;
    private static int afkSeconds = 30;
    private static int minHearts = 20;

    /**
     * Counts ticks at 20 per second.
     */
    private static int idleTicks = 0;
    /**
     * Set once the idle period elapses and cleared by any activity; damage only counts while
     * armed.
     */
    private static boolean armed = false;
    /**
     * -1 means no reading yet, so the first tick after a reset cannot count as a health loss.
     */
    private static float lastHealth = -1f;
    private static float lastYRot = 0f;
    private static float lastXRot = 0f;
    /**
     * Compared only by identity to detect a world change.
     */
    private static Object lastLevel = null;
    private static LocalPlayer lastPlayer = null;

    /**
     * Read and rebound by the config screen; null until onInitializeClient runs.
     */
    public static KeyMapping toggleKey;

    @Override
    public void onInitializeClient() {
        loadConfig();

        KeyMapping.Category category = KeyMapping.Category.register(
                Identifier.fromNamespaceAndPath(MOD_ID, "main"));

        toggleKey = KeyMappingHelper.registerKeyMapping(new KeyMapping(
                "key.afk-logout.toggle",
                InputConstants.KEY_K,
                category));

        // Registers onTick to run at the end of every client tick.
        ClientTickEvents.END_CLIENT_TICK.register(AFKLogoutClient::onTick);
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static int getAfkSeconds() {
        return afkSeconds;
    }

    public static int getMinHearts() {
        return minHearts;
    }

    public static void setEnabled(boolean value, boolean notify) {
        enabled = value;
        // Toggling restarts the idle countdown, so re-enabling never disconnects on old idle time.
        resetState();
        saveConfig();
        Minecraft mc = Minecraft.getInstance();
        // Without a player, as on the main menu, the change is only saved.
        if (notify && mc.player != null) {
            Component state = enabled
                    ? Component.literal("ON (" + afkSeconds + "s)").withStyle(ChatFormatting.GREEN)
                    : Component.literal("OFF").withStyle(ChatFormatting.RED);
            showAboveHotbar(mc.player, debugMessage(Component.literal("AFK Logout ").append(state)));
        }
    }

    public static void setAfkSeconds(int seconds) {
        // Clamps to 1–3600, e.g. 5000 becomes 3600; the countdown restarts under the new delay.
        afkSeconds = Math.max(1, Math.min(3600, seconds));
        resetState();
        saveConfig();
    }

    public static void setMinHearts(int hearts) {
        minHearts = Math.max(1, Math.min(20, hearts));
        saveConfig();
    }

    private static void resetState() {
        idleTicks = 0;
        armed = false;
        lastHealth = -1f;
    }

    /**
     * Also forgets the world and player, so the next tick inside a world captures a new baseline
     * and shows the ready message.
     */
    private static void resetSession() {
        resetState();
        lastLevel = null;
        lastPlayer = null;
    }

    private static Component debugMessage(Component text) {
        return Component.literal("[")
                .append(Component.literal("DEBUG").withStyle(ChatFormatting.GREEN))
                .append(Component.literal("]: "))
                .append(text);
    }

    // Shows the message in the overlay above the hotbar rather than in chat.
    private static void showAboveHotbar(LocalPlayer player, Component msg) {
        player.sendOverlayMessage(msg);
    }

    private static void onTick(Minecraft mc) {
        LocalPlayer player = mc.player;

        // Drains every queued press; two presses in one tick toggle twice and end in the original
        // state.
        while (toggleKey.consumeClick()) {
            setEnabled(!enabled, true);
        }

        if (player == null || mc.level == null) {
            resetSession();
            return;
        }

        // A different world or player object by identity restarts tracking with fresh baselines,
        // so the switch is not read as rotation or damage.
        if (mc.level != lastLevel || player != lastPlayer) {
            resetState();
            lastLevel = mc.level;
            lastPlayer = player;
            lastYRot = player.getYRot();
            lastXRot = player.getXRot();
            lastHealth = player.getHealth();
            showAboveHotbar(player, debugMessage(Component.literal("AFK Logout ready ("
                    + afkSeconds + "s, " + minHearts + " hearts)")));
        }

        float health = player.getHealth();
        float yRot = player.getYRot();
        float xRot = player.getXRot();

        // Baselines keep updating while disabled, so rotation changes from that time are not
        // counted once the mod is enabled again.
        if (!enabled) {
            lastHealth = health;
            lastYRot = yRot;
            lastXRot = xRot;
            return;
        }

        // isActive must compare against the previous rotations before they are overwritten below.
        boolean active = isActive(mc, yRot, xRot);
        lastYRot = yRot;
        lastXRot = xRot;

        if (active) {
            idleTicks = 0;
            armed = false;
        } else if (!armed) {
            idleTicks++;
            // With 30 seconds this arms after 600 idle ticks; the counter then stops until
            // activity resets it.
            if (idleTicks >= afkSeconds * 20) {
                armed = true;
                showAboveHotbar(player, debugMessage(Component.literal("AFK mode activated")));
            }
        }

        // Only a drop counts; healing, equal health and the -1 sentinel do not.
        boolean lostHealth = lastHealth >= 0 && health < lastHealth;
        lastHealth = health;

        // Hearts become health points at two per heart; the default of 20 hearts gives 40, above a
        // normal maximum health of 20, so any damage while armed disconnects.
        if (armed && lostHealth && health <= minHearts * 2.0f) {
            disconnect(mc);
        }
    }

    private static boolean isActive(Minecraft mc, float yRot, float xRot) {
        Screen screen = mc.gui.screen();
        // Any open screen except the pause screen counts as activity.
        if (screen != null && !(screen instanceof PauseScreen))
            return true;

        Options o = mc.options;
        return o.keyUp.isDown()
                || o.keyDown.isDown()
                || o.keyLeft.isDown()
                || o.keyRight.isDown()
                || o.keyJump.isDown()
                || o.keyShift.isDown()
                || o.keySprint.isDown()
                || o.keyAttack.isDown()
                || o.keyUse.isDown()
                || yRot != lastYRot
                || xRot != lastXRot;
    }

    private static void disconnect(Minecraft mc) {
        ClientPacketListener connection = mc.getConnection();
        if (connection != null) {
            connection.getConnection()
                    .disconnect(Component.literal("AFK Logout: you took damage while AFK"));
        }
        // Clears tracking so, if the world is still present next tick, a new baseline is taken.
        resetSession();
    }

    private static Path configPath() {
        return FabricLoader.getInstance().getConfigDir().resolve("afk-logout.properties");
    }

    private static void loadConfig() {
        Path path = configPath();
        // On first run the defaults are written to create the file.
        if (!Files.exists(path)) {
            saveConfig();
            return;
        }

        try (InputStream in = Files.newInputStream(path)) {
            Properties props = new Properties();
            props.load(in);

            // Any value other than true, in any case, turns the mod off.
            enabled = Boolean.parseBoolean(props.getProperty("enabled", "true"));
            afkSeconds = Math.max(1, Math.min(3600,
                    Integer.parseInt(props.getProperty("afkSeconds", "30"))));
            minHearts = Math.max(1, Math.min(20,
                    Integer.parseInt(props.getProperty("minHearts", "20"))));
        } catch (IOException | NumberFormatException ignored) {
        }
    }

    private static void saveConfig() {
        Properties props = new Properties();
        props.setProperty("enabled", Boolean.toString(enabled));
        props.setProperty("afkSeconds", Integer.toString(afkSeconds));
        props.setProperty("minHearts", Integer.toString(minHearts));

        // The whole file is rewritten each time; write failures are ignored, so the setting still
        // applies in memory.
        try (OutputStream out = Files.newOutputStream(configPath())) {
            props.store(out, "AFK Logout config");
        } catch (IOException ignored) {
        }
    }
}
