/*
 * Shows the stored details of one transfer destination (payee) and forwards the delete and
 * start-payment buttons to a DestinationAccountDetailPresenter. The presenter is built in
 * onViewCreated from the activity model, the fragment arguments and this view, and it is the
 * source of the payee detail: refresh, getNavigationKey and every show* helper re-read
 * presenter.getDetail() into the payeeDetail field before using it. refresh fills the name, then
 * either the PopMoney contact or the account number, then, for EXTERNAL payees, the address and
 * the ACH, wire and intermediary sections chosen by subtype. Deleting goes through a Yes/No
 * confirmation dialog whose Yes answer calls presenter.onDeleteRequested.
 */
package com.rensatec.compassBuzz.modules.transfers;

import android.os.Bundle;
import android.util.TypedValue;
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
import com.rensatec.compassBuzz.commons.ui.widget.CustomButton;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.model.transfers.EasyTransferPayeeDetail;
import com.rensatec.compassBuzz.modules.transfers.presenters.DestinationAccountDetailPresenter;

public class DestinationAccountDetailFragment extends BaseFragment implements DestinationAccountDetailPresenter.DestinationAccountDetailView {

    @BindView(R.id.address1TextView)
    protected TextView address1TextView;

    @BindView(R.id.address2TextView)
    protected TextView address2TextView;

    @BindView(R.id.address3TextView)
    protected TextView address3TextView;

    @BindView(R.id.addressLayout)
    protected LinearLayout addressLayout;

    @BindView(R.id.addressTitleTV)
    protected TextView addressTitleTV;

    @BindView(R.id.deleteDestination)
    protected CustomButton deleteDestinationAccount;

    @BindView(R.id.scrollView)
    protected ScrollView scrollView;

    /**
     * ACH section views, shown and filled only by showAchBankDetails.
     */
    @BindView(R.id.achBankDetailsLayout)
    protected LinearLayout achBankDetailsLayout;

    @BindView(R.id.achBankNameTextView)
    protected TextView achBankNameTextView;

    @BindView(R.id.achBankNameLabel)
    protected TextView achBankNameLabel;

    @BindView(R.id.achBankRoutingTextView)
    protected TextView achBankRoutingTextView;

    @BindView(R.id.achBankRoutingNumberTextView)
    protected TextView achBankRoutingNumberTextView;

    @BindView(R.id.achBankTitleTV)
    protected TextView achBankTitleTV;

    /**
     * Wire section views. The wire container is also made visible by showIntermediaryDetails, so
     * the intermediary rows are shown inside it.
     */
    @BindView(R.id.wireBankDetailsLayout)
    protected LinearLayout wireBankDetailsLayout;

    @BindView(R.id.wireBankNameLabel)
    protected TextView wireBankNameLabel;

    @BindView(R.id.wireBankNameTextView)
    protected TextView wireBankNameTextView;

    @BindView(R.id.wireBankTitleTV)
    protected TextView wireBankTitleTV;

    @BindView(R.id.wireFurtherCreditLayout)
    protected LinearLayout wireFurtherCreditLayout;

    @BindView(R.id.wireFurtherCreditNumber)
    protected TextView wireFurtherCreditNumber;

    @BindView(R.id.wireFurtherCreditTitle)
    protected TextView wireFurtherCreditTitle;

    @BindView(R.id.wireRoutingNumberTextView)
    protected TextView wireRoutingNumberTextView;

    @BindView(R.id.wireRoutingLayout)
    protected LinearLayout wireRoutingLayout;

    @BindView(R.id.wireRoutingTextView)
    protected TextView wireRoutingTextView;

    /**
     * Single divider shared by the PopMoney, address, ACH, wire and intermediary sections; each
     * one sets its visibility, so whichever section runs last decides whether it shows.
     */
    @BindView(R.id.divider)
    protected View divider;

    @BindView(R.id.intermediaryAccountLayout)
    protected LinearLayout intermediaryAccountLayout;

    @BindView(R.id.intermediaryAccountNumber)
    protected TextView intermediaryAccountNumber;

    @BindView(R.id.intermediaryAccountTitle)
    protected TextView intermediaryAccountTitle;

    @BindView(R.id.intermediaryFurtherCreditLayout)
    protected LinearLayout intermediaryFurtherCreditLayout;

