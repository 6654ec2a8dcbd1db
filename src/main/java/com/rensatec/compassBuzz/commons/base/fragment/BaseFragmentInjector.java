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

/**
 * Static setters that a component uses to fill BaseFragment's public fields; each one overwrites
 * the field with no checks.
 */
public final class BaseFragmentInjector {
  public static void setToolbarController(BaseFragment instance, ActionBarMenuController
      toolbarController) {
    instance.toolbarController = toolbarController;
  }

  public static void setIntentLauncher(BaseFragment instance, Navigator intentLauncher) {
    instance.navigator = intentLauncher;
  }

  public static void setCommonTools(BaseFragment instance, AnalyticsTracker commonTools) {
    instance.analyticsTracker = commonTools;
  }

  public static void setMenu(BaseFragment instance, MainMenuNavigator menu) {
    instance.menu = menu;
  }

  /**
   * The application set here is what onAttach and onActivityResult use; it may be null if never
   * injected.
   */
  public static void setApplication(BaseFragment instance, BuzzApplication application) {
    instance.application = application;
  }

  public static void setSessionHolder(BaseFragment instance, RemoteConfig sessionHolder) {
    instance.remoteConfig = sessionHolder;
  }

  public static void setLifecycleListener(BaseFragment instance, AlertHelper lifecycleListener) {
    instance.alertHelper = lifecycleListener;
  }

  public static void setTransitionController(BaseFragment instance, FragmentNavigator
      transitionController) {
    instance.fragmentNavigator = transitionController;
  }

  public static void setDrawerMenu(BaseFragment instance, AccountMenuBuilder drawerMenu) {
    instance.accountMenuBuilder = drawerMenu;
  }

  public static void setNavigationBar(BaseFragment instance, LanguageManager navigationBar) {
    instance.languageManager = navigationBar;
  }

  public static void setDataSource(BaseFragment instance, AccountTypeLabels dataSource) {
    instance.accountTypeLabels = dataSource;
  }

  /**
   * onViewCreated kills the process when this value is missing, so it must be set before the view
   * is created.
   */
  public static void setRepository(BaseFragment instance, SessionManager repository) {
    instance.sessionManager = repository;
  }

  public static void setTracker(BaseFragment instance, MatTracker tracker) {
    instance.matTracker = tracker;
  }

  /**
   * The keyboard and progress handling in the lifecycle methods only runs when this helper is set.
   */
  public static void setViewHelper(BaseFragment instance,
      ProgressIndicatorHelper viewHelper) {
    instance.progressIndicatorHelper = viewHelper;
  }
}
