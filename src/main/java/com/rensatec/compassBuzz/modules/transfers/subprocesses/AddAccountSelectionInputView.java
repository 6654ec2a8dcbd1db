/*
 * Shows an account-number field and three account-type radio buttons, kept in step with an
 * AccountField presenter cast from the subprocess. The constructor registers as the presenter's
 * listener, then inflates, binds, restores number and type, and applies input rules for the
 * current bank type. The presenter drives the view through three callbacks: onBankTypeReset swaps
 * input type and filters, onBankTypeUpdated empties the number, and onValid redraws highlights.
 * The radio buttons and the text field push changes back to the presenter.
 */
package com.rensatec.compassBuzz.modules.transfers.subprocesses;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnTextChanged;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.tools.view.ViewStyleUtils;
import com.rensatec.compassBuzz.commons.ui.widget.CustomEditText;
import com.rensatec.compassBuzz.commons.ui.widget.CustomRadioButton;
import com.rensatec.compassBuzz.commons.ui.widget.CustomRadioGroup;
import com.rensatec.compassBuzz.commons.mvp.InputUnitSubprocess;
import com.rensatec.compassBuzz.commons.mvp.InputUnitView;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;

public class AddAccountSelectionInputView extends InputUnitView implements AccountField.AccountListener {

    // View Bindings
    @BindView(R.id.imageView) protected ImageView checkImage;
    @BindView(R.id.accountNumber) protected CustomEditText accountNumber;
    @BindView(R.id.checkingRadioButton) protected CustomRadioButton checkingRadioButton;
    @BindView(R.id.moneyMarketRadioButton) protected CustomRadioButton moneyMarketRadioButton;
    @BindView(R.id.optionsRadioGroup) protected CustomRadioGroup optionsRadioGroup;
    @BindView(R.id.accNumberHint) protected TextInputLayout accNumberHint;
    @BindView(R.id.savingRadioButton) protected CustomRadioButton savingRadioButton;

    // Internal
    private AccountField presenter;

    public AddAccountSelectionInputView(final BaseActivity activity, final InputUnitSubprocess presenter) {
        super(activity, presenter);

        // Requires an AccountField subprocess; any other type fails this cast.
        this.presenter = (AccountField) presenter;
        this.presenter.setListener(this);

        this.initViews();
    }

