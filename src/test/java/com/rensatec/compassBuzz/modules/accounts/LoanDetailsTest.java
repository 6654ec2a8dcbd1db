package com.rensatec.compassBuzz.modules.accounts;

import static com.rensatec.compassBuzz.BankSession.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.rensatec.compassBuzz.BankTestBase;
import android.content.ClipboardManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** A loan's details from its "I want to" sheet: its payoff amount, and its nickname edited and seen on the dashboard. */
@RunWith(RobolectricTestRunner.class)
public class LoanDetailsTest extends BankTestBase {
    @Test
    public void payoffAmountShowsAndANewNicknameReachesTheDashboard() throws Exception {
        signOn();
        waitFor("Auto loan x8765 *8765");
        tap("Auto loan x8765 *8765");
        click("iWantToMenuViewUp");
        tap("Get payoff amount");
        waitFor("4.500%"); // the loan's details: its rate, and the payoff as its current balance
        // The check runs on the joined list of texts, so the label and the amount must be adjacent
        // entries in that order.
        assertTrue(texts().toString(), texts().toString().contains("Account current balance, $12,000.00"));
        back();
        click("iWantToMenuViewUp");
        tap("Edit nickname");
        waitFor("4.500%");
        click("changeNameButton");
        done("changeNameEditText", "");
        waitFor("Invalid nickname error");
        done("changeNameEditText", "Car loan");
        // The bank's LN record takes the new nickname before the dashboard is checked.
        waitFor(() -> "Car loan".equals(bank.accounts.get("LN").get("accountNickname")));
        back();
        back();
        // On the dashboard, the row now reads Car loan *8765 in place of Auto loan x8765 *8765.
        waitFor("Car loan *8765");
        assertEquals("MainActivity", front().getClass().getSimpleName());
    }

    @Test
    public void aCopiedLoanNumberIsWipedFromTheClipboardFiveMinutesOn() throws Exception {
        signOn();
        tap("Auto loan x8765 *8765");
        click("iWantToMenuViewUp");
        tap("Get payoff amount");
        waitFor("4.500%");
        click("accountNumberButton");
        ClipboardManager clipboard = app().getSystemService(ClipboardManager.class);
        String copied = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        // Only the ending is checked, so the copied text may carry the number with or without
        // other characters before it.
        assertTrue(copied, copied.endsWith("8765"));
        // Time moves one second past five minutes, after which the clip's text must differ from
        // what was copied.
        leaveAlone(Duration.ofMinutes(5).plusSeconds(1));
        assertNotEquals(copied, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** Types the text and presses the keyboard's Done key. */
    private static void done(String id, String text) {
        type(id, text);
        ((EditText) view(id)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        // settle lets the action's work finish before the caller waits or asserts.
        settle();
    }
}
