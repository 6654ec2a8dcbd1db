/*
 * Robolectric tests that sign on against the shared bank data of BankTestBase and open the
 * checking group through the activity that DashboardTest.link builds from a query string. Each
 * assertion passes texts() as its message, so a failure prints everything on screen. One test
 * links an outside account before sign-on and turns it off in Settings, and the group's total
 * follows. The last test runs every group of the session through Java serialization.
 */
package com.rensatec.compassBuzz.modules.accounts;

import static com.rensatec.compassBuzz.BankSession.*;
import static org.junit.Assert.assertTrue;

import com.rensatec.compassBuzz.BankTestBase;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccountGroup;
import android.widget.Switch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;

/** A group of accounts (reached by a link into the app, as the widget and notifications open it): its accounts and totals, its sheet, and an account of it. */
@RunWith(RobolectricTestRunner.class)
public class AccountGroupTest extends BankTestBase {
    @Test
    public void depositGroupListsItsAccountsWithTotalsAndItsSheet() throws Exception {
        signOn();
        waitFor("Auto loan x8765 *8765");
        app().startActivity(DashboardTest.link("section=accounts&path=subdashboard&accounttype=CHK"));
        waitFor("Total account available balance");
        // One check covers the total, both deposit accounts and the absent auto loan, which proves
        // the CHK query keeps loans out of the group.
        assertTrue(texts().toString(), shows("$14,217.60") && shows("Checking x1234 *1234") && shows("Savings x5678 *5678")
                && !shows("Auto loan x8765 *8765"));
        click("iWantToMenuViewUp");
        waitFor("Set up alerts");
        assertTrue(texts().toString(), shows("Make a transfer or payment") && shows("Deposit a check"));
        back();
        tap("Savings x5678 *5678");
        waitFor("Account posted balance");
        assertTrue(texts().toString(), shows("$10,000.00"));
    }

    @Test
    public void outsideAccountsShowInTheGroupUntilHidden() throws Exception {
        // Linked before sign-on, so the first account load already carries it: its $700.00 raises
        // the total from $14,217.60 to $14,917.60.
        bank.accountsModule.link("Other Bank", "Outside checking", "9012", 700.00);
        signOn();
        waitFor("Outside checking x9012");
        assertTrue(texts().toString(), shows("$700.00") && shows("$14,917.60") && shows("Other Bank"));
        app().startActivity(DashboardTest.link("section=accounts&path=subdashboard&accounttype=CHK"));
        waitFor("Total account available balance");
        assertTrue(texts().toString(), shows("Outside checking x9012") && shows("Checking x1234 *1234") && shows("$14,917.60"));
        // Settings: show outside accounts, on; the user turns it off
        drawer("nbSettingsButton");
        // The switch must start checked, so the single click below turns outside accounts off and
        // not on.
        waitFor(() -> find("outsideAccsSwitch") != null && ((Switch) view("outsideAccsSwitch")).isChecked());
        click("outsideAccsSwitch");
        // The link is started again so the group reloads under the new setting, and the total
        // drops by $700.00 back to $14,217.60.
        app().startActivity(DashboardTest.link("section=accounts&path=subdashboard&accounttype=CHK"));
        waitFor("Total account available balance");
        assertTrue(texts().toString(), !shows("Outside checking x9012") && shows("Checking x1234 *1234") && shows("$14,217.60"));
    }

    @Test
    public void theDashboardsGroupsSerialize() throws Exception {
        signOn();
        waitFor("Auto loan x8765 *8765");
        for (CompassAccountGroup group : app().getSessionManager().getAccountGroups()) {
            // Each group goes to a throwaway in-memory stream; writeObject throws if anything
            // reachable is not serializable, which fails the test without an assert.
            new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(group);
        }
    }
}
