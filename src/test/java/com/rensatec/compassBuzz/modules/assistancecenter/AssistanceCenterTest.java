/*
 * Robolectric tests of the assistance center reached from the bottom bar's Help tab. They cover
 * its legal and FAQ pages in a web view, video tutorials and customer-service calls handed to
 * other apps, the bank's closing days, banker demo mode and the unread secure-message count. Web
 * pages are read through shownUrl() and left through toolbarBack(). Intents sent outside the app
 * are read from the session's toOtherApps list, and the call test also reads the fake bank's
 * record of authorised calls.
 */
package com.rensatec.compassBuzz.modules.assistancecenter;

import static com.rensatec.compassBuzz.BankSession.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.rensatec.compassBuzz.BankSession;
import com.rensatec.compassBuzz.BankTestBase;
import com.rensatec.compassBuzz.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The assistance center (the bottom bar's Help tab) through the screens. */
@RunWith(RobolectricTestRunner.class)
public class AssistanceCenterTest extends BankTestBase {
    /**
     * Waits until the web view exists and has an address, because the page loads after the click
     * returns. Only then is the address read.
     */
    private static String shownUrl() {
        waitFor(() -> find("webView") != null && ((WebView) find("webView")).getUrl() != null);
        return ((WebView) view("webView")).getUrl();
    }

    /** The toolbar's back arrow (a web page keeps the back key for itself). */
    private static void toolbarBack() {
        ((View) view("backIcon").getParent()).performClick();
        // Lets the app finish going back before the test makes its next click.
        settle();
    }

    @Test
    public void termsEcaPrivacyPolicyAndFaqs() throws Exception {
        signOn();
        click("nbAssistanceButton");
        click("temrsButton"); // the documents' addresses come from the bank (/mobile/terms)
        assertEquals(bank.url() + "/legal/terms", shownUrl());
        toolbarBack();
        click("ecaButton");
        assertEquals(bank.url() + "/legal/eca", shownUrl());
        toolbarBack();
        click("privacyPolicyButton"); // from the app's configuration
        assertEquals(bank.url() + "/legal/privacy", shownUrl());

        drawer("nbAssistantCenterButton"); // a plain web page leaves by the side menu
        click("faqButton");
        tap("Sign on");
        tap("How do I sign on?"); // its answer is a page of the bank's
        // The FAQ answer is checked by its address alone: the category "Sign on" leads to the
        // question, and the question leads to the bank's page.
        assertEquals(bank.url() + "/help/faq/sign-on", shownUrl());
    }

    @Test
    public void videoTutorialsOpenInTheBrowser() throws Exception {
        signOn();
        click("nbAssistanceButton");
        click("videoTutorialsButton");
        waitFor("Pay a bill");
        assertTrue(shows("Deposit a check"));
        assertFalse(shows("The old dashboard")); // the bank no longer shows it
        tap("Deposit a check");
        // The tutorial is not played inside the app. The test waits for the first outgoing intent
        // and expects ACTION_VIEW with the tutorial's address at the bank.
        waitFor(() -> !toOtherApps.isEmpty());
        Intent browser = toOtherApps.get(0);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(bank.url() + "/tutorials/deposit", browser.getDataString());
    }

    @Test
    public void closingDaysListTheBanksHolidays() throws Exception {
        signOn();
        click("nbAssistanceButton");
        click("closingDaysButton");
        // The holidays come from the bank, so the test waits for the first one to appear before
        // checking the others.
        waitFor("Christmas Day");
        assertTrue(shows("December 25"));
        assertTrue(shows("New Year's Day"));
    }

    @Test
    public void callCustomerServiceFromTheNumberTyped() throws Exception {
        signOn();
        click("nbAssistanceButton");
        click("contactUs");
        // The device tells no line number: the app asks for the customer's own, once.
        waitFor(() -> front() instanceof ContactUsEditPhoneActivity);
        type("changeNumberEditText", "78755");
        assertFalse(view("acceptButton").isEnabled()); // ten digits or nothing
        type("changeNumberEditText", "7875550123");
        click("acceptButton");
        waitFor("7875550123");
        assertTrue(shows("Customer service"));
        click("customerServiceLayout"); // another department
        tap("Card services");
        waitFor(() -> shows("Card services") && !shows("Customer service"));
        click("callNowButton");
        // Before dialling, the app registers the call with the bank. The first recorded call must
        // carry the CARDS department and the number typed above.
        waitFor(app().getString(R.string.CALL));
        assertEquals("CARDS", bank.help.authorisedCalls.get(0).get("departmentCode"));
        assertEquals("7875550123", bank.help.authorisedCalls.get(0).get("phone"));
        tap(app().getString(R.string.CALL));
        waitFor(() -> !toOtherApps.isEmpty());
        assertEquals(Intent.ACTION_DIAL, toOtherApps.get(0).getAction());
        // The dial intent uses the department's number from the bank, 8005550111, not the
        // customer's number typed earlier.
        assertEquals("tel:8005550111", toOtherApps.get(0).getDataString());
    }

    @Test
    public void bankerDemoModeStartsWithABankersCode() throws Exception {
        signOn();
        click("nbAssistanceButton");
        click("bankerDemoButton");
        type("userIDValue", "12");
        click("submitBankerDemo");
        // The code "12" is refused with the first banker-demo error. After going back, a code of
        // the form S123456 is accepted and the demo's start text appears.
        waitFor(app().getString(R.string.BANKER_DEMO_ER_1));
        back();
        click("bankerDemoButton");
        type("userIDValue", "S123456");
        click("submitBankerDemo");
        waitFor(app().getString(R.string.BANKER_DEMO_BEGIN_DEMO));
    }

    @Test
    public void secureMessagesCountTheUnreadMessage() throws Exception {
        signOn();
        waitFor(() -> find("navbarSecureMessageBadgeIcon") != null); // the bank has told of one unread message
        click("nbAssistanceButton");
        // The assistance screen's badge must show the same single unread message that the bar's
        // badge was waited for.
        assertEquals("1", ((TextView) view("secureMessageBadgeIcon")).getText().toString());
    }
}
