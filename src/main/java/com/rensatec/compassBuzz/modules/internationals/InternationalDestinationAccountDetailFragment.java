/*
 * Shows the details of one international transfer recipient and lets the user delete it or start a
 * transfer to it. onViewCreated builds a DestinationAccountPresenter from the fragment arguments,
 * registers it for lifecycle callbacks and reads the transfer type. Later, refresh pulls the
 * recipient from the presenter and fills the bound views from the recipient and the first entry of
 * its account list. The delete click goes through a confirmation dialog before the presenter
 * deletes anything, while the start click goes straight to the presenter. The transfer type picks
 * the analytics sections, and refresh sets accountKind, which the confirmation callback later puts
 * into its tracked link.
 */
package com.rensatec.compassBuzz.modules.internationals;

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
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.commons.ui.base.PresenterView;
import com.rensatec.compassBuzz.model.transfers.InternationalRecipient;
import com.rensatec.compassBuzz.modules.internationals.presenters.DestinationAccountPresenter;

public class InternationalDestinationAccountDetailFragment extends BaseFragment implements PresenterView {
    /**
     * Returned by getSavedStateKey, so it is the key under which this fragment's saved state is
     * stored.
     */
    private static final String TAG = "DestinationAccountDetailFragment";
    private DestinationAccountPresenter presenter;
    private InternationalRecipient recipient;
    /**
     * Read from the "intlTransferType" argument in onViewCreated and compared case-insensitively
     * to "BUSINESS" to choose the biz or personal analytics sections; refresh and
     * showDeleteConfirmation both call equalsIgnoreCase on it, so it must be set before either
     * runs.
     */
    private String transferType;
    /**
     * Stays empty until refresh sets it to "biz" or "personal"; before any refresh the tracked
     * link holds two adjacent spaces, as in "p&t:manage  intl accts:confirm delete popup".
     */
    private String accountKind = "";

    @BindView(R.id.scrollView)
    protected ScrollView scrollView;
    @BindView(R.id.payeeImageView)
    protected ImageView payeeImageView;
    @BindView(R.id.payeeFullNameTextView)
    protected TextView payeeFullNameTextView;
    @BindView(R.id.payeeAccountNumberTextView)
    protected TextView payeeAccountNumberTextView;
    @BindView(R.id.accountNumberValue)
    protected TextView accountNumberValue;
    @BindView(R.id.accountNumberTag)
    protected TextView accountNumberTag;
    @BindView(R.id.streetValue)
    protected TextView streetValue;
    @BindView(R.id.cityValue)
    protected TextView cityValue;
    @BindView(R.id.stateValue)
    protected TextView stateValue;
    @BindView(R.id.countryValue)
    protected TextView countryValue;
    @BindView(R.id.zipCodeValue)
    protected TextView zipCodeValue;
    @BindView(R.id.emailValue)
    protected TextView emailValue;
    @BindView(R.id.emailLinear)
    protected LinearLayout emailLinear;
    @BindView(R.id.recipientTypeValue)
    protected TextView recipientTypeValue;
    @BindView(R.id.recipientTypeLabel)
    protected TextView recipientTypeLabel;
    @BindView(R.id.bicSwiftValue)
    protected TextView bicSwiftValue;
    @BindView(R.id.bicSwiftLabel)
    protected TextView bicSwiftLabel;
    @BindView(R.id.destinationCountryValue)
    protected TextView destinationCountryValue;
    @BindView(R.id.destinationCountryLabel)
    protected TextView destinationCountryLabel;
    @BindView(R.id.destinationABankValue)
    protected TextView destinationABankValue;
    @BindView(R.id.destinationABankLabel)
    protected TextView destinationABankLabel;
    @BindView(R.id.accountTypeValue)
    protected TextView accountTypeValue;
    @BindView(R.id.accountTypeTag)
    protected TextView accountTypeTag;
    @BindView(R.id.currencyValue)
    protected TextView currencyValue;

    /**
     * Acts on the button code from the confirmation dialog. Code 2 dismisses the dialog and then
     * asks the presenter to delete the recipient, and code 1 records the link event and dismisses
     * without deleting. Any other code leaves the dialog open, and link is not read.
     */
    private void onConfirmationResult(ConfirmationDialogFragment dialog, int which, View link) {
        if (which == 2) {
            dialog.dismissDialog();
            presenter.deleteRecipient();
        } else if (which == 1) {
            // With accountKind "biz" the tracked link reads "p&t:manage biz intl accts:confirm
            // delete popup".
            analyticsTracker.trackInternalLink("yes button", "p&t:manage" + " " + accountKind + " " + "intl accts:confirm delete popup");
            dialog.dismissDialog();
        }
    }


