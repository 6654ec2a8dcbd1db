package com.rensatec.compassBuzz.modules.accounts;

import static com.rensatec.compassBuzz.BankSession.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.rensatec.compassBuzz.BankSession;
import com.rensatec.compassBuzz.BankTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Job 16: a campaign on the dashboard opens its web page (handed to the browser) with a one-time token the bank hands
 * out for it (SsoTokenProcess). The group screen's apply buttons that would start it too are never listed.
 */
@RunWith(RobolectricTestRunner.class)
public class SsoPagesTest extends BankTestBase {
    @Test
    public void theDashboardsCampaignOpensItsPageWithAOneTimeToken() throws Exception {
        // Wrapped in a HashMap because Map.of alone gives a map that refuses changes; contentId
        // 502 is what the page path carries.
        bank.marketing.campaigns.add(new HashMap<>(Map.of("contentId", 502, "campaignCode", 9002, "campaignName", "Savings offer",
                "leadCode", 7002, "leadPriority", 1, "locations", List.of(List.of("ACCOUNT_SUMMARY", "ACSU")))));
        signOn();
        click("crmAdImg");
        // Waits until an intent has been handed to another app, the browser.
        waitFor(() -> !toOtherApps.isEmpty());
        assertTrue(texts().toString(), shows("Checking x1234 *1234")); // the app stays on the dashboard behind the browser
        // Opening the campaign once hands out exactly one token.
        assertEquals(1, bank.deposits.cds.tokens.size());
        String page = toOtherApps.get(toOtherApps.size() - 1).getDataString();
        // The page is the bank's offer 502, carrying the token the bank recorded.
        assertTrue(page, page.startsWith(bank.url() + "/offers/502?") && page.contains("token=" + bank.deposits.cds.tokens.get(0)));
    }
}
