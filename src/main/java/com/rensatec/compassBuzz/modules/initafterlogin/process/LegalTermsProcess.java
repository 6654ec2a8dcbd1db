/*
 * Holds the terms and e-sign URLs of the signed-in user and sends the acceptance request for one
 * terms type. loadUserTerms copies the URLs from the session profile, and setTermsType picks which
 * preference requestAcceptance sends. notificationPosted reads the matching operation result and
 * either shows its error or tells the listener the terms were accepted.
 */
package com.rensatec.compassBuzz.modules.initafterlogin.process;

import com.rensatec.compassBuzz.framework.process.BaseProcess;
import com.rensatec.compassBuzz.injection.AppComponent2;
import com.rensatec.compassBuzz.model.user_profile.UserProfile;
import com.rensatec.compassBuzz.modules.initafterlogin.menu.LegalTermsAcceptOperation;
import com.cybenor.blocks.xhclient.io.responses.JSONParserResponse;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

public class LegalTermsProcess extends BaseProcess {

    public interface LegalTermsListener {
        void onAccepted(LegalTermsType termsType);
        void onDeclined(LegalTermsType termsType);
    }

    public enum LegalTermsType {
        GENERAL,
        ECA
    }

    private LegalTermsListener listener;

    /**
     * Picks the preference name in requestAcceptance and is passed back to the listener.
     */
    private LegalTermsType termsType;
    private String termsUrl;
    private String eSignUrl;

    public LegalTermsProcess() {
        // The timestamp suffix keeps apart the tags of instances from different milliseconds; the
        // presenter looks this process up by tag.
        super.setTag("LegalTermsSBAProcess-" + System.currentTimeMillis());
    }

    // Listener operations
    private void notifyAccepted() {
        // Both notify methods do nothing when no listener is set.
        if(listener != null)
            listener.onAccepted(termsType);
    }
    private void notifyDeclined() {
        if (listener != null)
            listener.onDeclined(termsType);
    }


    @Override
    protected void injectDependencies(AppComponent2 component) {
        component.inject(this);
    }


    public String getESignUrl() {
        return eSignUrl;
    }

    /**
     * Returns the same field as getESignUrl.
     */
    public String getESignLink() {
        return eSignUrl;
    }

    /**
     * Loads the terms urls from the user profile
     */
    public void loadUserTerms() {
        UserProfile userProfile = sessionManager.getUserProfile();
        // Reads the session profile, so it must be present when this runs.
        termsUrl = userProfile.getTermsAndConditionsUrl();
        eSignUrl = userProfile.getESignUrl();
        notifyDeclined();
    }

    /**
     * Request the operation depending on the terms type
     */
    public void requestAcceptance() {
        String preference = "";

        // GENERAL sends "TC_MOBILE_FLAG" and ECA sends "ESIGN_FLAG", each with the value "TRUE"
        // from the two-argument constructor.
        if (termsType == LegalTermsType.GENERAL) {
            preference = "TC_MOBILE_FLAG";
        } else if(termsType == LegalTermsType.ECA) {
            preference = "ESIGN_FLAG";
        }
        LegalTermsAcceptOperation operation = new LegalTermsAcceptOperation(app, preference);
        executeOperation(operation);
        loadingIndicator.show();
    }

    public void setListener(LegalTermsListener termsListener) {
        listener = termsListener;
    }

    public void setTermsType(LegalTermsType type) {
        termsType = type;
    }

    public void reloadTerms() {
        loadUserTerms();
    }

    public String getTermsUrl() {
        return termsUrl;
    }

    public void accept(){
        requestAcceptance();
    }

    /**
     * Returns the same field as getTermsUrl.
     */
    public String getTermsLink() {
        return termsUrl;
    }

    @Override
    public String notificationPosted(String notification, Object data) {
        // The base class handles the notification first, and its returned name is the one compared
        // below.
        notification = super.notificationPosted(notification, data);
        // Matches the notificationToPost set in LegalTermsAcceptOperation.initialize; the parser
        // type check ignores results from other operations.
        if ("LegalTermsAcceptSBAOperation".equals(notification)) {
            JSONParser jsonParser = JSONParserResponse.getJSONParser(data);
            if (jsonParser instanceof LegalTermsAcceptOperation) {
                LegalTermsAcceptOperation  operation =  (LegalTermsAcceptOperation ) jsonParser;

                // On error only an alert is shown and the listener is not called.
                if (operation.hasError()) {
                    alertHelper.showError(operation.getErrorMessage());
                } else {
                    notifyAccepted();
                }
            }
        }
        return notification;
    }

}
