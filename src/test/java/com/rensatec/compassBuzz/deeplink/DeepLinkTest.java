/*
 * Drives openLink with links built from LINK plus a section and optional path and parameters, then
 * waits for a text or activity that the target screen shows. The first test signs on first, so
 * every link lands inside the signed-on app. The second starts at the sign-on screen through
 * launch(). It ends by completing sign-on and the security question, then checks that the alerts
 * link opened before sign-on is honoured afterwards. screen() reads the simple class name of the
 * front activity, which is how the tests tell where a link went.
 */
package com.rensatec.compassBuzz.deeplink;

import static com.rensatec.compassBuzz.BankSession.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.rensatec.compassBuzz.BankSession;
import com.rensatec.compassBuzz.BankTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import bankserver.BankServer;

/**
 * Links the system hands to the app (its scheme's navigate?section=..): signed on, each section opens its screen, and
 * a web page link opens only for the allowed domains of AllowedDomains.json; from the sign-on screen, a public path
 * opens without signing on and any other section asks to sign on, then opens once signed on there.
 */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest extends BankTestBase {
    /**
     * Every link is this prefix plus a section name, with further parameters appended after "&";
     * for example, LINK + "accounts&path=webview" gives section=accounts and path=webview.
     */
    private static final String LINK = "bbvacompass://navigate?section=";
    private static String screen() {
        return front().getClass().getSimpleName();
    }

    @Test
    public void signedOnEachSectionOpensAndOnlyAllowedWebPages() throws Exception {
        signOn();
        openLink(LINK + "alerts");
        waitFor("Lateral menu alerts option");
        openLink(LINK + "billpay");
        waitFor("Pay a bill");
        openLink(LINK + "settings");
        waitFor("Settings title");
        openLink(LINK + "assistancecenter");
        waitFor("Video tutorials");
        openLink(LINK + "payments");
        waitFor("Make a transfer or payment");
        // the accounts, once each (the settings' paperless list is not the outside accounts)
        openLink(LINK + "accounts");
        waitFor("Savings x5678 *5678");
        // A frequency of exactly 1 shows the accounts list is not drawn twice; the list of all
        // texts serves as the failure message.
        assertEquals(texts().toString(), 1, java.util.Collections.frequency(texts(), "Savings x5678 *5678"));
        // a balance transfer link for a card the customer does not hold: the accounts stay as they are
        openLink(LINK + "accounts&path=balancetransfer&accountkey=CC9");
        // An accountkey the customer does not hold (CC9) leaves MainActivity in front with the
        // accounts still shown, rather than opening a transfer.
        assertEquals("MainActivity", screen());
        assertTrue(texts().toString(), shows("Savings x5678 *5678"));

        // The url parameter is percent-encoded; this one points to a domain the test expects to be
        // refused, so MainActivity stays in front.
        openLink(LINK + "accounts&path=webview&url=https%3A%2F%2Fwww.other.example%2Foffers");
        assertEquals("MainActivity", screen());
        openLink(LINK + "accounts&path=webview&url=https%3A%2F%2Fwww.bank.example%2Foffers");
        waitFor(() -> screen().equals("LoanAccountWebActivity"));
        // The web activity receives the decoded address in its "url" extra, so the link's
        // parameter is decoded before it is passed on.
        assertEquals("https://www.bank.example/offers", front().getIntent().getExtras().getString("url"));
    }

    @Test
    public void fromTheSignOnScreenPublicPathsOpenOthersAskToSignOnThenOpen() throws Exception {
        launch();
        openLink(LINK + "public&path=assistancecenter");
        waitFor("Video tutorials");
        assertEquals("PublicAreaActivity", screen());
        openLink(LINK + "public&path=forgotusername");
        waitFor(() -> screen().equals("ForgotUsernameActivity"));
        back();
        // A section that needs sign-on does not open from here; the sign-on screen shows a prompt
        // and its Submit button instead.
        openLink(LINK + "alerts");
        waitFor("To gain access");
        assertTrue(texts().toString(), screen().equals("LoginActivity") && shows("Submit"));
        // signing on there opens the linked section
        type("userNameEditText", BankServer.NICKNAME);
        type("passwordEditTextView", BankServer.PASSWORD);
        click("submitButton");
        waitFor(() -> find("answerEditText") != null);
        type("answerEditText", BankServer.ANSWER);
        click("submitQuestionButton");
        // Waiting for a text of the alerts screen shows that the earlier link is opened after the
        // security question, without being sent again.
        waitFor("Alerts account type deposit");
        assertTrue(texts().toString(), screen().equals("MainActivity") && shows("Lateral menu alerts option"));
    }
}
