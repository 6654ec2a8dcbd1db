/*
 * Shows the enrollment step where the user proves ownership of an account, and keeps a
 * CardDetailsSubprocess presenter in sync with what is typed or picked. The constructor inflates
 * and binds the layout and registers the view as the presenter's step listener. Input flows one
 * way into the presenter: each text handler pushes the field's text to a setter, the account-type
 * chooser stores the picked option, and the continue button calls notifyCompleted. The presenter
 * calls back through onOptionsChanged, onOptionChanged, onBirthdayChanged and onValidationFailed,
 * and the view redraws from presenter state: visible fields follow the selected option's field
 * codes, and error marks follow the presenter's list of invalid field indexes.
 */
package com.rensatec.compassBuzz.modules.enrollment.subprocesses;

import android.content.Context;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.tools.format.DateFormatter;
import com.rensatec.compassBuzz.commons.tools.format.ListUtils;
import com.rensatec.compassBuzz.commons.ui.widget.CustomButton;
import com.rensatec.compassBuzz.commons.ui.widget.CustomEditText;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.commons.mvp.InputUnitSubprocess;
import com.rensatec.compassBuzz.commons.mvp.InputUnitView;
import com.rensatec.compassBuzz.model.enrollment.EnrollAccountTypeInfo;
import com.rensatec.compassBuzz.model.enrollment.OptionSelectionInputSubprocessOption;
import com.rensatec.compassBuzz.modules.enrollment.process.EnrollProcess;
import com.rensatec.compassBuzz.modules.transfers.selectors.OptionsSelectorFragment;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Apart from the default selector text, the view holds no entered values; the presenter owns all
 * state, and visibility is rebuilt from it in each callback.
 */
public class EnrollVerificationSelectionInputView extends InputUnitView implements CardDetailsSubprocess.CardStepListener
{
	/**
	 * Narrowed from the generic InputUnitSubprocess in the constructor, so any other subprocess
	 * type fails there with a ClassCastException.
	 */
	private CardDetailsSubprocess presenter;

	@BindView(R.id.departureDateSelector)
	protected FrameLayout departureDateSelector;

	@BindView(R.id.departureDateDropdown)
	protected CustomTextView departureDateDropdown;

	@BindView(R.id.departureHint)
	protected TextView departureHint;

	@BindView(R.id.cardEditText)
	protected CustomEditText cardNumberTextField;

	@BindView(R.id.pinEditText)
	protected CustomEditText cardPinTextField;

	@BindView(R.id.accountNumberEditText)
	protected CustomEditText accountNumberEditText;

	@BindView(R.id.birthdayButton)
	protected CustomButton birthdayButton;

	@BindView(R.id.cvvEditText)
	protected CustomEditText cvvEditText;

	@BindView(R.id.socialSecurityEditText)
	protected CustomEditText socialSecurityEditText;

	@BindView(R.id.fullSocialSecurityEditText)
	protected CustomEditText fullSocialSecurityEditText;

	@BindView(R.id.zipMailingEditText)
	protected CustomEditText zipMailingEditText;

	@BindView(R.id.forgotPinTextView)
	protected CustomTextView forgotPinTextView;

	@BindView(R.id.spinnerLayout)
	protected LinearLayout spinnerLayout;

	@BindView(R.id.optionsSpinner)
	protected CustomTextView optionsSpinner;

	@BindView(R.id.atmLinearLayout)
	protected LinearLayout atmLinearLayout;

	@BindView(R.id.cvvLinearLayout)
	protected LinearLayout cvvLinearLayout;

	@BindView(R.id.othersLinearLayout)
	protected LinearLayout othersLinearLayout;

	@BindView(R.id.cvvTextInputLayout)
	protected TextInputLayout cvvTextInputLayout;

	@BindView(R.id.socialSecurityTextInputLayout)
	protected TextInputLayout socialSecurityTextInputLayout;

	@BindView(R.id.fullSocialSecurityTextInputLayout)
	protected TextInputLayout fullSocialSecurityTextInputLayout;

	@BindView(R.id.zipMailingTextInputLayout)
	protected TextInputLayout zipMailingTextInputLayout;

	@BindView(R.id.pinTextInputLayout)
	protected TextInputLayout pinTextInputLayout;

	/**
	 * Read from the layout right after binding, before any option text is written over it, so it
	 * can be put back when the options reload with more than one choice.
	 */
	private String defaultOptionText;