    @BindView(R.id.intermediaryFurtherCreditNumber)
    protected TextView intermediaryFurtherCreditNumber;

    @BindView(R.id.intermediaryFurtherCreditTitle)
    protected TextView intermediaryFurtherCreditTitle;

    @BindView(R.id.intermediaryRoutingLayout)
    protected LinearLayout intermediaryRoutingLayout;

    @BindView(R.id.intermediaryRoutingNumber)
    protected TextView intermediaryRoutingNumber;

    @BindView(R.id.intermediaryRoutingTitle)
    protected TextView intermediaryRoutingTitle;

    @BindView(R.id.payeeAccountNumberTextView)
    protected TextView payeeAccountNumberTextView;

    @BindView(R.id.payeeFullNameTextView)
    protected TextView payeeFullNameTextView;

    @BindView(R.id.payeeImageView)
    protected ImageView payeeImageView;

    /**
     * PopMoney contact views, used only when the payee type is exactly POPMONEY.
     */
    @BindView(R.id.popMoneyContactDetailTextView)
    protected TextView popMoneyContactDetailTextView;

    @BindView(R.id.popMoneyContactTextView)
    protected TextView popMoneyContactTextView;

    @BindView(R.id.popMoneyLayout)
    protected LinearLayout popMoneyLayout;

    @BindView(R.id.popMoneyTitleTV)
    protected TextView popMoneyTitleTV;

    @BindView(R.id.startPayment)
    protected CustomButton startPayment;

    /**
     * Created in onViewCreated; it is null before that, so refresh, getNavigationKey, the show*
     * helpers and the click handlers all depend on the view having been created.
     */
    private DestinationAccountDetailPresenter presenter;
    /**
     * Cached payee detail, overwritten with presenter.getDetail() by refresh, getNavigationKey and
     * each show* helper, so the value passed to showDetail is replaced on the next such call.
     */
    private EasyTransferPayeeDetail payeeDetail;


    public static DestinationAccountDetailFragment newInstance() {
        return new DestinationAccountDetailFragment();
    }

    /**
     * Callback for the delete confirmation dialog: event 2 dismisses it and asks the presenter to
     * delete, event 1 only dismisses it, and any other event leaves the dialog open and does
     * nothing.
     */
    private void handleDeleteDialogResult(ConfirmationDialogFragment dialog, int clickEvent, View v) {
        if( clickEvent == 2) { // Yes
            dialog.dismiss();
            presenter.onDeleteRequested();
        } else if (clickEvent == 1) { // No
            dialog.dismiss();
        }
    }

