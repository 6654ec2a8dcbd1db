package com.rensatec.compassBuzz.modules.accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.rensatec.compassBuzz.ProcessSession;
import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccountTransaction;
import com.rensatec.compassBuzz.modules.accounts.process.DashboardProcess;
import com.rensatec.compassBuzz.modules.login.PublicAreaActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import bankserver.BankServer;

/** The accounts jobs: the dashboard after sign-on, an account's transactions, and a session the bank ended. */
@RunWith(RobolectricTestRunner.class)
public class AccountsJobsTest {
    private static BankServer bank;

    @BeforeClass
    public static void startBank() throws Exception {
        bank = ProcessSession.startBank();
    }

    @AfterClass
    public static void stopBank() {
        bank.stop();
    }

    @Test
    public void dashboardHoldsTheCustomersAccountsWithTheirBalances() throws Exception {
        ProcessSession.signOn();
        List<String> keys = new ArrayList<>();
        for (CompassAccount account : ProcessSession.app().getAccountsManager().getAccountList().getAccountsList()) {
            keys.add(account.getKeyNumber() + " " + account.getAccountType());
        }
        assertEquals(Arrays.asList("CHK CHECKING", "SAV SAVINGS", "CC CREDIT_CARD", "LN LOAN", "CD CD"), keys);
        assertEquals(4217.60, ProcessSession.account("CHK").getAvailableBalanceAmount(), 0.001);
        assertEquals(10000.00, ProcessSession.account("SAV").getAvailableBalanceAmount(), 0.001);
    }

    @Test
    public void accountDetailListsTheAccountsTransactions() throws Exception {
        ProcessSession.signOn();
        List<String> lines = new ArrayList<>();
        for (CompassAccountTransaction t : ProcessSession.transactions("CHK")) {
            lines.add(t.getDescription().toLowerCase() + " " + t.getAmount());
        }
        assertEquals(Arrays.asList("gas station -40.0", "grocery store -82.4", "payroll deposit 1800.0"), lines);
    }

    @Test
    public void sessionEndedByTheBankSignsOutToThePublicArea() throws Exception {
        ProcessSession.signOn();
        bank.endSessions();
        DashboardProcess refresh = new DashboardProcess();
        refresh.onResume2();
        refresh.setCallback(ProcessSession.recorder(DashboardProcess.DashboardCallback.class, new ArrayList<>()));
        refresh.loadAccountList();
        Intent[] opened = new Intent[1];
        ProcessSession.await(() -> {
            for (Intent next; (next = shadowOf(ProcessSession.app()).getNextStartedActivity()) != null; ) {
                if (next.getComponent().getClassName().equals(PublicAreaActivity.class.getName())) opened[0] = next;
            }
            return opened[0] != null;
        });
        assertEquals(ProcessSession.app().getString(R.string.SIGN_OFF_SESSION_EXPIRED), opened[0].getStringExtra("message"));
        assertFalse(ProcessSession.app().getUserSession().getLoggedIn());
    }
}
