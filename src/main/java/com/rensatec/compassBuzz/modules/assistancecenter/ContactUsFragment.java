/*
 * Shows the contact screen: a list of call-center phones with one selected, a call button, and the
 * user's own contact number, which can be shown, edited in place, or first set on a separate edit
 * screen. onViewCreated creates the CallCenterPresenter, registers it for lifecycle callbacks,
 * records the analytics section and then builds the phone list. That order ensures the presenter
 * exists before loadAssistancePhones and the click handlers use it. refresh, showCallCenterError
 * and showSelectedPhone implement the presenter's view interface. The previously chosen department
 * code is read from preferences under "callCenterSelected".
 */
package com.rensatec.compassBuzz.modules.assistancecenter;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.menu.IWantMenuItem;
import com.rensatec.compassBuzz.commons.menu.MenuItemGroups;
import com.rensatec.compassBuzz.commons.tools.CallHelper;
import com.rensatec.compassBuzz.commons.tools.PreferencesStore;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.tools.view.PermissionManager;
import com.rensatec.compassBuzz.commons.tools.view.ViewStyleUtils;
import com.rensatec.compassBuzz.commons.ui.items.AssistancePhoneItem;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.model.compass_configuration.AssistancePhone;
import com.rensatec.compassBuzz.modules.assistancecenter.ui.CallCenterPresenter;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;

public class ContactUsFragment extends BaseFragment implements CallCenterPresenter.CallCenterView {
    private CallCenterPresenter presenter;

    @BindView(R.id.contactNumberLayout)
    protected LinearLayout contactNumberLayout;

    @BindView(R.id.tvContactNumber)
    protected CustomTextView tvContactNumber;

    @BindView(R.id.changeNumberButton)
    protected ImageButton changeNumberButton;

    @BindView(R.id.contactNumberTextInputLayout)
    protected TextInputLayout contactNumberTextInputLayout;

    @BindView(R.id.contactNumber)
    protected TextInputEditText contactNumberEditText;

    @BindView(R.id.tvCallCenterName)
    protected TextView tvCallCenterName;

    @BindView(R.id.tvCallCenterNumber)
    protected TextView tvCallCenterNumber;

    @BindView(R.id.callNowButton)
    protected Button callNowButton;

    @BindView(R.id.customerServiceLayout)
    protected RelativeLayout customerServiceLayout;

    @BindView(R.id.parentLayout)
    protected LinearLayout parentLayout;

    PreferencesStore preferences;
    private ArrayList<AssistancePhone> assistancePhones;
    /**
     * Preference key for the user's own contact number. refresh and showCallCenterError read it,
     * and it is written when an edited number is confirmed.
     */
    private String devicePhoneKey = "inputContactUsDevicePhone";
    /**
     * Preference key recording that the edit-phone screen was opened, so refresh opens it only
     * while this flag is unset.
     */
    private String editPhoneShownKey = "editPhoneNumberAlreadyShowed";
    /**
     * Cleared at the end of every refresh, so only the first refresh of this fragment instance may
     * open the edit-phone screen.
     */
    private boolean shouldShowEditPhone = true;
    /**
     * Set from outside through setRequestNewCard; it picks the analytics section and the
     * navigation title.
     */
    private boolean requestNewCard;
    /**
     * Read from the isCRC argument; it stays false when the fragment has no arguments.
     */
    private boolean isCrc;
    CallHelper phoneInfo;

    public static ContactUsFragment newInstance() {
        return new ContactUsFragment();
    }

    @Override
    public Section getSection() {
        return Section.ASSISTANT_CENTER;
    }

    @OnClick(R.id.customerServiceLayout)
    protected void editAssistancePhoneItem(View itemView) {
        // Passes the list built by loadAssistancePhones, including any preferred-client or
        // premier-banking replacement entry.
        presenter.showCallCenterSelector(assistancePhones);
    }

    /**
     * The close item finishes through the presenter, and the back item hands off to the activity's
     * back handling. An item matching neither returns false.
     */
    @Override
    public boolean onMenuItemSelected(IWantMenuItem menuItem) {
        boolean consumed = false;

        if (menuItem.getLabelResId() == MenuItemGroups.IconType.CLOSE.getCode()) {
            presenter.finishWithResult();
            consumed = true;
        }

        if (menuItem.getLabelResId() == MenuItemGroups.IconType.BACK.getCode()) {
            consumed = true;
            getActivity().onBackPressed();
        }

        return consumed;
    }

    @OnClick(R.id.callNowButton)
    protected void onCallNowButton() {
        presenter.onCallCenterSelected();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_contact_us;
    }

