/*
 * Shows the details of one transfer source account: holder name, account number, ACH bank name and
 * routing number, and whether the account is verified. A PayeeDetailPresenter is created once the
 * view exists and drives the screen through the PayeeDetailView callbacks (refresh,
 * showVerifiedState, showUnverifiedState, showNoTransfers and others), while the three buttons
 * only forward to presenter methods. Verification opens VerifySourceActivity with request code
 * 354, and its result comes back through onActivityResult to the presenter. The delete
 * confirmation dialog sends its answer to onConfirmationResult, which is the only place here that
 * calls presenter.deletePayee.
 */
package com.rensatec.compassBuzz.modules.transfers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.base.fragment.ConfirmationDialogFragment;
import com.rensatec.compassBuzz.commons.tools.AnalyticsTracker;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.ui.components.WarningMessage;
import com.rensatec.compassBuzz.commons.ui.widget.CustomButton;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.model.transfers.EasyTransferPayeeDetail;
import com.rensatec.compassBuzz.modules.transfers.presenters.PayeeDetailPresenter;

public class SourceAccountDetailFragment extends BaseFragment implements PayeeDetailPresenter.PayeeDetailView
{
    /**
     * Null until onViewCreated runs, which is why onActivityResult checks it before use.
     */
    private PayeeDetailPresenter presenter;

    /**
     * Cached copy of the presenter's payee, re-read at the start of getNavigationKey and refresh
     * rather than trusted between calls.
     */
    private EasyTransferPayeeDetail payeeDetail;

    @BindView(R.id.payeeImageView)
    protected ImageView payeeImageView;

    @BindView(R.id.payeeFullNameTextView)
    protected TextView payeeFullNameTextView;

    @BindView(R.id.payeeAccountNumberTextView)
    protected TextView payeeAccountNumberTextView;

    @BindView(R.id.achBankDetailsLayout)
    protected LinearLayout achBankDetailsLayout;

    @BindView(R.id.achBankNameLabel)
    protected TextView achBankNameLabel;

    @BindView(R.id.achBankNameTextView)
    protected TextView achBankNameTextView;

    @BindView(R.id.achBankRoutingTextView)
    protected TextView achBankRoutingTextView;

    @BindView(R.id.achBankRoutingNumberTextView)
    protected TextView achBankRoutingNumberTextView;

    @BindView(R.id.verifyAccountButton)
    protected CustomButton verifyAccountButton;

    @BindView(R.id.sourceAccountNotVerifiedWarning)
    protected WarningMessage sourceAccountNotVerifiedWarning;

    @BindView(R.id.secondaryInfoLayout)
    protected LinearLayout secondaryInfoLayout;

    @BindView(R.id.scrollView)
    protected ScrollView scrollView;

    @Override
    protected int getLayoutResId()
    {
        return R.layout.fragment_source_account_details;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // The presenter gets the activity model, this fragment's arguments and the fragment itself
        // as its view, then is registered for lifecycle callbacks.
        this.presenter = new PayeeDetailPresenter(getActivityModel(), getArguments(), this);
        setLifecycleCallbacks(this.presenter);
    }

    @Override
    public String getNavigationKey()
    {
        // Title rules: an empty payee type gives "", a usable nickname gives the nickname, and
        // anything else gives the generic source-option string.
        payeeDetail = presenter.getPayeeDetail();

        // Payee type null or "" means no payee is loaded, so the title is left blank.
        if (payeeDetail.getPayeeType() != null && !payeeDetail.getPayeeType().equals(""))
        {
            if (payeeDetail.getPersonalInformation() != null && !payeeDetail.getPersonalInformation().getNickName().isEmpty())
            {
                // Nicknames such as "null" or "NULL" count as missing because of the
                // case-insensitive compare; "Savings" is returned as is.
                if(!payeeDetail.getPersonalInformation().getNickName().equalsIgnoreCase("null"))
                    return payeeDetail.getPersonalInformation().getNickName();
                else
                   return application.getString(R.string.ADD_DESTINATION_OPTION_SOURCE);
            } else
            {
                return application.getString(R.string.ADD_DESTINATION_OPTION_SOURCE);
            }
        } else
        {
            return "";
        }
    }

    @Override
    public void injectComponent(FragmentNavigator component)
    {
        component.showSourceAccountDetail(this);
    }

