/*
 * Lets the user confirm a funding source by typing the two trial deposit amounts, then ends the
 * hosting activity with the outcome. The submit button starts disabled, and two text watchers turn
 * it on only while both fields hold text; a click sends both raw strings to the presenter. The
 * presenter answers through the view methods in one of three ways: a plain message, a success that
 * returns RESULT_OK with accountVerified set, or an error that returns RESULT_CANCELED carrying
 * the message. Closing from the menu ends the presenter's session before finishing.
 */
package com.rensatec.compassBuzz.modules.transfers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.menu.IWantMenuItem;
import com.rensatec.compassBuzz.commons.menu.MenuItemGroups;
import com.rensatec.compassBuzz.commons.ui.components.InfoMessage;
import com.rensatec.compassBuzz.commons.ui.widget.CustomButton;
import com.rensatec.compassBuzz.commons.ui.widget.CustomEditText;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.modules.transfers.presenters.TrialDepositVerifyPresenter;

public class TrialDepositVerifyFragment extends BaseFragment
        implements TrialDepositVerifyPresenter.TrialDepositVerifyView {

    @BindView(R.id.verifyQuestionFirstEditText) protected CustomEditText firstDepositEditText;
    @BindView(R.id.verifyQuestionSecondEditText) protected CustomEditText secondDepositEditText;
    @BindView(R.id.infoMessage) protected InfoMessage infoMessage;
    @BindView(R.id.submitButton) protected CustomButton submitButton;

    private TrialDepositVerifyPresenter presenter;

    public static TrialDepositVerifyFragment newInstance() {
        return new TrialDepositVerifyFragment();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_trial_deposit_verify;
    }


    /**
     * Passes the text exactly as typed; no trimming or number parsing happens here.
     */
    @OnClick(R.id.submitButton)
    protected void onSubmitButtonClicked() {
        presenter.verifyTrialDeposits(firstDepositEditText.getText().toString(), secondDepositEditText.getText().toString());
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Disabled before anything is typed; only the watchers below turn it back on.
        submitButton.setEnabled(false);
        presenter = new TrialDepositVerifyPresenter(
            getActivityModel(),
            getArguments(),
            this
        );

        setLifecycleCallbacks(presenter);

        // Runs on each edit of the first field. With the first field at "12" and the second empty,
        // the button stays off; if the second field already holds "34", it turns on. Erasing the
        // first field to empty turns it off.
        firstDepositEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
                // do nothing
            }

            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
                if (s.length() > 0) {
                    if (!secondDepositEditText.getText().toString().isEmpty()) {
                        submitButton.setEnabled(true);
                    } else {
                        submitButton.setEnabled(false);
                    }
                } else {
                    submitButton.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(final Editable s) {
                // do nothing
            }
        });

        // Mirrors the first watcher: it checks the second field's new text and reads the first
        // field directly, so the button state is right whichever field is edited last.
        secondDepositEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
                // do nothing
            }

            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
                if (s.length() > 0) {
                    if (!firstDepositEditText.getText().toString().isEmpty()) {
                        submitButton.setEnabled(true);
                    } else {
                        submitButton.setEnabled(false);
                    }
                } else {
                    submitButton.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(final Editable s) {
                // do nothing
            }
        });
    }

    @Override
    public boolean onMenuItemSelected(final IWantMenuItem item) {
        if (item.getLabelResId() == MenuItemGroups.IconType.CLOSE.getCode()) {
            // Ends the presenter's session before finishing; no result is set here, so the caller
            // gets Android's default RESULT_CANCELED with no extras.
            presenter.closeSession();
            activity.finish();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void injectComponent(FragmentNavigator fragmentNavigator) {
        fragmentNavigator.showTrialDepositVerify(this);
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
        return "TrialDepositVerifyFragment";
    }

    @Override
    public void refresh() {
        // The base refresh runs first, then the info banner text is set again on every refresh.
        super.refresh();
        infoMessage.setData(application.getString(R.string.TRIAL_DEPOSIT_VERIFY_INFO_MESSAGE));
    }

    @Override
    public void showVerifyResult(final String result) {
        // Shows the message as an alert; unlike the other two outcomes, the screen stays open.
        alertHelper.showMessage(result);
    }

    @Override
    public void showVerifyCompleted() {
        // The accountVerified extra set to true, together with RESULT_OK, is how the caller learns
        // that verification succeeded.
        final Intent resultIntent = new Intent();
        resultIntent.putExtra("accountVerified", true);
        activity.setResult(Activity.RESULT_OK, resultIntent);
        activity.finish();
    }

    @Override
    public void showErrorMessage(String errorMessage) {
        // The error text travels back in the errorMessage extra with RESULT_CANCELED, and the
        // activity closes at once.
        final Intent resultIntent = new Intent();
        resultIntent.putExtra("errorMessage", errorMessage);
        activity.setResult(Activity.RESULT_CANCELED, resultIntent);
        activity.finish();
    }

}
