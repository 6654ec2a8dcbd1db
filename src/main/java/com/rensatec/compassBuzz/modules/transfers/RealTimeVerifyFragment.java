/*
 * Runs the real-time bank verification step: it shows one question row per bank credential, passes
 * the answers to BankVerifyPresenter and returns the outcome to the launching activity. The
 * presenter is created in onViewCreated and drives the screen through the BankVerifyView
 * callbacks: openRealTimeVerify builds the questions, onVerified or showVerifyError finish the
 * activity with a result, showNextStep asks before closing, and openTrialDeposits switches to the
 * trial-deposit flow. The fragment also acts as the TextWatcher handed to every question row, so
 * typing in any row re-checks whether all answers are filled before the submit button is enabled.
 */
package com.rensatec.compassBuzz.modules.transfers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.fragment.BaseBuzzDialogFragment;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.base.fragment.BuzzAlertDialogFragment;
import com.rensatec.compassBuzz.commons.menu.IWantMenuItem;
import com.rensatec.compassBuzz.commons.menu.MenuItemGroups;
import com.rensatec.compassBuzz.commons.ui.components.InfoMessage;
import com.rensatec.compassBuzz.commons.ui.items.VerifyQuestionItem;
import com.rensatec.compassBuzz.commons.ui.widget.CustomButton;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.model.transfers.BankCredential;
import com.rensatec.compassBuzz.modules.transfers.presenters.BankVerifyPresenter;

import java.util.ArrayList;
import java.util.HashMap;

public class RealTimeVerifyFragment extends BaseFragment implements BankVerifyPresenter.BankVerifyView, TextWatcher {

    @BindView(R.id.infoMessage)
    InfoMessage infoMessage;
    @BindView(R.id.title)
    CustomTextView title;
    @BindView(R.id.questionsLayout)
    LinearLayout questionsLayout;
    @BindView(R.id.submitButton)
    CustomButton submitButton;

    private BankVerifyPresenter presenter;
    /**
     * Question rows keyed by credential id, filled by openRealTimeVerify and handed whole to the
     * presenter on submit; a repeated id replaces the earlier row in the map.
     */
    private HashMap<String, VerifyQuestionItem> questionItems = new HashMap<>();

    public static RealTimeVerifyFragment newInstance() {
        return new RealTimeVerifyFragment();
    }

    @Override
    public void openTrialDeposits(boolean closeMode, String bankName) {
        // The bank name goes through saveScreenId on the same bundle, next to the closeMode flag,
        // before the bundle becomes the new fragment's arguments.
        Bundle bundle = new Bundle();
        bundle.putBoolean("closeMode", closeMode);
        TrialDepositInitiateFragment fragment = TrialDepositInitiateFragment.newInstance();
        fragment.saveScreenId(bundle, bankName);
        fragment.setArguments(bundle);
        fragmentNavigator.addFragment(fragment);
    }

    @Override
    public Section getSection() {
        return Section.TRANSFERS;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_real_time_verify;
    }

    @Override
    public boolean onMenuItemSelected(IWantMenuItem item) {
        boolean handled = false;
        // Only the close item is handled, and closing is left to the presenter; any other item
        // returns false so the caller can deal with it.
        if (item.getLabelResId() == MenuItemGroups.IconType.CLOSE.getCode()) {
            handled = true;
            presenter.proceedAfterVerify();
        }
        return handled;
    }

    @Override
    public void onVerified() {
        // Success is reported as RESULT_OK with accountVerified set to true, then the host
        // activity finishes so the caller receives it.
        Intent resultIntent = new Intent();
        resultIntent.putExtra("accountVerified", true);
        activity.setResult(Activity.RESULT_OK, resultIntent);
        activity.finish();
    }

    @Override
    public void showVerifyError(String error) {
        // Failure is reported as RESULT_CANCELED with the presenter's message under errorMessage,
        // and the activity finishes.
        Intent resultIntent = new Intent();
        resultIntent.putExtra("errorMessage", error);
        activity.setResult(Activity.RESULT_CANCELED, resultIntent);
        activity.finish();
    }

