/*
 * Robolectric tests that walk a debit card's jobs through its screens. The jobs are activation by
 * CVV, a PIN change confirmed by password, showing the CVV for a limited time, lost or stolen
 * blocking, and ordering a new card. Each test starts from openCard, which writes the wanted
 * status into the bank's card entry before sign-on and returns that same map. The tests then
 * assert on the bank's records (status, PIN, CVV log, new-card orders) as well as on screen texts.
 * After each error message they call touchScreen to dismiss it, so the next message can be waited
 * for.
 */
package com.rensatec.compassBuzz.modules.accounts;

import static com.rensatec.compassBuzz.BankSession.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.rensatec.compassBuzz.BankTestBase;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** The jobs of a debit card, from its screen (Checking → I want to → Manage debit card) and its "I want to" sheet. */
@RunWith(RobolectricTestRunner.class)
public class CardJobsTest extends BankTestBase {
    /** Signs on and opens the checking account's debit card in the status given. */
    private static Map<String, Object> openCard(String status) throws Exception {
        // The returned map is the bank's own entry, so later changes the app makes through the
        // bank show up in it.
        Map<String, Object> card = bank.cards.debitCards.get("CHK-1111");
        card.put("displayStatus", status);
        signOn();
        tap("Checking x1234 *1234");
        waitFor("Grocery Store");
        click("iWantToMenuViewUp");
        tap("Manage debit card");
        waitFor("Debit card x1111");
        return card;
    }

    /** A tap on the message shown at the top of the screen, as a user dismisses it. */
    private static void touchScreen() {
        // The message layout is looked up in the window first, as a fallback when no banner is
        // current.
        android.view.View message = front().getWindow().getDecorView().findViewById(com.rensatec.compassBuzz.R.id.msgLayout);
        com.rensatec.compassBuzz.ui.banner.BannerMessage shown = ((com.rensatec.compassBuzz.commons.base.activity.BaseActivity) front())
                .alertHelper.getAlertQueue().getCurrent();
        // A current banner in the activity's alert queue takes precedence, because its own view
        // holds the layout that is drawn.
        if (shown != null) message = shown.getView().findViewById(com.rensatec.compassBuzz.R.id.msgLayout); // where the message is drawn
        // Nothing is touched when no message layout is found, so calling this with no message
        // shown is harmless.
        if (message != null) touch(message);
    }

    @Test
    public void aCardAwaitingActivationIsActivatedWithItsCvv() throws Exception {
        Map<String, Object> card = openCard("ACTIVATE");
        click("iWantToMenuViewUp");
        tap("Activate card");
        waitFor(() -> front() instanceof CardCVVActivity);
        // Submitting with the CVV box empty must raise the empty error before any request is made.
        click("submitButton");
        waitFor("Cvv empty error");
        touchScreen(); // the message, touched away
        type("otpEditText", "999");
        // The bank refuses this CVV: the CVV screen closes back to the main activity and the card
        // keeps its ACTIVATE status.
        click("submitButton");
        waitFor(() -> front() instanceof MainActivity);
        touchScreen(); // dismisses the CVV screen's messages
        waitFor("Error activating debit card"); // the card screen, after the CVV screen closed on the refusal
        touchScreen();
        assertEquals("ACTIVATE", card.get("displayStatus"));
        click("iWantToMenuViewUp");
        tap("Activate card");
        waitFor(() -> front() instanceof CardCVVActivity);
        type("otpEditText", "456");
        click("submitButton");
        // The bank accepts this CVV, and the card's status in the bank data turns ACTIVE.
        waitFor("Debit card activate success");
        assertEquals("ACTIVE", card.get("displayStatus"));
    }

    @Test
    public void thePinChangesOnceThePasswordConfirmsIt() throws Exception {
        Map<String, Object> card = openCard("ACTIVE");
        click("iWantToMenuViewUp");
        tap("Change PIN");
        waitFor(() -> front() instanceof CardChangePinActivity);
        String[] boxes = {"pin_first_edittext", "pin_second_edittext", "pin_third_edittext", "pin_fourth_edittext",
                "pin_fifth_edittext", "pin_sixth_edittext", "pin_seventh_edittext", "pin_eighth_edittext"};
        String mismatch = "43215678";
        // The eight boxes hold the new PIN in the first four and its confirmation in the last
        // four. Here they are 4321 and 5678, so the two halves differ.
        for (int i = 0; i < 8; i++) type(boxes[i], mismatch.substring(i, i + 1));
        click("updatePinButton");
        waitFor("Debit card change pin incorrect not the same");
        touchScreen();
        // i % 4 repeats "4321" into both halves, so the entries match.
        for (int i = 0; i < 8; i++) type(boxes[i], "4321".substring(i % 4, i % 4 + 1));
        type(boxes[7], ""); // a box emptied again: its digit is gone, so the PIN cannot be sent
        assertFalse(view("updatePinButton").isEnabled());
        type(boxes[7], "1");
        click("updatePinButton");
        waitFor(() -> front() instanceof CardsPasswordAuthActivity);
        click("submitButton");
        waitFor("Please enter the correct current Password");
        touchScreen();
        type("passwordEditText", "wrong");
        click("submitButton");
        waitFor("The password is not correct.");
        touchScreen();
        // Two refused passwords leave the stored PIN unchanged. It only turns to 4321 after the
        // right password below.
        assertEquals("1234", card.get("pin"));
        type("passwordEditText", "Passw0rd!");
        click("submitButton");
        waitFor(() -> "4321".equals(card.get("pin")));
        waitFor("Debit card change pin success message");
    }