    @Override
    public void onFirstDisplay() {
        analyticsTracker.trackScreen();
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = new CallCenterPresenter(getActivityModel(), this);
        setLifecycleCallbacks(presenter);
        if(getArguments() != null) {
            isCrc = getArguments().getBoolean("isCRC");
        }
        // The analytics section depends on the request-new-card flag and the CRC argument. The
        // non-CRC card case tracks the whole fragment view instead of parentLayout.
        if(requestNewCard)  {
            if(isCrc) {
                analyticsTracker.addSection("manage crc", "contact us");
                analyticsTracker.trackInformation(parentLayout);
            } else {
                analyticsTracker.addSection("manage dbc", "contact us");
                analyticsTracker.trackInformation((ViewGroup) getView());
            }
        } else {
            analyticsTracker.addSection("assistance center", "contact us");
            analyticsTracker.trackInformation(parentLayout);
        }

        // Must run after the presenter exists, since it calls presenter.setSelectedPhone.
        loadAssistancePhones();
    }

    @Override
    public void injectComponent(final FragmentNavigator navigator) {
        navigator.showContactUs(this);
    }

    /**
     * Copies the repository's phones into a new list, so the removals below do not change the
     * repository's own list. If any link in the repository chain is null, the list stays empty.
     * The loop finds the customer-service entry by department name and the saved entry by
     * department code; a later match overwrites an earlier one.
     */
    private void loadAssistancePhones() {
        assistancePhones = new ArrayList<>();
        AssistancePhone customerPhone = null;
        AssistancePhone savedPhone = null;
        if (application != null && application.getAccountRepository() != null && application.getAccountRepository().getAssistancePhones() != null) {
            assistancePhones.addAll(application.getAccountRepository().getAssistancePhones());
        }
        for (AssistancePhone assistancePhone : assistancePhones) {
            if (assistancePhone.getDepartment().equals(application.getString(R.string.ASSISTANCE_CUSTOMER_SERVICE))) {
                customerPhone = assistancePhone;
            }
            if (preferences.getStringOrDefault("callCenterSelected", "").equals(assistancePhone.getDepartmentCode())) {
                savedPhone = assistancePhone;
            }
        }

        // For a preferred client, or else a premier-banking client, with a non-empty phone, the
        // customer-service entry is replaced. The new copy carries that label and phone but keeps
        // the same department and code, and moves to index 0. For example, a preferred client with
        // [Cards, Customer Service] ends with [Preferred Client, Cards]. Preferred client wins
        // when both flags are set.
        if (customerPhone != null) {
            if (application.getDeviceInfo().isPreferredClient() && !StringUtils.isEmpty(application.getDeviceInfo().getPreferredClientPhone())) {
                assistancePhones.remove(customerPhone);
                assistancePhones.add(0, new AssistancePhone(customerPhone.isActive(), application.getString(R.string.PREFERRED_CLIENT), application.getString(R.string.PREFERRED_CLIENT), application.getDeviceInfo().getPreferredClientPhone(), customerPhone.getDepartment(), customerPhone.getCallReason(), customerPhone.getDepartmentCode()));
                // The saved selection pointed at the removed object, so it is redirected to the
                // replacement, matched by identity.
                if (savedPhone == customerPhone) {
                    savedPhone = assistancePhones.get(0);
                }
            } else if (application.getDeviceInfo().isPremierBanking() && !StringUtils.isEmpty(application.getDeviceInfo().getPremierBankingPhone())) {
                assistancePhones.remove(customerPhone);
                assistancePhones.add(0, new AssistancePhone(customerPhone.isActive(), application.getString(R.string.PREMIER_BANKING), application.getString(R.string.PREMIER_BANKING), application.getDeviceInfo().getPremierBankingPhone(), customerPhone.getDepartment(), customerPhone.getCallReason(), customerPhone.getDepartmentCode()));
                if (savedPhone == customerPhone) {
                    savedPhone = assistancePhones.get(0);
                }
            }
        }

        // A saved selection wins; otherwise the first entry is selected. An empty list leaves
        // nothing selected or shown.
        if (savedPhone != null) {
            showSelectedPhone(savedPhone);
            presenter.setSelectedPhone(savedPhone);
        } else if (assistancePhones != null && !assistancePhones.isEmpty() && assistancePhones.get(0) != null) {
            presenter.setSelectedPhone(assistancePhones.get(0));
            showSelectedPhone(assistancePhones.get(0));
        }
    }

