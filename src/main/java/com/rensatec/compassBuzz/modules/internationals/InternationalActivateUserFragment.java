/*
 * Collects a birth date, an occupation and, unless the presenter reports the address as verified,
 * a country and state for enrolling a person in international transfers. The fragment builds a
 * PersonalInfoPresenter in onViewCreated. The presenter calls back through the PersonalInfoView
 * methods to set the birth date, the loading colors and the country and state names, and to read
 * the occupation and check validity. refresh restores presenter state from the arguments, fills in
 * a supplied country name and sets up the occupation clear button. Validation marks the first
 * missing field and shows one message.
 */
package com.rensatec.compassBuzz.modules.internationals;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.tools.format.FormatUtils;
import com.rensatec.compassBuzz.commons.tools.view.ViewStyleUtils;
import com.rensatec.compassBuzz.commons.ui.widget.CustomButton;
import com.rensatec.compassBuzz.commons.ui.widget.CustomEditText;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.modules.internationals.presenters.PersonalInfoPresenter;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Date;

public class InternationalActivateUserFragment extends BaseFragment implements PersonalInfoPresenter.PersonalInfoView {

	public static InternationalActivateUserFragment newInstance() {
		return new InternationalActivateUserFragment();
	}

	@BindView(R.id.scrollView) protected ScrollView scrollView;
	@BindView(R.id.countryLinear) protected LinearLayout countryLinear;
	@BindView(R.id.stateLinear) protected LinearLayout stateLinear;
	@BindView(R.id.stateValue) protected CustomTextView stateTextView;
	@BindView(R.id.countryValue) protected CustomTextView countryTextView;
	@BindView(R.id.continueButton) protected CustomButton continueButton;
	@BindView(R.id.occupationEditText) protected CustomEditText occupationEditText;
	@BindView(R.id.occupationHint) protected TextInputLayout occupationHint;
	/**
	 * Displays the chosen birth date as text. Tapping it asks the presenter to open the date
	 * picker.
	 */
	@BindView(R.id.dateSelectionCombo) protected CustomTextView selectionCombo;
	/**
	 * Label above the birth date. It gets its hint only once a date has been set.
	 */
	@BindView(R.id.floatingHint) protected TextView floatingHint;
	/**
	 * Created in onViewCreated and null before it.
	 */
	private PersonalInfoPresenter presenter;

	@Override
	public void setLoading(boolean loading) {
		if (loading) {
		    stateTextView.setTextColor(getResources().getColor(R.color.bm4));
		} else {
            stateTextView.setTextColor(getResources().getColor(R.color.km4));
        }
	}

    /**
     * Sets the label's hint and writes the date formatted by FormatUtils.formatLocalDate.
     */
    @Override
    public void setBirthDate(Date date) {
        floatingHint.setHint(R.string.MAKE_INTERNATIONAL_TRANSFER_ACTIVATE_USER_DATE_OF_BIRTH);
        selectionCombo.setText(FormatUtils.formatLocalDate(date));
    }

	@Override
	public void setCountryName(String name) {
		countryTextView.setText(name);
	}

	@Override
	public String getName () {
        // Returns the occupation text as typed, despite the method name.
        return occupationEditText.getText().toString();
	}

	@Override
	public Section getSection() {
		return Section.TRANSFERS;
	}

	/**
	 * Checks in this order: birth date, occupation, the verified-address shortcut, then country
	 * and state. Only the first gap is reported. For example, a missing birth date together with
	 * an empty occupation shows only the birth-date error.
	 */
	@Override
	public boolean isFormValid() {

	    if (presenter.getBirthDate() != null) {

            if (!StringUtils.isEmpty(occupationEditText.getText().toString())) {

                if (presenter.isAddressVerified()) {

                    return true;

                } else {

                    if (presenter.isCountryInformed()) {

                        if (presenter.getState() != null) {

                            return true;

                        } else {
                            stateTextView.setError(true);
                            alertHelper.showError(
                                    application.getString(R.string.MAKE_INTERNATIONAL_TRANSFER_ACTIVATE_USER_STATE_EMPTY));
                        }

                    } else {

                        if (presenter.getCountry() != null) {

                            if (presenter.getState() != null) {
                                return true;
                            } else {
                                stateTextView.setError(true);
                                alertHelper.showError(
                                        application.getString(R.string.MAKE_INTERNATIONAL_TRANSFER_ACTIVATE_USER_STATE_EMPTY));
                            }
                        } else {
                            countryTextView.setError(true);
                            alertHelper.showError(
                                    application.getString(R.string.MAKE_INTERNATIONAL_TRANSFER_ACTIVATE_USER_COUNTRY_EMPTY));
                        }
                    }
                }

            } else {
                // Styles the occupation layout as an error. onTextChanged resets that style on the
                // next keystroke.
                ViewStyleUtils.applyInputLayoutStyle(getContext(), occupationHint, occupationEditText, true);
                alertHelper.showError(application.getString(R.string.MAKE_INTERNATIONAL_TRANSFER_ACTIVATE_USER_OCCUPATION_ERROR));
            }

        } else {
	        selectionCombo.setError(true);
            alertHelper.showError(application.getString(R.string.MAKE_INTERNATIONAL_TRANSFER_ACTIVATE_USER_DOB_ERROR));
	    }

		return false;
	}

