package com.rensatec.compassBuzz.modules.settings;

import static com.rensatec.compassBuzz.BankSession.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import com.rensatec.compassBuzz.BankSession;
import com.rensatec.compassBuzz.BankTestBase;
import com.rensatec.compassBuzz.R;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Go paperless per account: Settings' paperless row lists the accounts with a switch each; one is switched over. */
@RunWith(RobolectricTestRunner.class)
public class PaperlessTest extends BankTestBase {
    @BeforeClass
    public static void prepareBank() throws Exception {
        // Runs once for the class, before any sign-on, so the accounts load under these keys.
        bank.settings.keyAccountsByNumber(); // the bank's keys are account numbers; the screen shows their last four
    }

    /** The paperless switch in the row of the account with that name. */
    private static Switch switchOf(String account) {
        // Only rows the list has laid out are searched; an account not shown fails with the
        // screen's texts.
        ViewGroup list = (ViewGroup) view("gopaperlessListView");
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView name = row.findViewById(R.id.acc_last_four);
            // acc_last_four holds the whole label, such as "Checking x1234", so the full name is
            // matched.
            if (name != null && account.equals(name.getText().toString())) return row.findViewById(R.id.goPaperlessSwitch);
        }
        throw new AssertionError("no row of " + account + " in " + texts());
    }

    @Test
    public void checkingGoesPaperless() throws Exception {
        signOn();
        drawer("nbSettingsButton");
        click("goPaperlessLayout");
        waitFor("Checking x1234");
        assertTrue(texts().toString(), shows("Savings x5678") && shows("Credit card x4321"));
        // Checking starts with paper statements.
        assertTrue(!switchOf("Checking x1234").isChecked());

        String noChange = app().getString(R.string.PROFILE_EMAIL_UPDATE_PROCESS_NO_DATA_CHANGED);
        click("submitButton"); // nothing switched
        waitFor(noChange);
        back(); // to Settings: the message goes with the screen
        // Waits both for the message to go and for the Settings row before reopening.
        waitFor(() -> !shows(noChange) && find("goPaperlessLayout") != null);
        click("goPaperlessLayout");
        waitFor("Checking x1234");

        switchOf("Checking x1234").performClick();
        click("submitButton");
        waitFor(app().getString(R.string.GO_PAPERLESS_SUBMIT_UPDATED_SUCCESS));
        // The bank keeps the full account number, here 000001234 for the one shown as x1234.
        assertEquals(List.of("000001234"), bank.settings.paperless);
        // Read again after submitting: only checking changed.
        assertTrue(switchOf("Checking x1234").isChecked() && !switchOf("Savings x5678").isChecked());
    }
}
