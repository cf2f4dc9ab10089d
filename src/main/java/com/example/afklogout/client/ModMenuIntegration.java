/*
 * Gives Mod Menu a factory that opens AFKConfigScreen with the calling screen as parent.
 */
package com.example.afklogout.client;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

public class ModMenuIntegration implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return AFKConfigScreen::new;
    }
}
