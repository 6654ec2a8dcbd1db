package com.rensatec.compassBuzz.marketing;

import static com.rensatec.compassBuzz.BankSession.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.rensatec.compassBuzz.BankSession;
import com.rensatec.compassBuzz.BankTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A campaign the bank runs for the dashboard and the alerts screen shows its banner on both; it is a deep-link (DPL)
 * campaign: tapped, its reservation resolves at the bank to a link into the app, which opens the alerts.
 */
@RunWith(RobolectricTestRunner.class)
public class MarketingTest extends BankTestBase {
    @Test
    public void theDashboardsCampaignLeadsToItsTarget() throws Exception {
        // Map.of is immutable, so the campaign is copied into a HashMap. Each location pairs a
        // screen with its code: the dashboard and the alerts screen.
        bank.marketing.campaigns.add(new HashMap<>(Map.of("contentId", 501, "campaignCode", 9001, "campaignName", "Alerts offer",
                "leadCode", 7001, "leadPriority", 1,
                "locations", List.of(List.of("ACCOUNT_SUMMARY", "ACSU"), List.of("ALERTS_SCREEN", "ADSH")),
                "dplCampaign", true, "reservationCode", "R501", "target", "bbvacompass://navigate?section=alerts")));
        signOn();
        click("crmAdImg");
        waitFor("Lateral menu alerts option");
        // The tap sent the reservation to the bank, which resolved it to the alerts link.
        assertEquals("R501", bank.marketing.resolved.get(0).get("reservationCode"));
        assertNotNull(find("crmAdImg")); // the alerts screen shows its campaign too
    }
}
