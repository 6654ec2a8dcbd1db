/*
 * Takes one secret typed into a single field and passes it to the card process that the launching
 * intent names: card activation, PIN change, or CVV reveal. onCreate looks the process up in the
 * session manager by the registry key in the extras, and the key's prefix decides which of three
 * fields gets set. onClick sends the text to every non-null process and registers this activity as
 * listener where the process takes one. The listener callbacks end the screen by setting a result
 * code and finishing.
 */
package com.rensatec.compassBuzz.modules.accounts;

import android.content.Intent;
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
import com.rensatec.compassBuzz.modules.accounts.process.CardActivateProcess;
import com.rensatec.compassBuzz.modules.accounts.process.CardSeeCvvProcess;
import com.rensatec.compassBuzz.modules.accounts.process.ChangePinProcess;

public class CardsPasswordAuthActivity extends BaseActionBarActivity implements CardActivateProcess.ActivateListener, CardActivateProcess.CvvListener, CardSeeCvvProcess.CardCvvListener {

    /**
     * onCreate sets at most one of these three flows, according to the key prefix; the others stay
     * null, which is why onClick and onCvvRequired test each one.
     */
    private CardActivateProcess cardActivateFlow;
    private CardSeeCvvProcess cardCvvFlow;
    private ChangePinProcess changePinFlow;
    @BindView(R.id.currentPasswordField)
    protected TogglePasswordShownField currentPasswordField;
    @BindView(R.id.submitButton)
    protected Button submitButton;
    @BindView(R.id.profile_password)
    protected ImageView profile_password;
    @BindView(R.id.fragmentContainer)
    RelativeLayout fragmentContainer;
    @BindView(R.id.passwordMessageTextView)
    protected CustomTextView passwordMessageTextView;
    @BindView(R.id.passwordEditText)
    protected FloatingLabelToggleViewGeneral passwordEditText;

    @Override
    public void injectComponent(ActivityComponent component) {
        component.injectCardsPasswordAuthActivity(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Sets the enter animation for this launch; finish sets the matching slide-down exit.
        overridePendingTransition(R.anim.slide_from_bottom_to_top, android.R.anim.fade_out);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_auth);
        // Binding has to follow setContentView, because the bound views are looked up in that
        // layout.
        ButterKnife.bind(this);

        // getExtras() is dereferenced directly, so the launching intent must carry extras. If the
        // key is absent or matches none of the three prefixes, every flow stays null and submit
        // only checks for empty text.
        String registryCardsKey = getIntent().getExtras().getString("CardsPasswordAuthActivity");
        if (registryCardsKey != null) {
            if (registryCardsKey.startsWith("CardActivate")) {
                // The cast assumes the session manager stored a process of the matching type under
                // this key.
                cardActivateFlow = (CardActivateProcess) sessionManager.findProcess(registryCardsKey);
            } else if (registryCardsKey.startsWith("ChangePin")) {
                changePinFlow = (ChangePinProcess) sessionManager.findProcess(registryCardsKey);
            } else if (registryCardsKey.startsWith("CardSeeCvv")) {
                cardCvvFlow = (CardSeeCvvProcess) sessionManager.findProcess(registryCardsKey);
            }
        }
        boolean isChangePin = getIntent().getExtras().getBoolean("isChangePin");
        boolean isCardActivate = getIntent().getExtras().getBoolean("isCardActivate");
        boolean isCRC = getIntent().getExtras().getBoolean("isCRC");
        String siteSection = getIntent().getExtras().getString("siteSection");
        String[] previousPages = getIntent().getExtras().getStringArray("adobePreviousPage");

        // Previous pages are added before "password". With pages [a, b] the tracked path is a, b,
        // password, while a null or empty array tracks "password" alone.
        if (previousPages != null) {
            if (previousPages.length > 0) {
                for (String previousPage : previousPages) {
                    analyticsTracker.addSection(previousPage);
                }
                analyticsTracker.addSection("password");
                analyticsTracker.trackInformation(fragmentContainer);
            } else {
                analyticsTracker.addSection("password");
                analyticsTracker.trackInformation(fragmentContainer);
            }
        } else {
            analyticsTracker.addSection("password");
            analyticsTracker.trackInformation(fragmentContainer);
        }

        // Any edit clears the field's error state, so an error marked on a failed attempt goes
        // away as soon as the user types.
        passwordEditText.floatingEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                passwordEditText.setError(false);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set in onResume, so the title is applied again each time the screen comes back to the
        // foreground.
        toolbarController.setTitle(this.app.getString(R.string.PROFILE_PASSWORD));
    }

