/*
 * Read-only pair that ties a dashboard screen to a service code; MarketingCampaign keeps a list of
 * these. The constructor takes the screen first and the service code second.
 */
package com.rensatec.compassBuzz.model.marketing;

import com.rensatec.compassBuzz.commons.tools.InternalConstants;

public class CampaignList {

    private InternalConstants.ServiceCode campaignAdList;
    private InternalConstants.DashboardScreen campaignLocationList;

    public CampaignList(InternalConstants.DashboardScreen campaignLocationList, InternalConstants.ServiceCode campaignAdList) {
        this.campaignAdList = campaignAdList;
        this.campaignLocationList = campaignLocationList;
    }

    public InternalConstants.ServiceCode getCampaignAdList() {
        return campaignAdList;
    }

    public InternalConstants.DashboardScreen getCampaignLocationList() {
        return campaignLocationList;
    }
}