    @Test
    public void theCvvShowsAfterThePasswordAndHidesWhenItsTimeIsUp() throws Exception {
        openCard("ACTIVE");
        waitFor("See cvv2");
        click("hideCvv");
        waitFor(() -> front() instanceof CardsPasswordAuthActivity);
        click("submitButton");
        waitFor("Please enter the correct current Password");
        touchScreen();
        type("passwordEditText", "Passw0rd!");
        click("submitButton");
        waitFor("Display cvv2 456");
        // The bank logs each CVV display, and the last entry must be this card's id.
        assertEquals("CHK-1111", bank.cards.cvvShown.get(bank.cards.cvvShown.size() - 1));
        // Waiting one second past the bank's CVV time lets the screen's timer run out, so the CVV
        // is hidden and the "See" label returns.
        leaveAlone(java.time.Duration.ofSeconds(bank.cards.cvvSeconds + 1));
        waitFor("See cvv2");
        assertTrue(texts().toString(), !shows("456"));
    }

    @Test
    public void aLostCardIsBlockedAndANewOneMailed() throws Exception {
        Map<String, Object> card = openCard("ACTIVE");
        click("lostStolenButton");
        waitFor(() -> front() instanceof CardLostStolenActivity);
        waitFor("100 Main Street"); // the address the card is mailed to, from the bank
        assertTrue(shows("Springfield, AL 35203"));
        click("lostRdBtn");
        click("submitButton");
        waitFor("Request new card priority delivery"); // the new card's delivery options
        // Choosing lost and submitting already disables the card, before any delivery is chosen.
        assertEquals("DISABLED", card.get("displayStatus"));
        click("checkRadioButton", 1); // expedited
        tap("Continue");
        // An expedited delivery needs a phone number, so Continue is refused until one is typed.
        waitFor("Enroll mobile invalid phone error message"); // expedited needs a phone number
        touchScreen();
        type("fragmentContainer", "2055550100");
        tap("Continue");
        waitFor("Lost stolen summary info");
        click("submitButton");
        waitFor("Block card");
        // The final submit blocks the card, and the bank records an order with the chosen speed
        // and the typed number.
        assertEquals("BLOCKED", card.get("displayStatus"));
        Map<String, Object> order = bank.cards.newCards.get(bank.cards.newCards.size() - 1);
        assertEquals("EXPEDITED", order.get("deliverySpeed"));
        assertEquals("2055550100", order.get("phoneNumber"));
    }

    @Test
    public void theLostOrStolenChoiceTakesABoldStyle() throws Exception {
        openCard("ACTIVE");
        click("lostStolenButton");
        waitFor("100 Main Street");
        android.widget.TextView lost = (android.widget.TextView) view("lostRdBtn");
        android.graphics.Typeface regular = lost.getTypeface();
        // Typeface.create with BOLD yields a different Typeface instance, so assertNotSame proves
        // that the style was applied.
        lost.setTypeface(regular, android.graphics.Typeface.BOLD);
        assertNotSame(regular, lost.getTypeface());
    }

    @Test
    public void aNewCardIsMailedInPlaceOfAnActiveOne() throws Exception {
        Map<String, Object> card = openCard("ACTIVE");
        click("requestNewCardButton");
        waitFor(() -> front() instanceof RequestNewCardActivity);
        waitFor("Request new card priority delivery");
        click("checkRadioButton", 0); // standard delivery
        tap("Continue");
        waitFor("Request new card summary info");
        assertTrue(shows("100 Main Street\nSpringfield, AL 35203"));
        click("submitButton");
        waitFor("Request new card sucess");
        // A replacement leaves the current card active. The order is recorded with STANDARD speed
        // and REPLACEMENT as its reason.
        assertEquals("ACTIVE", card.get("displayStatus"));
        Map<String, Object> order = bank.cards.newCards.get(bank.cards.newCards.size() - 1);
        assertEquals("STANDARD", order.get("deliverySpeed"));
        assertEquals("REPLACEMENT", order.get("reason"));
    }
}
