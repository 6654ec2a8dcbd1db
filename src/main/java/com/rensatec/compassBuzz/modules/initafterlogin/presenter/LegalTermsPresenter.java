/*
 * Presenter for the legal terms screen that delegates to a LegalTermsProcess found in the session
 * manager by tag. Getters return the process URLs, or an empty string when no process was found.
 * Accepting forwards to the process, while declining only tracks an event and tells the view. The
 * email path mails the terms link to the address in the session user profile.
 */
package com.rensatec.compassBuzz.modules.initafterlogin.presenter;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.ui.base.BasePresenter;
import com.rensatec.compassBuzz.commons.ui.base.PresenterView;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.injection.Visitor;
import com.rensatec.compassBuzz.model.user_profile.UserProfile;
import com.rensatec.compassBuzz.modules.accounts.process.UserProfileInteractor;
import com.rensatec.compassBuzz.modules.initafterlogin.process.LegalTermsProcess;

public class LegalTermsPresenter extends BasePresenter {

    private LegalTermsView legalTermsView;

    private LegalTermsProcess legalTerms;

    public interface LegalTermsView extends PresenterView {
        void onTermsDeclined();
    }

    public LegalTermsPresenter(ActivityComponent activityComponent, String processTag, LegalTermsView view) {
        super(activityComponent, view);
        this.legalTermsView = view;

        // A null tag leaves legalTerms null, so every getter below returns "" and acceptTerms does
        // nothing.
        if (processTag != null)
            this.legalTerms = (LegalTermsProcess) sessionManager.getProcess(processTag);
    }

    public String getTermsUrl() {
        return legalTerms != null ? legalTerms.getTermsUrl() : "";
    }

    public String getTermsLink() {
        return legalTerms != null ? legalTerms.getTermsLink() : "";
    }

    @Override
    public void injectComponents(Visitor visitor) {
        visitor.visit(this);
    }

    public void acceptTerms(){
        if (legalTerms != null) {
            legalTerms.accept();
        }
    }
    public void declineTerms(){
        // Declining does not reach the process; the view decides what happens next through
        // onTermsDeclined.
        navigator.trackEvent("logintermsdeclined");
        legalTermsView.onTermsDeclined();
    }

    public String getESignUrl() {
        return legalTerms != null ? legalTerms.getESignUrl() : "";
    }

    public String getESignLink() {
        return legalTerms != null ? legalTerms.getESignLink() : "";
    }

    public void sendTermsByEmail() {
        // Nothing is sent when there is no process or the terms link is empty.
        if (legalTerms != null && !StringUtils.isEmpty(legalTerms.getTermsLink())) {
            // Prepare the message
            String body = getStringRes(R.string.ECA_VIEW_EMAIL_BODY);
            String termsUrl = legalTerms.getTermsLink();

            // Reads the profile from the session manager, so it has to be loaded already;
            // loadProfileThenSendEmail loads it first.
            UserProfile userProfile = sessionManager.getUserProfile();
            navigator.sendEmail(
                userProfile.getEmail(),
                getStringRes(R.string.ECA_VIEW_EMAIL_SUBJECT),
                body + "\n\n" + termsUrl);
        }
    }

    public void loadProfileThenSendEmail() {
        new UserProfileInteractor().loadUserProfile(new UserProfileInteractor.UserProfileCallback() {
            @Override
            public void onProfileLoaded(UserProfile person) {
                // The loaded person is not used here; sendTermsByEmail reads the profile through
                // the session manager instead.
                sendTermsByEmail();
            }

            @Override
            public void onError(String errorMessage) {
                alertHelper.showError(errorMessage);
            }
        }, false);
    }
}
