/*
 * Fetches a list of marketing campaigns through a MarketingCampaignListOperation and picks one
 * post-login campaign for each of nine dashboard locations, along with a service code for that
 * location. restart clears the picks and starts the request. The response comes back through
 * notificationPosted, which runs processCampaigns, starts image fetches for the picked campaigns
 * and then calls the ResultListener. Screens read the picks through the getters. When a campaign
 * is closed, handleCampaignClosed may drop it from its slot before calling the RefreshListener.
 * All state lives in instance fields, so each instance holds the picks of one load until the next
 * load or reset.
 */
package com.rensatec.compassBuzz.marketing.process;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Target;
import com.squareup.picasso.Picasso;

import com.rensatec.compassBuzz.commons.tools.InternalConstants;
import com.rensatec.compassBuzz.framework.process.BaseProcess;
import com.rensatec.compassBuzz.injection.AppComponent2;
import com.rensatec.compassBuzz.marketing.operations.MarketingCampaignListOperation;
import com.rensatec.compassBuzz.model.marketing.CampaignList;
import com.rensatec.compassBuzz.model.marketing.MarketingCampaign;
import com.cybenor.blocks.xhclient.io.responses.JSONParserResponse;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

import java.util.ArrayList;

/**
 * Loads the SBA marketing campaigns and keeps one campaign per screen location,
 * e.g. Account Summary Campaigns
 */
 
public class MarketingSbaProcess extends BaseProcess {

    /**
     * Called from notificationPosted once a list response for this process has been handled,
     * whether or not the operation reported an error.
     */
    public interface ResultListener {
        void onMarketingResult();
    }

    /**
     * Called at the end of every handleCampaignClosed, after any slot has been cleared, so a
     * screen can redraw with the campaigns that remain.
     */
    public interface RefreshListener {
        void onRefresh();
    }

    public MarketingSbaProcess() {
        super();
        // The tag carries the creation time in milliseconds, so instances created at different
        // milliseconds get different tags.
        super.setTag("MarketingSBAProcess-" + System.currentTimeMillis());
    }

    /**
     * Holds the last form response passed to handleCampaignClosed, or a value given to
     * setResultCode.
     */
    private String resultCode;

    /**
     * The pending or last received list operation. While it is non-null, startListRequest does not
     * start another one. notificationPosted replaces it with the parsed response, and only
     * resetCampaigns sets it back to null.
     */
    private MarketingCampaignListOperation listRequest;

    private RefreshListener refreshListener;

    /**
     * Holds the first signature-express campaign placed into any slot. Once set it stays, because
     * neither processCampaigns nor resetCampaigns clears it.
     */
    private MarketingCampaign signatureExpressCampaign;

    /**
     * Each location below pairs a campaign field with the service code set alongside it in
     * processCampaigns. The codes are cleared only by handleCampaignClosed, not by resetCampaigns
     * or processCampaigns.
     */
    private MarketingCampaign accountSummaryCampaign;
    private InternalConstants.ServiceCode accountSummaryCode;

    private MarketingCampaign billPayCampaign;
    private InternalConstants.ServiceCode billPayCode;

    private MarketingCampaign transferCampaign;
    private InternalConstants.ServiceCode transferCode;

    private MarketingCampaign checkingSavingsCampaign;
    private InternalConstants.ServiceCode checkingSavingsCode;

    private MarketingCampaign creditProductsCampaign;
    private InternalConstants.ServiceCode creditProductsCode;

    private MarketingCampaign cdRetirementCampaign;
    private InternalConstants.ServiceCode cdRetirementCode;

    private MarketingCampaign loansCampaign;
    private InternalConstants.ServiceCode loansCode;

    private MarketingCampaign alertsCampaign;
    private InternalConstants.ServiceCode alertsCode;

    private MarketingCampaign depositsCampaign;
    private InternalConstants.ServiceCode depositsCode;

