/*
 * Callback notified when fonts are ready, with a boolean result.
 */
package com.rensatec.compassBuzz.core.fonts;

public interface FontListener {
    public void onFontsReady(boolean result);
}
