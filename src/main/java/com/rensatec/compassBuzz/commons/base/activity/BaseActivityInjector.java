/*
 * Static setters, one per dependency, that each store a reference in the matching public field of
 * a BaseActivity. A field stays null until its setter runs, and BaseActivity reads several of them
 * in onCreate, onResume and touch handling.
 */
package com.rensatec.compassBuzz.commons.base.activity;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.tools.AlertHelper;
import com.rensatec.compassBuzz.commons.tools.AnalyticsTracker;
import com.rensatec.compassBuzz.commons.tools.ProgressIndicatorHelper;
import com.rensatec.compassBuzz.commons.tools.navigation.FragmentNavigator;
import com.rensatec.compassBuzz.commons.tools.navigation.Navigator;
import com.rensatec.compassBuzz.commons.tools.tracking.MatTracker;
import com.rensatec.compassBuzz.di.SessionManager;

public final class BaseActivityInjector {
  public static void setNavigator(BaseActivity target, Navigator navigator) {
    target.navigator = navigator;
  }

  /**
   * The tracker parameter goes into analyticsTracker, which BaseWebActivity uses for welcome-page
   * tracking.
   */
  public static void setTracker(BaseActivity target, AnalyticsTracker tracker) {
    target.analyticsTracker = tracker;
  }

  public static void setApp(BaseActivity target, BuzzApplication app) {
    target.app = app;
  }

  public static void setAlertHelper(BaseActivity target, AlertHelper alertHelper) {
    target.alertHelper = alertHelper;
  }

  public static void setFragmentNavigator(BaseActivity target, FragmentNavigator fragmentNavigator) {
    target.fragmentNavigator = fragmentNavigator;
  }

  public static void setSessionManager(BaseActivity target, SessionManager sessionManager) {
    target.sessionManager = sessionManager;
  }

  public static void setMatTracker(BaseActivity target, MatTracker matTracker) {
    target.matTracker = matTracker;
  }

  /**
   * Fills loadingIndicator, which finish, onResume and the web client call without null checks.
   */
  public static void setLoadingIndicator(BaseActivity target,
      ProgressIndicatorHelper loadingIndicator) {
    target.loadingIndicator = loadingIndicator;
  }
}