    /**
     * Only stored and returned through setCurrentCampaign and getCurrentCampaign; no logic here
     * reads it.
     */
    private MarketingCampaign currentCampaign;

    private ResultListener resultListener;

    /**
     * The full list from the last processed response, including campaigns of other subchannels and
     * those not picked. It is null until a response is processed.
     */
    ArrayList<MarketingCampaign> campaigns;

    /**
     * Created on the first loadCampaignImage call and then shared by every later image request.
     */
    private Target imageCallback;

    /**
     * Compares by identity (==) and clears only the first slot holding this exact object, in the
     * order account summary, bill pay, transfer and so on through deposits. If the same object
     * fills several slots, the others keep it. The slot's service code is left as is. A null
     * argument matches nothing, because each branch first requires a non-null slot.
     */
    public void clearCampaign (MarketingCampaign campaign) {

        if (getAccountSummaryCampaign() != null && getAccountSummaryCampaign() == campaign) {

            setAccountSummaryCampaign(null);

        } else if (getBillPayCampaign() != null && getBillPayCampaign() == campaign) {

            setBillPayCampaign(null);

        } else if (getTransferCampaign() != null && getTransferCampaign() == campaign) {

            setTransferCampaign(null);

        } else if (getCheckingSavingsCampaign() != null && getCheckingSavingsCampaign() == campaign) {

            setCheckingSavingsCampaign(null);

        } else if (getCreditProductsCampaign() != null && getCreditProductsCampaign() == campaign) {

            setCreditProductsCampaign(null);

        } else if (getCdRetirementCampaign() != null && getCdRetirementCampaign() == campaign) {

            setCdRetirementCampaign(null);

        } else if (getLoansCampaign() != null  && getLoansCampaign() == campaign) {

            setLoansCampaign(null);

        } else if (getAlertsCampaign() != null && getAlertsCampaign() == campaign) {

            setAlertsCampaign(null);

        } else if (getDepositsCampaign() != null && getDepositsCampaign() == campaign) {

            setDepositsCampaign(null);

        }


    }


    /**
     * Clears the nine campaign slots and the list operation, so the next startListRequest sends a
     * new request. Service codes, the signature-express pick, the campaign list and the result
     * code keep their values.
     */
    public void resetCampaigns () {
        accountSummaryCampaign = null;
        billPayCampaign = null;
        transferCampaign = null;
        checkingSavingsCampaign = null;
        creditProductsCampaign = null;
        cdRetirementCampaign = null;
        loansCampaign = null;
        alertsCampaign = null;
        depositsCampaign = null;
        listRequest = null;
    }

    public void setListener(ResultListener listener) {
        this.resultListener = listener;
    }

    public void setCurrentCampaign(MarketingCampaign campaign) {
        this.currentCampaign = campaign;
    }
 
    /**
     * Each setter replaces one slot's campaign without touching that slot's service code.
     */
    public void setAlertsCampaign(MarketingCampaign alertsCampaign) {
        this.alertsCampaign = alertsCampaign;
    }

    public void setCreditProductsCampaign(MarketingCampaign creditProductsCampaign) {
        this.creditProductsCampaign = creditProductsCampaign;
    }

    public void setAccountSummaryCampaign(MarketingCampaign accountSummaryCampaign) {
        this.accountSummaryCampaign = accountSummaryCampaign;
    }

    public void setCheckingSavingsCampaign(MarketingCampaign checkingSavingsCampaign) {
        this.checkingSavingsCampaign = checkingSavingsCampaign;
    }

