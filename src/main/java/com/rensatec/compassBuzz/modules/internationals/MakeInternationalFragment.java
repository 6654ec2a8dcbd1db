/*
 * Shows the international transfer form. When its view is created, it loads a stored OTP process
 * from the session manager and builds a MakeInternationalFormPresenter, which also serves as its
 * lifecycle callbacks. The presenter reports back through FormListener. The public setters forward
 * to the presenter, so they depend on onViewCreated having run first. Closing the screen and
 * opening the terms pages both go through the navigator.
 */
package com.rensatec.compassBuzz.modules.internationals;

import android.os.Bundle;
import android.view.View;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFormFragment;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment.Section;
import com.rensatec.compassBuzz.commons.menu.IWantMenuItem;
import com.rensatec.compassBuzz.commons.menu.MenuItemGroups.IconType;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.framework.process.OtpProcess;
import com.rensatec.compassBuzz.modules.internationals.presenters.MakeInternationalFormPresenter;

public class MakeInternationalFragment extends BaseFormFragment implements MakeInternationalFormPresenter.FormListener {

    /**
     * Set only in onViewCreated. It is separate from the base class's presenter field, which holds
     * the OtpProcess.
     */
    private MakeInternationalFormPresenter presenter;



    public static MakeInternationalFragment newInstance() {
        return new MakeInternationalFragment();
    }

    @Override
    public String getNavigationKey() {
        return activity.getString(R.string.TRANSFER_TYPE_INTERNATIONAL_TRANSFER);
    }

    @Override
    public String getSavedStateKey() {
        return "MakeInternationalFormFragment";
    }

    /**
     * Passes the recipient to the presenter as a personal account choice. Before onViewCreated the
     * presenter is null, so this throws a NullPointerException.
     */
    public void setRecipient(String recipient) {
        presenter.selectPersonalAccount(recipient);
    }

    /**
     * Only hides the presenter's loading state; no form fields are cleared here.
     */
    public void resetForm() {
        presenter.hideLoading();
    }

    @Override
    public void onFormResult(boolean showEnglish) {
        // True opens the first terms-of-use page and false opens the second; both go through the
        // navigator's openUrl.
        if (showEnglish) {
            navigator.openUrl("https://www.bank.example/digital-banking-services/mobile-banking/v4/terms/terms-of-use.html");
        } else {
            navigator.openUrl("https://www.bank.example/digital-banking-services/mobile-banking/v4/terms/es/terms-of-use.html");
        }
    }

    @Override
    public Section getSection() {
        return Section.TRANSFERS;
    }

    @Override
    public boolean onMenuItemSelected(IWantMenuItem item) {
        boolean ret = false;
        // Only the close icon is handled: it closes through the navigator with a null argument and
        // reports the item as consumed. Any other item returns false.
        if (item.getLabelResId() == IconType.CLOSE.getCode()) {
            navigator.close(null);
            ret = true;
        }
        return ret;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Unlike the destination form, there is no fallback key, so the process stays null when
        // the repository has no entry for this key.
        String key = getArguments().getString("MakeInternationalFormFragment");
        super.presenter = (OtpProcess) sessionManager.get(key);
        setLifecycleCallbacks(presenter = new MakeInternationalFormPresenter(getActivityModel(), getArguments(), this));
    }

    @Override
    public void injectComponent(FragmentNavigator component) {
        component.showMakeInternational(this);
    }

    /**
     * Passes the flag straight to the presenter's setLoadingState, so this also needs
     * onViewCreated to have run.
     */
    public void setSummaryEnabled(boolean bool) {
        presenter.setLoadingState(bool);
    }
}
