/*
 * Shows the check-deposit instruction screen: it fills the instruction texts and a treasury info
 * message from HTML string resources, then routes the user onward. onViewCreated looks up a
 * CheckDepositProcess in the session by the name passed in the arguments and keeps it in
 * depositInfo, which every click handler reads. Continue goes to the deposit wizard when that
 * process already has a transfer account, first copying the account's nickname, balance and type
 * into the session. Without a transfer account it goes to account selection instead. "Don't show
 * again" records a session flag and then takes the same continue path.
 */
package com.rensatec.compassBuzz.modules.deposits;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.menu.IWantMenuItem;
import com.rensatec.compassBuzz.commons.menu.MenuItemGroups;
import com.rensatec.compassBuzz.commons.tools.view.HtmlUtils;
import com.rensatec.compassBuzz.commons.ui.components.InfoMessage;
import com.rensatec.compassBuzz.framework.process.BaseProcess;
import com.rensatec.compassBuzz.deeplink.DeepLinkHandler;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.modules.deposits.process.CheckDepositProcess;

public class DepositInstructionsFragment extends BaseFragment {

    public static DepositInstructionsFragment newInstance() {
        return new DepositInstructionsFragment();
    }

    @BindView(R.id.continueButton)
    Button continueButton;
    @BindView(R.id.parentLayout)
    ScrollView parentLayout;
    @BindView(R.id.firstInstruction)
    TextView firstInstruction;
    @BindView(R.id.firstInstructionSecond)
    TextView firstInstructionSecond;
    @BindView(R.id.secondInstruction)
    TextView secondInstruction;
    @BindView(R.id.thirdInstruction)
    TextView thirdInstruction;
    @BindView(R.id.fourthInstruction)
    TextView fourthInstruction;
    @BindView(R.id.doNotShowAgain)
    TextView doNotShowAgain;
    @BindView(R.id.treasuryInfo)
    InfoMessage treasuryInfo;

    /**
     * Set only in onViewCreated, and only when the session holds a CheckDepositProcess under the
     * argument name; otherwise it stays null and the continue button does nothing.
     */
    private CheckDepositProcess depositInfo;

    /**
     * Handles only the close item, matched by comparing its label id with the CLOSE icon code.
     * confirmClose receives a callback that logs the incomplete-flow event, and returning true
     * marks the item as consumed.
     */
    @Override
    public boolean onMenuItemSelected(IWantMenuItem item) {
        boolean result = false;
        if (item.getLabelResId() == MenuItemGroups.IconType.CLOSE.getCode()) {
            navigator.confirmClose(() -> trackPhase2Incomplete());
            result = true;
        }
        return result;
    }

    @Override
    public Section getSection() {
        return Section.DEPOSITS;
    }

