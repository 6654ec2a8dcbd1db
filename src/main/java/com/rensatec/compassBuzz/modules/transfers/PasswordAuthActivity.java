/*
 * Asks for the current password and submits it to one pending operation fetched from
 * sessionManager. onCreate reads the PasswordAuthActivity extra, and its prefix decides which of
 * five holder fields is filled. The if-else chain assigns at most one holder, so onClick feeds the
 * text, with this activity as listener, into that single process. The process answers through the
 * listener methods here, which finish with RESULT_OK on success, 103 from onError and
 * RESULT_CANCELED from onFailure. onCreate also records analytics sections chosen by the other
 * extras.
 */
package com.rensatec.compassBuzz.modules.transfers;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActionBarActivity;
import com.rensatec.compassBuzz.commons.menu.IWantMenuItem;
import com.rensatec.compassBuzz.commons.menu.MenuItemGroups;
import com.rensatec.compassBuzz.commons.ui.components.FloatingLabelToggleViewGeneral;
import com.rensatec.compassBuzz.commons.ui.components.TogglePasswordShownField;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.modules.internationals.adddestination.AddInternationalDestinationProcess;
import com.rensatec.compassBuzz.modules.internationals.adddestination.MakeInternationalSbaProcess;
import com.rensatec.compassBuzz.modules.settings.addresses.AddressUpdateProcess;
import com.rensatec.compassBuzz.modules.transfers.process.AddDestinationProcess;
import com.rensatec.compassBuzz.modules.transfers.process.AddSourceAccountProcess;
import com.rensatec.compassBuzz.modules.wallet_pay.process.CardTokenActivateProcess;

