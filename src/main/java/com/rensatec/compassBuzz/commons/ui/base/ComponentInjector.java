/*
 * Plain field setters for BasePresenter: each static method assigns one public field of the given
 * presenter, with no null check, so passing null clears that field. There are eleven setters and
 * activity is not among them, because BasePresenter assigns activity itself. The setters write
 * distinct fields, so their order among themselves does not matter.
 */
package com.rensatec.compassBuzz.commons.ui.base;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.tools.AlertHelper;
import com.rensatec.compassBuzz.commons.tools.AnalyticsTracker;
import com.rensatec.compassBuzz.commons.tools.LanguageManager;
import com.rensatec.compassBuzz.commons.tools.ProgressIndicatorHelper;
import com.rensatec.compassBuzz.commons.tools.navigation.FragmentNavigator;
import com.rensatec.compassBuzz.commons.tools.navigation.Navigator;
import com.rensatec.compassBuzz.commons.tools.tracking.MatTracker;
import com.rensatec.compassBuzz.di.SessionManager;
import com.rensatec.compassBuzz.accounts.AccountTypeLabels;
import com.rensatec.compassBuzz.config.RemoteConfig;

/**
 * Static setters the injection Visitor uses to fill BasePresenter fields.
 */
public final class ComponentInjector {
    public static void setNavigator(BasePresenter basePresenter, Navigator navigator) {
        basePresenter.navigator = navigator;
    }

    public static void setAnalyticsTracker(BasePresenter basePresenter, AnalyticsTracker analyticsTracker) {
        basePresenter.analyticsTracker = analyticsTracker;
    }

    /**
     * Must leave a non-null value before BasePresenter's constructor finishes, because its last
     * line calls getCurrentActivity on this field.
     */
    public static void setApplication(BasePresenter basePresenter, BuzzApplication buzzApplication) {
        basePresenter.application = buzzApplication;
    }

    public static void setRemoteConfig(BasePresenter basePresenter, RemoteConfig remoteConfig) {
        basePresenter.remoteConfig = remoteConfig;
    }

    public static void setAlertHelper(BasePresenter basePresenter, AlertHelper alertHelper) {
        basePresenter.alertHelper = alertHelper;
    }

    public static void setFragmentNavigator(BasePresenter basePresenter, FragmentNavigator fragmentNavigator) {
        basePresenter.fragmentNavigator = fragmentNavigator;
    }

    public static void setLanguageManager(BasePresenter basePresenter, LanguageManager languageManager) {
        basePresenter.languageManager = languageManager;
    }

    public static void setAccountTypeLabels(BasePresenter basePresenter, AccountTypeLabels accountTypeLabels) {
        basePresenter.accountTypeLabels = accountTypeLabels;
    }

    public static void setSessionManager(BasePresenter basePresenter, SessionManager sessionManager) {
        basePresenter.sessionManager = sessionManager;
    }

    public static void setMatTracker(BasePresenter basePresenter, MatTracker matTracker) {
        basePresenter.matTracker = matTracker;
    }

    public static void setProgressIndicatorHelper(BasePresenter basePresenter, ProgressIndicatorHelper progressIndicatorHelper) {
        basePresenter.progressIndicatorHelper = progressIndicatorHelper;
    }
}
