// Stand-in (see README).
package net.minecraft.client.input;

public record KeyEvent(int key) {
}
