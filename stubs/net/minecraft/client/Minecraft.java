// Stand-in (see README).
package net.minecraft.client;

import java.nio.file.Path;

import net.minecraft.client.gui.Gui;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;

public class Minecraft {
    private static Minecraft instance;

    public final Options options;
    /**
     * Screens are held by this Gui here, where the game keeps them on Minecraft through its own
     * setScreen.
     */
    public final Gui gui = new Gui(this);
    public LocalPlayer player;
    /** Stands for the world; the mod only compares it by identity. */
    public Object level;
    private ClientPacketListener connection;

    public Minecraft(Path gameDirectory) {
        instance = this;
        this.options = new Options(gameDirectory.resolve("options.txt"));
    }

    public static Minecraft getInstance() {
        return instance;
    }

    public ClientPacketListener getConnection() {
        return connection;
    }

    public void join() {
        this.player = new LocalPlayer();
        this.level = new Object();
        this.connection = new ClientPacketListener();
    }

    public void leave() {
        this.player = null;
        this.level = null;
        this.connection = null;
        this.gui.setScreen(null);
    }
}
