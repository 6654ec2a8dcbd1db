/*
 * Lets the user see and change either the primary or the alternate email address. Each instance
 * has one mode, taken from the argument that newInstance stores and onCreate reads. refresh fills
 * the header, hint and field from the session customer's masked address and leaves submit disabled
 * at half opacity. Focusing or editing the field enables submit, and focus swaps the masked text
 * for the full address held in the session. Submit and delete set the submitted flag and pass the
 * work to the EmailPresenter built in onViewCreated with this fragment as its view; that flag
 * later decides how the close menu item leaves the screen.
 */
package com.rensatec.compassBuzz.modules.settings;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.menu.IWantMenuItem;
import com.rensatec.compassBuzz.commons.menu.MenuItemGroups;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.tools.view.ViewStyleUtils;
import com.rensatec.compassBuzz.commons.ui.components.InfoMessage;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.model.AuthenticationStep;
import com.rensatec.compassBuzz.modules.settings.addresses.ProfileEmailProcess;
import com.rensatec.compassBuzz.modules.settings.presenters.EmailPresenter;
import com.rensatec.compassBuzz.modules.settings.selectors.AuthenticationSelectorFragment;
import com.google.android.material.textfield.TextInputLayout;

import java.util.List;

public class ProfileEmailFragment extends BaseFragment implements EmailPresenter.EmailView {

    @BindView(R.id.headerTitle)
    protected TextView headerTitle;
    @BindView(R.id.primaryEmailEditText)
    protected EditText primaryEmailEditText;
    @BindView(R.id.textInputLayout)
    protected TextInputLayout textInputLayout;
    @BindView(R.id.submitButtonEmail)
    protected Button submitButton;
    @BindView(R.id.deleteButton)
    protected Button deleteButton;
    @BindView(R.id.infoMessage)
    protected InfoMessage infoMessage;
    @BindView(R.id.scrollView)
    protected ScrollView scrollView;
    private EmailPresenter presenter;

    private static final String ARG_PRIMARY_MODE = "primaryMode";
    /**
     * Mode of this instance, read from the arguments set by newInstance, so instances the system
     * recreates keep their own mode.
     */
    private boolean primaryMode;
    /**
     * Becomes true on the first submit or delete click and is never reset here. Once it is set,
     * closing shows the exit dialog instead of finishing the activity.
     */
    private boolean submitted = false;

