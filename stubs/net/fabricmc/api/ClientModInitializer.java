// Stand-in, not the real class (see README).
package net.fabricmc.api;

public interface ClientModInitializer {
    void onInitializeClient();
}