	public EnrollVerificationSelectionInputView(BaseActivity activity, InputUnitSubprocess presenter) {
		super(activity, presenter);
		this.presenter = (CardDetailsSubprocess) presenter;
		// The listener is registered before initViews binds the widgets, so callbacks must not
		// arrive until the constructor returns, or they would find the bound fields still null.
		this.presenter.setStepListener(this);
		initViews();
	}

	private void initViews() {
		LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Passing this as root attaches the inflated layout to this view, and the returned view is
		// the one the annotated fields are bound against.
		View viewLayout = inflater.inflate(R.layout.inputview_verification, this);
		ButterKnife.bind(this, viewLayout);
		// One local is reused for every cap: PIN 4, CVV 3, ZIP 5, last-four social security 4,
		// full social security 9. Each LengthFilter keeps the value it was built with, so later
		// reassignments do not change earlier filters; a fifth digit typed into the PIN field is
		// simply rejected.
		int filterMaxLengthPIN = 4;
		InputFilter.LengthFilter cardPinFilter = new InputFilter.LengthFilter(filterMaxLengthPIN);
		filterMaxLengthPIN = 3;
		InputFilter.LengthFilter cvvFilter = new InputFilter.LengthFilter(filterMaxLengthPIN);
		filterMaxLengthPIN = 5;
		InputFilter.LengthFilter zipCodeFilter = new InputFilter.LengthFilter(filterMaxLengthPIN);
		filterMaxLengthPIN = 4;
		InputFilter.LengthFilter socialSecurityFilter = new InputFilter.LengthFilter(filterMaxLengthPIN);
		filterMaxLengthPIN = 9;
		InputFilter.LengthFilter fullSocialSecurityFilter = new InputFilter.LengthFilter(filterMaxLengthPIN);
		// setFilters replaces any filters the layout declared with these single-filter arrays.
		cardPinTextField.setFilters(new InputFilter[]{cardPinFilter});
		cvvEditText.setFilters(new InputFilter[]{cvvFilter});
		zipMailingEditText.setFilters(new InputFilter[]{zipCodeFilter});
		socialSecurityEditText.setFilters(new InputFilter[]{socialSecurityFilter});
		fullSocialSecurityEditText.setFilters(new InputFilter[]{fullSocialSecurityFilter});
		defaultOptionText = optionsSpinner.getText().toString();
	}


	@Override
	public void onValidationFailed() {
		// Errors are cleared first so fields corrected since the last failure lose their mark; a
		// null or empty list leaves every field cleared.
		clearFieldErrors();
		ArrayList<Integer> invalidFields = presenter.getEntries();
		if (invalidFields != null && invalidFields.size() > 0) {
			for (int i = 0; i < invalidFields.size(); i++) {
				showFieldError(invalidFields.get(i));
			}
		}
	}

	protected void showFieldError(Integer fieldIndex) {
		// Each CardField index is compared with the given one, which is unboxed, so a null index
		// throws; an index that matches no field marks nothing.
		if (CardDetailsSubprocess.CardField.CARDNUMBER.index == fieldIndex)
			cardNumberTextField.setError(true);
		else if (CardDetailsSubprocess.CardField.CARDPIN.index == fieldIndex)
			cardPinTextField.setError(true);
		else if (CardDetailsSubprocess.CardField.ACCOUNTNUMBER.index == fieldIndex)
			accountNumberEditText.setError(true);
		else if (CardDetailsSubprocess.CardField.CVV.index == fieldIndex)
			cvvEditText.setError(true);
		else if (CardDetailsSubprocess.CardField.SOCIALSECURITY.index == fieldIndex)
			socialSecurityEditText.setError(true);
		else if (CardDetailsSubprocess.CardField.FULLSOCIALSECURITY.index == fieldIndex)
			fullSocialSecurityEditText.setError(true);
		else if (CardDetailsSubprocess.CardField.BIRTHDAY.index == fieldIndex)
			departureDateDropdown.setError(true);
		else if (CardDetailsSubprocess.CardField.ZIPMAILING.index == fieldIndex)
			zipMailingEditText.setError(true);
		else if (CardDetailsSubprocess.CardField.ACCOUNTTYPE.index == fieldIndex)
			optionsSpinner.setError(true);
	}

	/**
	 * Resets the error flag on each of the eight input widgets listed here, one by one.
	 */
	protected void clearFieldErrors() {
		cardNumberTextField.setError(false);
		cardPinTextField.setError(false);
		accountNumberEditText.setError(false);
		cvvEditText.setError(false);
		socialSecurityEditText.setError(false);
		fullSocialSecurityEditText.setError(false);
		departureDateDropdown.setError(false);
		zipMailingEditText.setError(false);
	}

