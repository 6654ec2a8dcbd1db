package com.rensatec.compassBuzz.modules.assistancecenter;

import static com.rensatec.compassBuzz.BankSession.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.webkit.WebView;

import com.rensatec.compassBuzz.BankSession;
import com.rensatec.compassBuzz.BankTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Request a call back: the loan's pay-off number offers a call or, with the bank's call-me-back feature on, a call
 * back; the call back opens the bank's call-me-back page in the app with the customer's name and phone, and the page
 * asks the bank for the call. (The assistance center's own schedule-call button is always hidden by its screen.)
 */
@RunWith(RobolectricTestRunner.class)
public class CallBackTest extends BankTestBase {
    @Test
    public void aCallBackIsRequestedFromTheLoansPayOffNumber() throws Exception {
        signOn();
        waitFor("Auto loan x8765 *8765");
        tap("Auto loan x8765 *8765");
        click("iWantToMenuViewUp");
        tap("Get payoff amount");
        // The rate marks the pay-off screen as loaded before its button is pressed.
        waitFor("4.500%");
        click("callPayOffButton"); // the pay-off number: call it, or have the bank call back
        waitFor("Phone call outgoing");
        assertTrue(shows("Call"));
        tap("Assistance center schedule call");
        waitFor("Call me back"); // the bank's call-me-back page, in the app
        Uri page = Uri.parse(shadowOf((WebView) view("webView")).getLastLoadedUrl());
        // Dropping the query leaves the page's base address; the name and phone travel as query
        // parameters.
        assertEquals(bank.url() + "/callmeback", page.buildUpon().clearQuery().build().toString());
        assertEquals("Demo Customer", page.getQueryParameter("userName"));
        assertEquals("2055550100", page.getQueryParameter("phoneNumber")); // the customer's phone
        // The web view loads the page (Robolectric's WebView fetches nothing): the page asks the bank for the call.
        String html = new String(new URL(page.toString()).openStream().readAllBytes(), StandardCharsets.UTF_8);
        // The HTML goes in the failure message to show what the bank returned.
        assertTrue(html, html.contains("We will call you back at 2055550100."));
        // Fetching the page alone registers exactly one call back with the bank.
        assertEquals(1, bank.help.callBacks.size());
        assertEquals("Demo Customer", bank.help.callBacks.get(0).get("userName"));
        assertEquals("2055550100", bank.help.callBacks.get(0).get("phoneNumber"));
    }
}
