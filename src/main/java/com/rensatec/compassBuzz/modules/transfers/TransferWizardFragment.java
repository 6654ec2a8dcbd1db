/*
 * Shows the add-destination form as a step-by-step wizard in the transfers section. After the base
 * view setup, it reads the session id saved in its arguments under the add-destination key and
 * loads the OTP process from the session manager into the base presenter. It then creates a
 * destination form presenter that receives lifecycle callbacks. refreshStepViews, part of the
 * destination form view contract, rebuilds the wizard steps, and refresh redraws the form fields
 * and the toolbar.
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
import com.rensatec.compassBuzz.modules.transfers.presenters.AddDestinationFormPresenter;

public class TransferWizardFragment extends BaseFormFragment implements AddDestinationFormPresenter.AddDestinationFormView {

    private AddDestinationFormPresenter presenter;

    public static TransferWizardFragment newInstance() {
        return new TransferWizardFragment();
    }

    @Override
    public boolean onMenuItemSelected(final IWantMenuItem item) {
        // Only the close item is consumed, by closing through the navigator with no result; every
        // other item returns false.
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
        // This lookup key is the same string that getSavedStateKey returns, and the id stored
        // under it selects the process; null arguments throw here.
        super.presenter = (OtpProcess) sessionManager.get(getArguments().getString("AddDestinationFormFragment"));
        presenter = new AddDestinationFormPresenter(
            getActivityModel(),
            getArguments(),
            this
        );

        setLifecycleCallbacks(presenter);
    }

    @Override
    public void injectComponent(FragmentNavigator fragmentNavigator) {
        fragmentNavigator.showTransferWizard(this);
    }

    @Override
    public String getNavigationKey() {
        return application.getString(R.string.ADD_DESTINATION_FORM_TITLE);
    }

    @Override
    public String getSavedStateKey() {
        return "AddDestinationFormFragment";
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

    @Override
    public void refreshStepViews() {
        buildSteps();
    }
}
