/*
 * Holds one marketing campaign: its identifiers, lead ranking, expiry, action and image links,
 * target screens and account details. All of these are supplied once to the constructor and
 * afterwards only read through getters. The constructor rewrites the image link for the device's
 * screen density and uses the Context passed in only for that step. subchannelType turns the
 * numeric sub-channel code into a login-session state.
 */
package com.rensatec.compassBuzz.model.marketing;

import android.content.Context;

import com.rensatec.compassBuzz.commons.tools.InternalConstants;
import com.rensatec.compassBuzz.commons.tools.view.DeviceUtils;

import java.util.ArrayList;
import java.util.Date;

public class MarketingCampaign {

    // Fields
    private String contentId;
    private String campaignCode;
    private String name;
    private String leadCode;
    /**
     * Numeric code read by subchannelType: only 0 and 1 map to a known state.
     */
    private int subChannelCode;
    private Date expiryDate;
    private int sequenceNumber;
    private int leadPriority;
    private String actionsURL;
    private String imageURL;
    /**
     * Each entry pairs a dashboard screen with a service code. getLocationListType returns this
     * list itself, not a copy, so changes made by callers show up here.
     */
    private ArrayList<CampaignList> campaignList;
    private String cif;
    private Boolean expired;
    private Boolean isSignatureExpress;
    private Double contentID;
    private String subchannelCode;
    private String accountType;
    private String actionURLMobile;
    private boolean isBalanceTransfer;
    private String accountKey;
    private String reservationCode;
    private boolean isDplCampaign;

    public MarketingCampaign(String contentId, String campaignCode, String name, String leadCode, int subChannelCode,
                             Date expiryDate, int sequenceNumber, int leadPriority, String actionsURL, String imageURL,
                             ArrayList<CampaignList> campaignList, String cif, Boolean expired, Boolean isSignatureExpress,
                             Context context, String accountType, boolean isBalanceTransfer, String accountKey,
                             boolean isDplCampaign, String reservationCode) {
        this.contentId = contentId;
        this.campaignCode = campaignCode;
        this.name = name;
        this.leadCode = leadCode;
        this.subChannelCode = subChannelCode;
        this.expiryDate = expiryDate;
        this.sequenceNumber = sequenceNumber;
        this.leadPriority = leadPriority;
        this.actionsURL = actionsURL;
        // String.replace substitutes every ".png" occurrence, so "promo.png" becomes "promo." +
        // bucket + ".png", where the bucket text comes from DeviceUtils. A link without ".png" is
        // kept unchanged, and imageURL must not be null.
        this.imageURL = imageURL.replace(".png", "." + DeviceUtils.getDensityBucket(context) + ".png");
        this.campaignList = campaignList;
        this.cif = cif;
        this.expired = expired;
        this.isSignatureExpress = isSignatureExpress;
        this.accountType = accountType;
        this.isBalanceTransfer = isBalanceTransfer;
        this.accountKey = accountKey;
        this.isDplCampaign = isDplCampaign;
        this.reservationCode = reservationCode;
    }


    public String getCampaignCode() {
        return campaignCode;
    }

    public String getName() {
        return name;
    }

    public String getAccountKey() {
        return accountKey;
    }

    public String getAccountType() {
        return accountType;
    }

    public String getActionsURL() {
        return actionsURL;
    }

    public String getContentId() {
        return contentId;
    }

    public Boolean getExpired() {
        return expired;
    }

    public String getImageURL() {
        return imageURL;
    }

    public String getLeadCode() {
        return leadCode;
    }

    public int getLeadPriority() {
        return leadPriority;
    }

    public ArrayList<CampaignList> getLocationListType() {
        return campaignList;
    }

    public String getReservationCode() {
        return reservationCode;
    }

    public Boolean getSignatureExpress() {
        return isSignatureExpress;
    }

    public boolean isBalanceTransfer() {
        return isBalanceTransfer;
    }

    public boolean isDplCampaign() {
        return isDplCampaign;
    }

    /**
     * Maps subChannelCode 0 to POSTLOGIN and 1 to PRELOGIN; any other value, for example 2 or -1,
     * keeps the UNKNOWN default.
     */
    public InternalConstants.SessionState subchannelType() {
        InternalConstants.SessionState sessionState = InternalConstants.SessionState.UNKNOWN;

        if(subChannelCode == 0){
            sessionState = InternalConstants.SessionState.POSTLOGIN;
        }else if(subChannelCode == 1){
            sessionState = InternalConstants.SessionState.PRELOGIN;
        }
        return sessionState;
    }


    /**
     * Shows only the campaign name and the campaign code.
     */
    @Override
    public String toString() {
        return "CampaignName: " + getName() + "CampaignCode: " + getCampaignCode();
    }
}
