/*
 * Base for the app's screen fragments. On attach it builds a fragment component from the host
 * BaseActivity's component and hands this fragment to it and to injectComponent; if the activity
 * has no component, it navigates to the start instead. It then drives an optional BasePresenter
 * through the lifecycle. Subclasses supply the layout, the section, the saved-state key and a
 * navigation key, which becomes the toolbar title or title image on resume. The pause and destroy
 * hooks remove progress indicators, alerts, the keyboard and inactivity checks.
 */
package com.rensatec.compassBuzz.commons.base.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.menu.ActionBarMenuController;
import com.rensatec.compassBuzz.commons.menu.AccountMenuBuilder;
import com.rensatec.compassBuzz.commons.menu.IWantMenu;
import com.rensatec.compassBuzz.commons.menu.IWantMenuItem;
import com.rensatec.compassBuzz.commons.menu.MainMenuNavigator;
import com.rensatec.compassBuzz.commons.menu.MenuItemGroups;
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
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.injection.FragmentComponentFactory;
import com.rensatec.compassBuzz.commons.ui.base.BasePresenter;
import com.rensatec.compassBuzz.framework.process.OtpProcess;
import com.rensatec.compassBuzz.modules.accounts.MainActivity;

import java.util.ArrayList;

public abstract class BaseFragment extends Fragment implements ProgressIndicatorHelper.KeyboardVisibilityListener {
    /**
     * Optional presenter set through setLifecycleCallbacks; every lifecycle forwarding below
     * checks it for null first.
     */
    protected BasePresenter lifecycleCallbacks;
    protected ArrayList<String> historyKeys;
    public FragmentNavigator fragmentNavigator;
    public RemoteConfig remoteConfig;
    public MainMenuNavigator menu;
    public AccountMenuBuilder accountMenuBuilder;
    public LanguageManager languageManager;
    public AlertHelper alertHelper;
    public ProgressIndicatorHelper progressIndicatorHelper;
    public Navigator navigator;
    public ActionBarMenuController toolbarController;
    public AccountTypeLabels accountTypeLabels;
    public BuzzApplication application;
    public SessionManager sessionManager;
    public MatTracker matTracker;
    public BaseActivity activity;
    public AnalyticsTracker analyticsTracker;
    /**
     * Set by saveScreenId and read by getScreenId; refreshVisibleFragment uses the current
     * fragment's id to look up a process.
     */
    private String screenId;

    /**
     * Returning -1 makes onCreateView skip inflation, binding and the inactivity check, and fall
     * back to the default Fragment view.
     */
    protected abstract int getLayoutResId();

    protected abstract void injectComponent(com.rensatec.compassBuzz.injection.FragmentNavigator component);

