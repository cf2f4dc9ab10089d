// Stand-in (see README).
package net.minecraft.network;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;

public class Connection {
    /** Prints the reason, as the disconnect screen shows it, and leaves the world. */
    public void disconnect(Component reason) {
        System.out.println("Disconnected: " + reason.getString());
        Minecraft.getInstance().leave();
    }
}
