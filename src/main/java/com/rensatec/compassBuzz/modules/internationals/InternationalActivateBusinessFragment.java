/*
 * Collects a business type and, unless the presenter reports the address as verified, a country
 * and state for enrolling a business in international transfers. The fragment builds an
 * ActivateUserPresenter in onViewCreated. The presenter then calls back into the fragment through
 * the ActivateUserView methods to set loading colors and the country and state names, to read the
 * typed text and to check validity. Any code that touches presenter depends on onViewCreated
 * having run first. refresh restores presenter state from the fragment arguments and then shows or
 * hides the country and state rows based on that state.
 */
package com.rensatec.compassBuzz.modules.internationals;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.menu.IWantMenuItem;
import com.rensatec.compassBuzz.commons.menu.MenuItemGroups;
import com.rensatec.compassBuzz.commons.tools.AnalyticsTracker;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.tools.view.ViewStyleUtils;
import com.rensatec.compassBuzz.commons.ui.widget.CustomButton;
import com.rensatec.compassBuzz.commons.ui.widget.CustomEditText;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.modules.internationals.presenters.ActivateUserPresenter;
import com.google.android.material.textfield.TextInputLayout;

public class InternationalActivateBusinessFragment extends BaseFragment implements ActivateUserPresenter.ActivateUserView {

	public static InternationalActivateBusinessFragment newInstance() {
		return new InternationalActivateBusinessFragment();
	}

	@BindView(R.id.scrollView) protected ScrollView scrollView;
	@BindView(R.id.countryLinear) protected LinearLayout countryLinear;
	@BindView(R.id.stateLinear) protected LinearLayout stateLinear;
	@BindView(R.id.stateValue) protected CustomTextView stateTextView;
	@BindView(R.id.countryValue) protected CustomTextView countryTextView;
	@BindView(R.id.continueButton) protected CustomButton continueButton;
	@BindView(R.id.businessTypeValue) protected CustomEditText occupationEditText;
	@BindView(R.id.businessTypeHint) protected TextInputLayout businessTypeHint;
	/**
	 * Used only in onViewCreated, where every call on it sits inside a try block, so an exception
	 * from tracking cannot break view setup.
	 */
	AnalyticsTracker analyticsTracker;
	/**
	 * Assigned in onViewCreated and null before it, so refresh, isFormValid and every click
	 * handler expect the view to exist already.
	 */
	private ActivateUserPresenter presenter;


	/**
	 * Only the state label's color changes: bm4 while loading and km4 otherwise. Nothing here
	 * disables the state row.
	 */
	@Override
	public void setLoading(boolean loading) {
		if (loading) {
			stateTextView.setTextColor(getResources().getColor(R.color.bm4));
		} else {
			stateTextView.setTextColor(getResources().getColor(R.color.km4));
		}
	}

	@Override
	public void setCountryName(String name) {
		countryTextView.setText(name);
	}

	/**
	 * Returns the business type typed into occupationEditText as it stands, with no trimming,
	 * despite the method name.
	 */
	@Override
	public String getName () {
		return occupationEditText.getText().toString();
	}

	@Override
	public Section getSection() {
		return Section.TRANSFERS;
	}

	/**
	 * Only the close item is handled, by closing through the navigator and returning true. Every
	 * other item returns false so other handlers can process it.
	 */
	@Override
	public boolean onMenuItemSelected (IWantMenuItem menuItem) {
		if (menuItem.getLabelResId() == MenuItemGroups.IconType.CLOSE.getCode()) {
			navigator.close(null);
			return true;
		}

		return false;
	}

	/**
	 * Checks the fields in a fixed order and stops at the first gap: business type, then the
	 * verified-address shortcut, then country and state. Each failure marks one widget and shows
	 * one message, so the user sees a single error per call. For example, an empty business type
	 * with no country picked shows only the business-type error.
	 */
	@Override
	public boolean isFormValid() {

		if (!StringUtils.isEmpty(occupationEditText.getText().toString())) {

			if (presenter.isAddressVerified()) {

				return true;

			} else {

				// When the arguments already supplied a country, only a state is required.
				// Otherwise the user must pick a country first, then a state.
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
			// Puts the input layout into its error style. The next keystroke resets it through
			// onBusinessTypeTextChange.
			ViewStyleUtils.applyInputLayoutStyle(getContext(), businessTypeHint, occupationEditText, true);
			occupationEditText.setError(true);
			alertHelper.showError(application.getString(R.string.MAKE_INTERNATIONAL_TRANSFER_ACTIVATE_BUSINESS_TYPE_ERROR));
		}

		return false;
	}

	/**
	 * Passes the tap straight to presenter.submit. This method does no validation of its own.
	 */
	@OnClick(R.id.continueButton)
	protected void onActivateButtonClick () {
		presenter.submit();
	}

	/**
	 * Runs on every text change and clears the error styling that isFormValid may have applied.
	 */
	@OnTextChanged(value = R.id.businessTypeValue, callback = OnTextChanged.Callback.TEXT_CHANGED)
	protected void onBusinessTypeTextChange(CharSequence s) {
		ViewStyleUtils.applyInputLayoutStyle(getContext(), businessTypeHint, occupationEditText, false);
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

		// The presenter gets the activity model, the arguments and this fragment as its view.
		// Registering it as lifecycle callbacks ties it to this fragment's lifecycle.
		setLifecycleCallbacks(presenter = new ActivateUserPresenter(getActivityModel(), getArguments(), this));

		try {
			analyticsTracker.addSection("p&t","biz intl transfer","enroll intl transfers");
			analyticsTracker.trackInformation(scrollView);
		} catch (Exception exception) {
			// tracking failures are ignored
		}
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.fragment_international_transfers_activate_business;
	}

	@Override
	public void injectComponent(FragmentNavigator fragmentNavigator) {
		fragmentNavigator.showInternationalActivateBusiness(this);
	}

	@Override
	public void refresh () {
		final Bundle arguments = getArguments();

		// Must run before the checks below, so that isAddressVerified and isCountryInformed
		// reflect the current arguments.
		presenter.restoreState(arguments);

		// A verified address hides both rows. This matches isFormValid, which then skips the
		// country and state checks.
		if (presenter.isAddressVerified()) {

			countryLinear.setVisibility(View.GONE);
			stateLinear.setVisibility(View.GONE);

		} else {

			if (presenter.isCountryInformed()) {
				stateTextView.setTextColor(getResources().getColor(R.color.bm4));
			}

			// Copies the session's cached state list into the presenter only when one exists.
			// Otherwise the presenter keeps whatever list it already has.
			if (sessionManager.getStates() != null) {
				presenter.setStates(sessionManager.getStates());
			}

			countryLinear.setVisibility(View.VISIBLE);
			stateLinear.setVisibility(View.VISIBLE);
		}

		progressIndicatorHelper.update();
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
		return "InternationalActivateBusinessFragment";
	}
}
