package com.rensatec.compassBuzz.modules.settings.subprocesses;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.mvp.InputUnitSubprocess;
import com.rensatec.compassBuzz.commons.mvp.InputUnitView;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.tools.view.ViewStyleUtils;
import com.rensatec.compassBuzz.commons.ui.widget.CustomButton;
import com.rensatec.compassBuzz.di.SessionManager;
import com.rensatec.compassBuzz.model.addresses.AddressList;
import com.rensatec.compassBuzz.modules.settings.addresses.EditAddressSBAProcess;
import com.rensatec.compassBuzz.modules.transfers.operations.GenericDropdownOperation;
import com.rensatec.compassBuzz.modules.transfers.selectors.OptionsSelectorFragment;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AddressSelectionInputView extends InputUnitView implements AddressSubprocess.AddressFormView {

    @BindView(R.id.address1EditText)
    protected EditText address1EditTextView;
    @BindView(R.id.address1TextInputLayout)
    protected TextInputLayout address1TextInputLayout;
    @BindView(R.id.address2EditText)
    protected EditText address2EditTextView;
    @BindView(R.id.address2TextInputLayout)
    protected TextInputLayout address2TextInputLayout;
    @BindView(R.id.cityEditText)
    protected EditText cityEditTextView;
    @BindView(R.id.cityTextInputLayout)
    protected TextInputLayout cityTextInputLayout;
    @BindView(R.id.stateDropDown)
    protected CustomButton stateSelectorButton;
    @BindView(R.id.stateHint)
    protected TextView stateHint;
    @BindView(R.id.zipCodeEditText)
    protected EditText zipCodeEditTextView;
    @BindView(R.id.zipCodeTextInputLayout)
    protected TextInputLayout zipCodeTextInputLayout;
    @BindView(R.id.subHeaderTitle)
    protected TextView subHeaderTitle;
    @BindView(R.id.chooseExistingAddrLayout)
    protected RelativeLayout chooseExistingAddrLayout;
    @BindView(R.id.zipCode4EditText)
    protected EditText zipCode4EditText;
    @BindView(R.id.zipCode4TextInputLayout)
    protected TextInputLayout zipCode4TextInputLayout;


    /**
     * The flow's original address. It is used only to decide whether the choose-existing link is
     * shown.
     */
    private AddressList selectedAddress;
    private AddressSubprocess presenter;
    /**
     * Created once in bindViews and reused across validations. It is filled by validateForm and by
     * state selection, and getNewAddress hands it out.
     */
    private AddressList newAddress;
    /**
     * Read from presenter.getListener(). ADD_NEW selects the input sub-header and hides the
     * choose-existing link.
     */
    private EditAddressSBAProcess.EditMode mode;
    private boolean validationRequested;
    /**
     * The city text as it was after the most recent digit-triggered trim.
     */
    private String lastCityInput = "";


    public AddressSelectionInputView(BaseActivity activity, InputUnitSubprocess presenter) {
        super(activity, presenter);
        // The presenter passed in must be an AddressSubprocess, or this cast throws
        // ClassCastException. mode is read before bindViews because setupForm uses it for the
        // sub-header and for the link's visibility.
        this.presenter = (AddressSubprocess) presenter;
        this.presenter.setAddressForm(this);
        mode = this.presenter.getListener();
        bindViews();
    }

    /**
     * The layout is inflated into this view and ButterKnife.bind runs before setupForm, because
     * setupForm reads and fills the bound fields.
     */
    private void bindViews() {
        View view = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.inputview_address_selection, this);
        ButterKnife.bind(this, view);
        newAddress = new AddressList();
        setupForm();
    }

    /**
     * index is a position in the list built by getStateList, so it points to the same
     * getCompletedTransfers entry. The entry's code, not the description shown in the picker, goes
     * on the button and into newAddress. The hint then switches to the label text.
     */
    private void onStateSelected(int index) {
        String selectedState = activity.sessionManager.getCompletedTransfers().get(index).getCode();
        stateSelectorButton.setText(selectedState);
        newAddress.setState(selectedState);
        stateHint.setHint(getStringResource(R.string.SETTINGS_EDIT_ADDRESS_HINT4));
        presenter.enterAddressManually();
    }

    private void onChooseExistingClick(View v) {
        presenter.goToConfirmation();
    }

    /**
     * Checks fields from top to bottom, styles failures, and writes a message into
     * presenter.description; a later failure overwrites an earlier message. Each field value is
     * copied into newAddress whether or not it passes. errorCount grows only for empty required
     * fields and ZIP format failures, and two or more of them replace the message with the general
     * no-address error. Returns true only if no check set hasErrors.
     */
    private boolean validateForm() {
        boolean hasErrors = false;
        int errorCount = 0;
        String zipCode;
        String zipCodeSharable;
        String stateName;

        String addres1EditText = address1EditTextView.getText().toString();
        if (StringUtils.isEmpty(addres1EditText) && StringUtils.isAlphanumeric(addres1EditText)) {
            errorCount = 1;
            hasErrors = true;
            ViewStyleUtils.applyInputLayoutStyle(getContext(), address1TextInputLayout,
                    address1EditTextView, true);
        } else {
            // Non-empty text that isAlphanumeric rejects gets the special-characters message.
            if (StringUtils.isAlphanumeric(addres1EditText)) {
                if (!validationRequested) {
                    newAddress.setAddressLine1(addres1EditText);
                    ViewStyleUtils.applyInputLayoutStyle(getContext(), address1TextInputLayout,
                            address1EditTextView, false);
                } else {
                    hasErrors = true;
                    ViewStyleUtils.applyInputLayoutStyle(getContext(), address1TextInputLayout,
                            address1EditTextView, true);
                    validationRequested = false;
                }
            } else {
                hasErrors = true;
                ViewStyleUtils.applyInputLayoutStyle(getContext(), address1TextInputLayout,
                        address1EditTextView, true);
                presenter.description = getStringResource(R.string.SETTINGS_SPECIAL_CHARACTERS_NOT_ALLOWED_ERROR);
            }
        }
        // Copied in every case, so newAddress holds the raw text even when the check failed.
        newAddress.setAddressLine1(addres1EditText);

        String addres2EditText = address2EditTextView.getText().toString();
        if (!StringUtils.isEmpty(addres2EditText) && StringUtils.isAlphanumeric(addres2EditText)) {
            newAddress.setAddressLine2(addres2EditText);
        } else {
            if (!StringUtils.isAlphanumeric(addres2EditText)) {
                hasErrors = true;
                ViewStyleUtils.applyInputLayoutStyle(getContext(), address2TextInputLayout,
                        address2EditTextView, true);
                presenter.description = getStringResource(R.string.SETTINGS_SPECIAL_CHARACTERS_NOT_ALLOWED_ERROR);
            } else {
                ViewStyleUtils.applyInputLayoutStyle(getContext(), address2TextInputLayout,
                        address2EditTextView, false);
            }
        }
        newAddress.setAddressLine2(addres2EditText);

        String cityEditText = cityEditTextView.getText().toString();
        if (StringUtils.isEmpty(cityEditText) && StringUtils.isAlphanumeric(cityEditText)) {
            errorCount += 1;
            hasErrors = true;
            ViewStyleUtils.applyInputLayoutStyle(getContext(), cityTextInputLayout,
                    cityEditTextView, true);
            presenter.description = getStringResource(R.string.ADD_DESTINATION_CITY_ERROR);
        } else {
            if (StringUtils.isAlphanumeric(cityEditText)) {
                ViewStyleUtils.applyInputLayoutStyle(getContext(), cityTextInputLayout,
                        cityEditTextView, false);
                newAddress.setCity(cityEditText);
            } else {
                hasErrors = true;
                ViewStyleUtils.applyInputLayoutStyle(getContext(), cityTextInputLayout,
                        cityEditTextView, true);
                presenter.description = getStringResource(R.string.SETTINGS_SPECIAL_CHARACTERS_NOT_ALLOWED_ERROR);
            }
        }
        newAddress.setCity(cityEditText);

        stateName = stateSelectorButton.getText().toString();
        // An empty button label means no state was picked or prefilled.
        if (stateName.isEmpty() || stateName == null) {
            errorCount += 1;
            hasErrors = true;
            ViewStyleUtils.applyDropdownStyle(getContext(), stateHint, true);
            presenter.description = getStringResource(R.string.ADD_DESTINATION_STATE_ERROR);
        }
        newAddress.setState(stateName);

        zipCode = zipCodeEditTextView.getText().toString();

        // Five digits, optionally followed by a dash and four more. 12345 and 12345-6789 match;
        // 1234 and 12345- do not.
        String regex = "^[0-9]{5}(?:-[0-9]{4})?$"; // Regex allows a dash
        Pattern patron = Pattern.compile(regex);
        Matcher matcher = patron.matcher(zipCode);

        // Special characters are checked before format. Such text gets that message and does not
        // add to errorCount.
        if (!StringUtils.isAlphanumeric(zipCode)) {
            ViewStyleUtils.applyInputLayoutStyle(getContext(), zipCodeTextInputLayout, zipCodeEditTextView, true);
            ViewStyleUtils.applyInputLayoutStyle(getContext(), zipCodeTextInputLayout, zipCodeEditTextView, true);
            hasErrors = true;
            presenter.description = getStringResource(R.string.SETTINGS_SPECIAL_CHARACTERS_NOT_ALLOWED_ERROR);
        } else if(!matcher.matches()){
            errorCount += 1;
            hasErrors = true;
            ViewStyleUtils.applyInputLayoutStyle(getContext(), zipCodeTextInputLayout, zipCodeEditTextView, true);
            presenter.description = getStringResource(R.string.ADD_DESTINATION_ZIPCODE_ERROR);
        }
        newAddress.setZipCode(zipCode);
        zipCodeSharable = zipCode4EditText.getText().toString();
        // The extension is optional. Empty text passes; otherwise it must be four digits,
        // optionally followed by a dash and four more. 6789 passes, 678 fails.
        String regexSharable = "^[0-9]{4}(?:-[0-9]{4})?$";
        Pattern patronSharable = Pattern.compile(regexSharable);
        Matcher matcherSharable = patronSharable.matcher(zipCodeSharable);

        if(!StringUtils.isAlphanumeric(zipCodeSharable)) {
            ViewStyleUtils.applyInputLayoutStyle(getContext(),zipCode4TextInputLayout, zipCode4EditText, true);
            hasErrors = true;
            presenter.description = getStringResource(R.string.SETTINGS_SPECIAL_CHARACTERS_NOT_ALLOWED_ERROR);
        } else {
            if(!StringUtils.isEmpty(zipCodeSharable) && !matcherSharable.matches()) {
                ViewStyleUtils.applyInputLayoutStyle(getContext(),zipCode4TextInputLayout, zipCode4EditText, true);
                hasErrors = true;
                presenter.description = getStringResource(R.string.SETTINGS_ADDRESS_SELECTION_4_DIGIT_ZIP_VALIDATION);
            }
        }
        newAddress.setZipCode4(zipCodeSharable);

        if (errorCount > 1) {
            presenter.description = getStringResource(R.string.SETTINGS_ADDRESS_SELECTION_NO_ADDRESS_ERROR);
        }
        return !hasErrors;
    }

    /**
     * Descriptions are kept in getCompletedTransfers order, so an index chosen in the picker lines
     * up with the lookup in onStateSelected.
     */
    private ArrayList<String> getStateList() {
        ArrayList<String> list = new ArrayList<>();
        for (GenericDropdownOperation.DropdownOption option : activity.sessionManager.getCompletedTransfers()) {
            list.add(option.getDescription());
        }
        return list;
    }

    public void setupForm() {
        subHeaderTitle.setText(mode == EditAddressSBAProcess.EditMode.ADD_NEW ? R.string.SETTINGS_ADDRESS_SELECTION_SUB_HEADER_INPUT : R.string.SETTINGS_ADDRESS_SELECTION_SUB_HEADER_UPDATE);
        chooseExistingAddrLayout.setOnClickListener(view -> onChooseExistingClick(view));
        if (presenter.getNavigator() != null) {
            selectedAddress = presenter.getNavigator().getOriginalAddress();
        }
        // The choose-existing link is hidden in ADD_NEW mode, or when there is no original address
        // or it has no replacement addresses.
        boolean hasExtraAddresses = (selectedAddress != null) ? selectedAddress.hasReplacementAddresses() : false;
        chooseExistingAddrLayout.setVisibility(mode == EditAddressSBAProcess.EditMode.ADD_NEW || !hasExtraAddresses ? GONE : VISIBLE);

        EditAddressSBAProcess flow = presenter.getNavigator();
        SessionManager session = BuzzApplication.from(activity).getBootstrapper();
        // Prefills only when the flow has an original address and the session's getRemembered is
        // false. Each setText here fires the text-change handlers.
        if (null != flow && null != flow.getOriginalAddress() && !session.getRemembered())
            setFormFieldsWithAddress(flow.getOriginalAddress());
        ViewStyleUtils.setupClearButton(address1EditTextView);
        ViewStyleUtils.setupClearButton(address2EditTextView);
        ViewStyleUtils.setupClearButton(cityEditTextView);
        ViewStyleUtils.setupClearButton(zipCodeEditTextView);
        ViewStyleUtils.setupClearButton(zipCode4EditText);

        ViewStyleUtils.setupClearOnFocus(address1EditTextView);
        ViewStyleUtils.setupClearOnFocus(address2EditTextView);
        ViewStyleUtils.setupClearOnFocus(cityEditTextView);
        ViewStyleUtils.setupClearOnFocus(zipCodeEditTextView);
        ViewStyleUtils.setupClearOnFocus(zipCode4EditText);

        address1EditTextView.requestFocus();
        // An empty button shows the select-state prompt as its hint. A prefilled state instead
        // puts the label hint on stateHint.
        if (stateSelectorButton.getText().toString().isEmpty()) {
            stateSelectorButton.setHint(getStringResource(R.string.SETTINGS_ADDRESS_SELECTION_SELECT_STATE));
        } else {
            stateHint.setHint(getStringResource(R.string.SETTINGS_EDIT_ADDRESS_HINT4));
        }
    }

    /**
     * Remove styling from form
     */
    @Override
    public void dismissForm() {
        // Resets the styling of every field, including the state dropdown. It is called by some
        // text-change handlers, by the state click and by prefill.
        ViewStyleUtils.applyInputLayoutStyle(getContext(), address1TextInputLayout, address1EditTextView, false);
        ViewStyleUtils.applyInputLayoutStyle(getContext(), address2TextInputLayout, address2EditTextView, false);
        ViewStyleUtils.applyInputLayoutStyle(getContext(), cityTextInputLayout, cityEditTextView, false);
        ViewStyleUtils.applyDropdownStyle(getContext(), stateHint, false);
        ViewStyleUtils.applyInputLayoutStyle(getContext(), zipCodeTextInputLayout, zipCodeEditTextView, false);
        ViewStyleUtils.applyInputLayoutStyle(getContext(), zipCode4TextInputLayout, zipCode4EditText, false);
    }

    /**
     * Validates the address editing form
     */
    @Override
    public boolean isFormEditable() {
        validationRequested = true;
        return validateForm();
    }

    /**
     * Resets form styling upon address1EditText changes
     */
    @OnTextChanged(value = R.id.address1EditText, callback = OnTextChanged.Callback.TEXT_CHANGED)
    protected void address1EditTextChanged(CharSequence text) {
        // Any edit marks the address as manually entered and clears error styling on all fields,
        // not just this one.
        ViewStyleUtils.updateClearIcon(address1EditTextView);
        presenter.enterAddressManually();

        dismissForm();
    }

    /**
     * Updates the clear icon upon address2EditText changes
     */
    @OnTextChanged(value = R.id.address2EditText, callback = OnTextChanged.Callback.TEXT_CHANGED)
    protected void address2EditTextChanged(CharSequence text) {
        ViewStyleUtils.updateClearIcon(address2EditTextView);
        presenter.enterAddressManually();

    }

    /**
     * Drops the last character when the city contains digits and resets form styling
     */
    @OnTextChanged(value = R.id.cityEditText, callback = OnTextChanged.Callback.TEXT_CHANGED)
    protected void cityEditTextChanged(CharSequence text) {
        ViewStyleUtils.updateClearIcon(cityEditTextView);

        // setText fires this handler again, so trimming repeats until no digit remains: 'Aus1'
        // becomes 'Aus', while '2nd' is trimmed all the way to an empty field. The cursor is then
        // moved to the end of the text.
        if (text != null && text.toString().matches(".*\\d+.*")) {
            lastCityInput = text.toString().substring(0, text.toString().length() - 1);
            cityEditTextView.setText(lastCityInput);
            cityEditTextView.setSelection(cityEditTextView.getText().length());
        }

        presenter.enterAddressManually();
        dismissForm();
    }

    /**
     * Validates form. Be careful, this method directly alters the new address model
     *
     * @return true if the form is valid
     */
    @Override
    public boolean isFormComplete() {
        // Runs the same validation as isFormEditable, but with validationRequested left as it is.
        return validateForm();
    }

    /**
     * Returns the address
     */
    @Override
    public AddressList getNewAddress() {
        return newAddress;
    }

    @OnClick(R.id.stateDropDown)
    protected void onStateClick() {
        // Builds the state picker around a listener that sends the chosen index to
        // onStateSelected. Error styling is cleared before the picker opens.
        ArrayList<String> options = getStateList();
        dismissForm();
        OptionsSelectorFragment.OptionSelectionListener listener =
                index -> onStateSelected(index);
        OptionsSelectorFragment.OptionsConfig optionsConfig = new OptionsSelectorFragment.OptionsConfig(
                OptionsSelectorFragment.OptionsType.STATES, options, listener);

        OptionsSelectorFragment optionsSelectorFragment = OptionsSelectorFragment.newInstance();
        optionsSelectorFragment.setListener(optionsConfig.getListener());
        optionsSelectorFragment.setOptions(optionsConfig.getOptions());
        optionsSelectorFragment.setType(optionsConfig.getType());
        optionsSelectorFragment.show(activity.getSupportFragmentManager(), optionsSelectorFragment.getTag());
    }

    /**
     * Automatically sets form fields if an address is provided
     */
    @Override
    public void setFormFieldsWithAddress(AddressList address) {
        // A null field in the address leaves the matching input untouched, so text already in that
        // input stays. Each setText fires the text watchers, which call enterAddressManually.
        if (null == address) return;

        dismissForm();
        if (address.getAddressLine1() != null) {
            address1EditTextView.setText(address.getAddressLine1());
        }
        if (address.getAddressLine2() != null) {
            address2EditTextView.setText(address.getAddressLine2());
        }
        if (address.getCity() != null) {
            cityEditTextView.setText(address.getCity());
        }
        if (address.getState() != null) {
            stateSelectorButton.setText(address.getState());
        }
        if (address.getZipCode() != null) {
            zipCodeEditTextView.setText(address.getZipCode());
        }
        if (address.getZipCode4() != null) {
            zipCode4EditText.setText(address.getZipCode4());
        }
    }

    @OnTextChanged(value = R.id.zipCode4EditText, callback = OnTextChanged.Callback.TEXT_CHANGED)
    protected void zipCode4EditTextChanged(CharSequence text) {
        ViewStyleUtils.updateClearIcon(zipCode4EditText);
        presenter.enterAddressManually();
    }

    /**
     * Resets form styling upon zipCodeEditText changes
     */
    @OnTextChanged(value = R.id.zipCodeEditText, callback = OnTextChanged.Callback.TEXT_CHANGED)
    protected void zipCodeEditTextChanged(CharSequence text) {
        ViewStyleUtils.updateClearIcon(zipCodeEditTextView);
        presenter.enterAddressManually();
        dismissForm();
    }
}
