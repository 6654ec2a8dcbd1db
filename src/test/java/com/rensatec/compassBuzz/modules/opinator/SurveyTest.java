/*
 * Makes a transfer through the Transfers screens, then closes the summary and checks that the
 * satisfaction survey opens in its own web view activity. The bank's list of survey checks must
 * stay empty until Transfers is left. It must then hold one visible check whose designator is the
 * one in the survey URL.
 */
package com.rensatec.compassBuzz.modules.opinator;

import static com.rensatec.compassBuzz.BankSession.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.webkit.WebView;

import com.rensatec.compassBuzz.BankSession;
import com.rensatec.compassBuzz.BankTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The satisfaction survey: offered when the customer closes Transfers after a transfer. */
@RunWith(RobolectricTestRunner.class)
public class SurveyTest extends BankTestBase {
    @Test
    public void surveyOpensAfterATransfer() throws Exception {
        // Contacts permission is granted up front, before the transfer screens open.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        signOn();
        drawer("nbTransfersButton");
        tap("Make a transfer or payment");
        tap("Checking x1234 *CHK");
        settle();
        // A close button may show after the source account is chosen; it is clicked only when
        // present.
        if (find("closeButton") != null) click("closeButton");
        click("bbvaAccountsRadioButton");
        click("toSelectAccountDropDown");
        tap("Savings x5678 *SAV");
        // The destination step closes once the account is taken; a person goes on after that.
        waitFor(() -> !shows("Our accounts"));
        tap("Send date form process");
        click("nowRadioButton");
        tap("Amount form");
        type("amountText", "25");
        click("continueButton");
        click("submitButton");
        waitFor("Make domestic transfer process summary transfer sent");
        // Finishing the transfer alone makes no survey check at the bank.
        assertTrue(bank.survey.checks.isEmpty());
        // Closing the finished transfer leaves Transfers: the survey is asked about and opens in the web view.
        tap("Close");
        waitFor("Satisfaction survey");
        assertTrue(front() instanceof OpinatorWebActivity);
        String url = shadowOf((WebView) find("webView")).getLastLoadedUrl();
        // The URL names the same designator, carries an id parameter, and ends with the transfers
        // context.
        assertTrue(url, url.startsWith("https://www.opinator.com/opi/o/demo-launch-app-mobile?id=")
                && url.endsWith("&carry_context=transfers"));
        assertEquals(1, bank.survey.checks.size());
        assertEquals("demo-launch-app-mobile", bank.survey.checks.get(0).get("designator"));
        assertEquals(true, bank.survey.checks.get(0).get("visible"));
    }
}
