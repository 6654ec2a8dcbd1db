/*
 * Asks for a password and feeds it to a pending phone or email change process that the session
 * stores under a key passed in the intent. onCreate loads that process, records the analytics path
 * and clears the field's error whenever the user types. The submit click sets the password step on
 * the process and starts the action that matches its operation type. The close menu item opens an
 * exit warning whose callback records the phone update as not completed and sets a cancelled
 * result. The activity slides up when it opens and slides down on finish.
 */
package com.rensatec.compassBuzz.modules.settings;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActionBarActivity;
import com.rensatec.compassBuzz.commons.menu.IWantMenuItem;
import com.rensatec.compassBuzz.commons.menu.MenuItemGroups;
import com.rensatec.compassBuzz.commons.tools.InternalConstants;
import com.rensatec.compassBuzz.commons.ui.components.FloatingLabelToggleView;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.modules.settings.addresses.ProfileEmailProcess;
import com.rensatec.compassBuzz.modules.settings.addresses.ProfilePhoneProcess;

public class ProfilePasswordActivity extends BaseActionBarActivity{
    private ProfilePhoneProcess phonePresenter;
    private ProfileEmailProcess emailPresenter;

    @BindView(R.id.fragmentContainer) RelativeLayout fragmentContainer;
    @BindView(R.id.profile_password) protected ImageView profile_password;
    @BindView(R.id.submitButton) protected Button submitButton;
    @BindView(R.id.passwordMessageTextView) protected CustomTextView passwordMessageTextView;
    @BindView(R.id.passwordEditText) protected FloatingLabelToggleView passwordEditText;

    /**
     * Passed to showExitWarning as its callback. It only records the event and sets
     * RESULT_CANCELED; it does not call finish itself.
     */
    private void cancelPhoneUpdate() {
        matTracker.trackEvent("phoneUpdateNotCompleted");
        setResult(RESULT_CANCELED);
    }

    @Override
    public void injectComponent(ActivityComponent viewComponent) {
        viewComponent.injectProfilePasswordActivity(this);
    }

    @Override
    public void onItemSelected(@NonNull IWantMenuItem item) {
        if (item.getLabelResId() == MenuItemGroups.IconType.CLOSE.getCode()) {
            // Any other menu item is ignored.
            navigator.showExitWarning(this::cancelPhoneUpdate);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Called right after super.finish so the slide-down exit animation replaces the default
        // transition.
        overridePendingTransition(0, R.anim.slide_from_top_to_bottom);
    }

    @OnClick(R.id.submitButton)
    protected void onClick() {
        // Both processes are checked in turn. onCreate loads at most one, so normally only one
        // block runs, and with neither loaded the click does nothing.
        String passwordRepuested = passwordEditText.floatingEditText.getText().toString();
        if(phonePresenter != null) {
            // Modify and create both submit the phone change, while delete starts deletion. In
            // each case the password text goes in through setDebitCardNumber and the current step
            // becomes PASSWORD. Any other operation type does nothing, and getOperationType must
            // not return null because equals is called on it.
            if (phonePresenter.getOperationType().equals(InternalConstants.PhoneAction.MODIFY_PHONE)) {
                phonePresenter.setDebitCardNumber(passwordRepuested);
                phonePresenter.setCurrentStep(InternalConstants.VerificationType.PASSWORD);
                phonePresenter.submitPhoneChange();
            } else if (phonePresenter.getOperationType().equals(InternalConstants.PhoneAction.DELETE_PHONE)) {
                phonePresenter.setDebitCardNumber(passwordRepuested);
                phonePresenter.setCurrentStep(InternalConstants.VerificationType.PASSWORD);
                phonePresenter.startDeletePhone();
            } else if (phonePresenter.getOperationType().equals(InternalConstants.PhoneAction.CREATE_PHONE)) {
                phonePresenter.setDebitCardNumber(passwordRepuested);
                phonePresenter.setCurrentStep(InternalConstants.VerificationType.PASSWORD);
                phonePresenter.submitPhoneChange();
            }
        }

        if(emailPresenter != null) {
            // The email process is also compared against the PhoneAction constants, and only
            // modify and delete are handled. The password text goes in through setPhoneNumber with
            // OTP type PASSWORD, and modify passes the process's own primary flag to
            // validateAndSubmitEmail.
            if (emailPresenter.getOperationType().equals(InternalConstants.PhoneAction.MODIFY_PHONE)) {
                emailPresenter.setPhoneNumber(passwordRepuested);
                emailPresenter.setOtpType(InternalConstants.VerificationType.PASSWORD);
                emailPresenter.validateAndSubmitEmail(emailPresenter.isPrimaryEmail());
            } else if (emailPresenter.getOperationType().equals(InternalConstants.PhoneAction.DELETE_PHONE)) {
                emailPresenter.setPhoneNumber(passwordRepuested);
                emailPresenter.setOtpType(InternalConstants.VerificationType.PASSWORD);
                emailPresenter.startDeleteEmail();
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Called before super.onCreate to replace the default enter transition with a slide up
        // from the bottom.
        overridePendingTransition(R.anim.slide_from_bottom_to_top, android.R.anim.fade_out);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_profile_password);
        ButterKnife.bind(this);

        // The intent must carry extras. The isPhone or isEmail extra decides which process is
        // loaded (the processes retag themselves per action); with neither, both stay null.
        String phoneProcessKey = getIntent().getExtras().getString("ProfilePasswordActivity");
        if(phoneProcessKey != null) {
            // isPhone is tested first, so if both flags are true the phone process is loaded. The
            // process stored under the key must match the cast type, or a ClassCastException is
            // thrown.
            if (getIntent().getExtras().getBoolean("isPhone")) {
                phonePresenter = (ProfilePhoneProcess) sessionManager.findProcess(phoneProcessKey);
            } else if (getIntent().getExtras().getBoolean("isEmail")) {
                emailPresenter = (ProfileEmailProcess) sessionManager.findProcess(phoneProcessKey);
            }
        }
        getIntent().getExtras().getBoolean("isPrimaryNum");
        getIntent().getExtras().getBoolean("isPrimaryEmail");

        String adobePreviousPage[] = getIntent().getExtras().getStringArray("adobePreviousPage");
        // Previous page sections are added in their array order before "password". With no array
        // or an empty one, "password" is still added and tracked on the fragment container.
        if (adobePreviousPage != null && adobePreviousPage.length > 0) {
            for (String s : adobePreviousPage) {
                analyticsTracker.addSection(s);
            }
            analyticsTracker.addSection("password");
            analyticsTracker.trackInformation(fragmentContainer);
        }
        else{
            analyticsTracker.addSection("password");
            analyticsTracker.trackInformation(fragmentContainer);
        }

        // Clears the error on every text change, whether or not an error was showing.
        passwordEditText.floatingEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // remove error on text change
                passwordEditText.setError(false);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onResume() {
        // The title is set on every resume, so it is restored when the user returns to this
        // screen.
        super.onResume();
        // Change title
        toolbarController.setTitle(app.getString(R.string.PROFILE_PASSWORD));
    }
}