    @Override
    public void onBankTypeReset() {
        // The switch needs a non-null bank type. Each case replaces the whole filter array, so
        // filters from an earlier bank type never pile up. A type not listed leaves the previous
        // input type and filters in place.
        final BankTypeField.BankType type = presenter.getBankType();

        switch (type) {
            case BBVA_COMPASS:
            case SELECTABLE:
                this.accountNumber.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
                this.accountNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
                break;
            case OTHER_BANK:
                this.accountNumber.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);

                // Accept only letters and digits
                final InputFilter filter = (source, start, end, dest, dstart, dend) -> {
                    // Returning "" rejects the whole inserted chunk if any character is not a
                    // letter or digit, while null accepts it unchanged; for example, pasting
                    // "AB-12" inserts nothing, but typing "a" is accepted.
                    try {
                        for (int i = start; i < end; i++) {
                            if (!Character.isLetterOrDigit(source.charAt(i))) {
                                return "";
                            }
                        }
                    } catch (Exception e) {}
                    return null;
                };

                // Filters run in array order: the letter-or-digit check first, then AllCaps turns
                // an accepted "a" into "A", then the 13-character cap trims whatever does not fit.
                this.accountNumber.setFilters(new InputFilter[]{filter, new InputFilter.AllCaps(), new InputFilter.LengthFilter(13)});
                break;
            case SOURCE:
                // Only the no-suggestions flag is set, with no class bits, and the cap rises to 16
                // characters.
                this.accountNumber.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
                this.accountNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
                break;
        }
    }

    @Override
    public void onBankTypeUpdated() {
        // Emptying the field fires onTextChanged, so the presenter's account number becomes "" as
        // well.
        this.accountNumber.setText("");
    }

    @Override
    public void onValid() {
        // Highlights are rebuilt from scratch; a null or empty entry list leaves the field plain.
        unhighlightFields();

        final ArrayList<Integer> fields = presenter.getEntries();

        // Validate
        if (fields != null && fields.size() > 0) {
            for (int i = 0; i < fields.size(); i++) {
                highlightField(fields.get(i));
            }
        }
    }

    private void initViews() {
        final LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflate view
        final View layoutView = inflater.inflate(R.layout.inputview_add_account_selection,
                this);

        // Bind interface
        ButterKnife.bind(this, layoutView);

        // Pickup data from presenter
        this.accountNumber.setText(this.presenter.getAccountNumber());

        // Checking a radio button fires its bound handler, which sends the same type back to the
        // presenter; a null or unmatched type checks no button.
        final AccountField.AccountType type = this.presenter.getAccountType();
        if (type != null) {
            if (type.equals(AccountField.AccountType.CHECKING)) {
                this.checkingRadioButton.setChecked(true);
            } else if (type.equals(AccountField.AccountType.SAVINGS)) {
                this.savingRadioButton.setChecked(true);
            } else if (type.equals(AccountField.AccountType.MONEY_MARKET)) {
                this.moneyMarketRadioButton.setChecked(true);
            }
        }

        // Clear button
        ViewStyleUtils.setupClearButton(this.accountNumber);

        // Setup clear button on focus change
        ViewStyleUtils.setupClearOnFocus(this.accountNumber);

        // Validation
        this.refreshInputRules();

        // The check image is made visible only for a primary account; otherwise its visibility
        // comes from the layout.
        if (this.presenter.isPrimary()) {
            this.checkImage.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Applies the constraints for the presenter's current bank type by reusing onBankTypeReset.
     */
    private void refreshInputRules() {

        // Constraints
        this.onBankTypeReset();
    }

    protected void highlightField(final Integer field) {
        // ACCOUNT highlights the number field, OPTION changes nothing, and any other code resets
        // the number field's style, which also removes an ACCOUNT highlight set earlier in the
        // same onValid loop.
        if (AccountField.AccountOption.ACCOUNT.code == field) {
            ViewStyleUtils.applyInputLayoutStyle(getContext(), accNumberHint, accountNumber, true);
        } else if (AccountField.AccountOption.OPTION.code != field) {
            unhighlightFields();
        }
    }

    protected void unhighlightFields() {
        ViewStyleUtils.applyInputLayoutStyle(getContext(), accNumberHint, accountNumber, false);
    }

    //region BINDINGS

    @OnCheckedChanged(R.id.checkingRadioButton)
    protected void checkingRadioButtonCheckedChanged(final boolean checked) {
        // Unchecked events are ignored; only a button turning on sets the account type.
        if (checked) {
            presenter.setAccountType(AccountField.AccountType.CHECKING);
        }
    }

    @OnCheckedChanged(R.id.moneyMarketRadioButton)
    protected void moneyMarketRadioButtonCheckedChanged(final boolean checked) {
        if (checked) {
            presenter.setAccountType(AccountField.AccountType.MONEY_MARKET);
        }
    }

    @OnCheckedChanged(R.id.savingRadioButton)
    protected void savingRadioButtonCheckedChanged(final boolean checked) {
        if (checked) {
            presenter.setAccountType(AccountField.AccountType.SAVINGS);
        }
    }

    @OnTextChanged(value = R.id.accountNumber, callback = OnTextChanged.Callback.TEXT_CHANGED)
    protected void onTextChanged(CharSequence s) {
        ViewStyleUtils.updateClearIcon(this.accountNumber);

        // For non-empty text the cursor moves to the end, for example to 4 for "AB12"; empty text
        // skips the call.
        if (!StringUtils.isEmpty(s.toString())) {
            this.accountNumber.setSelection(s.toString().length());
        }

        // The presenter receives the text after the input filters have acted on it.
        presenter.setAccountNumber(s.toString());
    }

    //endregion

}
