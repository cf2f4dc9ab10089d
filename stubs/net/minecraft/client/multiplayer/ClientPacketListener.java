// Stand-in (see README).
package net.minecraft.client.multiplayer;

import net.minecraft.network.Connection;

public class ClientPacketListener {
    /**
     * Made here; Minecraft passes it in.
     */
    private final Connection connection = new Connection();

    public Connection getConnection() {
        return connection;
    }
}