    @Override
    public void showNextStep() {
        // Yes/No warning dialog; the clicked button index goes to handleCloseWarningResult.
        String message = application.getString(R.string.CLOSE_VERIFY_FLOW_WARNING_MESSAGE);
        BuzzAlertDialogFragment.newInstance(
            application.getString(R.string.WARNING),
            message,
            application.getString(R.string.YES),
            application.getString(R.string.NO),
            (fragment, index, item) -> handleCloseWarningResult(fragment, index, item)).showDialog(activity.getSupportFragmentManager(), "BuzzAlertDialogFragment");
    }

    @OnClick(R.id.submitButton)
    protected void onSubmitButtonClicked() {
        // Sends every row in the map, so reading the typed values is left to the presenter.
        presenter.submitVerifyAnswers(questionItems);
    }

    @OnClick(R.id.otherOptionToVerifyButton)
    protected void onOtherOptionToVerifyClicked() {
        presenter.initiateTrialDeposits();
    }

    @Override
    public void showVerifyStatus(String status) {
        alertHelper.showError(status);
    }

    @Override
    public void openRealTimeVerify(
        String sourceAccountId,
        String accountNickname,
        String maskedAccountNumber,
        ArrayList<BankCredential> verificationCredentials
    ) {
        // Info layout
        String infoText = String.format(
            application.getString(R.string.VERIFY_SOURCE_ACCOUNTS_REAL_TIME_INFO_MESSAGE),
            accountNickname,
            maskedAccountNumber
        );
        // The info text is filled with nickname and masked number, and the title with the nickname
        // only, using the two localized format strings.
        infoMessage.setData(infoText);
        String title = String.format(
            application.getString(R.string.VERIFY_SOURCE_ACCOUNTS_REAL_TIME_TITLE),
            accountNickname
        );
        this.title.setText(title);
        // Questions layout
        questionsLayout.removeAllViews();
        // One row per credential, in list order: two credentials give two rows in the layout and
        // two map entries under their ids.
        for (BankCredential credential : verificationCredentials) {
            VerifyQuestionItem item = new VerifyQuestionItem(activity);
            item.bind(
                credential.getCaption(),
                credential.getType(),
                credential.getMaxLength(),
                this
            );
            questionsLayout.addView(item);
            questionItems.put(credential.getId(), item);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Submit stays disabled until onTextChanged sees that every question row has text.
        submitButton.setEnabled(false);
        // The presenter gets the activity model, the fragment arguments and this fragment as its
        // view, then is registered for lifecycle callbacks.
        presenter = new BankVerifyPresenter(getActivityModel(), getArguments(), this);
        setLifecycleCallbacks(presenter);
    }

    @Override
    public void injectComponent(FragmentNavigator component) {
        component.showRealTimeVerify(this);
    }

    @Override
    public String getNavigationKey() {
        return application.getString(R.string.VERIFY_SOURCE_TITLE);
    }

    @Override
    public String getSavedStateKey() {
        return "RealTimeVerifyFragment";
    }

    // Button 2 confirms closing the verify flow; any other button just dismisses the dialog
    private void handleCloseWarningResult(BaseBuzzDialogFragment fragment, int button, View view) {
        if (button == 2) {
            presenter.cancelAndClose();
        } else {
            fragment.dismissDialog();
        }
    }

    /**
     * Only onTextChanged matters for enabling submit; the before and after callbacks do nothing.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Empty text in the edited field disables submit at once; otherwise every child of
        // questionsLayout is cast to VerifyQuestionItem, so the layout must hold only such rows.
        // With three rows and the second blank or null, the loop disables submit and returns, and
        // only when all three have text is it enabled.
        if(s.length() > 0){
            for (int i = 0; i < questionsLayout.getChildCount(); i++) {
                if(((VerifyQuestionItem) questionsLayout.getChildAt(i)).getEditTextValue() == null ||
                        ((VerifyQuestionItem) questionsLayout.getChildAt(i)).getEditTextValue().isEmpty()){
                    submitButton.setEnabled(false);
                    return;
                }
            }
            submitButton.setEnabled(true);
        } else {
            submitButton.setEnabled(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {}
}
