/*
 * Signs on and waits for the auto loan's row before each check of the dashboard's groups and
 * balances. It confirms the dashboard comes back after back from an account, after a trip through
 * the bottom bar and after a link. link() builds the link intent from the scheme in MainActivity's
 * first intent filter, and AccountGroupTest uses it too. A session ended on the bank side sends
 * the next account tap back to the public sign-on screen. A manage link for an account number the
 * customer does not have makes the user pick among their debit cards.
 */
package com.rensatec.compassBuzz.modules.accounts;

import static com.rensatec.compassBuzz.BankSession.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.rensatec.compassBuzz.BankTestBase;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The dashboard: the accounts by group with their balances, shown again on back, from the bottom bar and from a link into the app; a session the bank ended takes the user back to sign-on. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest extends BankTestBase {
    @Test
    public void dashboardListsTheGroupsWithBalancesAndComesBack() throws Exception {
        signOn();
        waitFor("Auto loan x8765 *8765");
        assertTrue(texts().toString(), shows("$14,217.60") && shows("Checking x1234 *1234") && shows("Savings x5678 *5678")
                && shows("Credit card x4321 *4321") && shows("$355.00") && shows("Certificate of deposit x2468 *2468")
                && shows("$5,000.00") && shows("$12,000.00"));
        // back from an account, and from Move Money through the bottom bar's Accounts
        tap("Checking x1234 *1234");
        waitFor("Grocery Store");
        back();
        waitFor("Auto loan x8765 *8765");
        // Switching to Move Money and back to Accounts must show the dashboard again.
        click("nbMoveMoneyButton");
        click("nbAccountsButton");
        waitFor("Auto loan x8765 *8765");
        // a link into the app's accounts section brings it too
        tap("Savings x5678 *5678");
        waitFor("Account available balance");
        app().startActivity(link("section=accounts"));
        waitFor("Auto loan x8765 *8765");
        // The link brings MainActivity to the front rather than another activity.
        assertEquals("MainActivity", front().getClass().getSimpleName());
        // each account shows once
        assertEquals(texts().toString(), 1, java.util.Collections.frequency(texts(), "Checking x1234 *1234"));
    }

    @Test
    public void anAccountOpenedAfterTheBankEndedTheSessionSignsOut() throws Exception {
        signOn();
        waitFor("Auto loan x8765 *8765");
        // The session is ended on the bank after the dashboard has loaded, so only the next
        // request finds it gone.
        bank.endSessions();
        tap("Checking x1234 *1234");
        // Sign-out shows as PublicAreaActivity in front with its submit button present.
        waitFor(() -> front().getClass().getSimpleName().equals("PublicAreaActivity") && find("submitButton") != null);
    }

    @Test
    public void aLinkToManageAnAccountNotOfTheCustomerOffersTheCards() throws Exception {
        signOn();
        waitFor("Auto loan x8765 *8765");
        app().startActivity(link("section=accounts&path=manageaccount&accountnumber=9999")); // no account type named
        // No account matches 9999, so the app shows a picker of the customer's debit cards
        // instead.
        waitFor("Select account");
        assertTrue(texts().toString(), shows("Debit card x1111") && shows("Debit card x2222"));
        tap("Debit card x1111");
        // The card's screen is confirmed by its title bar reading the tapped card's name once
        // whitespace is trimmed.
        waitFor(() -> find("titleBarTextView") != null
                && ((android.widget.TextView) view("titleBarTextView")).getText().toString().trim().equals("Debit card x1111"));
    }

    /** A link into the app (the scheme its manifest declares) that the system hands to the activity that takes it. */
    public static Intent link(String query) {
        // The intent names MainActivity explicitly, so it needs no resolution among activities.
        ComponentName main = new ComponentName(app(), MainActivity.class);
        // get(0) takes the first filter declared for MainActivity, and that filter's first data
        // scheme starts the link, so the link follows the manifest's scheme.
        IntentFilter filter = shadowOf(app().getPackageManager()).getIntentFiltersForActivity(main).get(0);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(filter.getDataScheme(0) + "://navigate?" + query));
        // FLAG_ACTIVITY_NEW_TASK is set because the intent is started from the application
        // context, not from an activity.
        return intent.setComponent(main).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
