/*
 * Shows the account picker for a business transfer's destination, along with delivery speed
 * choices and a panel of credit card autopay details. The constructor casts the given presenter to
 * AutopayAccountSubprocess, registers this view as its listener, then inflates and binds the
 * layout and fills it from the presenter's state. After that, the presenter drives updates through
 * onAccountUpdated, onTransferConfirmed, onCreditInfoNeeded and onErrorOccurred. User taps on the
 * cancel link, the reset control and the delivery speed rows go back to the presenter. The chosen
 * delivery speed lives in two places, the presenter and the adapter's selected position, and a row
 * click updates both.
 */
package com.rensatec.compassBuzz.modules.business.subprocesses;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.tools.ViewUtils;
import com.rensatec.compassBuzz.commons.tools.format.CurrencyFormatter;
import com.rensatec.compassBuzz.commons.tools.view.ViewStyleUtils;
import com.rensatec.compassBuzz.commons.ui.components.InfoMessage;
import com.rensatec.compassBuzz.commons.ui.items.DeliveryOptionItem;
import com.rensatec.compassBuzz.commons.ui.widget.CustomEditText;
import com.rensatec.compassBuzz.commons.ui.widget.CustomRadioButton;
import com.rensatec.compassBuzz.commons.ui.widget.CustomRadioGroup;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.commons.ui.base.ListItemAdapter;
import com.rensatec.compassBuzz.commons.mvp.InputUnitSubprocess;
import com.rensatec.compassBuzz.commons.mvp.InputUnitView;
import com.rensatec.compassBuzz.modules.business.transfer.BusinessCompanyScreen;
import com.rensatec.compassBuzz.modules.business.transfer.MakeBusinessTransferProcess;
import com.rensatec.compassBuzz.modules.transfers.operations.TransferDeliveryInfoOperation;
import com.rensatec.compassBuzz.modules.transfers.subprocesses.TransferDestinationSubprocess;

import java.util.ArrayList;

/**
 * Implements the presenter's listener callbacks so the presenter can push account, autopay and
 * error changes into the views.
 */
