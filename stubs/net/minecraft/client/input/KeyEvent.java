// Stand-in, not the real class (see README).
package net.minecraft.client.input;

public record KeyEvent(int key) {
}
