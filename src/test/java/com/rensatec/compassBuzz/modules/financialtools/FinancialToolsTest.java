/*
 * Checks that the financial tools open the bank's widget pages in the web view only after the
 * terms are accepted, both from the bottom bar and from Settings. Each test compares the last URL
 * recorded by Robolectric's WebView shadow with the last widget name the bank logged. This shows
 * that the app's request and the bank's record agree.
 */
package com.rensatec.compassBuzz.modules.financialtools;

import static com.rensatec.compassBuzz.BankSession.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.rensatec.compassBuzz.BankTestBase;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.List;

/** Financial tools from the bottom bar, and adding / managing outside accounts from Settings: once their terms are accepted, the bank's page opens in the screen. */
@RunWith(RobolectricTestRunner.class)
public class FinancialToolsTest extends BankTestBase {
    @Test
    public void acceptingTheTermsOpensTheToolsPage() throws Exception {
        signOn();
        click("nbFinancialToolsButton");
        waitFor("Agree and continue");
        tap("Agree and continue");
        // The shadow records the URL when a load is asked for, so a non-null value means the terms
        // step has passed and a page was requested.
        waitFor(() -> Shadows.shadowOf((WebView) view("webView")).getLastLoadedUrl() != null);
        assertEquals(bank.url() + "/financial/tools/widget/MOBILE_MASTER_WIDGET",
                Shadows.shadowOf((WebView) view("webView")).getLastLoadedUrl());
        // The widget the bank served last must be the one named at the end of the URL.
        assertEquals("MOBILE_MASTER_WIDGET", bank.accountsModule.widgetsOpened.get(bank.accountsModule.widgetsOpened.size() - 1));

        back(); // the terms once accepted, the tools open straight to the page, with no spinner left over it
        click("nbFinancialToolsButton");
        // On the second visit, the wait needs the web view to exist and to have loaded; the terms
        // are not asked for again.
        waitFor(() -> find("webView") != null && Shadows.shadowOf((WebView) view("webView")).getLastLoadedUrl() != null);
        assertNull(find("loadingIcon"));
    }

    @Test
    public void addManageOutsideAccountsFromSettingsOpensTheInstitutionsPage() throws Exception {
        signOn();
        drawer("nbSettingsButton");
        click("addManageOutsideAccountsLayout");
        waitFor("Agree and continue");
        // The Settings row's title shows on the terms screen and stays above the page after it
        // loads.
        assertTrue(texts().toString(), shows("Security settings add manage outside accounts"));
        tap("Agree and continue");
        waitFor(() -> find("webView") != null && Shadows.shadowOf((WebView) view("webView")).getLastLoadedUrl() != null);
        assertTrue(texts().toString(), shows("Security settings add manage outside accounts"));
        assertEquals(bank.url() + "/financial/tools/widget/MANAGE_INSTITUTIONS_WIDGET",
                Shadows.shadowOf((WebView) view("webView")).getLastLoadedUrl());
        assertEquals("MANAGE_INSTITUTIONS_WIDGET", bank.accountsModule.widgetsOpened.get(bank.accountsModule.widgetsOpened.size() - 1));
    }
}
