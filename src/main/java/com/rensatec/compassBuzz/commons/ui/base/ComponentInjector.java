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
 * Static setters the injection Visitor uses to fill BasePresenter fields. Field names do not match
 * the injected types (for example analytics holds a Navigator), so each type's target field is
 * fixed here.
 */
public final class ComponentInjector {
    public static void setAnalytics(BasePresenter basePresenter, Navigator navigator) {
        basePresenter.analytics = navigator;
    }

    public static void setStorage(BasePresenter basePresenter, AnalyticsTracker analyticsTracker) {
        basePresenter.storage = analyticsTracker;
    }

    public static void setApplication(BasePresenter basePresenter, BuzzApplication buzzApplication) {
        basePresenter.application = buzzApplication;
    }

    public static void setResponseHandler(BasePresenter basePresenter, RemoteConfig remoteConfig) {
        basePresenter.responseHandler = remoteConfig;
    }

    public static void setPreferences(BasePresenter basePresenter, AlertHelper alertHelper) {
        basePresenter.preferences = alertHelper;
    }

    public static void setCrashReporter(BasePresenter basePresenter, FragmentNavigator fragmentNavigator) {
        basePresenter.crashReporter = fragmentNavigator;
    }

    public static void setLogger(BasePresenter basePresenter, LanguageManager languageManager) {
        basePresenter.logger = languageManager;
    }

    public static void setStateStore(BasePresenter basePresenter, AccountTypeLabels accountTypeLabels) {
        basePresenter.stateStore = accountTypeLabels;
    }

    public static void setAppComponent(BasePresenter basePresenter, SessionManager sessionManager) {
        basePresenter.appComponent = sessionManager;
    }

    public static void setHttpConfig(BasePresenter basePresenter, MatTracker matTracker) {
        basePresenter.httpConfig = matTracker;
    }

    public static void setNavigator(BasePresenter basePresenter, ProgressIndicatorHelper progressIndicatorHelper) {
        basePresenter.navigator = progressIndicatorHelper;
    }
}
