/*
 * Review screen for a new bill-pay payee, filled from an AddPayeeConfirmationFragment2 presenter
 * built in onViewCreated from the activity model, the fragment arguments and this fragment as
 * listener. refresh writes the payee details and hides rows whose values are empty. The save
 * button asks the presenter to confirm. showConfirmation then either hands the payee id back to
 * the calling activity or shows a success message with follow-up buttons. The menu handlers,
 * refreshVisibleFragment and applyMenuFilter all branch on presenter.isConfirmed(), so the
 * presenter must exist before any of them runs.
 */
package com.rensatec.compassBuzz.modules.bill_payments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.menu.IWantMenuItem;
import com.rensatec.compassBuzz.commons.menu.MenuItemGroups;
import com.rensatec.compassBuzz.commons.menu.MenuItemGroups.IconType;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.ui.widget.CustomButton;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.modules.bill_payments.presenter.AddPayeeConfirmationFragment2;
import com.rensatec.compassBuzz.modules.bill_payments.presenter.AddPayeeConfirmationFragment2.AddPayeeConfirmationListener;

public class AddPayeeConfirmationFragment extends BaseFragment implements AddPayeeConfirmationListener {

    @BindView(R.id.payeeReviewIcon)
    protected ImageView payeeImageView;
    @BindView(R.id.payeeNickNameValue)
    protected CustomTextView payeeNickNameTextView;
    @BindView(R.id.payeeNameTextView)
    protected CustomTextView payeeNameTextView;
    @BindView(R.id.address1Value)
    protected CustomTextView payeeAddress1;
    @BindView(R.id.address2Value)
    protected CustomTextView payeeAddress2;
    @BindView(R.id.phNumFieldValue)
    protected CustomTextView phoneNumberValueTextView;
    @BindView(R.id.phoneNumberLabel)
    protected CustomTextView phoneNumberLabelTextView;
    @BindView(R.id.accNumFieldValue)
    protected CustomTextView accountNumberValueTextView;
    @BindView(R.id.accountNumberLabel)
    protected CustomTextView accountNumberLabelTextView;

    @BindView(R.id.addressLabel)
    protected CustomTextView addressLabel;
    @BindView(R.id.payeeNickNameLabel)
    protected CustomTextView payeeNickNameLabel;
    @BindView(R.id.savePayeeButton)
    protected CustomButton acceptButton;
    @BindView(R.id.makeBillPaymentButton)
    protected CustomButton makeBillPaymentButton;
    @BindView(R.id.cancelPayeeButton)
    protected CustomButton cancelPayeeButton;
    @BindView(R.id.getEbillButton)
    protected CustomButton getEbillButton;
    @BindView(R.id.parentLayout)
    protected LinearLayout parentLayout;

    private AddPayeeConfirmationFragment2 presenter;

    public static AddPayeeConfirmationFragment newInstance() {
        return new AddPayeeConfirmationFragment();
    }

    @Override
    public Section getSection() {
        return Section.BILL_PAYMENTS;
    }

    @Override
    public boolean onMenuItemSelected(IWantMenuItem item) {
        // Returns true for the close and pencil items and false for any other item.
        boolean bHandled = true;
        if (item.getLabelResId() == IconType.CLOSE.getCode())
        {
            // After confirmation, close either returns the payee id under "payeeId" to an activity
            // that wants a result or ends the whole flow. Before confirmation it only pops back to
            // the form.
            if (presenter.isConfirmed()) {
                if (presenter.shouldReturnResult()) {

                    Intent intent = new Intent();
                    intent.putExtra("payeeId", presenter.getPayeeId());
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                } else {
                    navigator.closeFlow();
                }
            } else {
                activity.getSupportFragmentManager().popBackStack();
            }
        }
        else if( item.getLabelResId() == IconType.PENCIL.getCode() )
        {
            // Pencil goes back to the form for editing and is offered only before confirmation, as
            // applyMenuFilter adds it just then.
            activity.getSupportFragmentManager().popBackStack();
            analyticsTracker.trackInternalLink("edit payee", "bill pay:manage bill pay payees:add payee:review");
        }
        else
        {
            bHandled = false;
        }

        return bHandled;
    }

    @Override
    public boolean refreshVisibleFragment() {
        boolean retVal = super.refreshVisibleFragment();
        // Once the payee is confirmed and no result is expected, coming back to this screen closes
        // the flow, and false is returned in that case.
        if (presenter.isConfirmed()) {
            if (!presenter.shouldReturnResult()) {
                navigator.closeFlow();
                retVal = false;
            }
        }
        return retVal;
    }

    @Override
    public MenuItemGroups applyMenuFilter(MenuItemGroups incomingMenu )
    {
        // The edit item is added only while unconfirmed, so a confirmed payee cannot be edited
        // from here.
        if (!presenter.isConfirmed()) {
            incomingMenu.addRightItem(IconType.PENCIL.getCode());
        }
        return incomingMenu;

    }

    @OnClick(R.id.savePayeeButton)
    protected void onClick() {

        analyticsTracker.trackInternalLink("save payee",
                "bill pay:manage bill pay payees:add payee:review");
        presenter.confirmAndRefresh();

    }

