/*
 * Builds the feedback page URL and hands it to the view. The constructor starts a user-profile
 * load and calls showFeedbackUrl whether the load succeeds or fails. showFeedbackUrl reads the
 * profile from sessionManager rather than from the callback argument, picks an email, localizes
 * the base URL from the account repository's Feedback and appends tracking parameters.
 */
package com.rensatec.compassBuzz.modules.login.presenter;

import android.os.Build;

import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.ui.base.BasePresenter;
import com.rensatec.compassBuzz.commons.ui.base.PresenterView;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.injection.Visitor;
import com.rensatec.compassBuzz.model.compass_configuration.Feedback;
import com.rensatec.compassBuzz.model.user_profile.UserProfile;
import com.rensatec.compassBuzz.modules.accounts.process.UserProfileInteractor;

/**
 * Carga de la url para el feedback
 */
public class FeedbackPresenter extends BasePresenter {
    private FeedbackView view;

    public FeedbackPresenter(ActivityComponent component, FeedbackView view) {
        super(component, view);

        this.view = view;

        UserProfileInteractor interactor = new UserProfileInteractor();

        interactor.loadUserProfile(new UserProfileInteractor.UserProfileCallback() {
            @Override
            public void onProfileLoaded(UserProfile userProfile) {
                showFeedbackUrl();
            }

            @Override
            public void onError(String error) {
                // The URL is shown before the error is reported, so the page opens with whatever
                // profile sessionManager already holds.
                showFeedbackUrl();
                alertHelper.handleError(error);
            }
        }, false);
    }

    @Override
    public void injectComponents(Visitor visitor) {
        visitor.visit(this);
    }

    public void showFeedbackUrl() {
        String report_email = "";

        if (sessionManager.getUserProfile() != null) {
            if (!StringUtils.isEmpty(sessionManager.getUserProfile().getEmail())) {
                report_email = sessionManager.getUserProfile().getEmail();

            } else if (!StringUtils.isEmpty(sessionManager.getUserProfile().getAlternateEmail())) {
                report_email = sessionManager.getUserProfile().getAlternateEmail();
            }
        }

        // getAccountRepository() and its Feedback are dereferenced without null checks, so both
        // must be set before this runs.
        Feedback feedback = application.getAccountRepository().getFeedback();
        String feedbackUrl = languageManager.localize(feedback.getEngUrl(), feedback.getSpaUrl());

        // The parameters start with "&", so they are joined onto a query the localized URL already
        // carries. Build.VERSION.RELEASE and report_email are added as they are.
        feedbackUrl += "&referer=http://android.mobile-banking.example&custom_var=TLTSID%7CPlatform%20Android%7C"
                + "AppVersion%20v9.10.3%7COS%20"
                + Build.VERSION.RELEASE
                + "%7CAST%7C" + report_email;

        String logMessage = "Feedback url " + feedbackUrl;

        view.showUrl(feedbackUrl);
    }

// Callbacks
    public interface FeedbackView extends PresenterView {
        void showUrl(String feedbackUrl);
    }
}
