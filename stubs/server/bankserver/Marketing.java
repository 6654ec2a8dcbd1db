/*
 * Stand-in for the bank's server (see BankServer), the marketing part: the campaigns the bank runs for the customer,
 * each shown on the screens its locations name, and the deep-link (DPL) target each DPL campaign's reservation
 * resolves to.
 */
package bankserver;

import static bankserver.BankServer.*;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Marketing implements BankServer.Module {
    /**
     * The campaigns: contentId, campaignCode, campaignName, leadCode, leadPriority, the screens ("locations": pairs of
     * tbirdLocation and adLocation), dplCampaign with its reservationCode and the link it leads to ("target").
     */
    public final List<Map<String, Object>> campaigns = new ArrayList<>();
    /** The reservations the app resolved: reservationCode and accountKey as asked. */
    public final List<Map<String, Object>> resolved = new ArrayList<>();
    private final BankServer bank;

    Marketing(BankServer bank) {
        this.bank = bank;
    }

    /** The CRM part of the app's configuration (which SignOn answers): the campaigns that open in the browser ("browserUrl"). */
    void configure(Map<String, Object> features) {
        List<Object> browser = new ArrayList<>();
        for (Map<String, Object> c : campaigns)
            if (c.get("browserUrl") != null) browser.add(obj("contentId", String.valueOf(c.get("contentId")), "url", c.get("browserUrl")));
        features.put("crm", obj("browser_marketing", browser));
    }

    @Override
    public Object answer(BankServer.Call call) {
        switch (call.path) {
            case "/marketing/list": {
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> c : campaigns) {
                    List<Object> locations = new ArrayList<>();
                    for (Object l : asList(c.get("locations"))) {
                        List<Object> pair = asList(l);
                        locations.add(obj("tbirdLocation", pair.get(0), "adLocation", pair.get(1)));
                    }
                    list.add(obj("contentId", c.get("contentId"), "campaignCode", c.get("campaignCode"),
                            "campaignName", c.get("campaignName"), "leadCode", c.get("leadCode"), "subchannelCode", 0,
                            "sequenceNumber", "1", "leadPriority", c.get("leadPriority"),
                            "actionURLMobile", bank.url() + "/offers/" + c.get("contentId"),
                            // the app asks the image over https, which the stand-in does not speak: no image
                            "imageURL", "", "cif", "C100",
                            "expired", false, "locationList", locations, "dplCampaign", Boolean.TRUE.equals(c.get("dplCampaign")),
                            "reservationCode", c.get("reservationCode"), "balanceTransfer", false, "signatureExpress", false));
                }
                return obj("campaigns", list);
            }
            case "/marketing/dpl/list": {
                String reservation = str(call.body, "reservationCode");
                for (Map<String, Object> c : campaigns) {
                    if (Boolean.TRUE.equals(c.get("dplCampaign")) && String.valueOf(c.get("reservationCode")).equals(reservation)) {
                        resolved.add(obj("reservationCode", reservation, "accountKey", call.body.get("accountKey")));
                        return obj("dplUrl", c.get("target"));
                    }
                }
                return error("DPL_NOT_FOUND", "The offer is no longer available.");
            }
            default: return null;
        }
    }
}