    @OnClick(R.id.deletePayeeButton)
    protected void onDeletePayeeClick() {
        presenter.cancelPayee();
    }
    @OnClick(R.id.getEbillButton)
    protected void onGetEbillButtonClick() {
        presenter.loadPayeeDetails();
    }
    @OnClick(R.id.makeBillPaymentButton)
    protected void onMakeBillPaymentClick() {
        presenter.loadAccounts();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // A non-empty enrolled biller name in the session hides the e-bill button. Clearing the
        // name right after means each value is acted on once.
        if(!StringUtils.isEmpty(sessionManager.getEnrolledBillerName()))
        {
            getEbillButton.setVisibility(View.GONE);
            sessionManager.setEnrolledBillerName(null);
        }
    }


    @Override
    public void onViewCreated(View v, Bundle b)
    {
        super.onViewCreated(v, b);
        // Rebuilt on each view creation from the current arguments, then registered through
        // setLifecycleCallbacks; refresh and the menu callbacks depend on it.
        presenter = new AddPayeeConfirmationFragment2(getActivityModel(), getArguments(), this);
        setLifecycleCallbacks(presenter);
    }

    @Override
    public void injectComponent(FragmentNavigator component)
    {
        component.showAddPayeeConfirmation(this);
    }

    @Override
    public void refresh() {
        analyticsTracker.addSection(
                "bill pay",
                "manage bill pay payees",
                "add payee",
                "review"
        );
        analyticsTracker.trackInformation(parentLayout);

        String accountNumber;
        // Company payees show the account number through maskLastFourOrAll when one exists. Person
        // payees hide both the account value and its label.
        if (!presenter.isPersonPayee()) {
            payeeImageView.setImageResource(R.drawable.company_blue);
            if (!StringUtils.isEmpty(presenter.getAccountNumber())) {
                accountNumber = presenter.getAccountNumber();
                accountNumberValueTextView.setText(StringUtils.maskLastFourOrAll(accountNumber));
            }
        } else {
            payeeImageView.setImageResource(R.drawable.international_recipient);
            accountNumberValueTextView.setVisibility(View.GONE);
            accountNumberLabelTextView.setVisibility(View.GONE);
        }

        if(!StringUtils.isEmpty(presenter.getPayeeName())) {
            payeeNameTextView.setText(presenter.getPayeeName());
        }
        if(!StringUtils.isEmpty(presenter.getPayeePhone())) {
            phoneNumberValueTextView.setText(presenter.getPayeePhone());
        }else{
            phoneNumberValueTextView.setVisibility(View.GONE);
            phoneNumberLabelTextView.setVisibility(View.GONE);
        }

        if (!StringUtils.isEmpty(presenter.getNickName())) {
            payeeNickNameTextView.setText(presenter.getNickName());
        }

        // The second address line is considered only when the first exists. With no address text
        // the label and first line are hidden, and payeeAddress2 keeps its layout visibility.
        if (!StringUtils.isEmpty(presenter.getAddressText())) {
            payeeAddress1.setText(presenter.getAddressText());

            if( !StringUtils.isEmpty(presenter.getFullAddress()) ) {
                payeeAddress2.setText(presenter.getFullAddress());
            } else {
                payeeAddress2.setVisibility(View.GONE);
            }
        }else{
            payeeAddress1.setVisibility(View.GONE);
            addressLabel.setVisibility(View.GONE);
        }


    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_add_payee_confirmation;
    }

    @Override
    public void onEnrollFinished() {
        Intent intent = new Intent(activity, EbillEnrollActivity.class);
        intent.putExtra("EbillEnrollActivity", presenter.getPayeeTag());
        // Started for a result with request code 196, and the payee tag goes under the
        // "EbillEnrollActivity" key.
        navigator.startActivityForResult(intent, 196);
    }

    @Override
    public String getNavigationKey() {
        return presenter.getFormTitle();
    }

    @Override
    public void showConfirmation(boolean ebillAllowed) {
        progressIndicatorHelper.hide();
        // The save button is hidden once this runs, so the payee cannot be submitted again from
        // this screen.
        acceptButton.setVisibility(View.GONE);
        if(ebillAllowed){
            getEbillButton.setVisibility(View.VISIBLE);
        }else{
            getEbillButton.setVisibility(View.GONE);
        }

        // In result mode the activity finishes at once with the payee id under "payeeId", the same
        // extra the close item sends. Otherwise the user stays and gets the buttons to make a
        // payment or cancel the payee.
        if (presenter.shouldReturnResult()) {
            cancelPayeeButton.setVisibility(View.GONE);
            makeBillPaymentButton.setVisibility(View.GONE);
            Intent intent = new Intent();
            intent.putExtra("payeeId", presenter.getPayeeId());
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        } else {
            alertHelper.showMessage(application.getString(R.string.BILL_PAYMENT_PAYEE_ADDED));
            cancelPayeeButton.setVisibility(View.VISIBLE);
            makeBillPaymentButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public String getSavedStateKey() {
        // The class's simple name serves as the saved-state key.
        return AddPayeeConfirmationFragment.class.getSimpleName();
    }

}
