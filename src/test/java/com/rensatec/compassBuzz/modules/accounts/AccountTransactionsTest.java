/*
 * Robolectric tests of one account's activity screens, each signing on against the shared bank
 * data first. Two of the tests drive the screens by tapping texts and check what is shown: a
 * certificate of deposit's action slots, and a checking account's posted and pending items, its
 * scheduled list and its held funds. Two of the tests call app classes directly. One binds an
 * ActionBarItem view twice. The other feeds a JSON reply to
 * AccountTransactionsHoldsOperation.processResponse.
 */
package com.rensatec.compassBuzz.modules.accounts;

import static com.rensatec.compassBuzz.BankSession.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.rensatec.compassBuzz.BankTestBase;
import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.menu.IWantMenu;
import com.rensatec.compassBuzz.commons.ui.items.ActionBarItem;
import com.rensatec.compassBuzz.modules.accounts.operations.AccountTransactionsHoldsOperation;

import android.view.View;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/** An account's activity: posted and pending transactions, the funds held on it and its scheduled transfers. */
@RunWith(RobolectricTestRunner.class)
public class AccountTransactionsTest extends BankTestBase {
    @Test
    public void aCdsThreeActionsLeaveNoEmptySlot() throws Exception {
        signOn();
        tap("Certificate of deposit x2468 *2468");
        waitFor("Edit nickname"); // its actions: alerts, nickname, categories
        // With three actions filled, find returns null for the fourth slot, so no empty cell is
        // left in the bar.
        assertNull(find("itemActionBarFour"));
    }

    @Test
    public void anActionBarBoundWithActionsAfterAnEmptyMenuShowsAgain() throws Exception {
        signOn();
        tap("Checking x1234 *1234");
        waitFor("Grocery Store");
        // a direct call: the transactions list inflates a new bar on each bind, so no screen binds one bar twice
        View bar = ActionBarItem.createView((BaseActivity) front(), null);
        // Binding an empty IWantMenu first leaves the bar without actions. The second bind, with
        // the account menu, must then make the container visible again.
        ActionBarItem.bindActionBar(bar, new IWantMenu(), item -> { });
        ActionBarItem.bindActionBar(bar, app().getMenuProvider().getAccountMenu(), item -> { });
        assertEquals(View.VISIBLE, bar.findViewById(R.id.action_bar_container).getVisibility());
    }

    @Test
    public void accountShowsPostedPendingScheduledAndHolds() throws Exception {
        // a transfer the customer scheduled before, for next week
        String nextWeek = new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(new Date(System.currentTimeMillis() + 7 * 86_400_000L));
        Map<String, Object> transfer = new LinkedHashMap<>();
        transfer.put("internalTransactionId", "R77");
        transfer.put("referenceNumber", "R77");
        transfer.put("from", "Checking x1234");
        transfer.put("to", "Savings x5678");
        transfer.put("amount", 25.0);
        transfer.put("sendDate", nextWeek);
        transfer.put("status", "SCHEDULED");
        transfer.put("frequencyDesc", "One-Time");
        // Added to the bank's transfer list before sign-on, so the account's scheduled list
        // includes it once it loads.
        bank.transfers.transfers.add(transfer);
        signOn();
        tap("Checking x1234 *1234");
        waitFor("Grocery Store");
        assertTrue(texts().toString(), shows("Payroll Deposit") && shows("Gas Station") && shows("Account pending")
                && shows("-$82.40"));
        // The scheduled transfer appears only after this tap, under the title the app builds from
        // its "to" account, with its $25.00 amount.
        tap("Show scheduled transactions");
        waitFor("Transfer to Savings x5678");
        assertTrue(texts().toString(), shows("$25.00"));
        assertTrue(texts().toString(), shows("$150.00")); // held on the account
        // The pending details keep pending items only: the gas station's -$40.00 shows and the
        // posted grocery purchase is gone.
        click("seePendingDetailsBt");
        waitFor("Gas Station");
        assertTrue(texts().toString(), shows("-$40.00") && !shows("Grocery Store"));
    }

    @Test
    public void aTransactionsHoldsComeAlsoInAReplyWithoutItsTimestamp() throws Exception {
        // a direct call: the stand-in's transactions have no pending holds, so no screen asks for one's holds
        AccountTransactionsHoldsOperation holds = new AccountTransactionsHoldsOperation(app(), "CHK", 0L, "T1", -40.0, null, 150.0);
        // The hold's date arrives as the string "0" with no separate timestamp field, and
        // processResponse must still yield exactly one hold.
        holds.processResponse(new JSONObject("{\"holds\": [{\"date\": \"0\", \"description\": \"Deposit hold\","
                + " \"amount\": 150.0, \"status\": \"HOLD\"}], \"totalHoldAmount\": 150.0}"));
        assertEquals(1, holds.getHoldTransactions().getTransactionHolds().size());
    }
}
