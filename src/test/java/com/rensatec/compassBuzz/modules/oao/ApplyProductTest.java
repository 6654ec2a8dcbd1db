/*
 * Applies for a checking account from the Add products tab against the in-process bank. One test
 * changes the address first; the other keeps the address on file. The change path goes through the
 * empty-form error, the new address, its review, and a six-digit code, which the test reads from
 * the bank's settings instead of a text message. Both paths end on the product's application page
 * in the web view, checked by its URL and product id. The first test also reads the page's HTML
 * and checks the application the bank recorded.
 */
package com.rensatec.compassBuzz.modules.oao;

import static com.rensatec.compassBuzz.BankSession.*;
import static org.junit.Assert.*;

import com.rensatec.compassBuzz.BankSession;
import com.rensatec.compassBuzz.BankTestBase;
import com.rensatec.compassBuzz.R;

import android.net.Uri;
import android.webkit.WebView;

import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** A new account applied for from the Add products tab, with the address change step. */
@RunWith(RobolectricTestRunner.class)
public class ApplyProductTest extends BankTestBase {
    @Test
    public void aCheckingAccountIsAppliedForAfterTheAddressChanges() throws Exception {
        signOn();
        click("nbAddProductsButton");
        tap(app().getString(R.string.CHECKING_ACCOUNT));
        waitFor("Everyday Checking");
        assertTrue(texts().toString(), shows("A checking account for every day"));
        click("applyNowIcon");
        waitFor("Springfield, AL 35203"); // the address on file
        click("updateAddressButton");
        waitFor(app().getString(R.string.UPDATE_HOME_ADDRESS));
        click("confirmButton"); // nothing typed
        waitFor(app().getString(R.string.ENTER_VALID_ADDRESS));
        type("edit_address1", "200 Oak Avenue");
        type("edit_city", "Birmingham");
        // pick chooses the state by the row text of its resource string.
        pick("stateDropDown", app().getString(R.string.USA_STATE_ALABAMA));
        type("edit_zip", "35205");
        click("confirmButton");
        waitFor("Birmingham, AL 35205"); // the new address, to check once more
        assertTrue(texts().toString(), shows("200 Oak Avenue"));
        click("confirmButton");
        waitFor(() -> front().getClass().getSimpleName().equals("AddressChangeOTPActivity")); // the bank texts a code
        String[] boxes = {"pin_first_edittext", "pin_second_edittext", "pin_third_edittext", "pin_fourth_edittext",
                "pin_fifth_edittext", "pin_sixth_edittext"};
        // Each of the six boxes takes one character of the bank's code, in order.
        for (int i = 0; i < 6; i++) type(boxes[i], bank.settings.otp.substring(i, i + 1));
        click("submitButton");
        // The bank's first stored address changes only after the code is accepted.
        waitFor(() -> "200 Oak Avenue".equals(bank.settings.addresses.get(0).get("addressLine1")));
        assertEquals("35205", bank.settings.addresses.get(0).get("zipCode"));
        // The address kept, the app opens the product's application page in its web view with a one-time token.
        waitFor(() -> find("webView") != null && Shadows.shadowOf((WebView) view("webView")).getLastLoadedUrl() != null);
        assertEquals("MainActivity", front().getClass().getSimpleName()); // (not in the closed code's screen)
        assertTrue(texts().toString(), shows("Everyday Checking"));
        Uri page = Uri.parse(Shadows.shadowOf((WebView) view("webView")).getLastLoadedUrl());
        // The query is stripped to compare the path alone: the product id is lower case in the
        // path and upper case in the productid parameter.
        assertEquals(bank.url() + "/products/apply/chk01", page.buildUpon().clearQuery().build().toString());
        assertEquals("CHK01", page.getQueryParameter("productid"));
        // Robolectric's WebView fetches nothing: the page is read as the web view would load it.
        String html = new String(new URL(page.toString()).openStream().readAllBytes(), "UTF-8");
        assertTrue(html, html.contains("Your application for Everyday Checking is received. We mail the account's papers to 200 Oak Avenue, Birmingham."));
        // The bank's first application holds the product id and the address as line one and city
        // joined by a comma.
        assertEquals("CHK01", bank.settings.products.applications.get(0).get("productId"));
        assertEquals("200 Oak Avenue, Birmingham", bank.settings.products.applications.get(0).get("address"));
    }

    @Test
    public void aCheckingAccountIsAppliedForWithTheAddressOnFile() throws Exception {
        signOn();
        click("nbAddProductsButton");
        tap(app().getString(R.string.CHECKING_ACCOUNT));
        waitFor("Everyday Checking");
        click("applyNowIcon");
        waitFor(() -> find("updateAddressButton") != null); // the address on file, to check
        click("confirmButton"); // it is right
        waitFor(() -> find("webView") != null && Shadows.shadowOf((WebView) view("webView")).getLastLoadedUrl() != null);
        Uri page = Uri.parse(Shadows.shadowOf((WebView) view("webView")).getLastLoadedUrl());
        // Keeping the address leads to the same page and product id as changing it.
        assertEquals(bank.url() + "/products/apply/chk01", page.buildUpon().clearQuery().build().toString());
        assertEquals("CHK01", page.getQueryParameter("productid"));
    }
}
