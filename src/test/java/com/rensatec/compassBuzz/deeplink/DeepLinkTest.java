package com.rensatec.compassBuzz.deeplink;

import static com.rensatec.compassBuzz.BankSession.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.rensatec.compassBuzz.BankSession;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import bankserver.BankServer;

/**
 * Links the system hands to the app (its scheme's navigate?section=..): signed on, each section opens its screen, and
 * a web page link opens only for the allowed domains of AllowedDomains.json; from the sign-on screen, a public path
 * opens without signing on and any other section asks to sign on.
 */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {
    private static final String LINK = "bbvacompass://navigate?section=";
    private static BankServer bank;

    @BeforeClass
    public static void startBank() throws Exception {
        bank = BankSession.startBank();
    }

    @AfterClass
    public static void stopBank() {
        bank.stop();
    }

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
        assertEquals(texts().toString(), 1, java.util.Collections.frequency(texts(), "Savings x5678 *5678"));

        openLink(LINK + "accounts&path=webview&url=https%3A%2F%2Fwww.other.example%2Foffers");
        assertEquals("MainActivity", screen());
        openLink(LINK + "accounts&path=webview&url=https%3A%2F%2Fwww.bank.example%2Foffers");
        waitFor(() -> screen().equals("LoanAccountWebActivity"));
        assertEquals("https://www.bank.example/offers", front().getIntent().getExtras().getString("url"));
    }

    @Test
    public void fromTheSignOnScreenPublicPathsOpenOthersAskToSignOn() throws Exception {
        launch();
        openLink(LINK + "public&path=assistancecenter");
        waitFor("Video tutorials");
        assertEquals("PublicAreaActivity", screen());
        openLink(LINK + "public&path=forgotusername");
        waitFor(() -> screen().equals("ForgotUsernameActivity"));
        back();
        openLink(LINK + "alerts");
        waitFor("To gain access");
        assertTrue(texts().toString(), screen().equals("LoginActivity") && shows("Submit"));
    }
}