	/**
	 * Negative positions are ignored; a position must lie inside the presenter's option list,
	 * which must be non-null, or get throws.
	 */
	protected void itemSelected(int position) {
		if (position >= 0) {
			ArrayList<OptionSelectionInputSubprocessOption> options = presenter.getOptions();
			OptionSelectionInputSubprocessOption optionSelected = options.get(position);
			presenter.setSelectedOption(optionSelected);
		}
	}

	@Override
	public void onBirthdayChanged() {
		// A null birthday leaves the text as it is, such as the description a DOB field put there;
		// otherwise it shows two-digit month and day and a four-digit year.
		Date selectedBirthday = presenter.getBirthday();
		if (selectedBirthday != null) {
			departureDateDropdown.setText(DateFormatter.getInstance(selectedBirthday).formatLocal("MM/dd/yyyy"));
		}
	}

	@Override
	public void onOptionChanged() {
		// Needs both a selected option and its account type info; without either, only the
		// optional containers are hidden and no text is cleared.
		if (presenter.getSelectedOption() != null && presenter.getSelectedOption().getEnrollAccountTypeInfo() != null) {
			EnrollAccountTypeInfo enrollAccountTypeInfo = presenter.getSelectedOption().getEnrollAccountTypeInfo();
			List<EnrollAccountTypeInfo.AccountFieldInfo> fields = enrollAccountTypeInfo.getEnrollAccountTypeInfoList();

			// setText fires the text-change handlers, so each setter first receives an empty
			// string; the explicit null calls that follow run later and leave the presenter with
			// null. Card number and account number text are kept across option changes.
			cardPinTextField.setText("");
			zipMailingEditText.setText("");
			cvvEditText.setText("");
			socialSecurityEditText.setText("");
			fullSocialSecurityEditText.setText("");
			presenter.setBirthday(null);
			presenter.setCardPin(null);
			presenter.setCvv(null);
			presenter.setZipCode(null);
			presenter.setSocialSecurity(null);

			// Everything optional is hidden first, then the loop reveals only the listed codes.
			// For fields PIN and ZIP_CODE, the PIN section, the ZIP field and the others container
			// show, while CVV and both social security fields stay hidden.
			zipMailingEditText.setVisibility(GONE);
			socialSecurityEditText.setVisibility(GONE);
			socialSecurityTextInputLayout.setVisibility(GONE);
			fullSocialSecurityTextInputLayout.setVisibility(GONE);
			fullSocialSecurityEditText.setVisibility(GONE);
			departureDateSelector.setVisibility(GONE);
			cvvTextInputLayout.setVisibility(GONE);
			atmLinearLayout.setVisibility(GONE);
			othersLinearLayout.setVisibility(GONE);

			if (!ListUtils.isEmpty(fields)) {

				for (EnrollAccountTypeInfo.AccountFieldInfo field : fields ) {
					// A null code would throw in the string switch, and codes not matched below
					// reveal nothing. FOUR_SSN and SSN also set the presenter's
					// full-social-security flag, so if both appear the later one in the list
					// decides it.
					switch (field.getAccountFieldCode()) {
						case "PIN":
							pinTextInputLayout.setHint(field.getAccountFieldDescription());
							atmLinearLayout.setVisibility(View.VISIBLE);
							break;
						case "CVV":
							cvvTextInputLayout.setVisibility(View.VISIBLE);
							cvvTextInputLayout.setHint(field.getAccountFieldDescription());
							othersLinearLayout.setVisibility(View.VISIBLE);
							break;
						case "FOUR_SSN":
							presenter.setFullSocialSecurity(Boolean.FALSE);
							socialSecurityEditText.setVisibility(View.VISIBLE);
							socialSecurityTextInputLayout.setVisibility(View.VISIBLE);
							socialSecurityTextInputLayout.setHint(field.getAccountFieldDescription());
							othersLinearLayout.setVisibility(View.VISIBLE);
							break;
						case "DOB":
							departureDateSelector.setVisibility(View.VISIBLE);
							departureDateDropdown.setText(field.getAccountFieldDescription());
							othersLinearLayout.setVisibility(View.VISIBLE);
							break;
						case "ZIP_CODE":
							zipMailingEditText.setVisibility(View.VISIBLE);
							zipMailingTextInputLayout.setHint(field.getAccountFieldDescription());
							othersLinearLayout.setVisibility(View.VISIBLE);
							break;
						case "SSN":
							presenter.setFullSocialSecurity(Boolean.TRUE);
							fullSocialSecurityEditText.setVisibility(View.VISIBLE);
							fullSocialSecurityTextInputLayout.setVisibility(View.VISIBLE);
							fullSocialSecurityTextInputLayout.setHint(field.getAccountFieldDescription());
							othersLinearLayout.setVisibility(View.VISIBLE);
							break;

					}
				}
			}

		} else {
			// Hides only the three containers; fields inside them keep their own visibility for
			// the next time a container is shown.
			hideOptionalFields();
		}
	}

