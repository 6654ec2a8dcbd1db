/*
 * Handles a notification action on the IntentService worker thread. For an ACTION1 intent whose
 * extras carry actionClick set to CLICK_DISABLE_CARD, it reads the card type, notification id and
 * last four digits. It then starts a DisableCardProcess with them. Any exception raised while
 * handling the intent is caught and dropped.
 */
package com.rensatec.compassBuzz.modules.notification;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.modules.notification.process.DisableCardProcess;

/**
 * Escucha el click del usuario sobre la acción y decide que proceso debe de ejecutarse.
 */
public class DisableCardIntentService extends IntentService {

    private BuzzApplication application = null;

    public DisableCardIntentService() {
        super("DisableCardIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        application = BuzzApplication.from(getApplicationContext());

        try {
            final String action = intent.getAction();

            // Intents with any other action, no extras, or another actionClick value fall through
            // and do nothing.
            if ("ACTION1".equals(action)) {
                Bundle extras = intent.getExtras();
                if (extras != null) {
                    String actionClick = extras.getString("actionClick");

                    if (actionClick != null) {
                        if (actionClick.equals("CLICK_DISABLE_CARD")) {
                            final String cardType = extras.getString("cardType");
                            final String notificationId = extras.getString("notificationId");
                            final String pan = extras.getString("lastFourDigits");
                            final DisableCardProcess process = new DisableCardProcess();

                            // When the application or its bootstrapper is missing or not
                            // initialized, the process starts through startSession with the card
                            // data. Otherwise it goes straight to the card update with TEMP_BLOCK.
                            if (this.application == null || this.application.getBootstrapper() == null || !this.application.getBootstrapper().isInitialized()) {
                                process.startSession(pan, cardType, notificationId, true);
                            } else {
                                process.startCardUpdate(pan, cardType, "TEMP_BLOCK", null, "", "");
                            }
                        }
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }
}