    @Override
    public MenuItemGroups buildMenu(MenuItemGroups menuItemGroups) {
        // Resets the toolbar menu and returns the groups unchanged, so this screen adds no items
        // of its own.
        toolbarController.resetMenu();
        return menuItemGroups;
    }

    @Override
    public void onItemSelected(IWantMenuItem wantMenuItem) {
        if (wantMenuItem.getLabelResId() == MenuItemGroups.IconType.CLOSE.getCode()) {
            // The close item first asks for confirmation; cancelPhoneUpdate runs only if the user
            // confirms.
            navigator.showExitWarning(this::cancelPhoneUpdate);
        }
    }

    private void cancelPhoneUpdate() {
        setResult(RESULT_CANCELED);
        analyticsTracker.trackEvent("phoneUpdateNotCompleted");
    }

    @OnClick(R.id.submitButton)
    protected void onClick() {
        String password = passwordEditText.floatingEditText.getText().toString();

        // Empty text shows an error and nothing is sent. Otherwise the same text goes to each
        // non-null flow: as the auth code for activation, through setCardNumber for PIN change,
        // and as the OTP for CVV.
        if (!password.isEmpty()) {
            if (cardActivateFlow != null) {
                cardActivateFlow.setAuthCode(password);
                // Listeners are registered before activate so the process's callbacks reach this
                // activity. A debit card is preferred, and the account is used only when the flow
                // holds no debit card.
                cardActivateFlow.setActivateListener(this);
                cardActivateFlow.setCvvListener(this);

                if (cardActivateFlow.getDebitCard() != null) {
                    cardActivateFlow.activate(cardActivateFlow.getDebitCard());
                } else {
                    cardActivateFlow.activate(cardActivateFlow.getAccount());
                }

            }
            if (changePinFlow != null) {
                changePinFlow.setCardNumber(password);
                // A debit card on the flow selects the debit PIN path; otherwise the credit path
                // runs.
                if (changePinFlow.getDebitCard() != null) {
                    changePinFlow.startDebitCardPinChange();
                } else {
                    changePinFlow.startCreditCardPinChange();
                }
            }
            if (cardCvvFlow != null) {
                // The listener is set before requestCvv so that showCvv or showCvvError reaches
                // this screen.
                cardCvvFlow.setCardCvvListener(this);
                cardCvvFlow.setOtp(password);
                cardCvvFlow.requestCvv();
            }
        } else {
            alertHelper.showError("Please enter the correct current Password");
        }
    }

    @Override
    public void onActivated() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showCvv(String cvv, boolean isCreditCard, String numberCard) {
        // Returns the CVV to the caller with result code 900 and extras cvv, isCreditCard and
        // showSeconds; showSeconds carries numberCard.
        Intent returnIntent = new Intent();
        returnIntent.putExtra("cvv", cvv);
        returnIntent.putExtra("isCreditCard", isCreditCard);
        returnIntent.putExtra("showSeconds", numberCard);
        setResult(900, returnIntent);
        finish();
    }

    @Override
    public void showError(String errorMessage) {
        // Result 124 carries no data, so the message is shown only through alertHelper.
        setResult(124);
        this.finish();
        alertHelper.showError(errorMessage);
    }

    @Override
    public void showCvvError(String errorMessage) {
        Intent returnIntent = new Intent();
        returnIntent.putExtra("message", errorMessage);
        // Unlike showError, the message also goes back to the caller under "message", with result
        // code 125.
        setResult(125, returnIntent);
        this.finish();
        alertHelper.showError(errorMessage);
    }

    @Override
    public void onCvvRequired() {
        // Clears the challenge and CVV on the activation flow, or the entered value on the PIN
        // flow, so a later attempt starts from empty values. The screen then closes without
        // setting a result.
        if (cardActivateFlow != null) {
            cardActivateFlow.setChallenge(null);
            cardActivateFlow.setCvv(null);
        } else if (changePinFlow != null) {
            changePinFlow.setCardNumber(null);
        }
        finish();
    }

    @Override
    public void onOtpRequired() {

    }

    @Override
    public void onReturnToOtp() {
        // Reports onReturnToOtp to the caller through result code 9000.
        setResult(9000);
        finish();
    }

    @Override
    public void finish() {
        // Every exit passes through here, including those from listener callbacks, so the
        // slide-down exit animation always follows super.finish.
        super.finish();
        overridePendingTransition(0, R.anim.slide_from_top_to_bottom);
    }
}
