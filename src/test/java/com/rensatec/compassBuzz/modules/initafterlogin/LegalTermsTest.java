package com.rensatec.compassBuzz.modules.initafterlogin;

import static com.rensatec.compassBuzz.BankSession.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.webkit.WebView;

import com.rensatec.compassBuzz.BankSession;
import com.rensatec.compassBuzz.BankTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import bankserver.BankServer;

/** When the bank asks for them after sign-on, the customer accepts the ECA, then the general terms, then reaches the dashboard. */
@RunWith(RobolectricTestRunner.class)
public class LegalTermsTest extends BankTestBase {
    @Test
    public void theEcaAndTheTermsAreAcceptedBeforeTheDashboard() throws Exception {
        // Both flags are cleared before launch so that the bank asks for both documents, in turn,
        // after sign-on.
        bank.signOn.ecaAccepted = bank.signOn.termsAccepted = false;
        launch();
        type("userNameEditText", BankServer.NICKNAME);
        type("passwordEditTextView", BankServer.PASSWORD);
        click("submitButton");
        type("answerEditText", BankServer.ANSWER);
        click("submitQuestionButton");

        waitFor(() -> front().getClass().getSimpleName().equals("ECATermsActivity"));
        // Each terms screen must load its own bank page. ECA comes first and the general terms
        // second.
        assertEquals(bank.url() + "/legal/eca", ((WebView) view("webView")).getUrl());
        accept();
        waitFor(() -> front().getClass().getSimpleName().equals("GeneralTermsActivity"));
        assertEquals(bank.url() + "/legal/terms", ((WebView) view("webView")).getUrl());
        accept();
        waitFor(() -> front().getClass().getSimpleName().equals("MainActivity"));
        waitFor("Checking");
        // Both acceptances must reach the bank, not just move the screens forward.
        assertTrue(bank.signOn.ecaAccepted && bank.signOn.termsAccepted);
    }

    /** The terms screen's accept icon in its toolbar. */
    private static void accept() {
        ((View) view("messageIcon").getParent()).performClick();
        // The click goes to the icon's parent, which takes it. The settle lets the next screen
        // start before the caller waits for it.
        settle();
    }
}
