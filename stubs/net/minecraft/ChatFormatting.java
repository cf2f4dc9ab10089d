// Stand-in, not the real class (see README).
package net.minecraft;

public enum ChatFormatting {
    GREEN, RED
}
