package com.rensatec.compassBuzz.modules.login;

import static com.rensatec.compassBuzz.BankSession.*;
import static org.junit.Assert.assertTrue;

import android.webkit.WebView;

import com.rensatec.compassBuzz.BankSession;
import com.rensatec.compassBuzz.BankTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Feedback from the side menu: the bank's web form, at the address the configuration gives. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest extends BankTestBase {
    @Test
    public void theFeedbackEntryOpensTheConfiguredWebForm() throws Exception {
        signOn();
        drawer("nbFeedBackButton");
        waitFor(() -> find("webView") != null);
        String url = ((WebView) view("webView")).getUrl();
        // Only the prefix is fixed, because the referer value varies. The URL is the failure
        // message, so a mismatch shows the actual address.
        assertTrue(url, url.startsWith(bank.url() + "/feedback?lang=en&referer="));
    }
}