public class BusinessTransferDestinationSelectionInputView extends InputUnitView implements
    AutopayAccountSubprocess.AutopayAccountViewListener {

    @BindView(R.id.selectionCombo)
    public TextView selectionCombo;
    @BindView(R.id.dropDownLayout)
    public FrameLayout dropDownLayout;
    @BindView(R.id.toAccSelector)
    protected View toAccSelector;
    @BindView(R.id.bbvaAccountsRadioButton)
    protected CustomRadioButton bbvaAccountsRadioButton;
    @BindView(R.id.otherAccountsRadioButton)
    protected CustomRadioButton otherAccountsRadioButton;
    @BindView(R.id.memoText)
    protected CustomEditText memoText;
    @BindView(R.id.memoLayout)
    protected LinearLayout memoLayout;
    @BindView(R.id.floatingHint)
    public TextView floatingHint;
    @BindView(R.id.deliverySpeedLayout)
    protected LinearLayout deliverySpeedLayout;
    @BindView(R.id.deliverySpeedOptionsListView)
    protected ListView deliverySpeedOptionsListView;
    @BindView(R.id.infoMessage)
    protected InfoMessage infoMessage;
    @BindView(R.id.creditCardAutopayInfoLinear)
    protected LinearLayout creditCardAutopayInfoLinear;
    @BindView(R.id.creditCardAutopayNextPaymentDateValue)
    protected CustomTextView creditCardAutopayNextPaymentDateValue;
    @BindView(R.id.creditCardAutopayPaymentAmountValue)
    protected CustomTextView creditCardAutopayPaymentAmountValue;
    @BindView(R.id.creditCardAutopayCancel)
    protected CustomTextView creditCardAutopayCancel;
    @BindView(R.id.optionsRadioGroup)
    protected CustomRadioGroup optionsRadioGroup;

    /**
     * The same presenter object that was passed to the base constructor, held under the
     * AutopayAccountSubprocess type to reach the autopay-specific methods.
     */
    private AutopayAccountSubprocess presenter;
    /**
     * Stays null until a list with at least two delivery options has been shown; each such display
     * replaces it with a new adapter.
     */
    private DeliverySpeedAdapter deliverySpeedAdapter;

    public BusinessTransferDestinationSelectionInputView(BaseActivity activity, InputUnitSubprocess presenter) {
        super(activity, presenter);

        // The cast and setViewListener run before initViews, because initViews calls refreshView,
        // which reads presenter state. A presenter that is not an AutopayAccountSubprocess causes
        // a ClassCastException here.
        this.presenter = (AutopayAccountSubprocess) presenter;
        this.presenter.setViewListener(this);
        initViews();
    }

    /**
     * Chooses one of three outcomes. A null list, a null info list or an empty info list hides the
     * section. A single option is chosen on the user's behalf with setAutoPayDay(0) and the
     * section is hidden. Two or more options get a new adapter highlighted at the presenter's
     * selected speed. For example, three infos with a selected speed of 1 show three rows with the
     * second one highlighted.
     */
    private void showDeliverySpeedOptions(TransferDeliveryInfoOperation.DeliveryInfoList deliveryInfoList) {
        if (deliveryInfoList == null) {
            deliverySpeedLayout.setVisibility(View.GONE);
        } else {
            ArrayList<TransferDeliveryInfoOperation.DeliveryInfo> deliveryInfos =
                deliveryInfoList.getDeliveryInfos();
            if (deliveryInfos == null || deliveryInfos.isEmpty()) {
                deliverySpeedLayout.setVisibility(View.GONE);
            } else if (deliveryInfos.size() == 1) {
                presenter.setAutoPayDay(0);
                deliverySpeedLayout.setVisibility(View.GONE);
            } else {
                deliverySpeedAdapter = new DeliverySpeedAdapter(activity);
                // The initial highlight is the chosen delivery speed's position, none while no
                // speed is chosen.
                deliverySpeedAdapter.setSelectedPosition(presenter.getSelectedDeliverySpeed());
                deliverySpeedAdapter.addAll(deliveryInfos);
                deliverySpeedOptionsListView.setAdapter(deliverySpeedAdapter);
                deliverySpeedLayout.setVisibility(View.VISIBLE);
                ViewUtils.setListHeightByChildren(deliverySpeedOptionsListView);
            }
        }
    }

    private void initViews() {
        LayoutInflater inflater =
            (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated with this view as its parent, so its views become this view's
        // children. The bind call must follow, because the annotated fields are looked up from the
        // inflated views.
        View view = inflater.inflate(R.layout.inputview_business_transfer_destination_selection,
            this);
        ButterKnife.bind(this, view);

        // These two procedure types hide the account type radio group. refreshView later checks
        // that visibility before choosing a radio button.
        if(presenter.procedureUnit instanceof MakeBusinessTransferProcess || presenter.procedureUnit instanceof BusinessCompanyScreen){
            optionsRadioGroup.setVisibility(View.GONE);
        }

        // The combo's id is changed after binding; the field still points to the same view object.
        selectionCombo.setId(R.id.toSelectAccountDropDown);
        refreshView();
    }

    /**
     * A customer type of exactly "SA" or "EU" counts as a restricted company; missing customer
     * info or an empty type does not. A restricted company gets the other accounts option disabled
     * and shown in the km3 color; otherwise the option is enabled and shown in b1. The memo
     * section is hidden on every branch.
     */
    public void refreshView() {
        boolean isRestrictedCompany = false;

        if (presenter.procedureUnit.sessionManager.getCustomerInfo() != null && !StringUtils.isEmpty(presenter.procedureUnit.sessionManager.getCustomerInfo().getCustomerType())) {
            if (presenter.procedureUnit.sessionManager.getCustomerInfo().getCustomerType().equals("SA") || presenter.procedureUnit.sessionManager.getCustomerInfo().getCustomerType().equals("EU")) {
                isRestrictedCompany = true;
            }
        }

        if(isRestrictedCompany){
            otherAccountsRadioButton.setEnabled(false);
            otherAccountsRadioButton.setTextColor(ContextCompat.getColor(getContext(), R.color.km3));
        }else {
            otherAccountsRadioButton.setEnabled(true);
            otherAccountsRadioButton.setTextColor(ContextCompat.getColor(getContext(), R.color.b1));
        }

        if (presenter.getAccount() == null) {
            // When there is no account and hasAccount is false, the selector and the info message
            // keep whatever visibility they already had.
            if (presenter.hasAccount()) {
                toAccSelector.setVisibility(View.VISIBLE);
                infoMessage.setVisibility(View.GONE);
            }
            // With no account chosen, an unrestricted customer defaults to the other accounts
            // option.
            if(!isRestrictedCompany) {
                optionsRadioGroup.check(R.id.otherAccountsRadioButton);
            }
            selectionCombo.setText(presenter.message);
            showDeliverySpeedOptions(null);
            memoLayout.setVisibility(View.GONE);
        } else {
            toAccSelector.setVisibility(View.VISIBLE);
            infoMessage.setVisibility(View.GONE);
            selectionCombo.setText(presenter.getAccount().getAccountDisplayName());
            showDeliverySpeedOptions(presenter.getAccount().getDateList());
            // The radio choice follows the account's consumer type: "B" selects other accounts,
            // any other non-null value selects the bank's own accounts, and null leaves the group
            // unchanged. This happens only when the customer is unrestricted and the group is
            // visible.
            if(!isRestrictedCompany && optionsRadioGroup.getVisibility() == View.VISIBLE) {
                if (presenter.getAccount().getAccConsumerType() != null) {
                    if (presenter.getAccount().getAccConsumerType().equals("B")) {
                        optionsRadioGroup.check(R.id.otherAccountsRadioButton);
                    } else {
                        optionsRadioGroup.check(R.id.bbvaAccountsRadioButton);
                    }
                }
                memoLayout.setVisibility(View.GONE);
            }else{
                memoLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Update floating hint style according to error code
     */
    protected void updateFloatingHint(Integer errorCode) {
        // Only an error for the ACCOUNT selection step gives the floating hint its error style;
        // any other code resets it to normal.
        if (TransferDestinationSubprocess.SelectionStep.ACCOUNT.code == errorCode) {
            ViewStyleUtils.applyDropdownStyle(getContext(), floatingHint, true);
        } else {
            hideFloatingHint();
        }
    }

    protected void hideFloatingHint() {
        ViewStyleUtils.applyDropdownStyle(getContext(), floatingHint, false);
    }

    /**
     * The panel is hidden when the message or amount is empty or when no account is chosen. A
     * positive openingBalance, for example 125.5, is shown as a USD amount in the next-payment
     * slot in place of the message. At zero or below, the message is shown instead, with two
     * labels renamed case-insensitively: "Previous Statement" and "Minimum Payment".
     */
    @Override
    public void onTransferConfirmed(String message, String amount, boolean isCancellable,
                                    double openingBalance) {
        if(StringUtils.isEmpty(message) || StringUtils.isEmpty(amount) || presenter.getAccount() == null){
            creditCardAutopayInfoLinear.setVisibility(GONE);
        } else {
            creditCardAutopayInfoLinear.setVisibility(VISIBLE);
            if (openingBalance > 0) {
                creditCardAutopayNextPaymentDateValue.setText(CurrencyFormatter.formatUsd(Double.valueOf(openingBalance)));
            } else {
                String month = message;
                if (message.equalsIgnoreCase("Previous Statement")) {
                    month = "New Balance on Statement";
                } else if (month.equalsIgnoreCase("Minimum Payment")) {
                    month = "Minimum Payment Due";
                }
                creditCardAutopayNextPaymentDateValue.setText(month);
            }

            creditCardAutopayPaymentAmountValue.setText(
                amount == null ? getStringResource(R.string.BILL_PAYMENT_DUE_DATE) : amount);
            // The cancel link appears only when the presenter reports that the autopay can be
            // cancelled.
            if (isCancellable) {
                creditCardAutopayCancel.setVisibility(VISIBLE);
            } else {
                creditCardAutopayCancel.setVisibility(GONE);
            }
        }
    }

    @OnClick(R.id.creditCardAutopayCancel)
    protected void onCancelCreditCardAutopayClick() {
        presenter.showCancelAutopayDialog();
    }

    @OnClick(R.id.accountReset)
    protected void onClick() {
        presenter.notifyAccountReset();
    }

    /**
     * Clicking the row that is already highlighted does nothing. With selected 1 and a click on 1,
     * nothing changes. With selected -1 and a click on 0, row 0 is highlighted, the list redraws,
     * and the presenter receives setAutoPayDay(0), the same index used when a single option is
     * chosen automatically.
     */
    @OnItemClick(R.id.deliverySpeedOptionsListView)
    protected void onDeliverySpeedItemClicked(int position) {
        int selected = deliverySpeedAdapter.getSelectedPosition();
        if ((selected < 0) || (selected != position)) {
            deliverySpeedAdapter.setSelectedPosition(position);
            deliverySpeedAdapter.notifyDataSetChanged();
            presenter.setAutoPayDay(position);
        }
    }

    /**
     * Sets the combo text and delivery options the same way refreshView does, then adjusts the
     * floating hint. The hint is cleared while the combo shows "select account" in any letter
     * case; otherwise it shows the SELECT_ACCOUNT string.
     */
    @Override
    public void onAccountUpdated() {
        String s;
        if (presenter.getAccount() == null) {
            s = presenter.message;
            showDeliverySpeedOptions(null);
        } else {
            s = presenter.getAccount().getAccountDisplayName();
            showDeliverySpeedOptions(presenter.getAccount().getDateList());
        }
        selectionCombo.setText(s);
        if(selectionCombo.getText().toString().equalsIgnoreCase("select account")){
            floatingHint.setHint("");
        }else {
            floatingHint.setHint(getStringResource(R.string.SELECT_ACCOUNT));
        }
    }

    @Override
    public void onCreditInfoNeeded() {
        // Shows the account selector and hides the info message, the same visibility change
        // refreshView makes when an account exists.
        toAccSelector.setVisibility(View.VISIBLE);
        infoMessage.setVisibility(View.GONE);
    }

    /**
     * The hint is reset first, then each error code is applied in order. Each call overwrites the
     * style, so the last code decides the result. For example, codes [ACCOUNT, other] leave the
     * hint in its normal style.
     */
    @Override
    public void onErrorOccurred() {
        hideFloatingHint();
        ArrayList<Integer> errorsCode = presenter.getEntries();
        if (errorsCode != null && errorsCode.size() > 0) {
            for (int i = 0; i < errorsCode.size(); i++) {
                updateFloatingHint(errorsCode.get(i));
            }
        }
    }

    /**
     * Draws delivery speed rows and highlights the row whose position equals selectedPosition; -1
     * highlights none.
     */
    private class DeliverySpeedAdapter extends ListItemAdapter {

        private int selectedPosition = -1;

        public DeliverySpeedAdapter(BaseActivity activity) {
            super(activity);
        }

        @Override
        protected View bindView(int position, Object item, View convertView, ViewGroup parent) {
            // Only DeliveryInfo items are drawn; any other item returns convertView as it was
            // passed in.
            if (item instanceof TransferDeliveryInfoOperation.DeliveryInfo) {
                TransferDeliveryInfoOperation.DeliveryInfo entry =
                    (TransferDeliveryInfoOperation.DeliveryInfo) item;
                // A new row view is created on each call, and the highlight is worked out from
                // selectedPosition at that moment. For this reason, notifyDataSetChanged after
                // setSelectedPosition is enough to move the highlight.
                convertView = DeliveryOptionItem.createView(activity, parent);
                DeliveryOptionItem.bindOption(convertView, entry.getDeliverySpeedDesc(), position == selectedPosition);
            }
            return convertView;
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }

        public void setSelectedPosition(int selectedPosition) {
            this.selectedPosition = selectedPosition;
        }
    }
}
