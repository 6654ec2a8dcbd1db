/*
 * Connects BusinessTransferAmountSelectionInputView to its inflated layout. The constructor looks
 * up each required view by id and assigns it to the matching field of the target. For the amount
 * inputs, the mortgage payment radio buttons and the credit card tabs, it also attaches listeners
 * that forward events to the target's handler methods. Each view with a listener and each text
 * watcher is kept in a field here, so unbind can clear all target fields first and then still
 * detach every listener; unbind can run only once per binding.
 */
package com.rensatec.compassBuzz.modules.business.subprocesses;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.components.InfoMessage;
import com.rensatec.compassBuzz.commons.ui.widget.CustomEditText;
import com.rensatec.compassBuzz.commons.ui.widget.CustomRadioButton;
import com.rensatec.compassBuzz.commons.ui.widget.CustomRadioGroup;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.commons.ui.widget.DecimalEditText;
import com.rensatec.compassBuzz.commons.ui.widget.DecimalTextView;
import com.google.android.material.textfield.TextInputLayout;

public class BusinessTransferAmountSelectionInputView_ViewBinding implements Unbinder {

    /**
     * Set in the constructor and cleared by unbind; null means the bindings have already been
     * released.
     */
    private BusinessTransferAmountSelectionInputView target;

    /**
     * Holds the same view as target.amountText, so the watcher can still be removed after that
     * field is nulled.
     */
    private View amountTextView;
    /**
     * The exact watcher instance is kept because removeTextChangedListener removes only the object
     * it is given.
     */
    private TextWatcher amountTextWatcher;

    /**
     * Radio button views whose click listeners unbind clears with setOnClickListener(null).
     */
    private View regularRadioView;

    private View principalRadioView;

    private View escrowRadioView;

    private View pastDueRadioView;

    /**
     * Each decimal input below is paired with its own watcher field, added in the constructor and
     * removed in unbind.
     */
    private View principalAmountEditTextView;
    private TextWatcher principalAmountWatcher;

    private View escrowAmountEditTextView;
    private TextWatcher escrowAmountWatcher;

    private View pastDueAmountEditTextView;
    private TextWatcher pastDueAmountWatcher;

    /**
     * Tab views whose checked-change listeners unbind clears.
     */
    private View creditCardOneTimePaymentTabView;

    private View creditCardAutopayTabView;