    @Override
    public void refresh()
    {
        payeeDetail = presenter.getPayeeDetail();

        // Only a payee whose type is "SOURCE" in any letter case asks the presenter to update the
        // account number, keyed by payee id.
        if(payeeDetail != null && !StringUtils.isEmpty(payeeDetail.getPayeeType()) &&  payeeDetail.getPayeeType().equalsIgnoreCase("SOURCE"))
        {
            presenter.updateAccountNumber(payeeDetail.getPayeeId());
        }

        // A payee not loaded (or deleted) leaves the fields as they are.
        if (payeeDetail != null)
        {
            bindPersonalInformation(payeeDetail);
            bindBankInformation(payeeDetail);
        }

        // Analytics section is set before trackTransaction so the scroll view is reported under
        // the source-account detail section.
        AnalyticsTracker commonTools = this.analyticsTracker;
        commonTools.addSection("p&t", "ppt manage source accounts", "detail");
        commonTools.trackTransaction(scrollView);
    }

    /**
     * Each part is written only when its value is non-empty, so missing fields keep whatever text
     * the layout or an earlier refresh left.
     */
    private void bindBankInformation(EasyTransferPayeeDetail payee)
    {
        if (payee.getBankInformation() != null)
        {

            // The whole ACH block becomes visible as soon as bank information exists, even if
            // every field inside it is empty.
            achBankDetailsLayout.setVisibility(View.VISIBLE);

            if(!StringUtils.isEmpty(payee.getBankInformation().getAccountNr())){
                String accountNumber = payee.getBankInformation().getAccountNr();
                payeeAccountNumberTextView.setText(accountNumber);
            }

            String routingNrACH = payee.getBankInformation().getRoutingNrACH();
            if (!StringUtils.isEmpty(routingNrACH))
            {
                achBankRoutingTextView.setText(application.getString(R.string.ROUTING_NUMBER));
                achBankRoutingNumberTextView.setText(routingNrACH);
            }

            String bankName = payee.getBankInformation().getBankNameACH();
            // A bank name of "null" in any case is treated as absent; a kept name is trimmed, so "
            // First Bank " shows as "First Bank".
            if (!StringUtils.isEmpty(bankName) && !bankName.equalsIgnoreCase("null"))
            {
                achBankNameLabel.setVisibility(View.VISIBLE);
                achBankNameTextView.setVisibility(View.VISIBLE);
                achBankNameTextView.setText(bankName.trim());
                achBankNameLabel.setText(application.getString(R.string.BANK));
            }
        }
    }

    /**
     * Name rules, traced: "Ana"/"Ruiz" gives "Ana Ruiz"; "Ana"/"ana" gives "Ana" since equal names
     * are not repeated; empty or "null" first name with "Ruiz" gives "Ruiz"; neither name usable
     * gives "". With no personal information the text view is left untouched.
     */
    private void bindPersonalInformation(EasyTransferPayeeDetail payee)
    {
        if(payee.getPersonalInformation()!=null)
        {
            payee.getPersonalInformation().getNickName();

            String firstName = payee.getPersonalInformation().getFirstName();
            String lastName = payee.getPersonalInformation().getLastName();

            if(!StringUtils.isEmpty(firstName) && !firstName.equalsIgnoreCase("null"))
            {
                if(!StringUtils.isEmpty(lastName) && !lastName.equalsIgnoreCase("null") && !firstName.equalsIgnoreCase(lastName))
                {
                    payeeFullNameTextView.setText(firstName + " " + lastName);
                }else{
                    payeeFullNameTextView.setText(firstName);
                }

            }else if(!StringUtils.isEmpty(lastName) && !lastName.equalsIgnoreCase("null"))
            {
                payeeFullNameTextView.setText(lastName);
            }else{
                payeeFullNameTextView.setText("");
            }
        }
    }

    @OnClick(R.id.verifyAccountButton)
    protected void onVerifyAccountClick()
    {
        presenter.lookUpPayee();
    }

    /**
     * The delete button asks the presenter to save the payee detail; actual deletion waits for a
     * positive answer in onConfirmationResult.
     */
    @OnClick(R.id.deleteSourceAccountButton)
    protected void onDeleteDestinationAccountClick()
    {
        presenter.savePayeeDetail();
    }

