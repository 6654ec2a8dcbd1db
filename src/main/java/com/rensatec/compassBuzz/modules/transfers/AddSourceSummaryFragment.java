/*
 * Shows the last step of adding a source account: the account's name and number, the bank name and
 * routing number when a bank name exists, and its verification state. onViewCreated builds
 * AddSourceSummaryPresenter from this fragment's arguments, which AddSourceConfirmationFragment
 * fills with a screen id. refresh caches the presenter's summary in sourceAccount, which
 * showVerificationError and getNavigationKey later read. The verify button calls
 * presenter.showSummary; showSummaryData starts VerifySourceActivity with request code 354, and
 * its result goes back to presenter.onVerificationResult. The close button and the CLOSE menu item
 * both call submitSummary; showAccountStatus returns the outcome to the calling activity and
 * finishes it.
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
import com.rensatec.compassBuzz.commons.menu.IWantMenuItem;
import com.rensatec.compassBuzz.commons.menu.MenuItemGroups;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.ui.components.WarningMessage;
import com.rensatec.compassBuzz.commons.ui.widget.CustomButton;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.modules.transfers.presenters.AddSourceSummaryPresenter;
import com.rensatec.compassBuzz.modules.transfers.process.AddSourceAccountProcess;

public class AddSourceSummaryFragment extends BaseFragment
        implements AddSourceSummaryPresenter.AddSourceSummaryView {
    @BindView(R.id.payeeFullNameTextView)
    protected TextView payeeFullNameTextView;
    @BindView(R.id.payeeAccountNumberTextView)
    protected TextView payeeAccountNumberTextView;
    @BindView(R.id.accountRelativeLayout)
    protected LinearLayout accountRelativeLayout;
    @BindView(R.id.sectionACHTransfer)
    protected LinearLayout sectionACHTransfer;
    @BindView(R.id.bankNameLabelACHSection)
    protected TextView bankNameLabelACHSection;
    @BindView(R.id.bankNameTVACHSection)
    protected TextView bankNameTVACHSection;
    @BindView(R.id.routingLabelACHSection)
    protected TextView routingLabelACHSection;
    @BindView(R.id.routingTVACHSection)
    protected TextView routingTVACHSection;
    @BindView(R.id.payeeImageView)
    protected ImageView payeeImageView;
    @BindView(R.id.verifyAccountButton)
    protected CustomButton verifyAccountButton;
    @BindView(R.id.closeButton)
    protected CustomButton closeButton;
    @BindView(R.id.scrollView)
    protected ScrollView scrollView;
    @BindView(R.id.sourceAccountNotVerifiedWarning)
    protected WarningMessage sourceAccountNotVerifiedWarning;
    @BindView(R.id.secondaryInfoLayout)
    protected LinearLayout secondaryInfoLayout;
    @BindView(R.id.screenTypeMessage)
    protected TextView screenTypeMessage;

    /**
     * Null until onViewCreated, hence the check in onActivityResult.
     */
    private AddSourceSummaryPresenter presenter;

    /**
     * Set only by refresh; showVerificationError and getNavigationKey read it, so refresh must
     * have run with a non-null summary first.
     */
    private AddSourceAccountProcess sourceAccount;

    public static AddSourceSummaryFragment newInstance() {
        return new AddSourceSummaryFragment();
    }

    /**
     * bankName is sent as the "verifyCode" extra and screenId as "processId"; request code 354
     * must match onActivityResult.
     */
    @Override
    public void showSummaryData(String bankName, String screenId) {
        Intent intent = new Intent(activity, VerifySourceActivity.class);
        intent.putExtra("verifyCode", bankName);
        intent.putExtra("processId", screenId);
        navigator.startActivityForResult(intent, 354);
    }

    /**
     * Switches the screen to the unverified state. The warning, the unverified image and the
     * secondary info are shown for any screenTypeId; the message text and the buttons change only
     * for the five known ids. For example, "TRIAL_DEPOSITS_INITIATE" formats the message with the
     * bank name and puts the verify button in place of the close button, while
     * "ADDED_NOT_VERIFIED" sets its message but leaves both buttons as they were.
     */
    @Override
    public void showVerificationError(String screenTypeId) {
        sourceAccountNotVerifiedWarning.setVisibility(View.VISIBLE);
        sourceAccountNotVerifiedWarning.setData(application.getString(R.string.NOT_VERIFIED_SOURCE_ACCOUNT_WARNING_MESSAGE));

        boolean isButtonVisible = false;
        payeeImageView.setImageResource(R.drawable.source_acct_unverified_large);
        payeeImageView.setFocusable(false);

        if (!StringUtils.isEmpty(screenTypeId)) {
            // Reads the account cached by refresh.
            String bankName = sourceAccount.getRoutingStep().getBankName();
            switch (screenTypeId) {
                case "ADDED_NOT_VERIFIED":
                    screenTypeMessage.setText(application.getString(R.string.ADD_SOURCE_ACCOUNT_ADDED_NOT_VERIFIED));
                    break;
                case "TRIAL_DEPOSITS_INITIATE":
                    screenTypeMessage.setText(String.format(application.getString(R.string.ADD_SOURCE_ACCOUNT_TRIAL_DEPOSITS_INITIATE), bankName));
                    isButtonVisible = true;
                    break;
                case "TRIAL_DEPOSITS_EXPIRED":
                    screenTypeMessage.setText(application.getString(R.string.ADD_SOURCE_ACCOUNT_TRIAL_DEPOSITS_EXPIRED));
                    isButtonVisible = true;
                    break;
                case "TRIAL_DEPOSITS_VERIFY":
                    screenTypeMessage.setText(application.getString(R.string.ADD_SOURCE_ACCOUNT_TRIAL_DEPOSITS_VERIFY));
                    isButtonVisible = true;
                    break;
                case "REAL_TIME":
                    // The account number is passed through maskLastFourChars, and the result is
                    // formatted into the message after the bank name.
                    String lastFour = StringUtils.maskLastFourChars(sourceAccount.getAccountNumberStep().getAccountNumber());
                    screenTypeMessage.setText(String.format(application.getString(R.string.ADD_SOURCE_ACCOUNT_REAL_TIME), bankName, lastFour));
                    isButtonVisible = true;
                    break;
            }
        }

        // Shown even for an empty or unknown screenTypeId, in which case screenTypeMessage keeps
        // its earlier text.
        secondaryInfoLayout.setVisibility(View.VISIBLE);

        // When no case set the flag, the visibility of neither button is changed here.
        if (isButtonVisible) {
            verifyAccountButton.setVisibility(View.VISIBLE);
            closeButton.setVisibility(View.GONE);
        }

    }

    @Override
    public void showAccountStatus(String payeeId, String payeeType, boolean verify, String accountStatus) {
        // The caller always gets RESULT_OK; whether the account was verified travels in the
        // "accountVerified" extra, and the status text travels as "errorMessage".
        Intent intent = new Intent();
        intent.putExtra("payeeId", payeeId);
        intent.putExtra("payeeType", payeeType);
        intent.putExtra("accountVerified", verify);
        intent.putExtra("errorMessage", accountStatus);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    @Override
    public Section getSection() {
        return Section.TRANSFERS;
    }

    @Override
    public boolean onMenuItemSelected(IWantMenuItem menuItem) {
        // Only CLOSE is handled, and it takes the same submitSummary path as the close button;
        // every other item returns false.
        boolean processed = false;
        if (menuItem.getLabelResId() == MenuItemGroups.IconType.CLOSE.getCode()) {
            processed = true;
            presenter.submitSummary();
        }
        return processed;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The presenter gets the data for any resultCode, including a cancelled result or a null
        // intent.
        if (requestCode == 354 && presenter != null) {
            presenter.onVerificationResult(data);
        }
    }

    @OnClick(R.id.closeButton)
    protected void onCloseButtonClick() {
        presenter.submitSummary();
    }

    @OnClick(R.id.verifyAccountButton)
    protected void onVerifyAccountButtonClick() {
        // The verify button does not start the verification itself; it hands over to the
        // presenter's showSummary.
        presenter.showSummary();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Built here because it needs this fragment's arguments, which carry the screen id from
        // the confirmation step.
        presenter = new AddSourceSummaryPresenter(getActivityModel(), getArguments(), this);
        setLifecycleCallbacks(presenter);
        analyticsTracker.addSection("p&t", "manage account", "add source account end");
        analyticsTracker.trackInformation(scrollView);
    }

    @Override
    public void injectComponent(FragmentNavigator fragmentNavigator) {
        fragmentNavigator.showAddSourceSummary(this);
    }

    @Override
    public void showVerified() {
        alertHelper.showSuccessMessage(application.getString(R.string.MAKE_A_DOMESTIC_TRANSFER_ACCOUNT_ADDED_AND_VERIFIED));
    }

    @Override
    public void refresh() {
        // Cached for later calls, so it must run before showVerificationError or getNavigationKey.
        sourceAccount = presenter.getSummary();
        if (sourceAccount != null) {
            payeeFullNameTextView.setText(sourceAccount.getNameStep().getName());
            payeeAccountNumberTextView.setText(sourceAccount.getAccountNumberStep().getAccountNumber());

            sourceAccount.getNameStep().getNick();
            String bankName = sourceAccount.getRoutingStep().getBankName();

            // Same rule as on the confirmation screen: the ACH views become visible only for a
            // non-empty bank name.
            if (!StringUtils.isEmpty(bankName)) {
                bankNameTVACHSection.setText(bankName);
                routingTVACHSection.setText(sourceAccount.getRoutingStep().getRoutingNumber());
                accountRelativeLayout.setVisibility(View.VISIBLE);
                sectionACHTransfer.setVisibility(View.VISIBLE);
                bankNameTVACHSection.setVisibility(View.VISIBLE);
                routingTVACHSection.setVisibility(View.VISIBLE);
                bankNameLabelACHSection.setVisibility(View.VISIBLE);
                routingLabelACHSection.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public String getNavigationKey() {
        String title;
        // Uses the nickname when the name step exists and its nick is non-empty, otherwise the
        // form title; a nick of "" gives ADD_SOURCE_FORM_TITLE. It reads the cached sourceAccount,
        // so refresh must have set it.
        if (sourceAccount.getNameStep() != null && !sourceAccount.getNameStep().getNick().isEmpty()) {
            title = sourceAccount.getNameStep().getNick();
        } else {
            title = application.getString(R.string.ADD_SOURCE_FORM_TITLE);
        }
        return title;
    }

    @Override
    public String getSavedStateKey() {
        return AddSourceSummaryFragment.class.getSimpleName();
    }

    /**
     * This layout must contain every id that the binder looks up.
     */
    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_add_source_summary;
    }
}