    @OnClick(R.id.treasuryInfo)
    protected void seeExample() {
        TreasuryDepositInstructionsFragment example = new TreasuryDepositInstructionsFragment();
        Bundle bundle = new Bundle();
        // The process tag travels under the example screen's own class name as key, the same
        // pattern this screen uses for its own argument.
        bundle.putString("TreasuryDepositInstructionsFragment", depositInfo.getTag());
        example.setArguments(bundle);
        fragmentNavigator.navigateTo(example);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Arguments must have been set by the caller; only the process name under this key may be
        // missing, which leaves depositInfo null.
        String process = getArguments().getString("DepositInstructionsFragment");
        if (process != null) {
            BaseProcess baseProcess = sessionManager.getProcess(process);
            // A process stored under that name but of another type is ignored, exactly as if none
            // were found.
            if (baseProcess instanceof CheckDepositProcess) {
                depositInfo = (CheckDepositProcess) baseProcess;
            }
        }

        analyticsTracker.addSection("deposit checks", "deposit instructions");
        analyticsTracker.trackInformation(parentLayout);

        // Resume a pending deep link that targets this screen, otherwise clear it
        if (DeepLinkHandler.isNavigated() && DeepLinkHandler.popPathSegment() != null && DeepLinkHandler.isCurrentPathIn(historyKeys)) {
            // A matching internal path needs no action here; only an external URL is opened.
            if (DeepLinkHandler.isExternalUrl()) {
                navigator.openUrl(DeepLinkHandler.getUrl());
            }
        } else {
            // Reached when there is no deep link, no segment could be popped, or the path does not
            // belong to this screen's history keys.
            navigator.reset();
        }

        treasuryInfo.setData(HtmlUtils.fromHtml(getString(R.string.TREASURY_DEPOSIT_INFO)));
        firstInstruction.setText(HtmlUtils.fromHtml(application.getString(R.string.DEPOSITS_FIRST_INSTRUCTION)));
        firstInstructionSecond.setText(HtmlUtils.fromHtml(application.getString(R.string.DEPOSITS_FIRST_INSTRUCTION_SECOND_PARAGRAPH)));
        secondInstruction.setText(HtmlUtils.fromHtml(application.getString(R.string.DEPOSITS_SECOND_INSTRUCTION)));
        thirdInstruction.setText(HtmlUtils.fromHtml(application.getString(R.string.DEPOSITS_THIRD_INSTRUCTION)));
        fourthInstruction.setText(HtmlUtils.fromHtml(application.getString(R.string.DEPOSITS_FOURTH_INSTRUCTION)));

    }

    @Override
    public void injectComponent(FragmentNavigator component) {
        // Registers this fragment with the navigator component so its injected fields, such as
        // sessionManager and fragmentNavigator, get filled.
        component.showDepositInstructions(this);
    }

    @Override
    public String getNavigationKey() {
        return application.getString(R.string.DEPOSITS_INSTRUCTIONS_TITLE);
    }

    @OnClick(R.id.continueButton)
    protected void onDepositButtonClick() {
        if (depositInfo != null) {
            final Bundle newState = new Bundle();
            // Example: a process that already carries a transfer account skips account selection,
            // and the wizard reads the selected account from the session values set below.
            if (depositInfo.getTransferAccount() != null) {
                sessionManager.setSelectedAccountNickname(depositInfo.getTransferAccount().getCompassAccount().getNickname());
                sessionManager.setSelectedAccountBalance(depositInfo.getTransferAccount().getCompassAccount().getAvailableBalanceAmount());
                sessionManager.setSelectedAccountType(depositInfo.getTransferAccount().getCompassAccount().getAccountType().toString());
                final MakeDepositWizardFragment makeDepositWizardFragment = MakeDepositWizardFragment.newInstance();
                // Both branches store the process tag as the screen id, so the next screen is tied
                // to the same process.
                makeDepositWizardFragment.saveScreenId(newState, depositInfo.getTag());
                makeDepositWizardFragment.setArguments(newState);
                fragmentNavigator.navigateTo(makeDepositWizardFragment);
            } else {
                final MakeDepositAccountsFragment makeDepositAccountsFragment = MakeDepositAccountsFragment.newInstance();
                makeDepositAccountsFragment.saveScreenId(newState, depositInfo.getTag());
                makeDepositAccountsFragment.setArguments(newState);
                fragmentNavigator.navigateTo(makeDepositAccountsFragment);
            }
        }
    }

    @OnClick(R.id.doNotShowAgain)
    protected void onDoNotShowAgain() {
        // The flag is stored even when depositInfo is null, in which case no navigation follows.
        sessionManager.setDepositInstructionsHidden(true);
        onDepositButtonClick();
    }

    private void trackPhase2Incomplete() {
        matTracker.trackEvent("mrdcPhase2NotCompleted");
    }

    @Override
    public String getSavedStateKey() {
        // Same string as the argument key read in onViewCreated.
        return "DepositInstructionsFragment";
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_deposits_instructions;
    }
}
