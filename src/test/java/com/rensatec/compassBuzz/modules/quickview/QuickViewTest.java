/*
 * Turns Quick View on from settings, then checks its effect both at the bank and on the sign-on
 * screen after signing off. The bank's token is read through
 * `bank.signOn.quickView.token("QUICKVIEW")`. The first test opens `contextualQuickView` and sees
 * a balance and a transaction with no password. The second repeats that path, then compares what
 * `QuickViewPreferences` reads from storage with the bank's token and the session controller's
 * secondary token. The third turns the switch on and off and waits for the bank to drop the token.
 */
package com.rensatec.compassBuzz.modules.quickview;

import static com.rensatec.compassBuzz.BankSession.*;
import static org.junit.Assert.assertEquals;

import com.rensatec.compassBuzz.BankSession;
import com.rensatec.compassBuzz.BankTestBase;
import com.rensatec.compassBuzz.commons.tools.rows.QuickViewPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Quick View: turned on in settings, it shows the balances and recent transactions on the sign-on screen without signing in; turned off, the bank revokes its token. */
@RunWith(RobolectricTestRunner.class)
public class QuickViewTest extends BankTestBase {
    @Test
    public void turnedOnItShowsBalancesAndTransactionsWithoutSigningIn() throws Exception {
        signOn();
        drawer("nbSettingsButton");
        click("quickViewSwitch");
        // The switch's request runs asynchronously, so the test waits until the bank holds a token
        // before signing off.
        waitFor(() -> bank.signOn.quickView.token("QUICKVIEW") != null);
        drawer("nbLogoutButton");
        tap("Yes");
        waitFor(() -> front().getClass().getSimpleName().equals("PublicAreaActivity"));

        click("contextualQuickView");
        waitFor("$4,217.60"); // the checking account's balance, without the password
        // Tapping the account's row opens its recent transactions.
        tap("*1234");
        waitFor("Payroll deposit");
    }

    @Test
    public void itsTokenAndLiteSessionAreStoredApart() throws Exception {
        signOn();
        drawer("nbSettingsButton");
        click("quickViewSwitch");
        waitFor(() -> bank.signOn.quickView.token("QUICKVIEW") != null);
        drawer("nbLogoutButton");
        tap("Yes");
        waitFor(() -> front().getClass().getSimpleName().equals("PublicAreaActivity"));
        click("contextualQuickView");
        waitFor("$4,217.60");
        QuickViewPreferences stored = new QuickViewPreferences(app()); // as the app reads them on its next start
        // The stored token must match the one the bank issued, and the stored secondary token must
        // match the session controller's.
        assertEquals(bank.signOn.quickView.token("QUICKVIEW"), stored.getQuickViewToken());
        assertEquals(app().getSessionController().getQuickViewTokenSecondary(), stored.getQuickViewTokenSecondary());
    }

    @Test
    public void turnedOffTheBankRevokesItsToken() throws Exception {
        signOn();
        drawer("nbSettingsButton");
        click("quickViewSwitch");
        waitFor(() -> bank.signOn.quickView.token("QUICKVIEW") != null);
        // A second click turns the switch off, and the bank must then have no token.
        click("quickViewSwitch");
        waitFor(() -> bank.signOn.quickView.token("QUICKVIEW") == null);
    }
}
