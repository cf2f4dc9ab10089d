// Stand-in (see README).
package net.minecraft.client.player;

import net.minecraft.network.chat.Component;

public class LocalPlayer {
    private float health = 20f;
    private float yRot = 0f;
    private float xRot = 0f;

    public float getHealth() {
        return this.health;
    }

    public float getYRot() {
        return this.yRot;
    }

    public float getXRot() {
        return this.xRot;
    }

    /** The text above the hotbar: here one printed line. */
    public void sendOverlayMessage(Component message) {
        System.out.println(message.getString());
    }

    public void turn(float yaw, float pitch) {
        this.yRot += yaw;
        this.xRot += pitch;
    }

    public void hurt(float amount) {
        this.health = Math.max(0f, this.health - amount);
    }
}
