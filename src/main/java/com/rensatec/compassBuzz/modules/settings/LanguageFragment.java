/*
 * Lets the user choose between English and Spanish and then applies the choice. onViewCreated
 * checks the radio button for the stored language, and each radio button's checked handler records
 * its code in selectedLanguage. The accept button stores that code in the language manager. When
 * the user is logged in, it marks a pending language change and requests the menu through a
 * MenuIWantProcess, applying the change in onMenuApplied; otherwise it applies the change at once.
 * Applying either finishes the activity, when the startIntent argument was "StartActivity", or
 * refreshes the lateral menu, sets the locale and reloads the activity.
 */
package com.rensatec.compassBuzz.modules.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.menu.LateralMenuController;
import com.rensatec.compassBuzz.commons.ui.widget.CustomButton;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.modules.accounts.MainActivity;
import com.rensatec.compassBuzz.modules.initafterlogin.process.MenuIWantProcess;
import com.rensatec.compassBuzz.modules.login.PublicAreaActivity;

/**
 * Language Fragment, used to show the language options.
 * 
 */
public class LanguageFragment extends BaseFragment implements MenuIWantProcess.MenuIWantListener {

	/** the accept button */
	@BindView(R.id.acceptButton)
	protected CustomButton acceptButton;

	/** the language radio group */
	@BindView(R.id.languageRadioGroup)
	protected RadioGroup languageRadioGroup;

	/** the english radio button */
	@BindView(R.id.englishRadioButton)
	protected RadioButton englishRadioButton;

	/** the spanish radio button */
	@BindView(R.id.spanishRadioButton)
	protected RadioButton spanishRadioButton;

	/** The selected language */
	private String selectedLanguage;

	/** the LateralMenuController */
	LateralMenuController menuController;

	@BindView(R.id.linearLayout)
	protected LinearLayout parentLayout;

	/** the StartActivity source , identified with a String */
	private String startSource = "";

	public static LanguageFragment newInstance() {
		return new LanguageFragment();
	}

	/**
	 * To Apply the language change
	 */
	private void applyLanguageChange() {

		// The menu is refreshed only when the activity type matches the session: MainActivity when
		// logged in, PublicAreaActivity when not. Any other pairing changes nothing here.
		if (startSource.equals("StartActivity")) {

			activity.finish();

		} else {

			if (sessionManager.isLoggedIn()) {
				if (activity instanceof MainActivity) {
					menuController.showLoggedInMenu();
					menuController.refreshLabels();
					activity.setLocale(languageManager.getLanguage());
					fragmentNavigator.reloadActivity();
				}
			} else if (activity instanceof PublicAreaActivity) {
				menuController.showGuestMenu();
				menuController.refreshLabels();
				activity.setLocale(languageManager.getLanguage());
				fragmentNavigator.reloadActivity();
			}
		}
	}

	@Override
	public void onMenuApplied() {
		applyLanguageChange();
	}

	/**
	 * @return the section
	 */
	@Override
	public Section getSection() {
		return Section.PROFILE_SETTINGS;
	}

	@OnCheckedChanged(R.id.englishRadioButton)
	protected void englishRadioButtonCheckedChanged(boolean checked) {
		if (checked) {
			selectedLanguage = "en";
		}
	}

	@OnClick(R.id.acceptButton)
	protected void onClick() {
		progressIndicatorHelper.showLoading();
		// selectedLanguage is non-null here because onViewCreated always sets it. A code other
		// than "es" or "en" leaves the stored language unchanged.
		if (selectedLanguage.equals("es")) {
			languageManager.setLanguage("es");
		} else if (selectedLanguage.equals("en")) {
			languageManager.setLanguage("en");
		}
		this.analyticsTracker.trackInternalLink("ok button", "settings:language");
		if (sessionManager.isLoggedIn()) {
			// The change is marked as pending before the menu is requested, and the result of that
			// request returns through onMenuApplied.
			sessionManager.setPendingLanguageChange(true);

			MenuIWantProcess process;
			process = new MenuIWantProcess();
			process.onResume2();

			process.setListener(this);
			process.requestMenu();

		} else {
			applyLanguageChange();
		}

	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		if (getArguments() != null) {
			// If the startIntent argument is absent, startSource stays an empty string and
			// applyLanguageChange does not take the finish branch.
			this.startSource = getArguments().getString("startIntent", "");
		}

		selectedLanguage = languageManager.getLanguage();
		// Any stored code other than "es" checks the English button, and a null code falls back to
		// "en".
		if (selectedLanguage != null) {
			if (selectedLanguage.equals("es")) {
				spanishRadioButton.setChecked(true);
			} else {
				englishRadioButton.setChecked(true);
			}
		} else {
			selectedLanguage = "en";
			englishRadioButton.setChecked(true);
		}
		this.analyticsTracker.addSection("settings", "language");
		this.analyticsTracker.trackInformation(parentLayout);
	}

	@Override
	public void injectComponent(FragmentNavigator navigator) {
		navigator.showLanguage(this);
	}

	@OnCheckedChanged(R.id.spanishRadioButton)
	protected void spanishRadioButtonCheckedChanged(boolean checked) {
		if (checked) {
			selectedLanguage = "es";
		}
	}

	@Override
	public String getNavigationKey() {
		return application.getString(R.string.LANGUAGE_VIEW_TITLE);
	}

	@Override
	public String getSavedStateKey() {
		return LanguageFragment.class.getSimpleName();
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.fragment_language;
	}

}
