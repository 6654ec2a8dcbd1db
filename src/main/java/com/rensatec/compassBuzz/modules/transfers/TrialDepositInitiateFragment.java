/*
 * Presenter-driven screen: TrialDepositPresenter, built from the arguments, fills the info message
 * through showAccountNumber and handles submit through initiateTrialDeposit. It then calls back to
 * move on: showConfirmation pushes the verify screen, showAmountEntry pops the back stack,
 * finishFlow closes the activity, and finishWithResult closes it with RESULT_OK.
 */
package com.rensatec.compassBuzz.modules.transfers;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.ui.components.InfoMessage;
import com.rensatec.compassBuzz.commons.ui.widget.CustomButton;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.modules.transfers.presenters.TrialDepositPresenter;

/**
 * First screen of the trial deposit verification of a source account: it names the account and
 * asks the bank to send the two small deposits. The amounts are then entered on
 * TrialDepositVerifyFragment.
 */
public class TrialDepositInitiateFragment extends BaseFragment implements TrialDepositPresenter.TrialDepositView {

    @BindView(R.id.infoMessage) protected InfoMessage infoMessage;
    @BindView(R.id.submitButton) protected CustomButton submitButton;

    private TrialDepositPresenter presenter;

    public static TrialDepositInitiateFragment newInstance() {
        return new TrialDepositInitiateFragment();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_trial_deposit_initiate;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = new TrialDepositPresenter(getActivityModel(), getArguments(), this);
        setLifecycleCallbacks(presenter);
    }

    @OnClick(R.id.submitButton)
    protected void onSubmitButtonClicked() {
        presenter.initiateTrialDeposit();
    }

    @Override
    public void injectComponent(FragmentNavigator fragmentNavigator) {
        fragmentNavigator.showTrialDepositInitiate(this);
    }

    @Override
    public BaseFragment.Section getSection() {
        return BaseFragment.Section.TRANSFERS;
    }

    @Override
    public String getNavigationKey() {
        return application.getString(R.string.VERIFY_SOURCE_TITLE);
    }

    @Override
    public String getSavedStateKey() {
        return "TrialDepositInitiateFragment";
    }

    @Override
    public void showAccountNumber(String trialDepositCode) {
        // The received code fills the placeholder of the initiate message shown in the info box.
        infoMessage.setData(application.getString(R.string.ADD_SOURCE_ACCOUNT_TRIAL_DEPOSITS_INITIATE, trialDepositCode));
    }

    /** The deposits are on their way: the amounts are entered on the verify screen. */
    @Override
    public void showConfirmation(String transactionId) {
        TrialDepositVerifyFragment fragment = TrialDepositVerifyFragment.newInstance();
        Bundle bundle = new Bundle();
        // transactionId is stored in the bundle before the bundle becomes the arguments, so the
        // verify screen can read it. The arguments are set before addFragment shows the fragment.
        fragment.saveScreenId(bundle, transactionId);
        fragment.setArguments(bundle);
        fragmentNavigator.addFragment(fragment);
    }

    /** Back from this screen returns to the previous step of the flow. */
    @Override
    public void showAmountEntry() {
        activity.getSupportFragmentManager().popBackStack();
    }

    @Override
    public void finishFlow() {
        // Finishes without setting a result here, so the caller gets RESULT_CANCELED unless a
        // result was set earlier.
        activity.finish();
    }

    @Override
    public void finishWithResult() {
        // RESULT_OK tells the activity that started this flow that the verification step finished.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