    public void setDepositsCampaign(MarketingCampaign depositsCampaign) {
        this.depositsCampaign = depositsCampaign;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public void setBillPayCampaign(MarketingCampaign billPayCampaign) {
        this.billPayCampaign = billPayCampaign;
    }

    public void setLoansCampaign(MarketingCampaign loansCampaign) {
        this.loansCampaign = loansCampaign;
    }
 
    public void setCdRetirementCampaign(MarketingCampaign cdRetirementCampaign) {
        this.cdRetirementCampaign = cdRetirementCampaign;
    }

    public void setTransferCampaign(MarketingCampaign transferCampaign) {
        this.transferCampaign = transferCampaign;
    }

    public void setRefreshListener (RefreshListener listener) {
        this.refreshListener = listener;
    }

    /**
     * Starts a Picasso fetch of the campaign image into the shared target, with app passed to
     * Picasso.with as its Context. A null campaign, or a null or empty image URL, starts nothing.
     */
    private void loadCampaignImage (MarketingCampaign campaign) {

        if (this.imageCallback == null) {

            this.imageCallback = new Target() {

                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {

                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {

                }

                @Override
                public void onBitmapFailed(Drawable errorDrawable) {

                }
            };
        }

        if (campaign != null ) {

            if (campaign.getImageURL() != null && campaign.getImageURL().length() > 0 ) {
                Picasso picasso = Picasso.with(app);
                picasso.load(campaign.getImageURL()).into(imageCallback);
            }
        }
    }

    /**
     * Rebuilds the nine slots from the campaign list. Every slot is nulled first, so a location
     * with no matching campaign in the new list ends empty. The list is read through the static
     * MarketingCampaignListOperation.getCampaigns(), not from the argument. After the scan, image
     * fetches start for each filled slot.
     */
    private void processCampaigns (MarketingCampaignListOperation getCampaignList) {

        //set all the campaigns to null
        this.accountSummaryCampaign = null;
        this.billPayCampaign = null;
        this.transferCampaign = null;
        this.checkingSavingsCampaign = null;
        this.creditProductsCampaign = null;
        this.cdRetirementCampaign = null;
        this.loansCampaign = null;
        this.alertsCampaign = null;
        this.depositsCampaign = null;

        this.campaigns = MarketingCampaignListOperation.getCampaigns();

        // A null list leaves every slot empty, and the image calls below then start nothing.
        if (this.campaigns != null) {

            boolean lookAtAll = true;

            matTracker.trackEvent("CRMCampainRetrived");
            int i = 0;
            // Null entries fail the instanceof test, so they are skipped without counting toward
            // the location limit.
            for (Object campaignObject : this.campaigns) {

                if (campaignObject instanceof MarketingCampaign) {

                    MarketingCampaign campaign = (MarketingCampaign) campaignObject;

                    // The subchannel type must not be null, because a switch on a null enum
                    // reference throws NullPointerException. Only POSTLOGIN campaigns fill slots.
                    // Any other value falls to the empty default and leaves the counter unchanged.
                    InternalConstants.SessionState subchannelType = campaign.subchannelType();

                    ArrayList<CampaignList> locations = campaign.getLocationListType();

                    // Each location keeps the campaign with the lowest lead priority value
                    switch (subchannelType) {

                        case POSTLOGIN: {
                            if (locations != null) {
                                for (int j = 0; j < locations.size(); j++) {
                                    // A campaign can list several locations, so one campaign may
                                    // fill several slots in the same pass. A location matching
                                    // none of the nine constants is skipped but still counted
                                    // toward the limit below.
                                    if (locations.get(j).getCampaignLocationList() == InternalConstants.DashboardScreen.ACCOUNT_SUMMARY) {

                                        // The first campaign seen for a slot is taken even when it
                                        // is expired. Later ones replace it only with a strictly
                                        // lower lead priority, so on a tie the earlier one stays.
                                        // Example: priorities 3, then 1, then 1 leave the second
                                        // campaign in the slot.
                                        if (this.accountSummaryCampaign == null) {

                                            this.accountSummaryCampaign = campaign;

                                            // The signature-express pick is the first chosen
                                            // campaign with the flag, and it stays even if a later
                                            // campaign replaces that campaign in its slot.
                                            if (accountSummaryCampaign.getSignatureExpress() && signatureExpressCampaign == null) {
                                                signatureExpressCampaign = accountSummaryCampaign;
                                            }

                                            // The code is written again on each pick, but it is
                                            // the same constant for this slot whichever campaign
                                            // wins.
                                            accountSummaryCode = InternalConstants.ServiceCode.ACSU;

                                        } else if (accountSummaryCampaign.getLeadPriority() > campaign.getLeadPriority() && !campaign.getExpired()) {

                                            // In this slot and the bill pay slot, a replacement
                                            // must also be unexpired.
                                            this.accountSummaryCampaign = campaign;
                                            if (accountSummaryCampaign.getSignatureExpress() && signatureExpressCampaign == null) {
                                                signatureExpressCampaign = accountSummaryCampaign;
                                            }
                                            accountSummaryCode = InternalConstants.ServiceCode.ACSU;
                                        }

                                    } else if (locations.get(j).getCampaignLocationList() == InternalConstants.DashboardScreen.BILL_PAY) {

                                        if (this.billPayCampaign == null) {
                                            billPayCampaign = campaign;
                                            if (billPayCampaign.getSignatureExpress() && signatureExpressCampaign == null) {
                                                signatureExpressCampaign = billPayCampaign;
                                            }
                                            billPayCode = InternalConstants.ServiceCode.PTBP;
                                        } else if ((this.billPayCampaign.getLeadPriority() > campaign.getLeadPriority()) && !campaign.getExpired()) {
                                            billPayCampaign = campaign;
                                            if (billPayCampaign.getSignatureExpress() && signatureExpressCampaign == null) {
                                                signatureExpressCampaign = billPayCampaign;
                                            }
                                            billPayCode = InternalConstants.ServiceCode.PTBP;
                                        }

                                    } else if (locations.get(j).getCampaignLocationList() == InternalConstants.DashboardScreen.PT_PPT) {

                                        if (transferCampaign == null) {
                                            transferCampaign = campaign;
                                            if (transferCampaign.getSignatureExpress() && signatureExpressCampaign == null) {
                                                signatureExpressCampaign = transferCampaign;
                                            }
                                            transferCode = InternalConstants.ServiceCode.PTEP;
                                        } else if (this.transferCampaign.getLeadPriority() > campaign.getLeadPriority()) {
                                            // From here on no slot checks expiry, so a
                                            // lower-priority expired campaign still replaces the
                                            // current pick.
                                            transferCampaign = campaign;
                                            if (transferCampaign.getSignatureExpress() && signatureExpressCampaign == null) {
                                                signatureExpressCampaign = transferCampaign;
                                            }
                                            transferCode = InternalConstants.ServiceCode.PTEP;
                                        }
                                    } else if (locations.get(j).getCampaignLocationList() == InternalConstants.DashboardScreen.CHK_SAV_DASHBOARD) {

                                        if (checkingSavingsCampaign == null) {
                                            checkingSavingsCampaign = campaign;
                                            if (checkingSavingsCampaign.getSignatureExpress() && signatureExpressCampaign == null) {
                                                signatureExpressCampaign = checkingSavingsCampaign;
                                            }
                                            checkingSavingsCode = InternalConstants.ServiceCode.ACSM;
                                        } else if (this.checkingSavingsCampaign.getLeadPriority() > campaign.getLeadPriority()) {
                                            checkingSavingsCampaign = campaign;
                                            if (checkingSavingsCampaign.getSignatureExpress() && signatureExpressCampaign == null) {
                                                signatureExpressCampaign = checkingSavingsCampaign;
                                            }
                                            checkingSavingsCode = InternalConstants.ServiceCode.ACSM;
                                        }
                                    }  else if (locations.get(j).getCampaignLocationList() == InternalConstants.DashboardScreen.CREDIT_PRODUCTS_DASHBOARD) {

                                        if (creditProductsCampaign == null) {
                                            creditProductsCampaign = campaign;
                                            if (creditProductsCampaign.getSignatureExpress() && signatureExpressCampaign == null) {
                                                signatureExpressCampaign = creditProductsCampaign;
                                            }
                                            creditProductsCode = InternalConstants.ServiceCode.ACP;
                                        } else if (this.creditProductsCampaign.getLeadPriority() > campaign.getLeadPriority()) {
                                            creditProductsCampaign = campaign;
                                            if (creditProductsCampaign.getSignatureExpress() && signatureExpressCampaign == null) {
                                                signatureExpressCampaign = creditProductsCampaign;
                                            }
                                            creditProductsCode = InternalConstants.ServiceCode.ACP;
                                        }
                                    }else if (locations.get(j).getCampaignLocationList() == InternalConstants.DashboardScreen.CD_RETIREMENT_DASHBOARD) {

                                        if (cdRetirementCampaign == null) {
                                            cdRetirementCampaign = campaign;
                                            if (cdRetirementCampaign.getSignatureExpress() && signatureExpressCampaign == null) {
                                                signatureExpressCampaign = cdRetirementCampaign;
                                            }
                                            cdRetirementCode = InternalConstants.ServiceCode.ACDR;
                                        } else if (this.cdRetirementCampaign.getLeadPriority() > campaign.getLeadPriority()) {
                                            cdRetirementCampaign = campaign;
                                            if (cdRetirementCampaign.getSignatureExpress() && signatureExpressCampaign == null) {
                                                signatureExpressCampaign = cdRetirementCampaign;
                                            }
                                            cdRetirementCode = InternalConstants.ServiceCode.ACDR;
                                        }
                                    } else if (locations.get(j).getCampaignLocationList() == InternalConstants.DashboardScreen.LOANS_DASHBOARD) {

                                        if (loansCampaign == null) {
                                            loansCampaign = campaign;
                                            if (loansCampaign.getSignatureExpress() && signatureExpressCampaign == null) {
                                                signatureExpressCampaign = loansCampaign;
                                            }
                                            loansCode = InternalConstants.ServiceCode.ALOA;
                                        } else if (this.loansCampaign.getLeadPriority() > campaign.getLeadPriority()) {
                                            loansCampaign = campaign;
                                            if (loansCampaign.getSignatureExpress() && signatureExpressCampaign == null) {
                                                signatureExpressCampaign = loansCampaign;
                                            }
                                            loansCode = InternalConstants.ServiceCode.ALOA;
                                        }
                                    } else if (locations.get(j).getCampaignLocationList() == InternalConstants.DashboardScreen.ALERTS_SCREEN) {

                                        if (alertsCampaign == null) {
                                            alertsCampaign = campaign;
                                            if (alertsCampaign.getSignatureExpress() && signatureExpressCampaign == null) {
                                                signatureExpressCampaign = alertsCampaign;
                                            }
                                            alertsCode = InternalConstants.ServiceCode.ADSH;
                                        } else if (this.alertsCampaign.getLeadPriority() > campaign.getLeadPriority()) {
                                            alertsCampaign = campaign;
                                            if (alertsCampaign.getSignatureExpress() && signatureExpressCampaign == null) {
                                                signatureExpressCampaign = alertsCampaign;
                                            }
                                            alertsCode = InternalConstants.ServiceCode.ADSH;
                                        }
                                    } else if (locations.get(j).getCampaignLocationList() == InternalConstants.DashboardScreen.DEPOSITS_SCREEN) {

                                        if (depositsCampaign == null) {
                                            depositsCampaign = campaign;
                                            if (depositsCampaign.getSignatureExpress() && signatureExpressCampaign == null) {
                                                signatureExpressCampaign = depositsCampaign;
                                            }
                                            depositsCode = InternalConstants.ServiceCode.AMOB;
                                        } else if (this.depositsCampaign.getLeadPriority() > campaign.getLeadPriority()) {
                                            depositsCampaign = campaign;
                                            if (depositsCampaign.getSignatureExpress() && signatureExpressCampaign == null) {
                                                signatureExpressCampaign = depositsCampaign;
                                            }
                                            depositsCode = InternalConstants.ServiceCode.AMOB;
                                        }

                                    }

                                    // Stop looking at further campaigns once more than 15 locations have been checked
                                    i += 1;
                                    // The counter runs across the locations of all campaigns, not
                                    // per campaign. The inner loop still finishes the current
                                    // campaign's locations after the limit is passed. Example:
                                    // with 10 and 8 locations, the counter reaches 16 at the sixth
                                    // location of the second campaign. That campaign's remaining
                                    // two are still checked, bringing it to 18, and the outer loop
                                    // stops before a third campaign.
                                    if (i > 15) {
                                        lookAtAll = false;
                                    }
                                }
                            }

                            break;
                        }

                        default: {
                        }
                    }

                    // The break leaves only the campaign loop, so image loading below still runs
                    // for whatever slots were filled.
                    if (!lookAtAll) {
                        break;
                    }
                }

            }

        }

        // This runs even when the list was null; each call returns at once for an empty slot.
        loadCampaignImage(accountSummaryCampaign);
        loadCampaignImage(billPayCampaign);
        loadCampaignImage(transferCampaign);
        loadCampaignImage(checkingSavingsCampaign);
        loadCampaignImage(creditProductsCampaign);
        loadCampaignImage(cdRetirementCampaign);
        loadCampaignImage(loansCampaign);
        loadCampaignImage(alertsCampaign);
        loadCampaignImage(depositsCampaign);

    }

    public void onCampaignUpdated(MarketingCampaign campaign) {
    }

    public MarketingCampaign getDefaultCampaign() {
        return null;
    }

    /**
     * Does nothing while listRequest is non-null, so a second call before a reset sends no second
     * request. returnImmediately is passed straight to executeOperationWithFlag.
     */
    private void startListRequest (boolean returnImmediately) {

        if (listRequest == null) {

            listRequest = new MarketingCampaignListOperation(app);
            executeOperationWithFlag(listRequest, returnImmediately);
        }
    }

    /**
     * The order matters. resetCampaigns nulls listRequest, and that is what lets startListRequest
     * create and run a new operation. Without the reset, a process that has already received a
     * response would not request again.
     */
    public void restart (boolean returnImmediately) {
        resetCampaigns();
        startListRequest (returnImmediately);
    }

    @Override
    protected void injectDependencies(AppComponent2 component) {
        // Hands this instance to the component for injection.
        component.inject3(this);
    }

    /**
     * The two response codes that handleCampaignClosed compares against.
     */
    private String cancelledCampaignCode = "1111";
    private String displayedCampaignCode = "0005";

    /**
     * The response is stored as the result code first. The cancelled code and the displayed code
     * both keep every slot. Any other value removes the campaign from the first slot it equals (by
     * equals) and nulls that slot's service code. formResponseParam must not be null, since equals
     * is called on it. The refresh listener runs in every case.
     */
    public void handleCampaignClosed (MarketingCampaign campaign, String formResponseParam) {

        resultCode = formResponseParam;

        if (formResponseParam.equals(cancelledCampaignCode)) {
            setResultCode(cancelledCampaignCode);
        } else if (!formResponseParam.equals(displayedCampaignCode)) {

            // Remove the answered campaign and its code
                if (campaign.equals(accountSummaryCampaign)) {

                    accountSummaryCampaign = null;
                    accountSummaryCode = null;
                } else if (campaign.equals(billPayCampaign)) {

                    billPayCampaign = null;
                    billPayCode = null;
                } else if (campaign.equals(transferCampaign)) {

                    transferCampaign = null;
                    transferCode = null;
                } else if (campaign.equals(checkingSavingsCampaign)) {

                    checkingSavingsCampaign = null;
                    checkingSavingsCode = null;
                } else if (campaign.equals(creditProductsCampaign)) {

                    creditProductsCampaign = null;
                    creditProductsCode = null;
                } else if (campaign.equals(cdRetirementCampaign)) {

                    cdRetirementCampaign = null;
                    cdRetirementCode = null;
                } else if (campaign.equals(loansCampaign)) {

                    loansCampaign = null;
                    loansCode = null;
                } else if (campaign.equals(alertsCampaign)) {

                    alertsCampaign = null;
                    alertsCode = null;
                } else if (campaign.equals(depositsCampaign)) {

                    depositsCampaign = null;
                    depositsCode = null;
                }
        }

        if (refreshListener != null) {
            refreshListener.onRefresh();
        }

    }

    public MarketingCampaign getCurrentCampaign() {
        return currentCampaign;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes a caller makes show up here.
     */
    public ArrayList<MarketingCampaign> getCampaigns() { return campaigns; }

    public MarketingCampaign getAlertsCampaign() {
        return alertsCampaign;
    }

    public InternalConstants.ServiceCode getAlertsCode() {
        return alertsCode;
    }

    public MarketingCampaign getCreditProductsCampaign() {return creditProductsCampaign;}

    public InternalConstants.ServiceCode getCreditProductsCode() {
        return creditProductsCode;
    }

    public MarketingCampaign getAccountSummaryCampaign() {
        return accountSummaryCampaign;
    }

    public InternalConstants.ServiceCode getAccountSummaryCode() {
        return accountSummaryCode;
    }

    public MarketingCampaign getCheckingSavingsCampaign() {
        return checkingSavingsCampaign;
    }

    public InternalConstants.ServiceCode getCheckingSavingsCode() {
        return checkingSavingsCode;
    }

    public MarketingCampaign getDepositsCampaign() {
        return depositsCampaign;
    }

    /**
     * The superclass resolves the operation name for the notification. This override acts only on
     * "MarketingListSBAOperation" and returns the name unchanged for every notification.
     */
    @Override
    public String notificationPosted(String notificationName, Object data) {

        String operationName = super.notificationPosted(notificationName, data);

        if ("MarketingListSBAOperation".equals(operationName)) {

            JSONParser parser = JSONParserResponse.getJSONParser(data);

            // If the parsed response is not a MarketingCampaignListOperation, nothing is processed
            // and the result listener is not called.
            if (parser instanceof MarketingCampaignListOperation) {

                // Storing the response keeps listRequest non-null, so startListRequest stays idle
                // until resetCampaigns or restart runs.
                listRequest = (MarketingCampaignListOperation) parser;

                // On an error the previous slots are kept, and the result listener still runs
                // below.
                if (!listRequest.hasError()) {

                    // Process the Campaigns if there is no error
                    processCampaigns(listRequest);
                    matTracker.trackEvent("CRMSystemError");
                }

                if (resultListener != null) {
                    resultListener.onMarketingResult();
                }
            }

        }

        return operationName;
    }

    public InternalConstants.ServiceCode getDepositsCode () { return this.depositsCode; }

    public String getResultCode() {
        return resultCode;
    }

    public MarketingCampaign getBillPayCampaign() {
        return billPayCampaign;
    }

    public InternalConstants.ServiceCode getBillPayCode() {
        return billPayCode;
    }

    public MarketingCampaign getLoansCampaign() {
        return loansCampaign;
    }

    public InternalConstants.ServiceCode getLoansCode() {
        return loansCode;
    }

    public MarketingCampaign getCdRetirementCampaign() {
        return cdRetirementCampaign;
    }

    public InternalConstants.ServiceCode getCdRetirementCode() {
        return cdRetirementCode;
    }

    public MarketingCampaign getTransferCampaign() {
        return transferCampaign;
    }

    public InternalConstants.ServiceCode getTransferCode() {
        return transferCode;
    }
}