    public static InternationalDestinationAccountDetailFragment newInstance() {
        return new InternationalDestinationAccountDetailFragment();
    }

    /**
     * Records the popup under the biz or personal section first, then shows a yes/no dialog whose
     * result is routed to onConfirmationResult.
     */
    public void showDeleteConfirmation() {

        if(transferType.equalsIgnoreCase("BUSINESS")) {
            analyticsTracker.addSection("p&t", "manage biz intl accts");
        } else {
            analyticsTracker.addSection("p&t", "manage personal intl accts");
        }
        // The popup section is added after the biz or personal section, so it sits below it in the
        // tracked path.
        analyticsTracker.addSection("confirm delete popup");
        analyticsTracker.trackTransaction(scrollView);

        String text = application.getString(R.string.TRANSFER_INTERNATIONAL_DESTINATION_TRANSACTION_DELETE_ACCOUNT_CONFIRMATION);
        String yes = application.getString(R.string.YES);
        String no = application.getString(R.string.NO);
        // Any exception from building or showing the dialog is swallowed, so the screen stays as
        // it was and no dialog appears.
        try {
            // The lambda forwards the dialog, code and link unchanged; the dialog is shown on the
            // activity's support fragment manager under the tag "BuzzAlertDialogFragment".
            ConfirmationDialogFragment.newInstance(null, text, yes, no, (fragment, which, link) -> {
                onConfirmationResult(fragment, which, link);
            }).showDialog(activity.getSupportFragmentManager(), "BuzzAlertDialogFragment");
        } catch (Exception exc) {

        }
    }

    @Override
    public Section getSection() {
        return Section.TRANSFERS;
    }

