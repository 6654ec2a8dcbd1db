/*
 * Shows one payee's e-bill (amount, due date, status, auto-pay) and lets the user record how it
 * was paid by picking a method, then hands the method code, comments and e-bill id to an
 * EbillPaymentPresenter. onViewCreated reads the arguments and builds the presenter before
 * refresh() asks it for the payee, and refresh() fills the screen through showEbillDetails. The
 * picker callback stores the chosen label and index. The file button turns that label back into a
 * code and submits only once an index has been chosen; otherwise it shows an error and marks the
 * dropdown.
 */
package com.rensatec.compassBuzz.modules.bill_payments;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.menu.IWantMenuItem;
import com.rensatec.compassBuzz.commons.menu.MenuItemGroups;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.tools.format.CurrencyFormatter;
import com.rensatec.compassBuzz.commons.tools.format.FormatUtils;
import com.rensatec.compassBuzz.commons.tools.format.MonthNameFormatter;
import com.rensatec.compassBuzz.commons.tools.view.ViewStyleUtils;
import com.rensatec.compassBuzz.commons.ui.components.InfoMessage;
import com.rensatec.compassBuzz.commons.ui.widget.CustomButton;
import com.rensatec.compassBuzz.commons.ui.widget.CustomEditText;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.commons.ui.widget.DecimalTextView;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.model.fiserv.FiservEBill;
import com.rensatec.compassBuzz.model.fiserv.FiservPayee;
import com.rensatec.compassBuzz.modules.bill_payments.presenter.EbillPaymentPresenter;
import com.rensatec.compassBuzz.modules.transfers.selectors.OptionsSelectorFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class FileEbillFragment extends BaseFragment implements EbillPaymentPresenter.EbillView {
    /**
     * Created in onViewCreated, and both refresh() and the file button call into it, so neither
     * may run before the view is created.
     */
    private EbillPaymentPresenter presenter;
    @BindView(R.id.monthTextView)
    protected CustomTextView monthTextView;
    @BindView(R.id.dayTextView)
    protected CustomTextView dayTextView;
    @BindView(R.id.yearTextView)
    protected CustomTextView yearTextView;
    @BindView(R.id.ebillNameTextView)
    protected CustomTextView ebillNameTextView;
    @BindView(R.id.amountTextView)
    protected DecimalTextView amountTextView;
    @BindView(R.id.labelTextView)
    protected CustomTextView labelTextView;
    @BindView(R.id.label1TextView)
    protected CustomTextView autoPayTextView;
    @BindView(R.id.fileBillButton)
    protected CustomButton fileBillButton;
    @BindView(R.id.additionalCommentsEditText)
    protected CustomEditText additionalCommentsEditText;
    @BindView(R.id.accountNumberTextView)
    protected CustomTextView accountNumberTextView;
    @BindView(R.id.floatingHint)
    protected TextView floatingHint;
    /**
     * Read from the fragment arguments; stays false when there are no arguments.
     */
    private boolean isFromPaymentFlow;
    /**
     * Sent with each submit; stays null when the arguments lack it.
     */
    private String ebillId;
    /**
     * Set only when the file button is pressed; if the selector text matches no known label it
     * keeps its previous value, which is null at first.
     */
    private String paymentMethodCode;
    /**
     * Bound to the selectionCombo view; its text is both the choice the user sees and the input
     * that the file button maps to a code.
     */
    @BindView(R.id.selectionCombo)
    protected TextView paymentMethodOptionSelector;
    @BindView(R.id.infoMessage)
    protected InfoMessage infoMessage;
    /**
     * Index of the last pick in the options list, or -1 for none; showEbillDetails resets it to
     * -1, and the file button will not submit while it is negative.
     */
    private int selectedPaymentMethodIndex = -1;

    public static FileEbillFragment newInstance() {
        return new FileEbillFragment();
    }

    @Override
    public Section getSection() {
        return Section.BILL_PAYMENTS;
    }

    @Override
    public boolean onMenuItemSelected(IWantMenuItem item) {
        // Only the close icon is handled: it navigates back and returns true to mark the item
        // consumed, while any other item returns false.
        if (item.getLabelResId() == MenuItemGroups.IconType.CLOSE.getCode()) {
            navigator.goBack(null);
            return true;
        }
        return false;
    }

    @OnClick(R.id.fileBillButton)
    protected void onFileEbillButtonClicked() {
        // Map the selected option label to the payment method code sent to the presenter
        if (paymentMethodOptionSelector.getText().toString().equals(application.getString(R.string.BILL_PAY_OPTION_CASH))) {
            paymentMethodCode = "Cash";
        } else if (paymentMethodOptionSelector.getText().toString().equals(application.getString(R.string.BILL_PAY_OPTION_CHECK))) {
            paymentMethodCode = "Check";
        } else if (paymentMethodOptionSelector.getText().toString().equals(application.getString(R.string.BILL_PAY_OPTION_BILLER_WEB_SITE))) {
            paymentMethodCode = "BillerWebSite";
        } else if (paymentMethodOptionSelector.getText().toString().equals(application.getString(R.string.BILL_PAY_OPTION_BANK))) {
            paymentMethodCode = "Bank";
        } else if (paymentMethodOptionSelector.getText().toString().equals(application.getString(R.string.BILL_PAY_OPTION_PHONE))) {
            paymentMethodCode = "Phone";
        } else if (paymentMethodOptionSelector.getText().toString().equals(application.getString(R.string.BILL_PAY_OPTION_OFFICE))) {
            paymentMethodCode = "Office";
        } else if (paymentMethodOptionSelector.getText().toString().equals(application.getString(R.string.BILL_PAY_ZERO_BALANCE_BILL))) {
            paymentMethodCode = "ZeroBalanceBill";
        } else if (paymentMethodOptionSelector.getText().toString().equals(application.getString(R.string.BILL_PAY_OPTION_NOT_PAID))) {
            paymentMethodCode = "NotPaid";
        } else if (paymentMethodOptionSelector.getText().toString().equals(application.getString(R.string.BILL_PAY_OPTION_CONTESTED_BILL))) {
            paymentMethodCode = "ContestedBill";
        } else if (paymentMethodOptionSelector.getText().toString().equals(application.getString(R.string.BILL_PAY_OPTION_OTHER))) {
            paymentMethodCode = "Other";
        }
        // Submission is gated on the picker index, not on the code: with Check picked the index is
        // 1 and "Check" is sent with the comment text and ebillId, while with no pick the index is
        // -1 and the error path runs.
        if (selectedPaymentMethodIndex >= 0) {
            presenter.submitEbill(paymentMethodCode, additionalCommentsEditText.getText().toString(), ebillId);
        } else {
            alertHelper.showError(application.getString(R.string.BILL_PAY_SELECT_PAYMENT_METHOD_ERROR));
            // Passing true gives the dropdown hint its error style; selectPaymentMethod passes
            // false to clear it once a method is picked.
            ViewStyleUtils.applyDropdownStyle(getContext(), floatingHint, true);
        }
    }

    /**
     * Opens the payment method picker. The options list is built once and captured by the
     * callback, so the index the picker returns points into that same list.
     */
    @OnClick(R.id.selectPaymentMethodDropDown)
    protected void onPaymentMethodOptionClicked() {
        final List options = getPaymentMethodOptions();
        final OptionsSelectorFragment.OptionsConfig config =
                new OptionsSelectorFragment.OptionsConfig(OptionsSelectorFragment.OptionsType.FILE_EBILL, options,
                        index -> selectPaymentMethod(options, index));

        // The config only groups type, options and listener; each is copied onto a new selector
        // fragment, which is shown through the activity's support fragment manager.
        OptionsSelectorFragment selectorFragment = OptionsSelectorFragment.newInstance();
        selectorFragment.setListener(config.getListener());
        selectorFragment.setOptions(config.getOptions());
        selectorFragment.setType(config.getType());
        selectorFragment.show(activity.getSupportFragmentManager(), selectorFragment.getTag());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without arguments both fields keep their defaults (false and null), and the presenter
        // still receives the null bundle.
        if (getArguments() != null) {
            isFromPaymentFlow = getArguments().getBoolean("isFromPaymentFlow");
            ebillId = getArguments().getString("ebillId");
        }
        presenter = new EbillPaymentPresenter(getActivityModel(), getArguments(), this, isFromPaymentFlow);
        setLifecycleCallbacks(presenter);
    }

    @Override
    public void injectComponent(FragmentNavigator fragmentNavigator) {
        fragmentNavigator.showFileEbill(this);
    }

    /**
     * Fills the info banner and redraws the bill from the presenter's current payee; calling it
     * again also resets the payment method choice, because showEbillDetails clears the selection.
     */
    @Override
    public void refresh() {
        infoMessage.setData(application.getString(R.string.BILL_PAY_FILE_BILL_INFO));
        showEbillDetails(presenter.getPayee());
    }

    /**
     * Builds a new list of the ten method labels on each call. These strings must match the ones
     * compared in onFileEbillButtonClicked, because the file button maps the text, not the
     * position, back to a code; the picker's index into this list only gates submission.
     */
    public ArrayList<String> getPaymentMethodOptions() {
        ArrayList<String> paymentMethodOptions = new ArrayList<>();
        paymentMethodOptions.add(application.getString(R.string.BILL_PAY_OPTION_CASH));
        paymentMethodOptions.add(application.getString(R.string.BILL_PAY_OPTION_CHECK));
        paymentMethodOptions.add(application.getString(R.string.BILL_PAY_OPTION_BILLER_WEB_SITE));
        paymentMethodOptions.add(application.getString(R.string.BILL_PAY_OPTION_BANK));
        paymentMethodOptions.add(application.getString(R.string.BILL_PAY_OPTION_PHONE));
        paymentMethodOptions.add(application.getString(R.string.BILL_PAY_OPTION_OFFICE));
        paymentMethodOptions.add(application.getString(R.string.BILL_PAY_ZERO_BALANCE_BILL));
        paymentMethodOptions.add(application.getString(R.string.BILL_PAY_OPTION_NOT_PAID));
        paymentMethodOptions.add(application.getString(R.string.BILL_PAY_OPTION_CONTESTED_BILL));
        paymentMethodOptions.add(application.getString(R.string.BILL_PAY_OPTION_OTHER));
        return paymentMethodOptions;
    }

    @Override
    public String getNavigationKey() {
        return application.getString(R.string.BILL_PAY_FILE_BILL);
    }

    /**
     * With a payee that has an e-bill, resets the selector to its placeholder and fills amount,
     * name, masked account, due date and status. Without one, only the label, day, month and
     * amount texts are cleared, and year, name and account keep what they showed before.
     */
    public void showEbillDetails(FiservPayee payee) {
        if (payee != null && payee.getFiserEbill() != null) {
            floatingHint.setHint("");
            paymentMethodOptionSelector.setText(R.string.BILL_PAY_OPTION_SELECT_PAYMENT_METHOD);
            selectedPaymentMethodIndex = -1;
            paymentMethodOptionSelector.setId(R.id.paymentMethodOptionSelector);
            FiservEBill ebill = payee.getFiserEbill();
            double amountDue = ebill.getAmountDue();
            // Negative amounts use rm2 and all others km1: -12.50 picks rm2, while 0 and 40.00
            // pick km1.
            int colorRes = amountDue < 0 ? R.color.rm2 : R.color.km1;
            int textColor = ContextCompat.getColor(getContext(), colorRes);
            amountTextView.setTextColor(textColor);
            String amountValue = CurrencyFormatter.formatUsd(ebill.getAmountDue());
            amountTextView.setText(amountValue);
            ebillNameTextView.setText(ebill.getPayeeName());
            String accountNumber = getContext().getString(R.string.ACCOUNT_NUMBER) + ": " + StringUtils.maskLastFourOrAll(payee.getAccountNumber());
            accountNumberTextView.setText(accountNumber);
            // When the due date does not parse to a Date, day, month and year each show the
            // TWO_HYPHEN string instead.
            Date dueDate = FormatUtils.parseSlashDate(ebill.getDueDate());
            // "dd" always gives two digits, so the 5th shows as "05"; the month below is its short
            // name in upper case, and the year is four digits.
            SimpleDateFormat dayFormatter = new SimpleDateFormat("dd", Locale.getDefault());
            String dayText = dueDate != null ? dayFormatter.format(dueDate) : application.getString(R.string.TWO_HYPHEN);
            dayTextView.setText(dayText);
            MonthNameFormatter monthNameFormatter = new MonthNameFormatter();
            String monthText = dueDate != null ? monthNameFormatter.getShortMonth(dueDate).toUpperCase(Locale.getDefault()) : application.getString(R.string.TWO_HYPHEN);
            monthTextView.setText(monthText);
            SimpleDateFormat yearFormatter = new SimpleDateFormat("yyyy", Locale.getDefault());
            String yearText = dueDate != null ? yearFormatter.format(dueDate) : application.getString(R.string.TWO_HYPHEN);
            yearTextView.setText(yearText);
            // Only PAST_DUE and BILL_DUE, in any letter case, change the label; any other status
            // leaves its text, color and visibility as they were. PAST_DUE shows the raw status
            // string, and BILL_DUE shows a string resource.
            if (ebill.getStatus().equalsIgnoreCase("PAST_DUE")) {
                labelTextView.setVisibility(View.VISIBLE);
                labelTextView.setText(ebill.getStatus());
                labelTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.rm4));
            } else if (ebill.getStatus().equalsIgnoreCase("BILL_DUE")) {
                labelTextView.setVisibility(View.VISIBLE);
                labelTextView.setText(R.string.BILL_PAYMENT_BILL_DUE);
                labelTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.bm5));
            }
            if (payee.isAutoPayEnabled()) {
                autoPayTextView.setText(getString(R.string.BILL_PAY_AUTO_PAY_STATUS));
                autoPayTextView.setVisibility(View.VISIBLE);
            } else {
                autoPayTextView.setVisibility(View.GONE);
            }
        } else {
            labelTextView.setText("");
            dayTextView.setText("");
            monthTextView.setText("");
            amountTextView.setText("");
        }
    }

    @Override
    public String getSavedStateKey() {
        return "FileEbillFragment";
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_file_bill;
    }

    /**
     * Picker callback. The selection indexes the list captured in onPaymentMethodOptionClicked, so
     * for the ten-entry list it must lie in 0..9. It clears the error style, shows the chosen
     * label, moves the placeholder text into the floating hint and records the index that unlocks
     * submission.
     */
    private void selectPaymentMethod(List frequencies, int selection) {
        ViewStyleUtils.applyDropdownStyle(getContext(), floatingHint, false);
        paymentMethodOptionSelector.setText((CharSequence) frequencies.get(selection));
        floatingHint.setHint(getString(R.string.BILL_PAY_OPTION_SELECT_PAYMENT_METHOD));
        selectedPaymentMethodIndex = selection;
    }
}
