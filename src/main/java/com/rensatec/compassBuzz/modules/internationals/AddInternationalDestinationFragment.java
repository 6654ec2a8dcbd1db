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
import com.rensatec.compassBuzz.modules.internationals.presenters.AddDestinationFormPresenter;

/**
 * Form screen for adding an international destination; it restores cached form data and hands the
 * screen's lifecycle to an AddDestinationFormPresenter.
 */
public class AddInternationalDestinationFragment extends BaseFormFragment implements AddDestinationFormPresenter.FormView {

    private AddDestinationFormPresenter presenter;

    public static AddInternationalDestinationFragment newInstance() {
        return new AddInternationalDestinationFragment();
    }

    @Override
    public String getNavigationKey() {
        return activity.getString(R.string.ADD_INTERNATIONAL_DESTINATION_FORM_TITLE);
    }

    @Override
    public Section getSection() {
        return Section.TRANSFERS;
    }

    @Override
    public boolean onMenuItemSelected(IWantMenuItem item) {
        boolean ret = false;
        // Only the close icon is handled; any other item returns false so the caller can deal with
        // it.
        if (item.getLabelResId() == IconType.CLOSE.getCode()) {
            navigator.close(null);
            ret = true;
        }
        return ret;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Form data is looked up under this fragment's own argument key first. If that finds
        // nothing, the key saved by the recipient selector is used instead, and the process may
        // still end up null.
        String key = getArguments().getString("AddInternationalDestinationFormFragment");
        // Fall back to the form data saved by the recipient selector
        if ((super.presenter = (OtpProcess) sessionManager.get(key)) == null) {
            key = getArguments().getString("RecipientSelectorFragment");
            super.presenter = (OtpProcess) sessionManager.get(key);
        }
        // The presenter is created after the process is set, and both the field and the lifecycle
        // callbacks refer to the same instance.
        setLifecycleCallbacks(presenter = new AddDestinationFormPresenter(getActivityModel(), getArguments(), this));
    }

    @Override
    public void injectComponent(FragmentNavigator component) {
        component.showAddInternationalDestination(this);
    }

    @Override
    public String getSavedStateKey() {
        return "AddInternationalDestinationFormFragment";
    }

    @Override
    public void refresh() {
        refreshForm();
        progressIndicatorHelper.update();
        // Business and personal flows report under different analytics section names. Both then
        // track the same scroll view.
        if (presenter.isBusiness()) {
            analyticsTracker.addSection("p&t", "add biz intl accts");
            analyticsTracker.trackTransaction(scrollView);
        } else {
            analyticsTracker.addSection("p&t", "add personal intl accts");
            analyticsTracker.trackTransaction(scrollView);
        }

    }

    public String getDestinationName() {
        return presenter.getRecipientName();
    }
}