    @OnClick(R.id.startPaymentButton)
    protected void onStartPaymentTransferClick()
    {
        presenter.startPayeeSearch();
    }

    @Override
    public void showOptionsError(String error)
    {
        alertHelper.showError(error);
    }

    @Override
    public Section getSection()
    {
        return Section.TRANSFERS;
    }

    @Override
    public void showAccountVerified()
    {
        alertHelper.showSuccess(application.getString(R.string.ACCOUNT_VERIFIED_SUCCESS_MESSAGE));
    }

    @Override
    public void showNoTransfers()
    {
        // The dialog has no title, yes and no buttons, and routes every answer to
        // onConfirmationResult.
        String confirmationMessage = application.getString(R.string.TRANSFER_SOURCE_TRANSACTION_DELETE_ACCOUNT_CONFIRMATION);
        String yesTitle = application.getString(R.string.YES);
        String noTitle = application.getString(R.string.NO);

        try
        {
            ConfirmationDialogFragment
                    .newInstance(null, confirmationMessage, yesTitle, noTitle, this::onConfirmationResult)
                    .show(activity.getSupportFragmentManager(), "BuzzAlertDialogFragment");
        } catch (Exception e)
        {

        }
    }

    @Override
    public void showPayeeUpdated(String successMessage)
    {
        // The success message is passed to SourceAccountDeleteActivity as an extra under the key
        // "SourceAccountDeleteActivity".
        navigator.openActivityWithExtra(SourceAccountDeleteActivity.class, "SourceAccountDeleteActivity", successMessage);
    }

    @Override
    public void showVerificationOptions(String activationCode, String processId)
    {
        // VerifySourceActivity reads the activation code under "verifyCode" and the process under
        // "processId".
        Intent intent = new Intent(activity, VerifySourceActivity.class);
        intent.putExtra("verifyCode", activationCode);
        intent.putExtra("processId",processId);
        // 354 is the request code answered in onActivityResult
        navigator.startForResult(intent, 354);
    }

    @Override
    public void showUnverifiedState()
    {
        // Unverified look: warning text, unverified image, secondary info and the verify button
        // all shown.
        sourceAccountNotVerifiedWarning.setVisibility(View.VISIBLE);
        sourceAccountNotVerifiedWarning.setData(application.getString(R.string.NOT_VERIFIED_SOURCE_ACCOUNT_WARNING_MESSAGE));
        payeeImageView.setImageResource(R.drawable.source_acct_unverified_large);
        // The image is taken out of focus and accessibility so the warning text carries the state
        // instead.
        payeeImageView.setFocusable(false);
        payeeImageView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);

        secondaryInfoLayout.setVisibility(View.VISIBLE);
        verifyAccountButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void showVerifiedState()
    {
        // Hides everything showUnverifiedState showed and swaps in the verified image.
        sourceAccountNotVerifiedWarning.setVisibility(View.GONE);
        secondaryInfoLayout.setVisibility(View.GONE);
        verifyAccountButton.setVisibility(View.GONE);
        payeeImageView.setImageResource(R.drawable.source_acct_verified_large);
    }

    @Override
    public String getSavedStateKey()
    {
        // Fixed key under which this fragment's saved state is stored.
        return "SourceAccountDetailFragment";
    }

    static public SourceAccountDetailFragment newInstance()
    {
        return new SourceAccountDetailFragment();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Results with any other request code are ignored here.
        if(requestCode == 354)
        {
            if(resultCode == Activity.RESULT_OK)
            {
                // On success the returned intent is passed on to the presenter.
                if(presenter != null)
                {
                    presenter.onActivityResult(data);
                }
            }else if(data != null && !StringUtils.isEmpty(data.getStringExtra("errorMessage")))
            {
                alertHelper.showError(data.getStringExtra("errorMessage"));
            }
        }
    }

    private void onConfirmationResult(ConfirmationDialogFragment alertDialog, int which, View view)
    {
        // Value 2 dismisses and deletes the payee, 1 only dismisses, and any other value leaves
        // the dialog open.
        if (which == 2)
        {
            alertDialog.dismiss();
            presenter.deletePayee();
        } else if (which == 1)
        {
            alertDialog.dismiss();
        }
    }
}
