/*
 * Keeps the profile's welcome name: the name passed at construction is wrapped in a
 * ProfileWelcomeNamePreference in onViewReady, onResume shows the name loaded from storage, and
 * saveWelcomeName replaces the stored name, shows it, tracks the update and navigates back.
 */
package com.rensatec.compassBuzz.modules.settings.presenters;

import com.rensatec.compassBuzz.commons.ui.base.BasePresenter;
import com.rensatec.compassBuzz.commons.ui.base.PresenterView;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.injection.Visitor;
import com.rensatec.compassBuzz.model.ProfileWelcomeNamePreference;

/**
 * This represents the logic for retrieving and managing WelcomeName information on the Profile Screen.
 */
public class WelcomeNamePresenter extends BasePresenter {

    public interface WelcomeNameView extends PresenterView {
        void showWelcomeName(String welcomeNameInput);

    }

    private WelcomeNameView welcomeNameView;
    private ProfileWelcomeNamePreference welcomeNamePreference;
    private String welcomeName;

    public WelcomeNamePresenter(ActivityComponent component, WelcomeNameView view, String welcomeNameInput) {
        super(component, view);
        this.welcomeNameView = view;
        this.welcomeName = welcomeNameInput;
    }

    @Override
    public void onViewReady() {
        welcomeNamePreference = new ProfileWelcomeNamePreference(welcomeName);
    }

    @Override
    public void injectComponents(Visitor visitor) {
        visitor.visit(this);
    }

    /**
     * Nothing is shown until onViewReady has built the preference; the view then gets the stored
     * name, not the constructor's value.
     */
    @Override
    public void onResume() {
        if (welcomeNamePreference != null) {
            welcomeNameView.showWelcomeName(ProfileWelcomeNamePreference.loadWelcomeName(application));
        }
    }

    /**
     * The old stored name is removed before the new one is saved; with no preference yet, storage
     * and the shown name stay as they were, but tracking and the back navigation still happen.
     */
    public void saveWelcomeName(String welcomeName) {

        matTracker.trackState("welcomename");
        matTracker.reset();
        welcomeNameView.onDataLoaded();
        analyticsTracker.trackAction("update welcome name", "settings:welcome name");
        if (welcomeNamePreference != null) {
            welcomeNamePreference.removeLastWelcomeName(application);
            welcomeNamePreference.saveWelcomeName(application, welcomeName);
            welcomeNameView.showWelcomeName(welcomeName);
        }
        trackWelcomeNameUpdate();
    }

    /**
     * Also pops the current fragment, so calling it on its own still navigates back.
     */
    public void trackWelcomeNameUpdate() {
        matTracker.trackState("updatewelcomename");
        fragmentNavigator.goBack();

    }
}
