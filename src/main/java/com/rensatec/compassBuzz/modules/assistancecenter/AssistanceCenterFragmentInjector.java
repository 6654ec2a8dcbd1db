/*
 * Sets the FAQ fragment's menuListener field to the given main menu navigator so the fragment can
 * reach menu navigation.
 */
package com.rensatec.compassBuzz.modules.assistancecenter;

import com.rensatec.compassBuzz.commons.menu.MainMenuNavigator;

public final class AssistanceCenterFragmentInjector {

    public static void injectMenu(AssistanceCenterFragment target, MainMenuNavigator menuNavigator){
        target.menuListener = menuNavigator;
    }
}
