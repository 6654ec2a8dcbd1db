/*
 * Lets the user type a new phone number and hands it to a ContactUsPresenter to save, or dismisses
 * the screen. The presenter is created in onViewCreated, after the views are bound. The Accept
 * button starts disabled, and a text watcher turns it on only while the field holds exactly 10
 * characters. Accept, Decline and the toolbar close item all act through the presenter.
 */
package com.rensatec.compassBuzz.modules.assistancecenter;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.menu.IWantMenuItem;
import com.rensatec.compassBuzz.commons.menu.MenuItemGroups;
import com.rensatec.compassBuzz.commons.tools.view.ViewStyleUtils;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.modules.assistancecenter.ui.ContactUsPresenter;
import com.google.android.material.textfield.TextInputEditText;

public class ContactUsEditPhoneFragment extends BaseFragment implements ContactUsPresenter.ContactUsView {

    /**
     * Created in onViewCreated; the click and menu handlers assume it is already set.
     */
    private ContactUsPresenter presenter;

    @BindView(R.id.declineButton)
    protected Button decline;

    @BindView(R.id.acceptButton)
    protected Button accept;

    @BindView(R.id.changeNumberEditText)
    protected TextInputEditText changeNumberEditText;

    public static ContactUsEditPhoneFragment newInstance() {
        return new ContactUsEditPhoneFragment();
    }

    @Override
    public Section getSection() {
        return Section.ASSISTANT_CENTER;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_contact_us_edit_phone;
    }

    /**
     * Consumes only the close item, which dismisses through the presenter. Any other item returns
     * false so the caller can handle it.
     */
    @Override
    public boolean onMenuItemSelected(IWantMenuItem menuItem) {
        boolean consumed = false;
        if (menuItem.getLabelResId() == MenuItemGroups.IconType.CLOSE.getCode()) {
            presenter.dismiss();
            consumed = true;
        }

        return consumed;
    }

    @OnClick(R.id.acceptButton)
    protected void onClickAccept() {
        // Sends the raw field text. The 10-character rule is enforced only by the watcher that
        // enables this button.
        presenter.saveDevicePhone(changeNumberEditText.getText().toString());
    }
    
    @OnClick(R.id.declineButton)
    public void onClickDecline() {
        presenter.dismiss();
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = new ContactUsPresenter(getActivityModel(), this);
        setupInputs();
    }

    @Override
    public void injectComponent(final FragmentNavigator navigator) {
        navigator.showContactUsEditPhone(this);
    }

    public void setupInputs() {
        // Stays disabled until the watcher below sees exactly 10 characters.
        accept.setEnabled(false);
        accept.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.button_bg_disabled));
        changeNumberEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
                // Nothing to do here
            }

            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
                ViewStyleUtils.updateClearIcon(changeNumberEditText);
            }

            @Override
            public void afterTextChanged(final Editable editable) {
                ViewStyleUtils.updateClearIcon(changeNumberEditText);
                // Length counts characters, not digits. At 9 characters Accept stays off, at 10 it
                // turns on, and at 11 it turns off again. The disable branch runs only while the
                // button is enabled, so the background is not reset on every keystroke.
                if (editable.length() == 10) {
                    accept.setEnabled(true);
                    accept.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.button_bg));
                } else if (accept.isEnabled()) {
                    accept.setEnabled(false);
                    accept.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.button_bg_disabled));
                }
            }
        });
        // Installed after the watcher; together they manage the clear icon shown in the field.
        ViewStyleUtils.setupClearButton(changeNumberEditText);
        ViewStyleUtils.setupClearOnFocus(changeNumberEditText);
    }

    @Override
    public String getNavigationKey() {
        return application.getString(R.string.ASSISTANCE_EDIT_PHONE_HEADER);
    }

    @Override
    public String getSavedStateKey() {
        // The simple class name keys this fragment's saved state.
        return ContactUsEditPhoneFragment.class.getSimpleName();
    }
}
