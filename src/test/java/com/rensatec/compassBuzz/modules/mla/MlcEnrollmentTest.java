/*
 * Enrolls a debit card in location confirmation through the card's screens, granting the
 * permission when asked. It then checks that the bank holds one device for the card and that the
 * app reports itself enrolled. The daily amounts are put on the card before sign-on because the
 * card screen shows them. Closing the enrollment by the back key must confirm the leave and show
 * the card as enrolled.
 */
package com.rensatec.compassBuzz.modules.mla;

import static com.rensatec.compassBuzz.BankSession.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.rensatec.compassBuzz.BankTestBase;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Location confirmation (MLC): a debit card's detail screen opens the enrollment, which enrolls this device. */
@RunWith(RobolectricTestRunner.class)
public class MlcEnrollmentTest extends BankTestBase {
    @Test
    public void theDebitCardIsEnrolledInLocationConfirmation() throws Exception {
        // what the card has spent today (the card screen shows its daily limits)
        bank.cards.debitCards.get("CHK-1111").putAll(java.util.Map.of("dailyPosAmount", "0.00", "dailyAtmAmount", "0.00"));
        signOn();
        tap("Checking x1234 *1234");
        // A transaction of the checking account showing means its detail has loaded.
        waitFor("Grocery Store");
        click("iWantToMenuViewUp");
        tap("Manage debit card");
        waitFor("Debit card location not enrolled");
        tap("Debit card location not enrolled");
        waitFor("Mobile location services description unenrolled");
        // The screen's texts are printed to the test output.
        System.out.println("MLC screen: " + texts());
        tap("Enroll process title");
        answerPermission(true);
        waitFor("Enroll success message");
        waitFor("Mobile location services description enrolled"); // the screen tells of the enrollment now
        System.out.println("MLC enrolled: " + texts());
        // The bank must hold exactly one enrolled device for the card.
        assertEquals(1, bank.help.mlcDevices.get("CHK-1111").size());
        // The app keeps its own enrolled state too, apart from the bank's record.
        assertTrue(com.rensatec.compassBuzz.BuzzApplication.isEnrolled());
        // the back key (the screen takes it in onKeyDown)
        front().dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        settle();
        // The back key asks whether to leave; Yes returns to the card screen, which now reads
        // enrolled.
        tap("Yes"); // leave the enrollment
        waitFor("Debit card location enrolled");
    }
}
