package com.rensatec.compassBuzz.modules.initafterlogin;

import static com.rensatec.compassBuzz.BankSession.*;
import static org.junit.Assert.assertFalse;

import android.widget.TextView;

import com.rensatec.compassBuzz.BankSession;
import com.rensatec.compassBuzz.BankTestBase;
import com.rensatec.compassBuzz.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The chain after sign-on (profile, unread messages, one-time-code functions, customer information) sets the badges. */
@RunWith(RobolectricTestRunner.class)
public class AfterSignOnTest extends BankTestBase {
    @Test
    public void theChainAfterSignOnShowsTheUnreadMessagesBadge() throws Exception {
        // Counted from the bank's messages before sign-on, so the expected badge follows the
        // fixture. With 3 unread, the badge reads "3".
        long unread = bank.messages.messages.stream().filter(m -> "UNREAD".equals(m.get("messageStatus"))).count();
        signOn();
        // The badge view may not exist until the messages arrive, so it is checked for null before
        // it is cast.
        waitFor(() -> find("navbarSecureMessageBadgeIcon") != null
                && String.valueOf(unread).equals(((TextView) find("navbarSecureMessageBadgeIcon")).getText().toString()));
        settle(); // the one-time-code functions and the customer's information come next, without an error
        // The screen's texts are passed as the failure message, so a failure shows what was on
        // screen.
        assertFalse(texts().toString(), shows(app().getString(R.string.GENERAL_ERROR_DOWNLOADING_INFORMATION)));
    }
}