    /**
     * Wraps a fixed document address in a viewer URL and starts an ACTION_VIEW intent for it
     * through the navigator.
     */
    protected void openStatementPdf() {
        String url = "https://www.bank.example/global/pdf/mobile-statement.pdf";
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse("http://drive.google.com/viewer?url=" + url), "text/html");
        navigator.startActivitySafely(intent);
    }

    public enum Section {
        ACCOUNTS, TRANSFERS, BILL_PAYMENTS, DEPOSITS, FINANCIAL_TOOLS, APPROVALS, NOTIFICATIONS, ALERTS, PROFILE_SETTINGS,
        SETTINGS, SECURITY_SETTINGS, REWARDS, ASSISTANT_CENTER, LOCATION, APP_LEGAL, OPEN_ACCOUNT, UNKNOWN, FEEDBACK,WALLET,
        MOVEMONEY,LOGIN,MXPULSE,INSIGHTS,DEFAULT
    }

    public abstract Section getSection();

    public abstract String getSavedStateKey();

    /**
     * Read in onResume: a String becomes the toolbar title, an Integer the toolbar title image,
     * and anything else, including null, leaves the toolbar as it is.
     */
    public abstract Object getNavigationKey();

    /**
     * Hook for subclasses; the default returns the groups unchanged.
     */
    public MenuItemGroups applyMenuFilter(MenuItemGroups menuItemGroups) {
        return menuItemGroups;
    }

    /**
     * The default reports the item as not handled.
     */
    public boolean onMenuItemSelected(IWantMenuItem item) {
        return false;
    }

    public void onFirstDisplay() {
    }

    /**
     * When the activity's component exists, a fragment component is built on it, given this
     * fragment and passed to injectComponent. When it is null nothing is injected, so the injected
     * fields stay null and the activity navigates to its start.
     */
    protected void buildComponent(BaseActivity activity) {
        ActivityComponent activityComponent = activity.getComponent();
        if (activityComponent != null) {
            FragmentComponentFactory.Builder builder = FragmentComponentFactory.builder();
            builder.activityComponent(activityComponent);
            com.rensatec.compassBuzz.injection.FragmentNavigator fragmentComponent = builder.build();

            fragmentComponent.showBaseDialog(this);
            injectComponent(fragmentComponent);
        } else {
            this.activity.navigateToStart();
        }
    }

    public ActivityComponent getActivityModel() {
        return activity.getComponent();
    }

    @Override
    public void onKeyboardVisibilityChanged(boolean visible) {
        // Registered as the keyboard listener in onResume: the account menu view hides while the
        // keyboard shows and returns when it closes.
        if (visible) {
            accountMenuBuilder.hideMenuView();
        } else {
            accountMenuBuilder.showMenuView();
        }
    }

    public String getScreenId() {
        return screenId;
    }

    /**
     * The field is always updated; the bundle gets the id under getSavedStateKey() only when it is
     * non-null.
     */
    public void saveScreenId(Bundle bundle, String screenId) {
        this.screenId = screenId;
        if (bundle != null) {
            bundle.putString(getSavedStateKey(), screenId);
        }
    }

    /**
     * Looks up the process for the navigator's current fragment's screen id and marks it confirmed
     * if it is an OtpProcess; the result is true in every case.
     */
    public boolean refreshVisibleFragment() {
        if (sessionManager.findProcess(this.fragmentNavigator.getCurrentFragment().getScreenId()) instanceof OtpProcess) {
            ((OtpProcess) this.sessionManager.findProcess(this.fragmentNavigator.getCurrentFragment().getScreenId()))
                    .setConfirmed(true);

        }
        return true;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (lifecycleCallbacks != null) {
            this.lifecycleCallbacks.onViewReady();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Makes this fragment's activity the application's current activity again once a result
        // comes back.
        application.setCurrentActivity(activity);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host to be a BaseActivity; any other host throws
        // ClassCastException here.
        this.activity = (BaseActivity) getActivity();
        buildComponent(activity);
        if (application != null && application.getConnectivityChecker() != null
                && application.getConnectivityChecker().getLanguage() != null) {
            // Runs after buildComponent; the chained null checks skip the locale change when the
            // application, its connectivity checker or that checker's language is missing.
            activity.setLocale(application.getConnectivityChecker().getLanguage());
        }
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // In the main screen, transitions run without animation when there is no back stack
        if (activity instanceof MainActivity && fragmentNavigator != null && !fragmentNavigator.hasBackStack()) {
            // Animation is abstract, so an empty anonymous subclass is used; with a duration of 0
            // it ends at once and applies no transform.
            Animation anim = new Animation() {
            };
            anim.setDuration(0);
            return anim;
        }
        return super.onCreateAnimation(transit, enter, nextAnim);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layoutId = getLayoutResId();
        if (layoutId != -1) {
            View view = inflater.inflate(layoutId, container, false);
            ButterKnife.bind(this, view);
            // Each successful inflation restarts the activity's inactivity check, which onPause
            // cancels.
            activity.scheduleInactivityCheck();
            return view;
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter callback runs only when a progressIndicatorHelper was injected.
        if (progressIndicatorHelper != null) {
            // Removes the progress indicator and the keyboard tied to the view being destroyed.
            progressIndicatorHelper.removeProgressIndicator();
            progressIndicatorHelper.hideKeyboard();
            if (lifecycleCallbacks != null) {
                this.lifecycleCallbacks.onPause();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Teardown runs in order: progress indicator, open alert, the activity's inactivity check,
        // then the presenter's onStop. Each step is skipped when its object is null.
        if (progressIndicatorHelper != null) {
            progressIndicatorHelper.removeProgressIndicator();
        }
        if (alertHelper != null) {
            this.alertHelper.dismissAlert();
        }
        if (activity != null) {
            activity.cancelInactivity();
        }
        if (lifecycleCallbacks != null) {
            this.lifecycleCallbacks.onStop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(getNavigationKey() instanceof String && toolbarController != null) {
            toolbarController.setTitle((String) getNavigationKey());
        } else if(getNavigationKey() instanceof Integer && toolbarController != null) {
            toolbarController.setTitleImage((Integer) getNavigationKey());
        }
        if (lifecycleCallbacks != null) {
            this.lifecycleCallbacks.onResume();
        }
        if (progressIndicatorHelper != null) {
            // Registers this fragment for onKeyboardVisibilityChanged on every resume.
            progressIndicatorHelper.addKeyboardListener(this);
        }
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        // Without injected dependencies the screen cannot work, so the process is ended
        if (sessionManager == null) {
            // sessionManager stays null when buildComponent found no activity component, so
            // reaching this point without injection ends the process.
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        // Runs after onCreateView has bound the views, so subclasses can use bound fields in
        // setupViews.
        setupViews();
    }

    public void setLifecycleCallbacks(BasePresenter lifecycleCallbacks) {
        this.lifecycleCallbacks = lifecycleCallbacks;
    }

    /**
     * This and the following methods are empty hooks for subclasses to override.
     */
    public void setupViews() {
    }

    public void setLoading(boolean loading) {
    }

    public void onDataLoaded() {
    }

    public IWantMenu getToolbarMenu() {
        // Null means the fragment supplies no toolbar menu.
        return null;
    }

    public void refresh() {
    }

    public void onMenuChanged(IWantMenuItem menuItem) {
    }
}
