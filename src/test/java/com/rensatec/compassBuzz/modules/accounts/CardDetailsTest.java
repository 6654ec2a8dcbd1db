package com.rensatec.compassBuzz.modules.accounts;

import static com.rensatec.compassBuzz.BankSession.*;
import static org.junit.Assert.assertEquals;

import com.rensatec.compassBuzz.BankTestBase;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A debit card's details, opened with "Manage debit card" from its checking account's "I want to" sheet. */
@RunWith(RobolectricTestRunner.class)
public class CardDetailsTest extends BankTestBase {
    @Test
    public void manageDebitCardOpensTheCardsDetails() throws Exception {
        signOn();
        tap("Checking x1234 *1234");
        waitFor("Grocery Store");
        click("iWantToMenuViewUp");
        tap("Manage debit card");
        waitFor("Debit card x1111"); // the card's own screen, titled with its name
        // waitFor finds the text anywhere on screen; this pins it to the title bar, with padding
        // trimmed.
        assertEquals("Debit card x1111", ((android.widget.TextView) view("titleBarTextView")).getText().toString().trim());
    }
}
