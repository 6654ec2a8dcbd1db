/*
 * Robolectric tests that sign on through the shared session helpers, open a credit card's screen
 * and check two things about the minimum payment's information: it opens from its icon, and it
 * closes on a tap on its background.
 */
package com.rensatec.compassBuzz.modules.accounts;

import static com.rensatec.compassBuzz.BankSession.*;
import static org.junit.Assert.assertTrue;

import com.rensatec.compassBuzz.BankTestBase;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The minimum payment's information, opened from the info icon by a credit card's minimum payment due. */
@RunWith(RobolectricTestRunner.class)
public class MinPaymentInformationTest extends BankTestBase {
    @Test
    public void creditCardsMinimumPaymentInformationOpens() throws Exception {
        signOn();
        tap("Credit card x4321 *4321");
        waitFor("$25.00"); // the minimum payment due
        click("minPaymentInformation");
        waitFor("Min. Payment Amount*");
        // The explanatory line is compared with the app's own string resource, so a change of
        // wording in the resources does not break the check.
        waitFor(app().getString(com.rensatec.compassBuzz.R.string.ACCOUNT_MIN_PAYMENT_DUE_AMOUNT_CC_EXTRA));
    }

    @Test
    public void theInformationClosesOnATapOnItsBackground() throws Exception {
        signOn();
        tap("Credit card x4321 *4321");
        waitFor("$25.00");
        click("minPaymentInformation");
        waitFor("Min. Payment Amount*");
        click("parentLayout");
        // The test waits until the heading has gone, and the assertion then confirms that the
        // card's screen came back rather than some other one. The shown texts serve as the failure
        // message.
        waitFor(() -> !shows("Min. Payment Amount*"));
        assertTrue(texts().toString(), shows("$25.00")); // the card's screen again
    }
}
