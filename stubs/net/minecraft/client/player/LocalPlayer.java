// Stand-in (see README).
package net.minecraft.client.player;

import net.minecraft.network.chat.Component;

public class LocalPlayer {
    private float health = 20f;
    private float yRot = 0f;
    private float xRot = 0f;

    public float getHealth() {
        return health;
    }

    public float getYRot() {
        return yRot;
    }

    public float getXRot() {
        return xRot;
    }

    /** The text above the hotbar: here one printed line. */
    public void sendOverlayMessage(Component message) {
        System.out.println(message.getString());
    }

    /**
     * Adds the degrees as given, where the game scales them and holds pitch within -90 to 90.
     */
    public void turn(float yaw, float pitch) {
        this.yRot += yaw;
        this.xRot += pitch;
    }

    public void hurt(float amount) {
        this.health = Math.max(0f, this.health - amount);
    }
}
