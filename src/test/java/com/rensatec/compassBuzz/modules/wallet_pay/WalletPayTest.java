package com.rensatec.compassBuzz.modules.wallet_pay;

import static com.rensatec.compassBuzz.BankSession.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.util.Base64;

import com.rensatec.compassBuzz.BankSession;
import com.rensatec.compassBuzz.BankTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

import bankserver.BankServer;

/**
 * A wallet app asks the bank app to verify a card: the customer confirms, signs on, types the code the bank texts,
 * and the wallet app gets "approved" back (the test stands in for the wallet app that opens the screen).
 */
@RunWith(RobolectricTestRunner.class)
public class WalletPayTest extends BankTestBase {
    @Test
    public void theCardIsVerifiedAndTheWalletAppGetsApproved() throws Exception {
        // The customer has used the app on this device and asked the bank to remember it.
        signOnRememberingTheDevice();

        // TOK-1 is the key the bank's wallet records are read under below, and 4321 is the credit
        // card's last four digits.
        String payload = "{\"panReferenceID\":\"PAN-1\",\"tokenRequestorID\":\"40010030273\",\"tokenReferenceID\":\"TOK-1\","
                + "\"panLast4\":\"4321\",\"deviceID\":\"WALLET-DEVICE\",\"walletAccountID\":\"WALLET-ACCOUNT\"}";
        Intent fromWallet = new Intent().setClassName(app(), WalletPayVerificationActivity.class.getName())
                .putExtra(Intent.EXTRA_TEXT, Base64.encodeToString(payload.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT));
        Activity verification = openFrom("com.google.android.gms", fromWallet);
        click("confirmButton");
        type("passwordEditTextView", BankServer.PASSWORD);
        click("submitButton");
        waitFor(() -> front().getClass().getSimpleName().equals("WalletVerificationOTPActivity")); // the bank texted a code
        assertEquals("CC", bank.signOn.wallet.verified.get("TOK-1")); // the credit card x4321
        // The code must have at least six characters, one per box, or substring throws before the
        // submit.
        String code = bank.settings.otp;
        String[] digits = {"pin_first_edittext", "pin_second_edittext", "pin_third_edittext", "pin_fourth_edittext",
                "pin_fifth_edittext", "pin_sixth_edittext"};
        for (int i = 0; i < digits.length; i++) type(digits[i], code.substring(i, i + 1));
        click("submitButton");
        // Wait for the finish so that the result code and intent are set before they are read.
        waitFor(() -> verification.isFinishing());
        assertEquals("CC", bank.signOn.wallet.activated.get("TOK-1"));
        Intent answer = shadowOf(verification).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(verification).getResultCode());
        assertEquals("approved", answer.getStringExtra("BANKING_APP_ACTIVATION_RESPONSE"));
    }
}
