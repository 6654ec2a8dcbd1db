package com.rensatec.compassBuzz.modules.login;

import static com.rensatec.compassBuzz.BankSession.*;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.Intent;

import com.rensatec.compassBuzz.BankSession;
import com.rensatec.compassBuzz.BankTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** Sign off from the side menu, confirmed: back to the sign-on screen, with no session left for a later call. */
@RunWith(RobolectricTestRunner.class)
public class SignOffTest extends BankTestBase {
    @Test
    public void signOffReturnsToTheSignOnScreenAndLeavesNoSession() throws Exception {
        signOn();
        assertNotNull(app().getHttpClient().getCookieByName("SESSION"));
        drawer("nbLogoutButton");
        waitFor("Yes");
        tap("Yes");
        waitFor(() -> front().getClass().getSimpleName().equals("PublicAreaActivity"));
        view("submitButton");
        assertNull(app().getAccountsManager().getAccountList());
        assertNull(app().getHttpClient().getCookieByName("SESSION")); // a call from here on is refused (403)
    }

    @Test
    public void theTimeOutMessageShowsOnceAndNotAgainOnReturningToTheSignOnScreen() throws Exception {
        signOn();
        click("nbAssistanceButton");
        leaveAlone(Duration.ofMinutes(12));
        waitFor(() -> front() instanceof PublicAreaActivity);
        waitFor("Sign off session expired");
        tap("Enroll now"); // another screen, and back
        back();
        waitFor(() -> front() instanceof PublicAreaActivity && find("submitButton") != null);
        assertFalse(texts().toString(), shows("Sign off session expired"));
    }

    /** A direct delivery, as no screen sends the open sign-on screen an intent with a message: that intent's message shows. */
    @Test
    public void theOpenSignOnScreenShowsTheMessageOfANewIntent() throws Exception {
        Activity publicArea = launch();
        publicArea.startActivity(new Intent(app(), PublicAreaActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP).putExtra("message", "Your card was disabled."));
        settle();
        assertSame(publicArea, front());
        waitFor("Your card was disabled.");
    }
}
