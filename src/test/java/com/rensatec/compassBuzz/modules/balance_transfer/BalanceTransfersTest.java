package com.rensatec.compassBuzz.modules.balance_transfer;

import static com.rensatec.compassBuzz.BankSession.*;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.rensatec.compassBuzz.BankTestBase;
import com.rensatec.compassBuzz.R;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A credit card's balance-transfer offers, reached from the card's I-want-to sheet: request, delete, send, track. */
@RunWith(RobolectricTestRunner.class)
public class BalanceTransfersTest extends BankTestBase {
    @Test
    public void requestDeleteSendAndTrackBalanceTransfers() throws Exception {
        // Keeps the bank's own list and reads it after each step; the asserts rely on the bank
        // changing this same list.
        List<Map<String, Object>> transfers = bank.internationals.balanceTransfers.transfers;
        signOn();
        tap("Credit card x4321 *4321");
        waitFor("$25.00");
        click("iWantToMenuViewUp");
        tap("Balance transfer");
        waitFor("Request offer");
        tap("Request offer");
        waitFor(() -> front().getClass().getSimpleName().equals("BalanceTransferRequestOfferActivity"));
        // Continuing with nothing entered is refused.
        click("continueButton");
        waitFor(app().getString(R.string.BALANCE_TRANSFER_NO_INFO_ENTERED));
        // a first card's transfer, kept by the bank as a draft, then deleted
        type("cardNumberEditText", "4999888877776666");
        type("amountEditText", "200");
        // Adding another card saves the first transfer at the bank as a DRAFT.
        click("addAnotherCard");
        waitFor("Card *6666");
        assertEquals("DRAFT", transfers.get(0).get("transferStatus"));
        click("deleteBalanceTransfer");
        waitFor(() -> !shows("Card *6666"));
        assertTrue(transfers.isEmpty());
        // the transfer sent: its summary with the offer's fee, then the password
        type("cardNumberEditText", "4111222233334444");
        type("amountEditText", "500");
        click("continueButton");
        waitFor("Card *4444");
        // $500.00 is the amount, 15.00 the offer's fee, and *4321 the card paying.
        assertTrue(shows("$500.00") && shows("15.00") && shows("*4321"));
        click("submitButton");
        waitFor(() -> front().getClass().getSimpleName().equals("BalanceTransferPasswordAuthActivity"));
        type("passwordEditText", "Passw0rd!");
        click("submitButton");
        // The transfer becomes PENDING only after the password is accepted.
        waitFor(() -> "PENDING".equals(transfers.get(0).get("transferStatus")));
        assertEquals("4111222233334444", transfers.get(0).get("transferCardNr"));
        // the card's past transfers
        back();
        back();
        waitFor("Request offer");
        click("viewPastTransferStatusLinear");
        waitFor("Card *4444");
        assertTrue(shows("$500.00") && shows("PENDING"));
    }
}