    @NonNull
    @Override
    public Section getSection() {
        return Section.SETTINGS;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Without arguments, for example when created without newInstance, primaryMode keeps its
        // default false and the screen runs in alternate-email mode.
        if (getArguments() != null) {
            primaryMode = getArguments().getBoolean(ARG_PRIMARY_MODE);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A fresh presenter is made for each view creation and registered for the fragment's
        // lifecycle callbacks. onDataLoaded, submit and delete all use it, so they rely on
        // onViewCreated having run.
        presenter = new EmailPresenter(getActivityModel(), this);
        setLifecycleCallbacks(presenter);
    }

    @Override
    public void onAuthenticationSteps(ProfileEmailProcess profile,
                                      List<AuthenticationStep> steps,
                                      boolean deleteAlt) {
        // Any exception thrown while building or showing the dialog is caught and dropped, so the
        // dialog then simply does not appear.
        try {
            // Builds a selector dialog that carries only the email profile. The phone profile is
            // cleared, deleteAlt passes straight to setDelete, and the steps list is handed over
            // as received.
            AuthenticationSelectorFragment fragment = AuthenticationSelectorFragment.newInstance(false);
            // This is a static field, so setting it affects the selector class as a whole and not
            // just this dialog instance.
            AuthenticationSelectorFragment.skipSettingsUpdate = true;
            fragment.setEmailProfile(profile);
            fragment.setPhoneProfile(null);
            fragment.setDelete(deleteAlt);
            fragment.setSteps(steps);
            fragment.show(getFragmentManager(),fragment.getTag());
        } catch(Exception e){}
    }

    /**
     * The mode is passed through a Bundle argument, so it survives recreation.
     */
    public static ProfileEmailFragment newInstance(boolean primaryEmail) {
        ProfileEmailFragment fragment = new ProfileEmailFragment();
        Bundle args = new Bundle();
        // true gives the primary-address screen and false the alternate one.
        args.putBoolean(ARG_PRIMARY_MODE, primaryEmail);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void injectComponent(FragmentNavigator navigator) {
        navigator.showProfileEmail(this);
    }

    @Override
    public void refresh() {
        // Analytics sections build up in order: "settings" first, then a mode-specific section
        // added at the end of each branch below.
        analyticsTracker.addSection("settings");
        if (primaryMode) {
            headerTitle.setText(application.getString(R.string.PROFILE_EMAIL_VIEW_INTRO));
            textInputLayout.setHint(application.getString(R.string.SETTINGS_PRIMARY_EMAIL_ADDRESS));
            // Every link from the customer down to the masked email is checked. A missing
            // customer, contacts list or address, or an empty masked string, clears the field
            // instead of throwing.
            if (sessionManager.getCustomer() != null && sessionManager.getCustomer().getCustomerContactsList() != null &&
                    sessionManager.getCustomer().getCustomerContactsList().primaryEMail() != null &&
                    sessionManager.getCustomer().getCustomerContactsList().primaryEMail().getDisplayMaskedEmail() != null &&
                    !sessionManager.getCustomer().getCustomerContactsList().primaryEMail().getDisplayMaskedEmail().isEmpty()) {
                String emailAddress = sessionManager.getCustomer().getCustomerContactsList().primaryEMail().getDisplayMaskedEmail();
                primaryEmailEditText.setText(emailAddress);
            } else{
                primaryEmailEditText.setText("");
            }
            // Submit starts disabled at alpha 128 of 255, which is half opacity.
            // enableSubmitButton restores 255 once the field is focused or edited.
            submitButton.setEnabled(false);
            submitButton.getBackground().setAlpha(128);
            analyticsTracker.addSection("update email");
        } else {
            headerTitle.setText(application.getString(R.string.PROFILE_ALT_EMAIL_VIEW_INTRO));
            textInputLayout.setHint(application.getString(R.string.SETTINGS_ALT_EMAIL_ADDRESS));
            if (sessionManager.getCustomer() != null && sessionManager.getCustomer().getCustomerContactsList() != null &&
                    sessionManager.getCustomer().getCustomerContactsList().alternateEMail() != null &&
                    sessionManager.getCustomer().getCustomerContactsList().alternateEMail().getDisplayMaskedEmail() != null &&
                    !sessionManager.getCustomer().getCustomerContactsList().alternateEMail().getDisplayMaskedEmail().isEmpty()) {
                String emailAddress = sessionManager.getCustomer().getCustomerContactsList().alternateEMail().getDisplayMaskedEmail();
                primaryEmailEditText.setText(emailAddress);
            } else{
                primaryEmailEditText.setText("");
            }
            submitButton.setEnabled(false);
            submitButton.getBackground().setAlpha(128);
            analyticsTracker.addSection("update alternate email");
        }

        // The delete button is made visible only in alternate mode and only when a non-empty
        // alternate address exists. Otherwise its visibility is left as it was.
        if (sessionManager.getCustomer() != null && sessionManager.getCustomer().getCustomerContactsList() != null &&
                sessionManager.getCustomer().getCustomerContactsList().alternateEMail() != null &&
                sessionManager.getCustomer().getCustomerContactsList().alternateEMail().getDisplayMaskedEmail() != null&&
                !sessionManager.getCustomer().getCustomerContactsList().alternateEMail().getDisplayMaskedEmail().isEmpty()) {
            if(!primaryMode) {
                deleteButton.setVisibility(View.VISIBLE);
            }
        }

        infoMessage.setDataHTML(application.getString(R.string.PROFILE_MAIL_MANAGEMENT_VIEW_PRIVACY_POLICY_INFO));
        analyticsTracker.trackInformation(scrollView);
        ViewStyleUtils.setupClearButton(primaryEmailEditText);
    }

    @Override
    public String getNavigationKey() {
        // Uses the same string resources that refresh uses for the field hint, so each mode gets
        // its own navigation key.
        if (primaryMode) {
            return application.getString(R.string.SETTINGS_PRIMARY_EMAIL_ADDRESS);
        } else {
            return application.getString(R.string.SETTINGS_ALT_EMAIL_ADDRESS);
        }
    }

    @Override
    public void onDataLoaded() {
        // Validates the field and hands its text to the presenter whatever the result; the error
        // style is only visual. Both branches first reset the style to non-error so an old error
        // does not linger. Primary mode flags any invalid address, including an empty one, while
        // alternate mode accepts an empty field. For example, "" shows an error in primary mode
        // but none in alternate mode.
        if(primaryMode) {
            //assign primaryEmail to email object based off primaryMode
            ViewStyleUtils.applyInputLayoutStyle(getContext(), textInputLayout, primaryEmailEditText, false);

            String email = primaryEmailEditText.getText().toString();
            if (!StringUtils.isValidEmail(email)) {
                ViewStyleUtils.applyInputLayoutStyle(getContext(), textInputLayout, primaryEmailEditText, true);
            }
            presenter.setPrimaryEmail(email);
        }else {
            //assign alternateEmail to email object based off primaryMode
            ViewStyleUtils.applyInputLayoutStyle(getContext(), textInputLayout, primaryEmailEditText, false);
            String email = primaryEmailEditText.getText().toString();
            if (!StringUtils.isValidEmail(email) && !email.equals("")) {
                ViewStyleUtils.applyInputLayoutStyle(getContext(), textInputLayout, primaryEmailEditText, true);
            }
            presenter.setAlternateEmail(email);
        }
    }

    @Override
    public void showOtpFlow() {
        // Setting the same text again fires the bound text watcher, so afterTextChanged clears the
        // error style and re-enables submit without changing what is shown.
        primaryEmailEditText.setText(primaryEmailEditText.getText().toString());
    }

    @Override
    public void showErrorState() {
        // As in showOtpFlow, re-setting the unchanged text runs afterTextChanged, which resets the
        // error style and enables submit.
        primaryEmailEditText.setText(primaryEmailEditText.getText().toString());
    }

    @OnTextChanged(value = R.id.primaryEmailEditText, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    protected void afterTextChanged(Editable s) {
        ViewStyleUtils.updateClearIcon(primaryEmailEditText);
        if(primaryMode) {
            // The identity check ties the event to this field's current editable. Both modes then
            // do the same thing: clear the error style and enable submit.
            if (primaryEmailEditText.getEditableText() == s) {
                hideEmailError();
                enableSubmitButton();
            }
        }else {
            if (primaryEmailEditText.getEditableText() == s) {
                hideEmailError();
                enableSubmitButton();
            }
        }
    }

    @OnFocusChange(R.id.primaryEmailEditText)
    protected void onEditTextChanged(View view, boolean hasFocus) {
        ViewStyleUtils.updateClearIcon(primaryEmailEditText);
        // On gaining focus, the field's masked text is replaced by the full address from the
        // session. That setText runs afterTextChanged, so merely focusing the field enables
        // submit. Unlike refresh, this assumes the session customer and contacts list are
        // non-null. Losing focus only refreshes the clear icon.
        if(hasFocus){
            if(primaryMode) {
                if(primaryEmailEditText.getEditableText() != null && sessionManager.getCustomer().getCustomerContactsList().primaryEMail() != null) {
                    String email = sessionManager.getCustomer().getCustomerContactsList().primaryEMail().getEmail();
                    primaryEmailEditText.setText(email);
                }
            }else{
                if(primaryEmailEditText.getEditableText() != null && sessionManager.getCustomer().getCustomerContactsList().alternateEMail() != null) {
                    String email = sessionManager.getCustomer().getCustomerContactsList().alternateEMail().getEmail();
                    primaryEmailEditText.setText(email);
                }
            }
        }
    }

    public void hideEmailError() {
        ViewStyleUtils.applyInputLayoutStyle(getContext(), textInputLayout, primaryEmailEditText, false);
    }

    public void enableSubmitButton() {
        // Submit is enabled whenever the field has an editable, even an empty one. Validity is
        // checked later in onDataLoaded, not here.
        if (primaryEmailEditText.getEditableText() != null) {
            submitButton.setEnabled(true);
            submitButton.getBackground().setAlpha(255);
        }
    }
    @OnClick(R.id.submitButtonEmail)
    protected void onSubmitButtonClick() {
        // The flag is set before the presenter call, so a later close asks for confirmation.
        submitted = true;

        // The mode goes to editEmail as its boolean argument: true for the primary address, false
        // for the alternate.
        if(primaryMode)
            presenter.editEmail(true);
        else
            presenter.editEmail(false);
    }

    @OnClick(R.id.deleteButton)
    protected void onDeleteButtonClick() {
        // A delete click also counts as a submission for the close behaviour; the work itself is
        // handed to the presenter's cancelPhoneDeletion.
        submitted = true;
        presenter.cancelPhoneDeletion();
    }

    @OnClick(R.id.infoMessage)
    protected void onInfoMessageClick() {
        // Opens a fixed web page in whatever app handles ACTION_VIEW, launched through the
        // navigator.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.bank.example/policy/mobile-privacy-policy.html"));
        navigator.launch(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_email_layout;
    }

    @Override
    public boolean onMenuItemSelected(@NonNull IWantMenuItem item) {
        boolean handled = false;
        // Only the close item is handled. Any other item returns false so the caller can process
        // it.
        if (item.getLabelResId() == MenuItemGroups.IconType.CLOSE.getCode()) {
            if (submitted) {
                navigator.showExitDialog();
            } else {
                activity.finish();
            }
            handled = true;
        }

        return handled;
    }

    @NonNull
    @Override
    public String getSavedStateKey() {
        // This key is a constant, shared by primary-mode and alternate-mode instances alike.
        return "ProfileEmailFragment";
    }
}
