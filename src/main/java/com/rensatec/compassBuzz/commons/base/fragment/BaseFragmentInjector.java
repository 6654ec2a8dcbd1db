/*
 * Static setters, one for each public field of BaseFragment except activity, which onAttach
 * assigns. Each setter only stores the given value on the instance, with no null check, so a null
 * argument leaves the field null. The null guards in BaseFragment then decide what is skipped, and
 * a missing sessionManager ends the process in onViewCreated.
 */
package com.rensatec.compassBuzz.commons.base.fragment;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.menu.AccountMenuBuilder;
import com.rensatec.compassBuzz.commons.menu.ActionBarMenuController;
import com.rensatec.compassBuzz.commons.menu.MainMenuNavigator;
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

public final class BaseFragmentInjector {
  public static void setToolbarController(BaseFragment instance, ActionBarMenuController
      toolbarController) {
    // A later call overwrites the field, so only the last value passed is kept.
    instance.toolbarController = toolbarController;
  }

  public static void setNavigator(BaseFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void setAnalyticsTracker(BaseFragment instance, AnalyticsTracker analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }

  public static void setMenu(BaseFragment instance, MainMenuNavigator menu) {
    instance.menu = menu;
  }

  public static void setApplication(BaseFragment instance, BuzzApplication application) {
    // BaseFragment reads this field for the locale in onAttach and for the current activity in
    // onActivityResult.
    instance.application = application;
  }

  public static void setRemoteConfig(BaseFragment instance, RemoteConfig remoteConfig) {
    instance.remoteConfig = remoteConfig;
  }

  public static void setAlertHelper(BaseFragment instance, AlertHelper alertHelper) {
    instance.alertHelper = alertHelper;
  }

  public static void setFragmentNavigator(BaseFragment instance, FragmentNavigator
      fragmentNavigator) {
    // onCreateAnimation uses this navigator to decide whether transitions animate, and
    // refreshVisibleFragment takes the current fragment from it.
    instance.fragmentNavigator = fragmentNavigator;
  }

  public static void setAccountMenuBuilder(BaseFragment instance, AccountMenuBuilder accountMenuBuilder) {
    // onKeyboardVisibilityChanged uses this field without a null check.
    instance.accountMenuBuilder = accountMenuBuilder;
  }

  public static void setLanguageManager(BaseFragment instance, LanguageManager languageManager) {
    instance.languageManager = languageManager;
  }

  public static void setAccountTypeLabels(BaseFragment instance, AccountTypeLabels accountTypeLabels) {
    instance.accountTypeLabels = accountTypeLabels;
  }

  public static void setSessionManager(BaseFragment instance, SessionManager sessionManager) {
    // If this stays null, BaseFragment.onViewCreated kills the process.
    instance.sessionManager = sessionManager;
  }

  public static void setMatTracker(BaseFragment instance, MatTracker matTracker) {
    instance.matTracker = matTracker;
  }

  public static void setProgressIndicatorHelper(BaseFragment instance,
      ProgressIndicatorHelper progressIndicatorHelper) {
    // When this is null, onResume registers no keyboard listener, and onDestroyView skips both the
    // cleanup and the presenter's onPause.
    instance.progressIndicatorHelper = progressIndicatorHelper;
  }
}
