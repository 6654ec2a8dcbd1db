package com.rensatec.compassBuzz.commons;

import static com.rensatec.compassBuzz.BankSession.*;
import static org.junit.Assert.assertEquals;

import android.webkit.WebView;

import com.rensatec.compassBuzz.BankSession;
import com.rensatec.compassBuzz.BankTestBase;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * An in-app web page (BaseWebActivity): the warning the bank shows on the sign-on screen opens its page inside the
 * app, with the warning's title; back returns to the sign-on screen.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest extends BankTestBase {
    @AfterClass
    public static void leaveBank() {
        // JUnit runs this before BankTestBase.stopBank, so bank is still set here.
        bank.signOn.warning = null;
    }

    @Test
    public void theWarningOpensItsPageInTheApp() throws Exception {
        bank.signOn.warning = "Online banking will be unavailable tonight from 11 PM to 1 AM.";
        launch();
        // The sign-on screen shows the warning's text itself; tapping that text opens its page.
        tap(bank.signOn.warning);
        waitFor(() -> front().getClass().getSimpleName().equals("BaseWebActivity"));
        assertEquals(bank.url() + "/notice", ((WebView) view("webView")).getUrl());
        waitFor("Notice");
        back();
        waitFor(() -> front().getClass().getSimpleName().equals("PublicAreaActivity"));
    }
}
