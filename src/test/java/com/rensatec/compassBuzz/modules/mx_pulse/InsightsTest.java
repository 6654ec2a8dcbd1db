package com.rensatec.compassBuzz.modules.mx_pulse;

import static com.rensatec.compassBuzz.BankSession.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.rensatec.compassBuzz.BankSession;
import com.rensatec.compassBuzz.BankTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Insights ("beats") from the drawer: the bank's findings about the customer's recurring payments, each opening its
 * detail; and the MX Pulse notifications screen, whose insights entry leads to the same list.
 */
@RunWith(RobolectricTestRunner.class)
public class InsightsTest extends BankTestBase {
    @Test
    public void insightsListAndDetailAndTheNotificationsScreen() throws Exception {
        signOn();
        drawer("nbInsightsButton");
        waitFor("Your Video streaming subscription went up from $12.99 to $15.49.");
        assertTrue(texts().toString(), shows("New Subscription") && shows("Bill Higher Than Usual"));
        tap("Bill Higher Than Usual");
        waitFor("Your Power company bill of $131.20 differs from your average of $98.40.");
        assertTrue(texts().toString(), shows("Power company"));

        drawer("nbMxPulseButton");
        waitFor(() -> ((android.widget.TextView) view("insightsNotificationBadge")).getText().toString().equals("5"));
        click("insightsNotificationText");
        waitFor("You have a new subscription to Music service for $9.99.");
    }

    @Test
    public void aBillOfAThousandOrMoreGivesItsBarStep() {
        // a direct call: the bank's amounts may carry a thousands separator, which the stand-in's do not
        assertEquals(0.1f, new MxPulseFragment().computeBarStep("1,500.00", "1,700.00"), 0.0001f);
    }

    @Test
    @Config(qualifiers = "de-rDE")
    public void aBillInsightOpensOnAPhoneThatWritesADecimalComma() throws Exception {
        signOn();
        drawer("nbInsightsButton");
        tap("Bill Higher Than Usual");
        waitFor("Your Power company bill of $131.20 differs from your average of $98.40.");
    }
}