	private void hideOptionalFields() {
		atmLinearLayout.setVisibility(GONE);
		othersLinearLayout.setVisibility(GONE);
		cvvLinearLayout.setVisibility(GONE);
	}

	@OnClick(R.id.accountOptionButton)
	protected void onAccountOptionClicked() {
		// Texts are built in option order so the index returned by the selector maps back to the
		// same presenter option; null options give an empty list.
		ArrayList<OptionSelectionInputSubprocessOption> options = presenter.getOptions();
		List<String> optionTexts = new ArrayList<>();
		if (options != null) {
			for (OptionSelectionInputSubprocessOption option : options) {
				optionTexts.add(option.getOptionText());
			}
		}
		// The lambda captures this call's optionTexts, so the index it receives refers to the list
		// the selector was shown with.
		final OptionsSelectorFragment.OptionSelectionListener onOptionSelected = i -> onOptionSelected(optionTexts, i);
		// Requires the presenter's procedureUnit to be an EnrollProcess, which hosts the selector;
		// any other unit fails the cast.
		final OptionsSelectorFragment.OptionsConfig optionsConfig = new OptionsSelectorFragment.OptionsConfig(
				OptionsSelectorFragment.OptionsType.ACCOUNT_TYPE, optionTexts, onOptionSelected);
		((EnrollProcess) this.presenter.procedureUnit).showOptionsSelector(optionsConfig);
	}

	private void onOptionSelected(List<String> optionTexts, int index) {
		// The chosen text is written first, then the matching option is stored on the presenter
		// through itemSelected.
		optionsSpinner.setText(optionTexts.get(index));
		itemSelected(index);
	}

	/**
	 * Runs on each onOptionsChanged. With one option it is picked silently, with none nothing is
	 * picked, and with two or more the selector is shown.
	 */
	private void setupAccountTypeSpinner() {
		ArrayList<OptionSelectionInputSubprocessOption> options = presenter.getOptions();
		// With at most one option there is nothing to choose. The selector is hidden and index 0
		// is selected automatically when it exists.
		if (ListUtils.isEmpty(options) || options.size() <= 1) {
			optionsSpinner.setVisibility(GONE);
			if (!ListUtils.isEmpty(options)) {
				itemSelected(0);
			}
		} else {
			optionsSpinner.setVisibility(VISIBLE);
			// A null session falls through to the normal branch. With the flag set, the first
			// option whose text contains the given substring is preset and the selector locked; if
			// none matches, nothing is selected and clickability is left as it was.
			if (activity.app.getSession() != null && activity.app.getSession().getSimpleAccountWidgetDisplay()) {
				// Disable user interaction with the element.
				for (OptionSelectionInputSubprocessOption option : options) {
					if (option.getOptionText().contains("Simple")) {
						presenter.setSelectedOption(option);
						optionsSpinner.setText(option.getOptionText());
						optionsSpinner.setClickable(false);
						break;
					}
				}
			} else {

				// No option is chosen here: the selector returns to its default text and optional
				// fields stay hidden until the user picks one.
				optionsSpinner.setClickable(true);
				optionsSpinner.setText(defaultOptionText);
				hideOptionalFields();
			}
		}
	}

	@Override
	public void onOptionsChanged() {
		setupAccountTypeSpinner();
	}

	@OnTextChanged(callback = OnTextChanged.Callback.TEXT_CHANGED, value = R.id.cardEditText)
	protected void onCardNumberTextChanged(CharSequence inputString) {
		// Fires on every edit, including programmatic setText, so the presenter always holds the
		// field's current text.
		presenter.setCardNumber(inputString.toString());
	}

	@OnTextChanged(callback = OnTextChanged.Callback.TEXT_CHANGED, value = R.id.pinEditText)
	protected void onPinEditTextChanged(CharSequence inputString) {
		presenter.setCardPin(inputString.toString());
	}