    public BusinessTransferAmountSelectionInputView_ViewBinding(final BusinessTransferAmountSelectionInputView target,
            View source) {
        this.target = target;

        View view;
        // Views without handlers are only looked up and cast; findRequiredViewAsType throws when
        // the id is absent from source, and the quoted description names the field in that error.
        target.infoMessage = Utils.findRequiredViewAsType(source, R.id.infoMessage, "field 'infoMessage'", InfoMessage.class);
        target.amountRadioGroup = Utils.findRequiredViewAsType(source, R.id.amountRadioGroup, "field 'amountRadioGroup'",
                RadioGroup.class);
        target.amountTextInputLayout = Utils.findRequiredViewAsType(source, R.id.amountTextInputLayout,
                "field 'amountTextInputLayout'", TextInputLayout.class);
        target.principalAmountInputLayout = Utils.findRequiredViewAsType(source, R.id.principalAmountInputLayout,
                "field 'principalAmountInputLayout'", TextInputLayout.class);
        target.escrowAmountInputLayout = Utils.findRequiredViewAsType(source, R.id.escrowAmountInputLayout,
                "field 'escrowAmountInputLayout'", TextInputLayout.class);
        target.pastDueAmountInputLayout = Utils.findRequiredViewAsType(source, R.id.pastDueAmountInputLayout,
                "field 'pastDueAmountInputLayout'", TextInputLayout.class);
        // Looked up as a plain View first, because the same object is used both as the target
        // field and as the listener owner kept here.
        view = Utils.findRequiredView(source, R.id.amountText, "field 'amountText' and method 'onTextChanged'");
        target.amountText = Utils.castView(view, R.id.amountText, "field 'amountText'",
                DecimalEditText.class);
        amountTextView = view;
        // Only onTextChanged forwards, passing the whole current text to target.onTextChanged on
        // every edit; the before and after callbacks do nothing.
        amountTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.onTextChanged(p0);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(amountTextWatcher);
        target.transactionLimitText = Utils.findRequiredViewAsType(source, R.id.transactionLimitText,
                "field 'transactionLimitText'", TextView.class);
        target.transactionLimitAmount = Utils.findRequiredViewAsType(source, R.id.transactionLimitAmount,
                "field 'transactionLimitAmount'", DecimalTextView.class);
        target.limitsLayout = Utils.findRequiredViewAsType(source, R.id.limitsLayout, "field 'limitsLayout'",
                LinearLayout.class);
        target.memoLayout = Utils.findRequiredViewAsType(source, R.id.memoLayout, "field 'memoLayout'",
                LinearLayout.class);
        // The field name and the layout id differ here: memoEditText is bound to R.id.memoText.
        target.memoEditText = Utils.findRequiredViewAsType(source, R.id.memoText, "field 'memoEditText'",
                CustomEditText.class);
        // mortgageRadioGroup is cast to LinearLayout, so only LinearLayout methods are available
        // on it through this field.
        target.mortgageRadioGroup = Utils.findRequiredViewAsType(source, R.id.mortgageRadioGroup, "field 'mortgageRadioGroup'",
                LinearLayout.class);
        // The regular payment button lives under R.id.regularPaymentRdBtn, while the principal and
        // escrow buttons below use ids starting with additional.
        view = Utils.findRequiredView(source, R.id.regularPaymentRdBtn, "field 'regularRadioButton' and method 'onRegularButton'");
        target.regularRadioButton = Utils.castView(view, R.id.regularPaymentRdBtn,
                "field 'regularRadioButton'", RadioButton.class);
        regularRadioView = view;
        // The debouncing listener filters out rapid repeated clicks; the handler gets no
        // arguments, so the target learns which option was chosen only from which method is
        // called.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRegularButton();
            }
        });
        view = Utils.findRequiredView(source, R.id.additionalPrincipalRdBtn, "field 'principalRadioButton' and method 'onPrincipalButton'");
        target.principalRadioButton = Utils.castView(view, R.id.additionalPrincipalRdBtn,
                "field 'principalRadioButton'", RadioButton.class);
        principalRadioView = view;
        // Same wiring as the regular button, calling onPrincipalButton.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPrincipalButton();
            }
        });
        view = Utils.findRequiredView(source, R.id.additionalEscrowRdBtn, "field 'escrowRadioButton' and method 'onEscrowButton'");
        target.escrowRadioButton = Utils.castView(view, R.id.additionalEscrowRdBtn,
                "field 'escrowRadioButton'", RadioButton.class);
        escrowRadioView = view;
        // Same wiring again, calling onEscrowButton.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onEscrowButton();
            }
        });
        view = Utils.findRequiredView(source, R.id.pastDueRdBtn, "field 'pastDueRadioButton' and method 'onPastDueButton'");
        target.pastDueRadioButton = Utils.castView(view, R.id.pastDueRdBtn,
                "field 'pastDueRadioButton'", RadioButton.class);
        pastDueRadioView = view;
        // The last of the four payment options, calling onPastDueButton.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPastDueButton();
            }
        });
        // First and second label texts for each payment option, bound without any handlers.
        target.regularFirstText = Utils.findRequiredViewAsType(source, R.id.regularFirstText,
                "field 'regularFirstText'", TextView.class);
        target.regularSecondText = Utils.findRequiredViewAsType(source, R.id.regularSecondText,
                "field 'regularSecondText'", TextView.class);
        target.principalFirstText = Utils.findRequiredViewAsType(source, R.id.principalFirstText,
                "field 'principalFirstText'", TextView.class);
        target.principalSecondText = Utils.findRequiredViewAsType(source, R.id.principalSecondText,
                "field 'principalSecondText'", TextView.class);
        target.escrowFirstText = Utils.findRequiredViewAsType(source, R.id.escrowFirstText,
                "field 'escrowFirstText'", TextView.class);
        target.escrowSecondText = Utils.findRequiredViewAsType(source, R.id.escrowSecondText,
                "field 'escrowSecondText'", TextView.class);
        target.pastDueFirstText = Utils.findRequiredViewAsType(source, R.id.pastDueFirstText,
                "field 'pastDueFirstText'", TextView.class);
        target.pastDueSecondText = Utils.findRequiredViewAsType(source, R.id.pastDueSecondText,
                "field 'pastDueSecondText'", TextView.class);
        // Bound only as a TextView, unlike the three editable amounts that follow.
        target.regularAmountTextView = Utils.findRequiredViewAsType(source, R.id.regularAmountTextView,
                "field 'regularAmountTextView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.principalAmountEditText, "field 'principalAmountEditText' and method 'afterPrincipalAmountInput'");
        target.principalAmountEditText = Utils.castView(view, R.id.principalAmountEditText, "field 'principalAmountEditText'",
                DecimalEditText.class);
        principalAmountEditTextView = view;
        // Unlike the main amount field, these three inputs forward from afterTextChanged, passing
        // the Editable after the change is applied and no position or count values.
        principalAmountWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
                target.afterPrincipalAmountInput(p0);
            }
        };
        ((TextView) view).addTextChangedListener(principalAmountWatcher);
        // The escrow input follows the principal pattern and calls afterEscrowAmountInput.
        view = Utils.findRequiredView(source, R.id.escrowAmountEditText, "field 'escrowAmountEditText' and method 'afterEscrowAmountInput'");
        target.escrowAmountEditText = Utils.castView(view, R.id.escrowAmountEditText, "field 'escrowAmountEditText'",
                DecimalEditText.class);
        escrowAmountEditTextView = view;
        escrowAmountWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
                target.afterEscrowAmountInput(p0);
            }
        };
        ((TextView) view).addTextChangedListener(escrowAmountWatcher);
        // The past-due input follows the same pattern and calls afterPastDueAmountInput.
        view = Utils.findRequiredView(source, R.id.pastDueAmountEditText, "field 'pastDueAmountEditText' and method 'afterPastDueAmountInput'");
        target.pastDueAmountEditText = Utils.castView(view, R.id.pastDueAmountEditText, "field 'pastDueAmountEditText'",
                DecimalEditText.class);
        pastDueAmountEditTextView = view;
        pastDueAmountWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
                target.afterPastDueAmountInput(p0);
            }
        };
        ((TextView) view).addTextChangedListener(pastDueAmountWatcher);
        target.pastDueAmountText = Utils.findRequiredViewAsType(source, R.id.pastDueAmountText,
                "field 'pastDueAmountText'", CustomTextView.class);
        // The autopay group is a CustomRadioGroup, while creditCardAutopayOptions further down is
        // a plain RadioGroup bound to R.id.creditCardAutopayOptionsRadioGroup.
        target.creditCardAutopayRadioGroup = Utils.findRequiredViewAsType(source, R.id.creditCardAutopayRadioGroup,
                "field 'creditCardAutopayRadioGroup'", CustomRadioGroup.class);
        view = Utils.findRequiredView(source, R.id.creditCardOneTimePaymentTab, "field 'creditCardOneTimePaymentTab' and method 'onCreditCardOneTimePaymentCheckedChange'");
        target.creditCardOneTimePaymentTab = Utils.castView(view, R.id.creditCardOneTimePaymentTab,
                "field 'creditCardOneTimePaymentTab'", CustomRadioButton.class);
        // Checked-change events forward only the new state, so
        // onCreditCardOneTimePaymentCheckedChange runs both when the tab becomes checked and when
        // it becomes unchecked.
        creditCardOneTimePaymentTabView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onCreditCardOneTimePaymentCheckedChange(p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.creditCardAutopayTab, "field 'creditCardAutopayTab' and method 'onCreditCardAutoPayPaymentCheckedChange'");
        target.creditCardAutopayTab = Utils.castView(view, R.id.creditCardAutopayTab, "field 'creditCardAutopayTab'",
                CustomRadioButton.class);
        // The autopay tab mirrors the one-time tab and forwards to
        // onCreditCardAutoPayPaymentCheckedChange.
        creditCardAutopayTabView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onCreditCardAutoPayPaymentCheckedChange(p1);
            }
        });
        target.creditCardAutopayOptions = Utils.findRequiredViewAsType(source, R.id.creditCardAutopayOptionsRadioGroup,
                "field 'creditCardAutopayOptions'", RadioGroup.class);
    }

    @Override
    public void unbind() {
        // The local copy keeps the target reachable for the clearing below after the field is set
        // to null.
        BusinessTransferAmountSelectionInputView target = this.target;
        // A second call finds target null and throws, so each binding is released only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All target fields are nulled before any listener is detached; this order works because
        // the listener owners are held separately in this class.
        target.infoMessage = null;
        target.amountRadioGroup = null;
        target.amountTextInputLayout = null;
        target.principalAmountInputLayout = null;
        target.escrowAmountInputLayout = null;
        target.pastDueAmountInputLayout = null;
        target.amountText = null;
        target.transactionLimitText = null;
        target.transactionLimitAmount = null;
        target.limitsLayout = null;
        target.memoLayout = null;
        target.memoEditText = null;
        target.mortgageRadioGroup = null;
        target.regularRadioButton = null;
        target.principalRadioButton = null;
        target.escrowRadioButton = null;
        target.pastDueRadioButton = null;
        target.regularFirstText = null;
        target.regularSecondText = null;
        target.principalFirstText = null;
        target.principalSecondText = null;
        target.escrowFirstText = null;
        target.escrowSecondText = null;
        target.pastDueFirstText = null;
        target.pastDueSecondText = null;
        target.regularAmountTextView = null;
        target.principalAmountEditText = null;
        target.escrowAmountEditText = null;
        target.pastDueAmountEditText = null;
        target.pastDueAmountText = null;
        target.creditCardAutopayRadioGroup = null;
        target.creditCardOneTimePaymentTab = null;
        target.creditCardAutopayTab = null;
        target.creditCardAutopayOptions = null;

        ((TextView) amountTextView).removeTextChangedListener(amountTextWatcher);
        // The watcher was removed just above using the stored instance, and only then are both
        // references dropped.
        amountTextWatcher = null;
        amountTextView = null;

        // Clearing the click listeners releases the anonymous listeners, each of which holds a
        // reference to the target.
        regularRadioView.setOnClickListener(null);
        regularRadioView = null;

        principalRadioView.setOnClickListener(null);
        principalRadioView = null;

        escrowRadioView.setOnClickListener(null);
        escrowRadioView = null;

        pastDueRadioView.setOnClickListener(null);
        pastDueRadioView = null;

        ((TextView) principalAmountEditTextView).removeTextChangedListener(principalAmountWatcher);
        // Each decimal input goes through the same remove-then-null sequence with its own watcher.
        principalAmountWatcher = null;
        principalAmountEditTextView = null;

        ((TextView) escrowAmountEditTextView).removeTextChangedListener(escrowAmountWatcher);
        escrowAmountWatcher = null;
        escrowAmountEditTextView = null;

        ((TextView) pastDueAmountEditTextView).removeTextChangedListener(pastDueAmountWatcher);
        pastDueAmountWatcher = null;
        pastDueAmountEditTextView = null;

        ((CompoundButton) creditCardOneTimePaymentTabView).setOnCheckedChangeListener(null);
        // The tabs are cast back to CompoundButton to clear their checked-change listeners.
        creditCardOneTimePaymentTabView = null;

        ((CompoundButton) creditCardAutopayTabView).setOnCheckedChangeListener(null);
        creditCardAutopayTabView = null;
    }
}