public class PasswordAuthActivity extends BaseActionBarActivity implements MakeInternationalSbaProcess.TransferReviewView,
        AddInternationalDestinationProcess.AddedListener, AddDestinationProcess.AddDestinationListener,
        AddSourceAccountProcess.ParentListener, AddressUpdateProcess.AddressUpdateCallback, CardTokenActivateProcess.ActivationSuccessListener {
    /**
     * onCreate sets at most one of these per launch; the others stay null and onClick skips them.
     */
    private AddInternationalDestinationProcess internationalDestinationHolder;
    private AddDestinationProcess destinationHolder;
    private AddSourceAccountProcess sourceAccountHolder;
    private AddressUpdateProcess addressUpdateHolder;
    private CardTokenActivateProcess walletCardHolder;


    @BindView(R.id.profile_password)
    protected ImageView profile_password;

    @BindView(R.id.submitButton)
    protected Button submitButton;

    @BindView(R.id.passwordMessageTextView)
    protected CustomTextView passwordMessageTextView;

    @BindView(R.id.passwordEditText)
    protected FloatingLabelToggleViewGeneral passwordEditText;

    @BindView(R.id.currentPasswordField)
    protected TogglePasswordShownField currentPasswordField;

    @BindView(R.id.fragmentContainer)
    RelativeLayout fragmentContainer;


    @Override
    public void injectComponent(ActivityComponent component) {
        component.injectPasswordAuthActivity(this);
    }

    @Override
    public MenuItemGroups buildMenu(MenuItemGroups groups) {
        // The close icon's code is also the label id that onItemSelected checks.
        groups.addLeftItem(MenuItemGroups.IconType.CLOSE.getCode());
        toolbarController.reset();
        return groups;
    }

    @Override
    public void onItemSelected(IWantMenuItem item) {
        if (item.getLabelResId() == MenuItemGroups.IconType.CLOSE.getCode()) {
            navigator.cancelAndFinish();
        }
    }


    @Override
    public void finish() {
        super.finish();
        // Every finish path, including the ones that set a result, slides the screen down on exit.
        overridePendingTransition(0, R.anim.slide_from_top_to_bottom);
    }

    @Override
    public void onAccountAdded() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void showTransferReview() {
        // ignored
    }

    @Override
    public void showPasswordPrompt() {
        // ignored
    }

    @Override
    public void refreshReview() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    @OnClick(R.id.submitButton)
    protected void onClick() {
        // An empty field shows a prompt and submits nothing. Any non-empty text, even spaces, is
        // sent.
        String password = passwordEditText.floatingEditText.getText().toString();


        if (!password.isEmpty()) {
            if (internationalDestinationHolder != null) {
                internationalDestinationHolder.setVerificationCode(password);
                internationalDestinationHolder.setAddedListener(this);
                internationalDestinationHolder.submitWithoutOtp();
            }

            if (destinationHolder != null) {
                // Each holder takes the text through its own setter, registers this activity as
                // its listener, then starts its request.
                destinationHolder.setMemo(password);
                destinationHolder.setListener(this);
                destinationHolder.submitDestination("", null);
            }

            if (sourceAccountHolder != null) {
                sourceAccountHolder.setInstitutionId(password);
                sourceAccountHolder.setParentListener(this);
                sourceAccountHolder.startValidationRequest("", null);
            }
            if (addressUpdateHolder != null) {
                addressUpdateHolder.setPendingCode(password);
                addressUpdateHolder.setCallback(this);
                addressUpdateHolder.start();
            }
            if (walletCardHolder != null) {
                walletCardHolder.setPassword(password);
                walletCardHolder.setSuccessListener(this);
                walletCardHolder.submitActivation();
            }



        } else {
            alertHelper.showMessage("Please enter your current Password");
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The enter animation is set before super.onCreate, and finish sets the matching exit
        // animation.
        overridePendingTransition(R.anim.slide_from_bottom_to_top, android.R.anim.fade_out);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_password_auth);

        ButterKnife.bind(this);


        // Typing clears the error state that showPasswordError sets.
        passwordEditText.floatingEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                passwordEditText.setError(false);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Assumes the launching intent carries extras. A missing key leaves every holder null, so
        // a non-empty submit then starts nothing.
        String key = getIntent().getExtras().getString("PasswordAuthActivity");
        getIntent().getExtras().getBoolean("isDeleteAddressScreen");

        if (key != null) {
            // A key that matches none of these prefixes also leaves every holder null.
            if (key.startsWith("AddInternationalDestination")) {
                internationalDestinationHolder = (AddInternationalDestinationProcess) sessionManager.get(key);
            } else if (key.startsWith("AddDestination")) {
                destinationHolder = (AddDestinationProcess) sessionManager.get(key);
            } else if (key.startsWith("AddSourceAccount")) {
                sourceAccountHolder = (AddSourceAccountProcess) sessionManager.get(key);
            } else if (key.startsWith("AddressUpdate")) {
                addressUpdateHolder = (AddressUpdateProcess) sessionManager.get(key);
            } else if (key.startsWith("WalletCardTokenActivate")) {
                walletCardHolder = (CardTokenActivateProcess) sessionManager.get(key);
            }

        }
        final boolean isDomesticWalletAccount = getIntent().getExtras().getBoolean("isDomesticAccount");
        final boolean isBTSAccount = getIntent().getExtras().getBoolean("isBTSAccount");
        getIntent().getExtras().getBoolean("isChangeAddress");
        final String[] prevPage = getIntent().getExtras().getStringArray("adobePreviousPage");
        final String section = getIntent().getExtras().getString("siteSection");

        // A non-empty adobePreviousPage list adds each page, then password, and tracks. Otherwise
        // a wallet activation adds its own pair of sections. Otherwise the account flags pick the
        // sections, and a non-empty siteSection adds the section followed by " password" and
        // tracks a transaction. Example: siteSection "wire" with no flags adds password, tracks,
        // then adds "wire password" and tracks a transaction.
        if (prevPage != null && prevPage.length > 0) {
            for (String aPrevPage : prevPage) {
                analyticsTracker.addSection(aPrevPage);
            }
            analyticsTracker.addSection("password");
            analyticsTracker.trackInformation(fragmentContainer);
        } else if (walletCardHolder != null) {
            analyticsTracker.addSection("androidpay verification", "password");
            analyticsTracker.trackInformation(fragmentContainer);
        } else {
            if (isBTSAccount) {
                analyticsTracker.addSection("p&t");

            } else if (isDomesticWalletAccount) {
                if (prevPage != null && prevPage.length > 0) {
                    for (String aPrevPage : prevPage) {
                        analyticsTracker.addSection(aPrevPage);
                    }
                }

            } else {
                analyticsTracker.addSection("password");
                analyticsTracker.trackInformation(fragmentContainer);

            }
            if (section != null && !section.isEmpty()) {
                analyticsTracker.addSection(section + " password");
                analyticsTracker.trackTransaction(fragmentContainer);
            }
        }
    }

    @Override
    public void onError(String error) {
        // 103 is the result code the caller receives when the process reports an error.
        setResult(103);
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        toolbarController.setTitle(app.getString(R.string.PROFILE_PASSWORD));
    }

    @Override
    public void onFailure() {
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    public void showPasswordError() {
        // Clearing the field means the next submit needs fresh input.
        passwordEditText.setError(true);
        passwordEditText.floatingEditText.getText().clear();
    }
}
