/*
 * Plays the AFK logout mod end to end: each play starts StandInGame in a child JVM, feeds it
 * commands on standard input, and returns everything it printed, while config reads back the
 * properties file the mod leaves in the game folder. Every play in one test shares the same
 * temporary folder, so settings, options.txt and the properties file written by one play are
 * loaded by the next. Tests check output by counting substrings or comparing where they first
 * appear, which shows both how often and in what order things happened.
 */
package com.example.afklogout.client;

import static org.junit.jupiter.api.Assertions.*;

import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Each play is a fresh stand-in game in its own JVM, so no static state carries over.
 */
class AFKLogoutTest {
    /**
     * JUnit gives each test a new empty folder, so files carry across plays only within one test.
     */
    @TempDir
    Path dir;

    /**
     * Uses this JVM's java binary and classpath so the mod and stubs load the same way. Closing
     * the writer ends standard input, which ends StandInGame's read loop, and readAllBytes then
     * waits for all output. Error output is merged in so exceptions show in the returned text.
     * With no commands the game only loads and exits.
     */
    private String play(String... commands) throws Exception {
        Process game = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), "standin.StandInGame", "--gameDir", dir.toString())
                .redirectErrorStream(true).start();
        try (Writer in = new OutputStreamWriter(game.getOutputStream())) {
            in.write(String.join("\n", commands));
        }
        return new String(game.getInputStream().readAllBytes());
    }

    /**
     * Throws if no play has written the file yet, since newBufferedReader needs it to exist.
     */
    private String config(String key) throws Exception {
        Properties props = new Properties();
        try (Reader in = Files.newBufferedReader(dir.resolve("config/afk-logout.properties"))) {
            props.load(in);
        }
        return props.getProperty(key);
    }

    /**
     * Makes the config folder first so a test can set values before its first play; the text
     * replaces the whole file.
     */
    private void writeConfig(String text) throws Exception {
        Files.writeString(Files.createDirectories(dir.resolve("config")).resolve("afk-logout.properties"), text);
    }

    /**
     * Counts non-overlapping hits by how much the text shrinks when they are removed: two hits of
     * "ready" shrink it by 10, and 10 / 5 = 2.
     */
    private static int count(String out, String text) {
        return (out.length() - out.replace(text, "").length()) / text.length();
    }

    @Test
    void loadingWritesDefaultsClampsAndIgnoresNonNumbers() throws Exception {
        play();
        assertEquals(List.of("true", "30", "20"), List.of(config("enabled"), config("afkSeconds"), config("minHearts")));
        // 5000 is clamped to 3600 and 0 to 1, the same ranges the settings screen shows.
        writeConfig("afkSeconds=5000\nminHearts=0\n");
        assertTrue(play("join", "tick 1").contains("ready (3600s, 1 hearts)"));
        // One non-number is enough for both values to come out as defaults: minHearts reads as 20
        // though the file says 5.
        writeConfig("afkSeconds=x\nminHearts=5\n");
        assertTrue(play("join", "tick 1").contains("ready (30s, 20 hearts)"));
    }

    @Test
    void joiningShowsReady() throws Exception {
        assertTrue(play("join", "tick 1").contains("[DEBUG]: AFK Logout ready (30s, 20 hearts)\n"));
    }

    @Test
    void hotkeyTogglesAndPressesOutsideAWorldDoNotPileUp() throws Exception {
        // The two presses before joining must not act later: processing them would print OFF and
        // ON before the real press, so only one OFF and no ON is allowed.
        String out = play("press K", "press K", "tick 1", "join", "tick 1", "press K", "tick 1");
        assertEquals(1, count(out, "AFK Logout OFF"));
        assertFalse(out.contains("ON (30s)"));
        assertEquals("false", config("enabled"));
    }

    @Test
    void afkArmsOnceAfterQuietTicksAndInputRestartsTheCount() throws Exception {
        List<String> commands = new ArrayList<>(List.of("join"));
        // 600 ticks is the 30-second default, as the pause-menu case below shows, so each held key
        // would arm AFK alone if holding did not count as activity.
        for (String key : "W A S D SPACE LSHIFT LCTRL MOUSE1 MOUSE2".split(" ")) {
            commands.addAll(List.of("hold " + key, "tick 600", "release " + key));
        }
        // The pause menu does not count as activity.
        commands.addAll(List.of("tick 599", "turn 5 0", "tick 1", "press ESCAPE", "screen", "tick 600", "tick 100"));
        // After the last release, 599 quiet ticks fall one short; the turn restarts the count, so
        // the next tick does not arm, and only the 600 ticks behind the pause menu do.
        String out = play(commands.toArray(String[]::new));
        // The last 100 ticks show the message is not repeated while AFK stays armed.
        assertEquals(1, count(out, "AFK mode activated"));
        assertTrue(out.indexOf("AFK mode activated") > out.indexOf("| Game Menu"));
    }

    @Test
    void damageWhileAfkAtOrBelowTheLineDisconnects() throws Exception {
        writeConfig("minHearts=5\n");
        // With minHearts 5, health goes 20, 19, 15, then 10, which is 5 hearts and on the line, so
        // only that damage disconnects; the second world's 10 damage comes before any AFK time and
        // must not.
        String out = play("join", "tick 1", "damage 1", "tick 599", "damage 4", "tick 1", "screen",
                "damage 5", "tick 1", "join", "tick 1", "damage 10", "tick 1");
        assertEquals(1, count(out, "Disconnected: AFK Logout: you took damage while AFK"));
        // Coming after "No screen open" ties the disconnect to the 5 damage, not to the earlier
        // hits.
        assertTrue(out.indexOf("Disconnected") > out.indexOf("No screen open"));
        // A new world after the disconnect announces ready again.
        assertEquals(2, count(out, "ready"));
    }

    @Test
    void settingsOpenCloseToParentAndKeepAfkOff() throws Exception {
        // Settings opened with no screen return to none on Done; opened over the pause menu,
        // Escape returns to it, which gives the adjacent "No screen open" and "| Game Menu" lines.
        String out = play("join", "mods", "tick 700", "screen", "click Done", "screen",
                "press ESCAPE", "mods", "press ESCAPE", "screen");
        for (String line : List.of("| AFK Logout\n", "| AFK Logout: ON", "| AFK delay: 30s", "| Custom seconds (1-3600):",
                "| 30\n", "| Disconnect at hearts (1-20):", "| 20\n", "| Hotkey: K", "| Done", "No screen open\n| Game Menu")) {
            assertTrue(out.contains(line), line);
        }
        // The 700 ticks with settings open must not arm AFK.
        assertFalse(out.contains("AFK mode activated"));
    }

    @Test
    void enabledButtonToggles() throws Exception {
        // The toggle is saved at once, without pressing Done.
        assertTrue(play("mods", "click AFK Logout:", "screen").contains("| AFK Logout: OFF"));
        assertEquals("false", config("enabled"));
    }

    @Test
    void delaySliderAndBox() throws Exception {
        // The box follows the slider, showing the same 61.
        String out = play("mods", "slide 0.5", "screen");
        assertTrue(out.contains("| AFK delay: 61s\n") && out.contains("| 61\n"));
        assertTrue(play("mods", "click Seconds", "type 45", "screen").contains("| AFK delay: 45s"));
        assertEquals("45", config("afkSeconds"));
        // The slider already stands at its right end, so sliding there changes nothing.
        play("mods", "click Seconds", "type 500", "slide 1", "type 0", "type");
        assertEquals("500", config("afkSeconds"));
        // The file held 500 from the play above; 4x5 ends up as 45 in both the box and the file.
        assertTrue(play("mods", "click Seconds", "type 4x5", "screen").contains("| 45\n"));
        assertEquals("45", config("afkSeconds"));
    }

    @Test
    void heartsBox() throws Exception {
        // 0 is out of range, so the 5 typed before it stays.
        play("mods", "click Hearts", "type 5", "type 0");
        assertEquals("5", config("minHearts"));
        // 50 is clamped to 20, and the box is set to show it.
        assertTrue(play("mods", "click Hearts", "type 50", "screen").contains("| 20\n"));
        assertEquals("20", config("minHearts"));
    }

    @Test
    void hotkeyButtonRebindsAndEscapeKeepsTheKey() throws Exception {
        // Escape while waiting for a key is taken by the rebinding, so the screen stays open and
        // still shows K.
        String out = play("mods", "click Hotkey", "screen", "press ESCAPE", "screen");
        assertTrue(out.contains("> Press a key <") && out.endsWith("| Hotkey: K\n| Done\n"));
        out = play("join", "tick 1", "mods", "click Hotkey", "press J", "screen", "press ESCAPE",
                "press K", "tick 1", "screen", "press J", "tick 1");
        // OFF after "No screen open" comes from J, and a single OFF shows K no longer toggles.
        assertTrue(out.contains("| Hotkey: J") && out.indexOf("AFK Logout OFF") > out.indexOf("No screen open"));
        assertEquals(1, count(out, "AFK Logout OFF"));
        // The play above left enabled false, so J turns it ON, which also shows the J binding was
        // saved.
        assertTrue(play("join", "tick 1", "press J", "tick 1").contains("AFK Logout ON (30s)"));
    }
}
