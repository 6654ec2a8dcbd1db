package com.rensatec.compassBuzz.modules.notification;

import static com.rensatec.compassBuzz.BankSession.*;
import static com.rensatec.compassBuzz.modules.notification.Pushes.push;
import static org.junit.Assert.assertFalse;

import com.rensatec.compassBuzz.BankSession;
import com.rensatec.compassBuzz.BankTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * In-app banners: two alerts come while the customer is signed on with the app in front; the first shows as a banner
 * and the second waits; a touch on the banner dismisses it and the waiting one shows.
 */
@RunWith(RobolectricTestRunner.class)
public class InAppBannerTest extends BankTestBase {
    /**
     * Both alerts concern the credit card ending 4321; only the id and the amount differ.
     */
    private static void creditLimitAlert(String id, String amount) {
        push("CC_CREDIT_LIMIT", "{\"loc_key\":\"10201\",\"loc_args\":[\"" + amount + "\"],\"category\":\"CC_CREDIT_LIMIT\"}",
                "{\"id\":\"" + id + "\",\"ccAlertInfo\":{\"lastFourDigits\":\"4321\"}}");
    }

    @Test
    public void bannersShowOneAtATimeAndATouchShowsTheNext() throws Exception {
        signOn();
        creditLimitAlert("401", "$4,500.00");
        creditLimitAlert("402", "$4,900.00");
        waitFor("Notifications credit limit reached $4,500.00");
        // The second alert waits while the first banner is shown.
        assertFalse(shows("Notifications credit limit reached $4,900.00"));

        // One touch dismisses the current banner and brings up the waiting one.
        touch("msgLayout"); // the banner shown on top of the screen
        waitFor("Notifications credit limit reached $4,900.00");
        assertFalse(shows("Notifications credit limit reached $4,500.00"));
        touch("msgLayout");
        // After the last banner is dismissed, none is shown.
        waitFor(() -> find("msgLayout") == null);
    }
}
