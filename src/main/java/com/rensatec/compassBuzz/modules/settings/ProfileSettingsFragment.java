/*
 * Declares the profile settings menu screen as an abstract fragment. Six CustomButton fields are
 * filled by view binding, and six @OnClick methods take the clicks, one per button id.
 * ProfileSettingsFragment_ViewBinding in this package assigns these fields and wires each button's
 * click to the matching method.
 */
package com.rensatec.compassBuzz.modules.settings;

import butterknife.BindView;
import butterknife.OnClick;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.ui.widget.CustomButton;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.commons.ui.base.PresenterView;

public abstract class ProfileSettingsFragment extends BaseFragment implements PresenterView {

    /**
     * Field names must match the ones ProfileSettingsFragment_ViewBinding assigns; that class
     * writes these protected fields directly from the same package.
     */
    @BindView(R.id.emailAdressesButton)
    protected CustomButton emailAdressesButton;
    @BindView(R.id.mobileNumbersButton)
    protected CustomButton mobileNumbersButton;
    @BindView(R.id.welcomeNameButton)
    protected CustomButton welcomeNameButton;
    /**
     * The field is named goPaperLessButton while the id is gopaperlessButton; the binding maps one
     * to the other explicitly.
     */
    @BindView(R.id.gopaperlessButton)
    protected CustomButton goPaperLessButton;
    @BindView(R.id.changePasswordButton)
    protected CustomButton changePasswordButton;
    @BindView(R.id.changeLanguageButton)
    protected CustomButton changeLanguageButton;

    @Override
    protected void injectComponent(FragmentNavigator navigator) {
        throw new AbstractMethodError();
    }

    @Override
    protected int getLayoutResId() {
        throw new AbstractMethodError();
    }

    @OnClick(R.id.emailAdressesButton)
    protected void onEmailAdressesButtonClick() {
        throw null;
    }

    @OnClick(R.id.mobileNumbersButton)
    protected void onMobileNumbersButtonClick() {
        throw null;
    }

    @OnClick(R.id.welcomeNameButton)
    protected void onWelcomeNameButtonClick() {
        throw null;
    }

    @OnClick(R.id.changePasswordButton)
    protected void onChangePasswordButtononClick() {
        throw null;
    }

    @OnClick(R.id.changeLanguageButton)
    protected void onChangeLanguageButtonClick() {
        throw null;
    }

    @OnClick(R.id.gopaperlessButton)
    protected void onGoPaperlessButtononClick() {
        throw null;
    }
}
