/*
 * Asks for the user's current password to authorise a pending balance transfer, using the
 * BalanceTransferProcess the session holds under a key passed in the launch extras. On submit, a
 * non-empty password is passed to the process, which then sends the transfer; an empty field shows
 * a warning instead. Typing clears any error shown on the field, and showPasswordError lets other
 * code put the field in its error state and empty it. The toolbar close item leaves through the
 * navigator, and opening and closing both use slide animations.
 */
package com.rensatec.compassBuzz.modules.balance_transfer;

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
import com.rensatec.compassBuzz.modules.balance_transfer.process.BalanceTransferProcess;

public class BalanceTransferPasswordAuthActivity extends BaseActionBarActivity {

    @BindView(R.id.fragmentContainer)
    RelativeLayout fragmentContainer;
    @BindView(R.id.currentPasswordField)
    protected TogglePasswordShownField currentPasswordField;
    @BindView(R.id.passwordEditText)
    protected FloatingLabelToggleViewGeneral passwordEditText;
    @BindView(R.id.passwordMessageTextView)
    protected CustomTextView passwordMessageTextView;
    @BindView(R.id.profile_password)
    protected ImageView profile_password;
    @BindView(R.id.submitButton)
    protected Button submitButton;
    /**
     * Null if the launch key is missing or the session has no process for it; onClick checks
     * before use.
     */
    private BalanceTransferProcess presenter;

    @Override
    public void injectComponent(ActivityComponent component) {
        component.injectBalanceTransferPasswordAuthActivity(this);
    }

    @Override
    public MenuItemGroups buildMenu(MenuItemGroups menuGroups) {
        menuGroups.addLeftItem(MenuItemGroups.IconType.CLOSE.getCode());
        super.toolbarController.reset();
        return menuGroups;
    }

    @Override
    public void onItemSelected(IWantMenuItem item) {
        if (item.getLabelResId() == MenuItemGroups.IconType.CLOSE.getCode()) {
            navigator.close();
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.slide_from_top_to_bottom);
    }

    @OnClick(R.id.submitButton)
    protected void onClick() {
        // Read from the inner edit text of the floating-label field; only an empty string is
        // rejected, so an entry of spaces passes.
        String password= passwordEditText.floatingEditText.getText().toString();

        if (password.isEmpty()) {
            alertHelper.showWarning("Please enter your current Password");
        } else {
            if (presenter != null) {
                // The password goes in the OTP code slot and the message slot is cleared, the
                // reverse of how the OTP screen uses these setters.
                presenter.setOtpCode(password);
                presenter.setMessage(null);
                presenter.sendTransfer();
            }
            // Runs whether or not a process was found.
            loadingIndicator.hideLoading();

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        overridePendingTransition(R.anim.slide_from_bottom_to_top, android.R.anim.fade_out);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_auth);
        ButterKnife.bind(this);
        Bundle extra = getIntent().getExtras();
        // Extras must be present or this throws; unlike the OTP screen, no hint text is built
        // here.
        String key = extra.getString(BalanceTransferPasswordAuthActivity.class.getSimpleName(), null);
        if (key != null) {
            presenter = (BalanceTransferProcess) sessionManager.findProcess(key);
        }

        analyticsTracker.addSection("balance transfers offers", "request transfers", "password");
        analyticsTracker.trackInformation(fragmentContainer);
        passwordEditText.floatingEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                    // Any edit, including a deletion, clears the field's error state.
                    passwordEditText.setError(false);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    public void onResume() {

        super.onResume();
        super.toolbarController.setTitle(app.getString(R.string.PROFILE_PASSWORD));
    }

    /**
     * Public hook that puts the field in its error state and empties its text.
     */
    public void showPasswordError() {

        passwordEditText.setError(true);
        passwordEditText.floatingEditText.getText().clear();
    }
}
