package com.rensatec.compassBuzz.modules.approvals;

import static com.rensatec.compassBuzz.BankSession.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.rensatec.compassBuzz.BankTestBase;
import android.widget.TextView;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Business approvals: the pending transactions, one declined, one approved with a one-time code; the badge follows. */
@RunWith(RobolectricTestRunner.class)
public class ApprovalsTest extends BankTestBase {
    /**
     * The wire is added before sign-on so the first load of the list holds both rows, and the
     * badge counts 2.
     */
    @Test
    public void approveAndDeclinePendingTransactions() throws Exception {
        // Besides the vendor payment the bank holds, a wire that another user of the business entered.
        Map<String, Object> wire = bank.deposits.approvals.pending("BUSINESS_WIRE", "Wire transfer", "Parts Supplier Ltd.", 800.00, "Order 77");
        signOn();
        drawer("nbApprovalsButton");
        waitFor("Parts Supplier Ltd.");
        assertTrue(shows("Office Supplies Co."));
        assertTrue(shows("$1,250.00") && shows("$800.00"));
        assertEquals("2", badge());

        click("declineButton", 1); // the wire, second by send date
        tap("Decline"); // the warning's button
        // Wait for the bank to record the decision before reading it. Decided keeps the order of
        // the decisions, so index 0 is the wire.
        waitFor(() -> bank.deposits.approvals.decided.size() == 1);
        waitFor("Approval transaction declined message");
        assertEquals("DECLINED", bank.deposits.approvals.decided.get(0).get("status"));
        assertEquals(wire.get("internalTransactionId"), bank.deposits.approvals.decided.get(0).get("internalTransactionId"));

        click("approveButton", 0); // the vendor payment: the bank texts a code
        waitFor(() -> front().getClass().getSimpleName().equals("ApprovalsOTPActivity"));
        String code = bank.settings.otp;
        // The wrong code can never equal the real one. A code starting with 9 gets 123456, which
        // starts with 1; any other code gets 987654, which starts with 9.
        typeCode(code.startsWith("9") ? "123456" : "987654");
        waitFor("The security code is not valid.");
        typeCode(code);
        waitFor(() -> front().getClass().getSimpleName().equals("MainActivity"));
        waitFor(() -> bank.deposits.approvals.decided.size() == 2);
        // The reference number comes from the bank's record of the approval, so waiting for it
        // proves the screen shows that very row.
        waitFor((String) bank.deposits.approvals.decided.get(1).get("referenceNumber")); // the row's reference
        assertEquals("APPROVED", bank.deposits.approvals.decided.get(1).get("status"));
        assertTrue(bank.deposits.approvals.pending().isEmpty());
        drawer("nbApprovalsButton"); // the list anew: nothing pending, and the side menu's badge follows
        waitFor(() -> badge() == null); // no count shown
        assertFalse(shows("Parts Supplier Ltd.") || shows("Office Supplies Co."));
    }

    /** The count the side menu's approvals item shows, or null when it shows none. */
    private static String badge() {
        // The id is looked up by name. A badge that is absent or not VISIBLE counts as no badge.
        TextView count = front().findViewById(app().getResources().getIdentifier("approveTransactionsBadgeIcon", "id", app().getPackageName()));
        return count == null || count.getVisibility() != android.view.View.VISIBLE ? null : count.getText().toString();
    }

    private static void typeCode(String code) {
        String[] boxes = {"pin_first_edittext", "pin_second_edittext", "pin_third_edittext", "pin_fourth_edittext",
                "pin_fifth_edittext", "pin_sixth_edittext"};
        // Needs a code of at least six characters, one per box; a shorter one makes substring
        // throw.
        for (int i = 0; i < 6; i++) type(boxes[i], code.substring(i, i + 1));
        click("submitButton");
    }
}
