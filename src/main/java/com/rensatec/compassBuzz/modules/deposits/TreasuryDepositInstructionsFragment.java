/*
 * Shows the treasury-check guidelines on the deposit instructions layout. It fills the detection
 * notice and the first instruction from HTML strings and hides the remaining instruction lines and
 * the do-not-show-again text. onViewCreated also restores the process tag from the arguments and
 * reports the screen to the analytics tracker. Continue acts like the back key.
 */
package com.rensatec.compassBuzz.modules.deposits;

import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.tools.view.HtmlUtils;
import com.rensatec.compassBuzz.commons.ui.components.InfoMessage;
import com.rensatec.compassBuzz.injection.FragmentNavigator;

/**
 * Guidelines for depositing a treasury check, opened from the deposit instructions or from the
 * wizard when a treasury check is detected. Continue returns to the deposit.
 */
public class TreasuryDepositInstructionsFragment extends BaseFragment {

    @BindView(R.id.parentLayout)
    ScrollView parentLayout;
    @BindView(R.id.treasuryInfo)
    InfoMessage treasuryInfo;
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

    public static TreasuryDepositInstructionsFragment newInstance() {
        return new TreasuryDepositInstructionsFragment();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The process tag travels under this class name, the key getSavedStateKey returns.
        if (getArguments() != null) {
            // With no arguments no tag is saved. Bundle.getString returns null when the key is
            // absent, so that null is what gets saved.
            saveScreenId(null, getArguments().getString(getSavedStateKey()));
        }

        // Both texts are parsed as HTML, so markup in the string resources shows as formatting
        // rather than as literal tags.
        treasuryInfo.setData(HtmlUtils.fromHtml(getString(R.string.TXT_TREASURY_CHECK_DETECTED_INFO)));
        firstInstruction.setText(HtmlUtils.fromHtml(application.getString(R.string.TREASURY_DEPOSIT_INFO)));
        // The layout holds more instruction lines than this screen uses, so every line but the
        // first is hidden.
        firstInstructionSecond.setVisibility(View.GONE);
        secondInstruction.setVisibility(View.GONE);
        thirdInstruction.setVisibility(View.GONE);
        fourthInstruction.setVisibility(View.GONE);
        doNotShowAgain.setVisibility(View.GONE);

        analyticsTracker.addSection("deposit checks", "treasury check instructions");
        // The tracked view is the scroll container, so the whole instructions page is reported
        // under the section added just before.
        analyticsTracker.trackInformation(parentLayout);
    }

    @OnClick(R.id.continueButton)
    protected void onContinueClick() {
        // Continue takes the same path as the back key, so the activity decides which screen shows
        // next.
        activity.onBackPressed();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_deposits_instructions;
    }

    @Override
    protected void injectComponent(FragmentNavigator component) {
        component.showTreasuryDepositInstructions(this);
    }

    @Override
    public Section getSection() {
        return Section.DEPOSITS;
    }

    @Override
    public String getSavedStateKey() {
        return "TreasuryDepositInstructionsFragment";
    }

    @Override
    public Object getNavigationKey() {
        return application.getString(R.string.TXT_TREASURY_CHECK_DETECTED);
    }
}