	@OnClick(R.id.continueButton)
	protected void onActivateButtonClick () {
		presenter.submit();
	}

	/**
	 * Runs on each text change. It clears any error styling and updates the clear icon to match
	 * the new text.
	 */
	@OnTextChanged(value = R.id.occupationEditText, callback = OnTextChanged.Callback.TEXT_CHANGED)
	protected void onTextChanged(CharSequence text) {
		ViewStyleUtils.applyInputLayoutStyle(getContext(), occupationHint, occupationEditText, false);
		ViewStyleUtils.updateClearIcon(occupationEditText);
	}

	@OnClick(R.id.dateSelectionCombo)
	protected void onDateOfBirthSelectorClick () {
		presenter.showBirthDatePicker();
	}

	@OnClick(R.id.countryLinear)
	protected void onCountrySelectorClick () {
		presenter.pickCountry();
	}

	@OnClick(R.id.stateLinear)
	protected void onStateSelectorClick () {
		presenter.pickState();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Registering the presenter as lifecycle callbacks ties it to this fragment's lifecycle.
		setLifecycleCallbacks(presenter = new PersonalInfoPresenter(getActivityModel(), getArguments(), this));
		// Records the screen section and tracks the scroll view as a transaction.
		analyticsTracker.addSection("p&t","personal intl transfer","enroll intl transfers");
		analyticsTracker.trackTransaction(scrollView);
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.fragment_international_transfers_activate_user;
	}

	@Override
	public void injectComponent(FragmentNavigator fragmentNavigator) {
		fragmentNavigator.showInternationalActivateUser(this);
	}

	@Override
	public void refresh () {
	    // The date hint is set again on every refresh, before the restored state is applied.
	    selectionCombo.setHint(getString(R.string.MAKE_INTERNATIONAL_TRANSFER_ACTIVATE_USER_DATE_OF_BIRTH));
		final Bundle arguments = getArguments();

		// Must run first, so the address and country checks below read the restored state.
		presenter.restoreState(arguments);

		if (presenter.isAddressVerified()) {

			countryLinear.setVisibility(View.GONE);
			stateLinear.setVisibility(View.GONE);

		} else {

			if (presenter.isCountryInformed()) {
				// When a country was already supplied, its display name comes from the
				// countryDescription argument instead of from the presenter.
				countryTextView.setText(arguments.getString("countryDescription"));
				stateTextView.setTextColor(getResources().getColor(R.color.bm4));
			}

			// Copies the session's cached states into the presenter only when a list exists.
			if (sessionManager.getStates() != null) {
				presenter.setStates(sessionManager.getStates());
			}

			countryLinear.setVisibility(View.VISIBLE);
			stateLinear.setVisibility(View.VISIBLE);
		}

		progressIndicatorHelper.update();

        // The clear button and clear-on-focus behavior are set up after the state is restored.
        // onTextChanged keeps the icon up to date afterwards.
        ViewStyleUtils.setupClearButton(occupationEditText);

        ViewStyleUtils.setupClearOnFocus(occupationEditText);
	}

	@Override
	public void setStateName(String name) {
		stateTextView.setText(name);
		stateTextView.setTextColor(getResources().getColor(R.color.bm4));
	}

	@Override
	public String getNavigationKey() {
		return application.getString(R.string.INTERNATIONAL_TRANSFERS_USER_ACTIVATION_VIEW_TITLE);
	}

	@Override
	public String getSavedStateKey() {
		return "InternationalActivateUserFragment";
	}
}