    /**
     * Builds a Yes/No confirmation dialog with the delete-account message and no title; the answer
     * is routed through handleDeleteDialogResult. Any exception thrown while creating or showing
     * the dialog is caught and dropped, so no dialog appears in that case.
     */
    @Override
    public void showEmptyDestinations() {
        final String message = application.getString(R.string.TRANSFER_DESTINATION_TRANSACTION_DELETE_ACCOUNT_CONFIRMATION);
        final String leftText = application.getString(R.string.YES);  //YES
        final String rightText = application.getString(R.string.NO);  //NO
        try {
            final ConfirmationDialogFragment alertDialog = ConfirmationDialogFragment.newInstance(null,
                    message,
                    leftText,
                    rightText,
                    (dialog, clickEvent, v) -> handleDeleteDialogResult(dialog, clickEvent, v));
            // Shown through the activity's support fragment manager under a fixed tag.
            alertDialog.show(activity.getSupportFragmentManager(), "BuzzAlertDialogFragment");
        } catch (Exception e) {
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_destination_details;
    }

    @Override
    public Section getSection() {
        return Section.TRANSFERS;
    }

    @Override
    public void showDetail(EasyTransferPayeeDetail payeeDetail) {
        this.payeeDetail = payeeDetail;
    }

    @OnClick(R.id.deleteDestination)
    protected void onDeleteDestinationAccountClick() {
            // The delete button does not open the dialog itself; it calls presenter.onEditDetail
            // and leaves the next step to the presenter.
            presenter.onEditDetail();
    }

    @OnClick(R.id.startPayment)
    protected void onStartPaymentTransferClick() {
        // The start-payment button hands off to presenter.openRetryDialog; the fragment does no
        // work of its own here.
        presenter.openRetryDialog();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The superclass setup runs first, before the presenter is created and registered.
        super.onViewCreated(view, savedInstanceState);
        // The presenter reads the activity model and this fragment's arguments, and receives this
        // fragment as its view.
        presenter = new DestinationAccountDetailPresenter(getActivityModel(), getArguments(), this);
        // Registers the presenter with the base fragment so that it receives the fragment's
        // lifecycle callbacks.
        setLifecycleCallbacks(presenter);
        // Records the analytics section path, then passes the scroll view to the tracker.
        analyticsTracker.addSection("p&t",
                "manage accounts",
                "detail");
        analyticsTracker.trackInformation(scrollView);
    }

    @Override
    public void injectComponent(FragmentNavigator navigator) {
        // Hands this fragment to the navigator, which performs the injection for this screen.
        navigator.showDestinationAccountDetail(this);
    }

    @Override
    public void refresh() {
        payeeDetail = presenter.getDetail();

        if (this.payeeDetail != null) {
            if (this.payeeDetail.getPersonalInformation() != null && !this.payeeDetail.getPersonalInformation().equals("")) {
                // Builds the display name. The literal text "null" counts as missing. First and
                // last are joined with a space only when both are present and differ (case
                // ignored). Examples: "Ana"/"Ruiz" gives "Ana Ruiz", "Ana"/"ana" gives "Ana",
                // ""/"Ruiz" gives "Ruiz", and "null"/"" gives an empty name.
                String firstName = this.payeeDetail.getPersonalInformation().getFirstName();
                String lastName = this.payeeDetail.getPersonalInformation().getLastName();
                String fullname = firstName;
                if (!StringUtils.isEmpty(firstName) && !firstName.equalsIgnoreCase("null")) {
                    if (!StringUtils.isEmpty(lastName) && !lastName.equalsIgnoreCase("null") && !firstName.equalsIgnoreCase(lastName)) {
                        fullname = firstName + " " + lastName;
                    }
                } else {
                    if (!StringUtils.isEmpty(lastName) && !lastName.equalsIgnoreCase("null")) {
                        fullname = lastName;
                    } else {
                        fullname = "";
                    }
                }
                payeeFullNameTextView.setText(fullname);
            }

            // This type check is case-sensitive, while the EXTERNAL check below ignores case. Any
            // type other than exact POPMONEY shows the account number instead.
            if (this.payeeDetail.getPayeeType().equals("POPMONEY")) {
                if (this.payeeDetail.getPersonalInformation() != null && !this.payeeDetail.getPersonalInformation().equals("")) {
                    String email = this.payeeDetail.getPersonalInformation().getEmail();
                    String phone = this.payeeDetail.getPersonalInformation().getPhoneNumber();
                    // Email takes priority over phone. The phone number is used only when the
                    // email is empty or "null", and it is passed through
                    // StringUtils.formatPhoneNumber. When neither is usable, the PopMoney section
                    // and the divider are hidden.
                    if (!StringUtils.isEmpty(email) && !email.equalsIgnoreCase("null")) {
                        divider.setVisibility(View.VISIBLE);
                        popMoneyLayout.setVisibility(View.VISIBLE);
                        popMoneyTitleTV.setText(application.getString(R.string.TRANSFER_TYPE_POPMONEY));
                        popMoneyContactTextView.setText(application.getString(R.string.DESTINATION_ACCOUNTS_PAYEE_DETAIL_VIEW_POPMONEY_CONTACT_INFO));
                        popMoneyContactDetailTextView.setText(email);
                        // Emails longer than 28 characters are drawn at 14dip so they fit; for
                        // example, a 30-character address is shrunk. Shorter ones keep the
                        // layout's size.
                        if(email.length() > 28)
                            popMoneyContactDetailTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);

                    } else {
                        if (!StringUtils.isEmpty(phone) && !phone.equalsIgnoreCase("null")) {
                            divider.setVisibility(View.VISIBLE);
                            popMoneyLayout.setVisibility(View.VISIBLE);
                            popMoneyTitleTV.setText(application.getString(R.string.TRANSFER_TYPE_POPMONEY));
                            popMoneyContactTextView.setText(application.getString(R.string.DESTINATION_ACCOUNTS_PAYEE_DETAIL_VIEW_POPMONEY_CONTACT_INFO));
                            popMoneyContactDetailTextView.setText(StringUtils.formatPhoneNumber(phone));
                        } else {
                            popMoneyLayout.setVisibility(View.GONE);
                            divider.setVisibility(View.GONE);
                        }
                    }
                }
            } else {

                // The account number is shown only when bank information exists and its account
                // number is non-null and not empty.
                if (this.payeeDetail.getBankInformation() != null && !this.payeeDetail.getBankInformation().equals("")
                        && this.payeeDetail.getBankInformation().getAccountNr() != null
                        && !this.payeeDetail.getBankInformation().getAccountNr().equals("")) {

                    String accountNr = this.payeeDetail.getBankInformation().getAccountNr();
                    payeeAccountNumberTextView.setText(accountNr);
                }
            }
            // Runs after the type-specific block above, so an EXTERNAL payee gets both its account
            // number and the subtype sections. The address section is always filled first, so a
            // bank section that follows can set the shared divider back to visible.
            if (this.payeeDetail.getPayeeType().equalsIgnoreCase("EXTERNAL") && this.payeeDetail.getPayeeSubType() != null) {
                // Subtype matching ignores case. ACH_WIRE shows both the ACH and wire sections.
                // Any other subtype, or none, shows no address or bank sections.
                if (this.payeeDetail.getPayeeSubType().equalsIgnoreCase("ACH")) { // ACH
                    showAddressDetails();
                    showAchBankDetails();
                } else if (this.payeeDetail.getPayeeSubType().equalsIgnoreCase("WIRE")) { // WIRE
                    showAddressDetails();
                    showWireBankDetails();
                    showIntermediaryDetails();
                } else if (this.payeeDetail.getPayeeSubType().equalsIgnoreCase("ACH_WIRE")) { // ACH_WIRE
                    showAddressDetails();
                    showAchBankDetails();
                    showWireBankDetails();
                    showIntermediaryDetails();
                }
            }
        }
    }

