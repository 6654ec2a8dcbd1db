package com.rensatec.compassBuzz.modules.financialtools;

import static com.rensatec.compassBuzz.BankSession.*;
import static org.junit.Assert.assertEquals;

import android.webkit.WebView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.List;

import bankserver.BankServer;

/** Financial tools from the bottom bar: once their terms are accepted, the bank's tools page opens in the screen. */
@RunWith(RobolectricTestRunner.class)
public class FinancialToolsTest {
    private static BankServer bank;

    @BeforeClass
    public static void startBank() throws Exception {
        bank = com.rensatec.compassBuzz.BankSession.startBank();
    }

    @AfterClass
    public static void stopBank() {
        bank.stop();
    }

    @Test
    public void acceptingTheTermsOpensTheToolsPage() throws Exception {
        signOn();
        click("nbFinancialToolsButton");
        waitFor("Agree and continue");
        tap("Agree and continue");
        waitFor(() -> Shadows.shadowOf((WebView) view("webView")).getLastLoadedUrl() != null);
        assertEquals(bank.url() + "/financial/tools/widget/MOBILE_MASTER_WIDGET",
                Shadows.shadowOf((WebView) view("webView")).getLastLoadedUrl());
        assertEquals(List.of("MOBILE_MASTER_WIDGET"), bank.accountsModule.widgetsOpened);
    }
}
