package com.rensatec.compassBuzz.commons;

import static com.rensatec.compassBuzz.BankSession.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.TextView;

import com.rensatec.compassBuzz.BankSession;
import com.rensatec.compassBuzz.BankTestBase;
import com.rensatec.compassBuzz.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The bottom bar and the side menu with their badges: after sign-on the Help tab counts the unread secure message,
 * and so does the menu button once the side menu opens; read, the message leaves no badge. The side menu counts the
 * pending approvals and the unpaid e-bills on their items, and the menu button adds them up.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuBadgeTest extends BankTestBase {
    /** The badge of the toolbar's menu button. */
    private static String menuBadge() {
        View button = (View) view("menuButtonItem").getParent();
        return ((TextView) button.findViewById(R.id.menuBadgeIcon)).getText().toString();
    }

    @Test
    public void unreadMessagesShowOnTheHelpTabAndTheMenuButton() throws Exception {
        signOn();
        waitFor(() -> find("navbarSecureMessageBadgeIcon") != null);
        assertEquals("1", ((TextView) view("navbarSecureMessageBadgeIcon")).getText().toString());
        click("menuButtonItem");
        assertEquals("1", menuBadge());
        click("menuButtonItem");

        click("nbAssistanceButton");
        click("secureMessageButton");
        tap("Welcome");
        waitFor("Welcome to mobile banking.");
        click("closeIcon");
        back();
        assertNull(find("navbarSecureMessageBadgeIcon"));
        assertEquals("", menuBadge());
    }

    @Test
    public void theToolbarsLeftSideComesBackWhenShownAgain() throws Exception {
        signOn();
        View left = front().findViewById(R.id.leftContainer);
        app().getMenuBuilder().hideBurger();
        app().getMenuBuilder().showBurger();
        assertEquals(View.VISIBLE, left.getVisibility());
    }

    /** The count that a side menu item shows, or null when it shows none. */
    private static String count(String badgeId) {
        View badge = find(badgeId);
        return badge == null ? null : ((TextView) badge).getText().toString();
    }

    @Test
    public void approvalsAndEbillsCountInTheSideMenu() throws Exception {
        // a business customer who approves what others of the business enter: the menu has the approvals section
        Map<String, Object> section = new HashMap<>();
        section.put("label", "Approvals");
        section.put("linkItemType", "APPROVALS");
        section.put("children", new ArrayList<>());
        bank.baseMenu.add(section);
        Map<String, Object> wire = bank.deposits.approvals.pending("BUSINESS_WIRE", "Wire transfer", "Parts Supplier Ltd.", 800.00, "Order 77");
        try {
            int approvals = bank.deposits.approvals.pending().size();
            long unread = bank.messages.messages.stream().filter(m -> "UNREAD".equals(m.get("messageStatus"))).count();
            signOn();
            click("menuButtonItem");
            waitFor(() -> count("approveTransactionsBadgeIcon") != null);
            assertEquals(String.valueOf(approvals), count("approveTransactionsBadgeIcon"));
            waitFor(() -> menuBadge().equals(String.valueOf(approvals + unread))); // and the unread messages
            click("menuButtonItem");
            // Bill pay asks the bank how many e-bills wait: the side menu counts the unpaid one
            drawer("nbBillPaymentsButton");
            waitFor("Pay a bill");
            click("menuButtonItem");
            waitFor(() -> count("billPayBadgeIcon") != null);
            assertEquals("1", count("billPayBadgeIcon"));
            assertEquals(String.valueOf(approvals), count("approveTransactionsBadgeIcon"));
        } finally { // the other test's customer has no approvals section
            bank.baseMenu.remove(section);
            bank.deposits.approvals.pending().values().remove(wire);
        }
    }
}
