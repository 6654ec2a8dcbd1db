/*
 * Base for presenters whose dependencies are filled at construction. The constructor builds a
 * Visitor from ComponentFactory around the given ActivityComponent and lets it fill the shared
 * public fields. It then passes the same Visitor to the subclass hook injectComponents, and
 * finally takes the activity from the application. The four lifecycle methods do nothing here, so
 * subclasses override only those they need.
 */
package com.rensatec.compassBuzz.commons.ui.base;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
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
import com.rensatec.compassBuzz.injection.ComponentFactory;
import com.rensatec.compassBuzz.injection.Visitor;

public abstract class BasePresenter {
    public BuzzApplication application;
    public SessionManager sessionManager;
    public MatTracker matTracker;
    public BaseActivity activity;
    public Navigator navigator;
    public FragmentNavigator fragmentNavigator;
    public LanguageManager languageManager;
    public AlertHelper alertHelper;
    public ProgressIndicatorHelper progressIndicatorHelper;
    public RemoteConfig remoteConfig;
    public AnalyticsTracker analyticsTracker;
    public AccountTypeLabels accountTypeLabels;
    private PresenterView view;

    /**
     * Subclasses pull their own dependencies from the Visitor here; the constructor calls it after
     * visit has filled the base fields but before activity is set.
     */
    protected abstract void injectComponents(Visitor visitor);

    /**
     * Reads activity, which stays null until the constructor's last line, so this cannot be used
     * from inside injectComponents.
     */
    protected String getStringRes(int i) {
        return this.activity.getString(i);
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onViewReady() {
    }

    public void onResume() {
    }

    /**
     * visit(this) must fill application before the last line reads it, and injectComponents
     * runs from the superclass constructor, so subclass fields are not yet initialised during it.
     */
    protected BasePresenter(ActivityComponent activityComponent, PresenterView presenterView) {
        this.view = presenterView;
        ComponentFactory.Builder builder = ComponentFactory.builder();
        builder.activityComponent(activityComponent);
        Visitor visitor = builder.build();
        visitor.visit(this);
        injectComponents(visitor);
        this.activity = this.application.getCurrentActivity();
    }
}
