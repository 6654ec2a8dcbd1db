/*
 * Lets the user view and edit the welcome name. onViewCreated builds a WelcomeNamePresenter with
 * the activity model, this fragment as its view and the stored welcome name, then registers it for
 * lifecycle callbacks. showWelcomeName is the view callback that writes a name into the field, and
 * the save button passes the current text to saveWelcomeName. The field's clear icon is refreshed
 * on every text change and focus change.
 */
package com.rensatec.compassBuzz.modules.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.tools.view.ViewStyleUtils;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.model.LastLoggedUser;
import com.rensatec.compassBuzz.model.ProfileWelcomeNamePreference;
import com.rensatec.compassBuzz.modules.settings.presenters.WelcomeNamePresenter;
import com.google.android.material.textfield.TextInputEditText;

public class ProfileWelcomeNameFragment extends BaseFragment implements WelcomeNamePresenter.WelcomeNameView {

    @BindView(R.id.linearLayout)
    protected LinearLayout parentLayout;

    @BindView(R.id.welcomeEditText)
    protected TextInputEditText welcomeNameEditText;

    /**
     * Assigned in onViewCreated; onClick relies on that having already run.
     */
    public WelcomeNamePresenter presenter;

    public static ProfileWelcomeNameFragment newInstance() {
        return new ProfileWelcomeNameFragment();
    }

    @OnTextChanged(value = R.id.welcomeEditText, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    protected void afterTextChanged() {
        ViewStyleUtils.updateClearIcon(welcomeNameEditText);
    }

    @Override
    public Section getSection() {
        return Section.PROFILE_SETTINGS;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_welcome_name;
    }

    @Override
    public void showWelcomeName(String welcomeName) {
        welcomeNameEditText.setText(welcomeName);
    }

    @OnClick(R.id.saveButton)
    protected void onClick() {
        // The text is sent as typed, with no trimming, so an empty field sends an empty string.
        String name = welcomeNameEditText.getText().toString();

        presenter.saveWelcomeName(name);
    }

    @OnFocusChange(R.id.welcomeEditText)
    protected void onEditTextChanged(View v, boolean hasFocus) {
        ViewStyleUtils.updateClearIcon(welcomeNameEditText);
        // On gaining focus, the field is overwritten with the saved welcome name, or with the last
        // logged user's name when none is saved, which discards any unsaved edit. Losing focus
        // only refreshes the clear icon.
        if (hasFocus) {
            String welcomeName = ProfileWelcomeNamePreference.loadWelcomeName(application);

            if (StringUtils.isEmpty(welcomeName)) {
                welcomeName = LastLoggedUser.loadFromPersistence(application).getUserName();
            }
            welcomeNameEditText.setText(welcomeName);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = new WelcomeNamePresenter(getActivityModel(), this, ProfileWelcomeNamePreference.getWelcomeName());
        setLifecycleCallbacks(presenter);

        analyticsTracker.addSection("settings", "welcome name");
        analyticsTracker.trackInformation( parentLayout );

        ViewStyleUtils.setupClearButton(welcomeNameEditText);
    }

    @Override
    public void injectComponent(FragmentNavigator navigator) {
        navigator.showProfileWelcomeName(this);
    }

    @Override
    public String getNavigationKey() {
		return application.getString(R.string.WELCOME_NAME);
    }

    @Override
    public String getSavedStateKey() {
        // A fixed key; unlike the navigation key above, it does not depend on the locale.
        return "ProfileWelcomeNameFragment";
    }
}
