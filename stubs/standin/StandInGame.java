// Stand-in (see README).
package standin;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Path;
import java.util.List;
import java.util.Objects;

import com.mojang.blaze3d.platform.InputConstants;
import com.terraformersmc.modmenu.api.ModMenuApi;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.PauseScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.player.LocalPlayer;

/**
 * Loads the mods as the loader does, then plays from commands typed one a line.
 */
public final class StandInGame {
    private static List<ModMenuApi> modMenus;

    public static void main(String[] args) throws Exception {
        Path gameDir = Path.of(args.length > 1 && args[0].equals("--gameDir") ? args[1] : ".");
        FabricLoader loader = new FabricLoader(gameDir);
        Minecraft mc = new Minecraft(gameDir);
        for (ClientModInitializer mod : loader.getEntrypoints("client", ClientModInitializer.class)) {
            mod.onInitializeClient();
        }
        modMenus = loader.getEntrypoints("modmenu", ModMenuApi.class);
        // After the entrypoints, so the mods' key mappings are read back too.
        mc.options.load();

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
            try {
                run(mc, line.trim());
            } catch (RuntimeException e) {
                System.out.println("Can't do \"" + line + "\": " + e.getMessage());
            }
        }
    }

    private static void run(Minecraft mc, String line) {
        String[] words = line.split(" ", 2);
        String arg = words.length > 1 ? words[1] : "";
        Screen screen = mc.gui.screen();
        switch (words[0]) {
            case "join" -> {
                mc.join();
                System.out.println("Joined a world");
            }
            case "leave" -> {
                mc.leave();
                System.out.println("Left the world");
            }
            case "tick" -> {
                // Only the end-of-tick listeners run; nothing else of a game tick happens here.
                for (int i = Integer.parseInt(arg); i > 0; i--) {
                    ClientTickEvents.END_CLIENT_TICK.listeners.forEach(l -> l.onEndTick(mc));
                }
            }
            case "press" -> {
                InputConstants.Key key = InputConstants.getKey(arg);
                if (screen != null) {
                    screen.keyPressed(new KeyEvent(key.value()));
                } else if (key.value() == InputConstants.KEY_ESCAPE && mc.level != null) {
                    mc.gui.setScreen(new PauseScreen());
                } else {
                    // A press here only counts a click and a hold only sets isDown, where the game
                    // does both for one key press.
                    KeyMapping.click(key);
                }
            }
            case "hold" -> KeyMapping.set(InputConstants.getKey(arg), true);
            case "release" -> KeyMapping.set(InputConstants.getKey(arg), false);
            case "turn" -> {
                String[] degrees = arg.split(" ");
                inWorld(mc).turn(Float.parseFloat(degrees[0]), Float.parseFloat(degrees[1]));
            }
            case "damage" -> inWorld(mc).hurt(Float.parseFloat(arg));
            // Opens each Mod Menu entry's config screen directly, parented to the open screen,
            // where Mod Menu opens it from its mod list.
            case "mods" -> modMenus.forEach(m -> mc.gui.setScreen(m.getModConfigScreenFactory().create(screen)));
            case "screen" -> {
                if (screen == null) {
                    System.out.println("No screen open");
                    return;
                }
                GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
                screen.extractRenderState(graphics, 0, 0, 0f);
                graphics.lines.values().forEach(text -> System.out.println("| " + text));
            }
            case "click" -> {
                for (AbstractWidget widget : open(screen).children()) {
                    if (!widget.getMessage().getString().startsWith(arg)) continue;
                    if (widget instanceof Button button) button.onPress();
                    else screen.setFocused(widget);
                    return;
                }
                System.out.println("Nothing called " + arg);
            }
            case "slide" -> {
                for (AbstractWidget widget : open(screen).children()) {
                    if (widget instanceof AbstractSliderButton slider) slider.setValue(Double.parseDouble(arg));
                }
            }
            case "type" -> ((EditBox) Objects.requireNonNull(open(screen).getFocused(), "no box focused")).setValue(arg);
            default -> System.out.println("Unknown command: " + line);
        }
    }

    private static LocalPlayer inWorld(Minecraft mc) {
        return Objects.requireNonNull(mc.player, "not in a world");
    }

    private static Screen open(Screen screen) {
        return Objects.requireNonNull(screen, "no screen open");
    }
}