    /**
     * This handler only opens the confirmation dialog; the actual delete happens in
     * onConfirmationResult.
     */
    @OnClick(R.id.deleteDestination)
    protected void onDeleteDestinationAccountClick() {
        showDeleteConfirmation();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Uses the recipient stored by the last refresh, so refresh must already have run with a
     * non-null recipient.
     */
    @OnClick(R.id.stratTransaction)
    protected void onStartPaymentTransferClick() {
        presenter.startTransfer(recipient.getRecipientId());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The presenter gets the same arguments bundle, which may be null, and this fragment as
        // the PresenterView it reports to.
        presenter = new DestinationAccountPresenter(getActivityModel(), getArguments(), this);
        setLifecycleCallbacks(presenter);
        // Without arguments transferType stays null.
        if (getArguments() != null) {
            transferType = getArguments().getString("intlTransferType");
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_international_account_details;
    }

    @Override
    public void injectComponent(FragmentNavigator navigator) {
        navigator.showInternationalDestinationAccountDetail(this);
    }

    /**
     * Does nothing if the presenter has no recipient. Most fields come from the first entry of the
     * recipient's account list, so that list needs at least one entry. Optional rows are hidden
     * when their text is empty or equals "null" in any case. A hidden row is not made visible
     * again by a later refresh, except the account number row, which sets both states.
     */
    @Override
    public void refresh() {
        recipient = presenter.getRecipient();
        if (recipient != null) {

            payeeImageView.setImageResource(R.drawable.icn_manage_international_acct);
            payeeFullNameTextView.setText(recipient.getFullName());
            // The header shows the account number without any emptiness check, unlike the account
            // number row further down.
            payeeAccountNumberTextView.setText(recipient.getRecipientAccountInfos().get(0).getAccountNr());
            streetValue.setText(recipient.getStreet());
            cityValue.setText(recipient.getCity());
            // A null state description is shown as an empty string.
            stateValue.setText((recipient.getStateDescription() != null) ? recipient.getStateDescription() : "");
            countryValue.setText(recipient.getCountryDescription());
            zipCodeValue.setText(recipient.getZipCode());

            // A mail value of "null" in any case hides the email row, though the text is still set
            // on the hidden view; an empty mail hides the row without setting any text.
            if (!StringUtils.isEmpty(recipient.getMail())) {
                if (recipient.getMail().equalsIgnoreCase("null")) {
                    emailLinear.setVisibility(View.GONE);
                }
                emailValue.setText(recipient.getMail());
            } else {
                emailLinear.setVisibility(View.GONE);
            }


            // The description is only shown when it is non-empty and is not the text "null";
            // otherwise both value and label are hidden.
            if (!StringUtils.isEmpty(recipient.getRecipientAccountInfos().get(0).getDestinationCountryDescription()) &&
                    !recipient.getRecipientAccountInfos().get(0).getDestinationCountryDescription().equalsIgnoreCase("null")) {
                destinationCountryValue.setText(recipient.getRecipientAccountInfos().get(0).getDestinationCountryDescription());
            } else {
                destinationCountryValue.setVisibility(View.GONE);
                destinationCountryLabel.setVisibility(View.GONE);
            }

            // An empty recipient type falls back to the model's default constant instead of hiding
            // the row.
            if (!StringUtils.isEmpty(recipient.getRecipientType())) {
                recipientTypeValue.setText(recipient.getRecipientType());
            } else {
                recipientTypeValue.setText(InternationalRecipient.DEFAULT_RECIPIENT_TYPE);
            }

            // The BIC row is checked only for emptiness, without the "null"-string test used for
            // the account entry fields.
            if (!StringUtils.isEmpty(recipient.getBicNr())) {
                bicSwiftValue.setText(recipient.getBicNr());
            } else {
                bicSwiftValue.setVisibility(View.GONE);
                bicSwiftLabel.setVisibility(View.GONE);
            }

            if (!StringUtils.isEmpty(recipient.getRecipientAccountInfos().get(0).getDestinationBankDescription()) &&
                    !recipient.getRecipientAccountInfos().get(0).getDestinationBankDescription().equalsIgnoreCase("null")) {
                destinationABankValue.setText(recipient.getRecipientAccountInfos().get(0).getDestinationBankDescription());
            } else {
                destinationABankValue.setVisibility(View.GONE);
                destinationABankLabel.setVisibility(View.GONE);
            }

            if (!StringUtils.isEmpty(recipient.getRecipientAccountInfos().get(0).getAccountTypeNr()) &&
                    !recipient.getRecipientAccountInfos().get(0).getAccountTypeNr().equalsIgnoreCase("null")) {
                accountTypeValue.setText(recipient.getRecipientAccountInfos().get(0).getAccountTypeNr());
            } else {
                accountTypeValue.setVisibility(View.GONE);
                accountTypeTag.setVisibility(View.GONE);
            }

            // Both tag and value are set visible or gone on each refresh, so this row follows the
            // latest recipient.
            if (!StringUtils.isEmpty(recipient.getRecipientAccountInfos().get(0).getAccountNr())) {
                accountNumberTag.setVisibility(View.VISIBLE);
                accountNumberValue.setVisibility(View.VISIBLE);
                accountNumberValue.setText(recipient.getRecipientAccountInfos().get(0).getAccountNr());
            } else {
                accountNumberTag.setVisibility(View.GONE);
                accountNumberValue.setVisibility(View.GONE);
            }

            if (!StringUtils.isEmpty(recipient.getRecipientAccountInfos().get(0).getDestinationCurrencyDescription()) &&
                    !recipient.getRecipientAccountInfos().get(0).getDestinationCurrencyDescription().equalsIgnoreCase("null")) {
                currencyValue.setText(recipient.getRecipientAccountInfos().get(0).getDestinationCurrencyCode());
            } else {
                currencyValue.setText(recipient.getRecipientAccountInfos().get(0).getDestinationCurrencyCode());
            }

             // Sets accountKind here, so any later delete confirmation tracks the biz or personal
             // link; the details view is recorded each time refresh runs with a recipient.
             if(transferType.equalsIgnoreCase("BUSINESS")) {
                   accountKind = "biz";
                   analyticsTracker.addSection("p&t", "manage biz intl accts", "details");
                   analyticsTracker.trackInformation(scrollView);
               } else {
                   accountKind = "personal";
                   analyticsTracker.addSection("p&t", "manage personal intl accts", "details");
                   analyticsTracker.trackInformation(scrollView);
               }

        }
    }

    @Override
    public String getNavigationKey() {
        // The navigation key is the localized screen title.
        return application.getString(R.string.INTERNATIONAL_ACCOUNT_DETAIL_FRAGMENT_TITLE);
    }

    @Override
    public String getSavedStateKey() {
        return TAG;
    }
}
