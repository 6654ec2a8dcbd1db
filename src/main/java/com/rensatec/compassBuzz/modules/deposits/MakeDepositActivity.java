/*
 * Hosts the deposit flow in a single fragment container and chooses its first screen. On first use
 * it shows the deposit instructions and records in preferences that they were shown. On later uses
 * it looks up the check-deposit process for the screen id from the intent extras, and opens the
 * wizard if that process already has a transfer account, or the account picker if not. Activity
 * results are passed on to the current fragment, and the screen slides in from the bottom and
 * slides out downward.
 */
package com.rensatec.compassBuzz.modules.deposits;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseFragmentActivity;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.tools.PreferencesStore;
import com.rensatec.compassBuzz.commons.tools.AnalyticsTracker;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.modules.deposits.process.CheckDepositProcess;

public class MakeDepositActivity extends BaseFragmentActivity {
    @BindView(R.id.fragmentContainer)
    RelativeLayout fragmentContainer;
    PreferencesStore preferences;

    @Override
    public BaseFragment getDefaultFragment() {
        String SCREEN_NAME="MakeDepositActivity";
        // The screen id is read from the extras under the key "MakeDepositActivity" and passed on
        // to whichever fragment is chosen.
        String screenInViewType = getIntent().getExtras().getString(SCREEN_NAME);
        // Defaults to false, so the instructions are shown whenever the flag has never been
        // stored.
        boolean shownInstruction = preferences.getBoolean("com.rensatec.compass.deposits_instructions_have_been_show", false);

        // These two are recorded on every call, before either branch runs.
        matTracker.trackEvent("mrdcPhase2Start");
        matTracker.trackAction("depositClose");
        if (!shownInstruction) {
            matTracker.trackEvent("mrdcPhase2Instructions");
            // Storing the flag before returning means the next call takes the other branch.
            preferences.putBoolean("com.rensatec.compass.deposits_instructions_have_been_show", true);
            Bundle args = getIntent().getExtras();
            DepositInstructionsFragment depositInstructionsFragment = DepositInstructionsFragment.newInstance();
            depositInstructionsFragment.saveScreenId(args, screenInViewType);
            depositInstructionsFragment.setArguments(args);
            return depositInstructionsFragment;
        } else {
            // The process is fetched by the screen id, and the cast requires whatever is stored
            // under that id to be a CheckDepositProcess.
            CheckDepositProcess process = (CheckDepositProcess) this.sessionManager.getProcess(screenInViewType);
            Bundle args = getIntent().getExtras();
            BaseFragment baseFragmentView;
            // If a transfer account is already set, go to the wizard.
            if (process != null && process.getTransferAccount() != null) {
                // The chosen account's nickname, available balance and account type are copied
                // into the session before the wizard opens.
                this.sessionManager.setAccountNickname(process.getTransferAccount().getCompassAccount().getNickname());
                this.sessionManager.setAvailableBalance(process.getTransferAccount().getCompassAccount().getAvailableBalanceAmount());
                this.sessionManager.setAccountType(process.getTransferAccount().getCompassAccount().getAccountType().toString());
                baseFragmentView = MakeDepositWizardFragment.newInstance();
                baseFragmentView.saveScreenId(args, screenInViewType);
            } else {  // Otherwise let the user pick the deposit account.
                baseFragmentView = MakeDepositAccountsFragment.newInstance();
                baseFragmentView.saveScreenId(args, screenInViewType);
            }
            baseFragmentView.setArguments(args);
            return baseFragmentView;
        }
    }

    @Override
    public void injectComponent(ActivityComponent component) {
        component.injectMakeDepositActivity(this);
    }

    @Override
    public void finish() {
        super.finish();
        // The exit animation is set right after finishing, so the screen slides downward as it
        // closes.
        overridePendingTransition(0, R.anim.slide_from_top_to_bottom);
    }

    /**
     * Results are forwarded to the fragment the navigator reports as current; nothing is forwarded
     * when there is none.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        BaseFragment currentActivity = this.fragmentNavigator.getCurrentFragment();
        if (currentActivity != null) {
            currentActivity.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle SavedInstanceState) {
        // Sets the enter animation before the base setup runs.
        overridePendingTransition(R.anim.slide_from_bottom_to_top, android.R.anim.fade_out);
        super.onCreate(SavedInstanceState);

        setContentView(R.layout.activity_fragment_container);
        // Binding must come after setContentView so that fragmentContainer can be found, and
        // setupAnalytics below relies on that field.
        ButterKnife.bind(this);

        setupAnalytics();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Applied again on every resume, so the soft keyboard stays hidden when the user returns
        // to this screen.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    private void setupAnalytics() {
        AnalyticsTracker companion = this.analyticsTracker;
        String clickableElement = "deposit checks";
        String action = "make deposit";
        companion.addSection(clickableElement, action);
        companion.trackTransaction(this.fragmentContainer);
    }
}
