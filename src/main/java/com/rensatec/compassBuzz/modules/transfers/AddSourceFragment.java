/*
 * Hosts the form for adding a funding source in the transfers section. On view creation it fetches
 * the running OTP process from the session, using an id kept in its arguments. It then builds its
 * own form presenter from the activity model and the same arguments, and registers that presenter
 * for lifecycle callbacks. The close menu item hands control back to the navigator, and refresh
 * redraws the form and the toolbar.
 */
package com.rensatec.compassBuzz.modules.transfers;

import android.os.Bundle;
import android.view.View;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFormFragment;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.menu.IWantMenuItem;
import com.rensatec.compassBuzz.commons.menu.MenuItemGroups;
import com.rensatec.compassBuzz.framework.process.OtpProcess;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.modules.transfers.presenters.AddSourceFormPresenter;

public class AddSourceFragment extends BaseFormFragment implements AddSourceFormPresenter.AddSourceFormView {

    private AddSourceFormPresenter presenter;

    public static AddSourceFragment newInstance() {
        return new AddSourceFragment();
    }

    /**
     * Returns true only for the close item, which it handles by closing through the navigator with
     * no result; any other label returns false and is left unhandled.
     */
    @Override
    public boolean onMenuItemSelected(final IWantMenuItem item) {
        if (item.getLabelResId() == MenuItemGroups.IconType.CLOSE.getCode()) {
            navigator.close(null);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Needs non-null arguments that hold a session id under this key, and the stored object
        // must be an OtpProcess or the cast throws; the local presenter field below is separate
        // from this base one.
        super.presenter = (OtpProcess) sessionManager.get(getArguments().getString("AddSourceFormFragment"));
        presenter = new AddSourceFormPresenter(getActivityModel(), getArguments(), this);
        setLifecycleCallbacks(presenter);
    }

    @Override
    public void injectComponent(FragmentNavigator fragmentNavigator) {
        fragmentNavigator.showAddSourceFragment(this);
    }

    @Override
    public String getNavigationKey() {
        return application.getString(R.string.ADD_SOURCE_FORM_TITLE);
    }

    @Override
    public String getSavedStateKey() {
        return "AddSourceFormFragment";
    }

    @Override
    public void refresh() {
        this.refreshForm();
        toolbarController.update();
    }

    @Override
    public BaseFragment.Section getSection() {
        return BaseFragment.Section.TRANSFERS;
    }

}
