package com.rensatec.compassBuzz.commons.base.activity;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.tools.AlertHelper;
import com.rensatec.compassBuzz.commons.tools.AnalyticsTracker;
import com.rensatec.compassBuzz.commons.tools.ProgressIndicatorHelper;
import com.rensatec.compassBuzz.commons.tools.navigation.FragmentNavigator;
import com.rensatec.compassBuzz.commons.tools.navigation.Navigator;
import com.rensatec.compassBuzz.commons.tools.tracking.MatTracker;
import com.rensatec.compassBuzz.di.SessionManager;

/**
 * Each setter assigns one shared field of BaseActivity. Any field not set stays null, and most of
 * the base methods read these fields.
 */
public final class BaseActivityInjector {
  public static void setEventBus(BaseActivity target, Navigator eventBus) {
    target.navigator = eventBus;
  }

  public static void setTracker(BaseActivity target, AnalyticsTracker tracker) {
    target.analyticsTracker = tracker;
  }

  public static void setApp(BaseActivity target, BuzzApplication app) {
    target.app = app;
  }

  public static void setSessionManager(BaseActivity target, AlertHelper sessionManager) {
    target.alertHelper = sessionManager;
  }

  public static void setEventDispatcher(BaseActivity target, FragmentNavigator eventDispatcher) {
    target.fragmentNavigator = eventDispatcher;
  }

  public static void setUserSession(BaseActivity target, SessionManager userSession) {
    target.sessionManager = userSession;
  }

  public static void setConfigStore(BaseActivity target, MatTracker configStore) {
    target.matTracker = configStore;
  }

  public static void setLoadingIndicator(BaseActivity target,
      ProgressIndicatorHelper loadingIndicator) {
    target.loadingIndicator = loadingIndicator;
  }
}