	@OnTextChanged(callback = OnTextChanged.Callback.TEXT_CHANGED, value = R.id.cvvEditText)
	protected void onCVVEditTextChanged(CharSequence inputString) {
		presenter.setCvv(inputString.toString());
	}

	@OnTextChanged(callback = OnTextChanged.Callback.TEXT_CHANGED, value = R.id.accountNumberEditText)
	protected void onAccountNumberEditTextChanged(CharSequence inputString) {
		presenter.setAccountNumber(inputString.toString());
	}

	@OnTextChanged(callback = OnTextChanged.Callback.TEXT_CHANGED, value = R.id.zipMailingEditText)
	protected void onZIPMailingEditTextChanged(CharSequence inputString) {
		presenter.setZipCode(inputString.toString());
	}

	@OnTextChanged(callback = OnTextChanged.Callback.TEXT_CHANGED, value = R.id.socialSecurityEditText)
	protected void onSocialSecurityEditTextChanged(CharSequence inputString) {
		presenter.setSocialSecurity(inputString.toString());
	}

	@OnTextChanged(callback = OnTextChanged.Callback.TEXT_CHANGED, value = R.id.fullSocialSecurityEditText)
	protected void onFullSocialSecurityEditTextChanged(CharSequence inputString) {
		// Both social security fields write through setSocialSecurity; which one is shown, and the
		// flag set with it in onOptionChanged, follow the option's field codes.
		presenter.setSocialSecurity(inputString.toString());
	}

	@OnClick(R.id.continueDetailsButton)
	protected void onClick() {
		// The view runs no checks of its own; any invalid fields come back through
		// onValidationFailed.
		presenter.notifyCompleted();
	}

	@OnClick(R.id.forgotPinTextView)
	protected void onForgotPinTextViewClicked() {
		// Switches to the alternative fields: the PIN section is hidden and the alternative list's
		// fields are revealed on top of those already showing, since nothing else is hidden or
		// cleared first. There is no PIN case here, and CVV also reveals cvvLinearLayout, which
		// onOptionChanged never shows.
		presenter.setAtmCard(true);
		atmLinearLayout.setVisibility(GONE);
		if (presenter.getSelectedOption() != null) {
			EnrollAccountTypeInfo enrollAccountTypeInfo = presenter.getSelectedOption().getEnrollAccountTypeInfo();
			if (enrollAccountTypeInfo != null) {
				List<EnrollAccountTypeInfo.AccountFieldInfo> fields = enrollAccountTypeInfo.getAccountFieldAlternativeList();

				if (!ListUtils.isEmpty(fields)) {

					for (EnrollAccountTypeInfo.AccountFieldInfo field : fields ) {
						switch (field.getAccountFieldCode()) {
							case "CVV":
								cvvTextInputLayout.setVisibility(View.VISIBLE);
								cvvTextInputLayout.setHint(field.getAccountFieldDescription());
								othersLinearLayout.setVisibility(View.VISIBLE);
								cvvLinearLayout.setVisibility(View.VISIBLE);
								break;
							case "FOUR_SSN":
								presenter.setFullSocialSecurity(Boolean.FALSE);
								socialSecurityEditText.setVisibility(View.VISIBLE);
								socialSecurityTextInputLayout.setVisibility(View.VISIBLE);
								socialSecurityTextInputLayout.setHint(field.getAccountFieldDescription());
								othersLinearLayout.setVisibility(View.VISIBLE);
								break;
							case "DOB":
								departureDateSelector.setVisibility(View.VISIBLE);
								departureDateDropdown.setText(field.getAccountFieldDescription());
								othersLinearLayout.setVisibility(View.VISIBLE);
								break;
							case "ZIP_CODE":
								zipMailingEditText.setVisibility(View.VISIBLE);
								zipMailingTextInputLayout.setHint(field.getAccountFieldDescription());
								othersLinearLayout.setVisibility(View.VISIBLE);
								break;
							case "SSN":
								presenter.setFullSocialSecurity(Boolean.TRUE);
								fullSocialSecurityEditText.setVisibility(View.VISIBLE);
								fullSocialSecurityTextInputLayout.setVisibility(View.VISIBLE);
								fullSocialSecurityTextInputLayout.setHint(field.getAccountFieldDescription());
								othersLinearLayout.setVisibility(View.VISIBLE);
								break;

						}
					}
				}

			}
		}
	}
}