    /**
     * Chooses one of three states for the contact row. A number from phoneInfo is shown directly.
     * With phone-state permission, a logged-in session and a ready SIM, the edit-phone screen
     * opens if the flags allow, or else the stored number (or "--") is shown. Otherwise the row is
     * hidden.
     */
    @Override
    public void refresh() {
        String phoneNumber = phoneInfo.getPhoneNumber();
        if (!StringUtils.isEmpty(phoneNumber)) {
            contactNumberLayout.setVisibility(View.VISIBLE);
            tvContactNumber.setText(phoneNumber);
        } else if (PermissionManager.hasPermission(Manifest.permission.READ_PHONE_STATE) && sessionManager.isLoggedIn() && phoneInfo.isSimReady()) {
            if (!preferences.getBoolean(editPhoneShownKey, false) && shouldShowEditPhone) {
                // The flag is stored before navigating, so a later refresh does not open the
                // screen again.
                preferences.putBoolean(editPhoneShownKey, true);
                navigator.openActivity(ContactUsEditPhoneActivity.class);
            } else {
                contactNumberLayout.setVisibility(View.VISIBLE);
                changeNumberButton.setVisibility(View.VISIBLE);
                tvContactNumber.setVisibility(View.VISIBLE);
                // INVISIBLE, unlike GONE, keeps the input layout's space reserved.
                contactNumberTextInputLayout.setVisibility(View.INVISIBLE);
                tvContactNumber.setText(preferences.getStringOrDefault(devicePhoneKey, "--"));
            }
        } else {
            contactNumberLayout.setVisibility(View.GONE);
        }

        // Cleared on every path, including the one that opened the edit screen.
        shouldShowEditPhone = false;
        ViewStyleUtils.setupClearButton(contactNumberEditText);
        ViewStyleUtils.setupClearOnFocus(contactNumberEditText);
        ViewStyleUtils.updateClearIcon(contactNumberEditText);
    }

    @OnClick(R.id.changeNumberButton)
    protected void onChangeNumberButton() {
        presenter.onCallCenterFailed();
    }

    @OnTextChanged(value = R.id.contactNumber, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    protected void afterTextChanged() {
        ViewStyleUtils.updateClearIcon(contactNumberEditText);
    }

    /**
     * Switches the contact row into edit mode. It hides the text and the change button, fills the
     * field with the stored number (empty if none), puts the cursor at its end, focuses it and
     * asks for the soft keyboard. Each call replaces the editor-action and focus listeners, since
     * each setter holds one listener.
     */
    @Override
    public void showCallCenterError() {
        tvContactNumber.setVisibility(View.GONE);
        changeNumberButton.setVisibility(View.GONE);
        contactNumberTextInputLayout.setVisibility(View.VISIBLE);
        String devicePhone = preferences.getStringOrDefault(devicePhoneKey, "");
        contactNumberEditText.setText(devicePhone);
        contactNumberEditText.setSelection(devicePhone.length());
        contactNumberEditText.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(contactNumberEditText, InputMethodManager.SHOW_IMPLICIT);

        contactNumberEditText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                String editedPhoneNumber = contactNumberEditText.getText().toString();
                // The number is stored only if it is non-empty, differs from the stored one and is
                // exactly 10 characters. A 9-character entry is dropped, but the presenter is
                // still told the selector was dismissed.
                if (!StringUtils.isEmpty(editedPhoneNumber) && !editedPhoneNumber.equals(devicePhone) && editedPhoneNumber.length() == 10) {
                    preferences.putString(devicePhoneKey, editedPhoneNumber);
                }

                presenter.onSelectorDismissed();
            }
            // Returning false lets the default Done handling run as well.
            return false;
        });

        contactNumberEditText.setOnFocusChangeListener((v, hasFocus) -> {
            // Losing focus returns the row to display mode and hides the keyboard. The displayed
            // text is not updated here.
            if (!hasFocus) {
                contactNumberLayout.setVisibility(View.VISIBLE);
                changeNumberButton.setVisibility(View.VISIBLE);
                tvContactNumber.setVisibility(View.VISIBLE);
                contactNumberTextInputLayout.setVisibility(View.INVISIBLE);
                InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        });
        ViewStyleUtils.updateClearIcon(contactNumberEditText);
    }

    @Override
    public void showSelectedPhone(AssistancePhone phone) {
        // Shadows the inherited application field with the activity's application cast to
        // BuzzApplication. Connectivity is read again on each bind.
        BuzzApplication application = (BuzzApplication) getActivity().getApplication();
        AssistancePhoneItem.bind(customerServiceLayout, phone, application.getConnectivityChecker().isConnected(), true);
    }

    public void setRequestNewCard(boolean value) {
        this.requestNewCard = value;
    }

    @Override
    public String getNavigationKey() {
        // The title depends on requestNewCard, so setRequestNewCard must run before this key is
        // read.
        if(requestNewCard) {
            return application.getString(R.string.REQUEST_NEW_CARD);
        } else {
            return application.getString(R.string.ASSISTANCE_CONTACT_US);
        }
    }

    @Override
    public String getSavedStateKey() {
        return ContactUsFragment.class.getSimpleName();
    }
}
