/*
 * Runs the review step for adding a source account. onViewCreated builds an
 * AddSourceConfirmationPresenter from the activity model and this fragment's arguments and hands
 * it the lifecycle; refresh then fills the name, the account number and, when a bank name exists,
 * the routing section from the presenter's confirmation. The submit button calls confirmSource.
 * showOtpScreen and showPasswordScreen start verification activities with request codes 123 and
 * 124, and onActivityResult calls onConfirmed only when one of them returns RESULT_OK. showSuccess
 * pushes AddSourceSummaryFragment carrying the confirmation's tag.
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
import com.rensatec.compassBuzz.commons.ui.widget.CustomButton;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.modules.transfers.presenters.AddSourceConfirmationPresenter;
import com.rensatec.compassBuzz.modules.transfers.process.AddSourceAccountProcess;

public class AddSourceConfirmationFragment extends BaseFragment
        implements AddSourceConfirmationPresenter.AddSourceConfirmationView {
    @BindView(R.id.payeeNameTextView)
    protected TextView payeeNameTextView;
    @BindView(R.id.payeeFullNameTextView)
    protected TextView payeeFullNameTextView;
    @BindView(R.id.payeeAccountNumberTextView)
    protected TextView payeeAccountNumberTextView;
    @BindView(R.id.accountRelativeLayout)
    protected LinearLayout accountRelativeLayout;

    @BindView(R.id.bankNameLabelACHSection)
    protected TextView bankNameLabelACHSection;
    @BindView(R.id.bankNameTVACHSection)
    protected TextView bankNameTVACHSection;
    @BindView(R.id.routingLabelACHSection)
    protected TextView routingLabelACHSection;
    @BindView(R.id.routingTVACHSection)
    protected TextView routingTVACHSection;
    @BindView(R.id.sectionACHTransfer)
    protected LinearLayout sectionACHTransfer;

    @BindView(R.id.payeeImageView)
    protected ImageView payeeImageView;
    @BindView(R.id.submitButton)
    protected CustomButton submitButton;
    @BindView(R.id.scrollView)
    protected ScrollView scrollView;

    /**
     * Created in onViewCreated and null before it, which is why onActivityResult checks it before
     * use.
     */
    private AddSourceConfirmationPresenter presenter;

    /**
     * Set together with pendingMessage by showTokenError; applyMenuFilter reads it to decide
     * whether to show that message.
     */
    private boolean hasPendingMessage;

    private String pendingMessage;

    public static AddSourceConfirmationFragment newInstance() {
        return new AddSourceConfirmationFragment();
    }

    /**
     * The error is stored rather than shown here; it appears through alertHelper on the next
     * applyMenuFilter call.
     */
    @Override
    public void showTokenError(String errorMessage) {
        hasPendingMessage = true;
        pendingMessage = errorMessage;
    }

    @Override
    public void showSuccess() {
        // The summary screen gets a fresh Bundle holding the confirmation's tag through
        // saveScreenId; AddSourceSummaryFragment passes its arguments to its own presenter in
        // onViewCreated.
        Bundle bundleSummary = new Bundle();
        AddSourceSummaryFragment dashboardPTFragment = AddSourceSummaryFragment.newInstance();
        dashboardPTFragment.saveScreenId(bundleSummary, presenter.getConfirmation().getTag());
        dashboardPTFragment.setArguments(bundleSummary);
        fragmentNavigator.addFragment(dashboardPTFragment);
    }

    @Override
    public void showOtpScreen(String data) {
        // Request code 123 must match the check in onActivityResult, and the data string travels
        // under the "AddPTAccountOTPActivity" key.
        Intent intentOtp = new Intent(activity, AddPTAccountOTPActivity.class);
        intentOtp.putExtra("isDomesticAccount", true);
        intentOtp.putExtra("siteSection", "add source account");
        intentOtp.putExtra("adobePreviousPage", getAdobePreviousPage());
        intentOtp.putExtra("AddPTAccountOTPActivity", data);
        navigator.startActivityForResult(intentOtp, 123);
    }

    @Override
    public Section getSection() {
        return Section.TRANSFERS;
    }

    @Override
    public boolean onMenuItemSelected(IWantMenuItem menuItem) {
        // Returns true when the item is handled: PENCIL goes back to the previous fragment, CLOSE
        // closes the navigator with null, and any other item returns false.
        boolean showInput = true;
        if (menuItem.getLabelResId() == MenuItemGroups.IconType.PENCIL.getCode()) {
            fragmentNavigator.goBack();
        } else if (menuItem.getLabelResId() == MenuItemGroups.IconType.CLOSE.getCode()) {
            navigator.close(null);
        } else {
            showInput = false;
        }
        return showInput;
    }

    /**
     * A new array is built on each call; both the OTP and the password intents send it as
     * "adobePreviousPage".
     */
    private String[] getAdobePreviousPage() {
        return new String[] { "p&t", "ppt manage account" };
    }

    @Override
    public MenuItemGroups applyMenuFilter(MenuItemGroups menuItemGroups) {
        // Adds the pencil item that onMenuItemSelected turns into going back.
        menuItemGroups.addRightItem(MenuItemGroups.IconType.PENCIL.getCode());
        if (hasPendingMessage) {
            alertHelper.showErrorMessage(pendingMessage);
        }
        return menuItemGroups;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 123: OTP validation, 124: password validation
        if (resultCode == Activity.RESULT_OK && (requestCode == 123 || requestCode == 124) && presenter != null && presenter.getConfirmation() != null) {
            presenter.onConfirmed();
        }
    }

    @OnClick(R.id.submitButton)
    protected void onSubmitButtonClick() {
        // The outcome reaches this fragment only through the view callbacks: an OTP screen, a
        // password screen, a token error or success.
        presenter.confirmSource();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter needs the created view and the arguments, so it is built here and not in
        // the constructor.
        presenter = new AddSourceConfirmationPresenter(getActivityModel(), getArguments(), this);
        setLifecycleCallbacks(presenter);
        analyticsTracker.addSection("p&t", "manage account", "add source account review");
        analyticsTracker.trackTransaction(scrollView);
    }

    @Override
    public void injectComponent(FragmentNavigator fragmentNavigator) {
        fragmentNavigator.showAddSourceConfirmation(this);
    }

    @Override
    public void refresh() {
        // If the presenter has no confirmation yet, every view keeps the state it has in the
        // layout.
        AddSourceAccountProcess confirmation = presenter.getConfirmation();
        if (confirmation != null) {
            payeeImageView.setImageResource(R.drawable.source_acct_verified_large);
            payeeFullNameTextView.setText(confirmation.getNameStep().getName());
            payeeAccountNumberTextView.setText(confirmation.getAccountNumberStep().getAccountNumber());

            confirmation.getNameStep().getNick();
            String bankName = confirmation.getRoutingStep().getBankName();
            // The ACH section and its labels become visible only for a non-empty bank name;
            // otherwise they keep their layout visibility.
            if (!StringUtils.isEmpty(bankName)) {
                accountRelativeLayout.setVisibility(View.VISIBLE);
                sectionACHTransfer.setVisibility(View.VISIBLE);

                bankNameTVACHSection.setText(bankName);
                routingTVACHSection.setText(confirmation.getRoutingStep().getRoutingNumber());

                bankNameTVACHSection.setVisibility(View.VISIBLE);
                routingTVACHSection.setVisibility(View.VISIBLE);
                bankNameLabelACHSection.setVisibility(View.VISIBLE);
                routingLabelACHSection.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showPasswordScreen(String data) {
        // Request code 124 must match onActivityResult, which treats it like the OTP result.
        Intent intentPassword = new Intent(activity, PasswordAuthActivity.class);
        intentPassword.putExtra("siteSection", "add source account");
        intentPassword.putExtra("adobePreviousPage", getAdobePreviousPage());
        intentPassword.putExtra("PasswordAuthActivity", data);
        navigator.startActivityForResult(intentPassword, 124);
    }

    @Override
    public String getNavigationKey() {
        return application.getString(R.string.ADD_SOURCE_FORM_TITLE);
    }

    @Override
    public String getSavedStateKey() {
        // The simple class name is the key, so each instance of this fragment shares one
        // saved-state slot.
        return AddSourceConfirmationFragment.class.getSimpleName();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_add_source_confirmation;
    }
}
