/*
 * Collects the current password before a CD close request is sent, using a
 * CloseWithdrawCDPresenter fetched from sessionManager by a key in the intent extras. onCreate
 * binds the views, looks up the presenter, records analytics sections and clears the field's error
 * state on every edit. Non-empty text goes to the presenter and is submitted before the screen
 * finishes. Empty text shows an error and keeps the screen open. The close menu item goes through
 * an exit warning, and only a confirmed exit sets the cancelled result.
 */
package com.rensatec.compassBuzz.modules.cd_renewal;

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
import com.rensatec.compassBuzz.modules.cd_renewal.presenters.CloseWithdrawCDPresenter;

public class CloseCDPasswordAuthActivity extends BaseActionBarActivity {
    @BindView(R.id.profile_password)
    protected ImageView profile_password;
    @BindView(R.id.fragmentContainer)
    RelativeLayout fragmentContainer;

    @BindView(R.id.submitButton)
    protected Button submitButton;

    @BindView(R.id.passwordMessageTextView)
    protected CustomTextView passwordMessageTextView;

    @BindView(R.id.passwordEditText)
    protected FloatingLabelToggleViewGeneral passwordEditText;

    @BindView(R.id.currentPasswordField)
    protected TogglePasswordShownField currentPasswordField;
    /**
     * Set only in onCreate and null when the extras carry no key; every use checks for null, so
     * the screen still opens and closes without it.
     */
    private CloseWithdrawCDPresenter closeCdPresenter;

    /**
     * Marks the screen as cancelled for the caller and sets the "phoneUpdateNotCompleted" flag in
     * the matTracker.
     */
    private void cancelAndLogPhoneUpdate() {
        setResult(Activity.RESULT_CANCELED);
        matTracker.setFlag("phoneUpdateNotCompleted");
    }

    @Override public void injectComponent(ActivityComponent component) {
        component.injectCloseCDPasswordAuthActivity(CloseCDPasswordAuthActivity.this);
    }

    /**
     * Adds no items itself; it only resets the toolbar and returns the menu it was given.
     */
    @Override public MenuItemGroups buildMenu(MenuItemGroups menu) {
        toolbarController.reset();
        return menu;
    }

    @Override public void onItemSelected(IWantMenuItem item) {
        if (item.getId() == MenuItemGroups.IconType.CLOSE.getCode()) {
            // The cancel runs only after the user confirms through the navigator; dismissing the
            // prompt leaves the screen open.
            navigator.showExitWarning(() -> cancelAndLogPhoneUpdate());
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish so this slide-to-bottom exit animation replaces the default one
        // on every path that finishes the screen.
        overridePendingTransition(0, R.anim.slide_from_top_to_bottom);
    }

    @OnClick(R.id.submitButton)
    protected void onClick() {
        String text;
        text = passwordEditText.floatingEditText.getText().toString();

        // Only an empty string is rejected; whitespace such as " " counts as input and is
        // submitted.
        if (!text.isEmpty()) {
            if (closeCdPresenter != null) {
                // The text reaches the presenter through setReasonText before submitCloseRequest
                // runs.
                closeCdPresenter.setReasonText(text);
                closeCdPresenter.submitCloseRequest();
            }

            // Finishes even when no presenter was found, in which case nothing is submitted.
            finish();
        }
        else {
            alertHelper.showError("Please enter the correct current Password");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Sets the entry animation: this screen slides up from the bottom while the previous one
        // fades out.
        overridePendingTransition(R.anim.slide_from_bottom_to_top, android.R.anim.fade_out);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_auth);
        ButterKnife.bind(this);
        // Requires the launching intent to have extras; the presenter's session key is stored
        // under this class's simple name, and an absent key leaves the presenter null.
        String extra = getIntent().getExtras().getString(CloseCDPasswordAuthActivity.class.getSimpleName());
        if (extra != null) {
            closeCdPresenter = (CloseWithdrawCDPresenter) sessionManager.retrieve(extra);
        }

        // Previous page names, when present, become analytics sections in their given order, ahead
        // of "password"; with none, "password" is the only section added.
        String[] pages = getIntent().getExtras().getStringArray("adobePreviousPage");
        if (pages != null && pages.length > 0) {
            for (String page : pages) {
                analyticsTracker.addSection(page);
            }
            analyticsTracker.addSection("password");
            analyticsTracker.trackInformation(fragmentContainer);
        }
        else {
            analyticsTracker.addSection("password");
            analyticsTracker.trackInformation(fragmentContainer);
        }

        passwordEditText.floatingEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Any edit clears the field's error state, so an earlier error does not linger
                // while the user retypes.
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
        toolbarController.setTitle(app.getString(R.string.PROFILE_PASSWORD));
    }
}
