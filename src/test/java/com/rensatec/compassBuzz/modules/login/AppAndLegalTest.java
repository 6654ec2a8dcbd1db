package com.rensatec.compassBuzz.modules.login;

import static com.rensatec.compassBuzz.BankSession.*;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.webkit.WebView;

import com.rensatec.compassBuzz.BankSession;
import com.rensatec.compassBuzz.BankTestBase;
import com.rensatec.compassBuzz.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** App & legal information and the privacy documents: the sign-on screen's legal link, and the side menu's entry. */
@RunWith(RobolectricTestRunner.class)
public class AppAndLegalTest extends BankTestBase {
    /**
     * Each half ends on the same privacy address, so the link on the sign-on screen and the side
     * menu's entry must both open the bank's privacy page.
     */
    @Test
    public void theLegalDocumentsOpenFromTheSignOnScreenAndFromTheSideMenu() throws Exception {
        launch();
        click("legalDisclosuresLink");
        // The link starts a separate web activity, so the check waits for it to be in front before
        // reading the WebView.
        waitFor(() -> front().getClass().getSimpleName().equals("BaseWebActivity"));
        assertEquals(bank.url() + "/legal/privacy", ((WebView) view("webView")).getUrl());
        // This returns to the sign-on screen, so the side-menu half starts from a fresh sign-on.
        back();

        signOn();
        drawer("nbAppAndLegalButton");
        waitFor("9.10.3.0618"); // the app's version, then the device's system and model
        click("legalPrivacy");
        tap(app().getString(R.string.ASSISTANCE_CENTER_TERMS)); // the terms' address comes from the bank
        waitFor(() -> find("webView") != null);
        assertEquals(bank.url() + "/legal/terms", ((WebView) view("webView")).getUrl());
        ((View) view("backIcon").getParent()).performClick(); // the toolbar's back
        // This lets the web screen close before "Privacy policy" is looked for on the legal
        // screen.
        settle();
        tap("Privacy policy"); // a document that the configuration names
        waitFor(() -> front().getClass().getSimpleName().equals("BaseWebActivity"));
        assertEquals(bank.url() + "/legal/privacy", ((WebView) view("webView")).getUrl());
    }
}