    /**
     * Fills the ACH section from bank information. The header and layout are shown whenever bank
     * information exists. The routing row is filled only when the ACH routing number is non-empty.
     * The bank name row is shown only when the name is non-empty and not the text "null", and it
     * is trimmed before display.
     */
    public void showAchBankDetails(){
        this.payeeDetail = presenter.getDetail();

        if (this.payeeDetail.getBankInformation()!=null && !this.payeeDetail.getBankInformation().equals("")) {
            //ach BANK INFORMATION
            achBankTitleTV.setText(application.getString(R.string.DESTINATION_ACCOUNTS_PAYEE_DETAIL_VIEW_ACH_TRANSFER_SUBHEADER));

            achBankDetailsLayout.setVisibility(View.VISIBLE);

            String achRoutingNr = this.payeeDetail.getBankInformation().getRoutingNrACH();
            if (!StringUtils.isEmpty(achRoutingNr)) {
                achBankRoutingTextView.setText(application.getString(R.string.ROUTING_NUMBER));
                achBankRoutingNumberTextView.setText(achRoutingNr);
            }

            String bankNameACH = this.payeeDetail.getBankInformation().getBankNameACH();
            if (!StringUtils.isEmpty(bankNameACH) && !bankNameACH.equalsIgnoreCase("null")) {
                achBankNameLabel.setVisibility(View.VISIBLE);
                achBankNameTextView.setVisibility(View.VISIBLE);
                achBankNameTextView.setText(bankNameACH.trim());
                achBankNameLabel.setText(application.getString(R.string.BANK));
            }

            divider.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Fills the address section for WIRE, ACH and ACH_WIRE subtypes, ignoring case. The layout and
     * divider are hidden only when all five fields (address1, address2, city, state, zip) are
     * empty.
     */
    public void showAddressDetails(){
        this.payeeDetail = presenter.getDetail();
        // This subtype check is called only from refresh, after refresh has already confirmed the
        // subtype is non-null and one of these three values.
        if (this.payeeDetail.getPersonalInformation()!=null && (this.payeeDetail.getPayeeSubType().equalsIgnoreCase("WIRE") ||
                this.payeeDetail.getPayeeSubType().equalsIgnoreCase("ACH") ||
                this.payeeDetail.getPayeeSubType().equalsIgnoreCase("ACH_WIRE"))) {
            //ADDRESS
            addressTitleTV.setText(application.getString(R.string.DESTINATION_ACCOUNTS_PAYEE_DETAIL_VIEW_ADDRESS_SUBHEADER));

            String address1 = this.payeeDetail.getPersonalInformation().getAddress1();
            String address2 = this.payeeDetail.getPersonalInformation().getAddress2();
            String address3 = this.payeeDetail.getPersonalInformation().getCity();
            String address4 = this.payeeDetail.getPersonalInformation().getStateCode();
            String address5 = this.payeeDetail.getPersonalInformation().getZipCode();

            if (StringUtils.isEmpty(address1) && StringUtils.isEmpty(address2)
                    && StringUtils.isEmpty(address3)
                    && StringUtils.isEmpty(address4)
                    && StringUtils.isEmpty(address5)) {
                addressLayout.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
            } else {
                addressLayout.setVisibility(View.VISIBLE);
                divider.setVisibility(View.VISIBLE);
            }
            if (!StringUtils.isEmpty(address1)) {
                address1TextView.setText(this.payeeDetail.getPersonalInformation().getAddress1());
            }

            if (!StringUtils.isEmpty(address2)) {
                address2TextView.setVisibility(View.VISIBLE);
                address2TextView.setText(address2);
            }
            // The combined line is built whenever any one of city, state or zip is non-empty. It
            // always joins all three with ", ", so city "Austin", state "TX" and zip "78701" give
            // "Austin, TX, 78701".
            if (!StringUtils.isEmpty(address3) || !StringUtils.isEmpty(address4) || !StringUtils.isEmpty(address5)) {
                String columna = this.payeeDetail.getPersonalInformation().getCity() + ", " + this.payeeDetail.getPersonalInformation().getStateCode() + ", " + this.payeeDetail.getPersonalInformation().getZipCode();
                address3TextView.setText(columna);
            }
        }
    }

    /**
     * Fills the intermediary rows from intermediary information. Each of account, routing and
     * further credit gets its own row, made visible only when that value is non-empty. Unlike the
     * bank names, these values are not checked for the text "null".
     */
    public void showIntermediaryDetails(){
        this.payeeDetail = presenter.getDetail();
        if (this.payeeDetail.getIntermediaryInformation()!= null && !this.payeeDetail.getIntermediaryInformation().equals("")) {
            //INTERMEDIARY INFORMATION

            wireBankDetailsLayout.setVisibility(View.VISIBLE);
            String intermediaryAccount = this.payeeDetail.getIntermediaryInformation().getAccountNr();
            String intermediaryRouting = this.payeeDetail.getIntermediaryInformation().getRoutingNr();
            String intermediaryFurtherCredit = this.payeeDetail.getIntermediaryInformation().getFurtherCredit();

            if (!StringUtils.isEmpty(intermediaryAccount)) {
                intermediaryAccountLayout.setVisibility(View.VISIBLE);
                intermediaryAccountTitle.setText(application.getString(R.string.DESTINATION_ACCOUNTS_PAYEE_DETAIL_VIEW_INTERMEDIARY_ACCOUNT_NO));
                intermediaryAccountNumber.setText(intermediaryAccount);
            }
            if (!StringUtils.isEmpty(intermediaryRouting)) {
                intermediaryRoutingLayout.setVisibility(View.VISIBLE);
                intermediaryRoutingTitle.setText(application.getString(R.string.DESTINATION_ACCOUNTS_PAYEE_DETAIL_VIEW_INTERMEDIARY_ROUTING_NO));
                intermediaryRoutingNumber.setText(intermediaryRouting);
            }
            if (!StringUtils.isEmpty(intermediaryFurtherCredit)) {
                intermediaryFurtherCreditLayout.setVisibility(View.VISIBLE);
                intermediaryFurtherCreditTitle.setText(application.getString(R.string.DESTINATION_ACCOUNTS_PAYEE_DETAIL_VIEW_FURTHER_CREDIT));
                intermediaryFurtherCreditNumber.setText(intermediaryFurtherCredit);
            }
            divider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public String getSavedStateKey() {
        // Fixed key, so every instance of this screen shares the same saved-state entry.
        return "DestinationAccountDetailFragment";
    }

    @Override
    public String getNavigationKey() {
        String returnstring = "";
        this.payeeDetail = presenter.getDetail();
        if (this.payeeDetail.getPayeeType() != null && !this.payeeDetail.getPayeeType().equals("")) {
            if (this.payeeDetail.getPersonalInformation() != null && !this.payeeDetail.getPersonalInformation().getNickName().isEmpty() && !this.payeeDetail.getPersonalInformation().getNickName().equalsIgnoreCase("null")) {
                returnstring = this.payeeDetail.getPersonalInformation().getNickName();
            } else {
                switch (this.payeeDetail.getPayeeType()) {
                    case "POPMONEY":
                        returnstring = application.getString(R.string.ADD_DESTINATION_OPTION_POPMONEY);
                        break;
                    case "THIRDPARTY":
                        returnstring = application.getString(R.string.ADD_DESTINATION_CONFIRMATION_THIRD_PARTY_BBVA_TITLE);
                        break;
                    case "SOURCE":
                        returnstring = application.getString(R.string.ADD_DESTINATION_OPTION_SOURCE);
                        break;
                    case "EXTERNAL":
                        // Within EXTERNAL, an unknown or missing subtype falls back to the generic
                        // external title.
                        switch (this.payeeDetail.getPayeeSubType() != null ? this.payeeDetail.getPayeeSubType() : "") {
                            case "WIRE":
                                returnstring = application.getString(R.string.ADD_DESTINATION_CONFIRMATION_WIRE_ACCOUNT_TITLE);
                                break;
                            case "ACH":
                                returnstring = application.getString(R.string.ADD_DESTINATION_CONFIRMATION_ACH_ACCOUNT_TITLE);
                                break;
                            case "ACH_WIRE":
                                returnstring = application.getString(R.string.ADD_DESTINATION_CONFIRMATION_ACH_WIRE_ACCOUNT_TITLE);
                                break;
                            default:
                                returnstring = application.getString(R.string.TRANSFER_TYPE_EXTERNAL);
                                break;
                        }
                }
            }
        }
        return returnstring;
    }

    /**
     * Fills the wire section from bank information. The header and layout are shown whenever bank
     * information exists. The bank name is shown, trimmed, only when it is non-empty and not
     * "null". The routing and further-credit rows are each made visible only when their value is
     * non-empty. Finally the shared divider is shown.
     */
    public void showWireBankDetails(){
        this.payeeDetail = presenter.getDetail();

        if (this.payeeDetail.getBankInformation()!=null && !this.payeeDetail.getBankInformation().equals("")) {
            //WIRE BANK INFORMATION
            wireBankDetailsLayout.setVisibility(View.VISIBLE);
            wireBankTitleTV.setText(application.getString(R.string.DESTINATION_ACCOUNTS_PAYEE_DETAIL_VIEW_WIRE_TRANSFER_SUBHEADER));

            String wireRouting = this.payeeDetail.getBankInformation().getRoutingNrWire();
            String wireFurtherCredit = this.payeeDetail.getBankInformation().getFurtherCredit();
            String bankNameWire = this.payeeDetail.getBankInformation().getBankNameWire();

            if (!StringUtils.isEmpty(bankNameWire) && !bankNameWire.equalsIgnoreCase("null")) {
                wireBankNameLabel.setVisibility(View.VISIBLE);
                wireBankNameTextView.setVisibility(View.VISIBLE);
                wireBankNameLabel.setText(application.getString(R.string.BANK));
                wireBankNameTextView.setText(bankNameWire.trim());
            }

            if (!StringUtils.isEmpty(wireRouting)){
                wireRoutingLayout.setVisibility(View.VISIBLE);
                wireRoutingTextView.setText(application.getString(R.string.ROUTING_NUMBER));
                wireRoutingNumberTextView.setText(wireRouting);
            }
            if (!StringUtils.isEmpty(wireFurtherCredit)){
                wireFurtherCreditLayout.setVisibility(View.VISIBLE);
                wireFurtherCreditTitle.setText(application.getString(R.string.DESTINATION_ACCOUNTS_PAYEE_DETAIL_VIEW_FURTHER_CREDIT));
                wireFurtherCreditNumber.setText(wireFurtherCredit);
            }

            divider.setVisibility(View.VISIBLE);
        }
    }
}
