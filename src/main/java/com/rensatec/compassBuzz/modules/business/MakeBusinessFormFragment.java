/*
 * Hosts the business transfer form inside the Transfers section. When the view is created, it
 * reloads a saved OtpProcess from the session manager, using the key in its arguments. It then
 * builds a MakeBusinessFormPresenter and registers it for lifecycle callbacks. The navigation key
 * shown for the screen depends on the runtime type of that restored presenter. Refreshing redraws
 * the step views and updates the toolbar.
 */
package com.rensatec.compassBuzz.modules.business;

import android.os.Bundle;
import android.view.View;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFormFragment;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.menu.IWantMenuItem;
import com.rensatec.compassBuzz.commons.menu.MenuItemGroups;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.framework.process.OtpProcess;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.modules.business.transfer.BusinessCompanyScreen;
import com.rensatec.compassBuzz.modules.business.transfer.MakeBusinessTransferProcess;
import com.rensatec.compassBuzz.modules.business.transferflow.MakeBusinessFormPresenter;

public class MakeBusinessFormFragment extends BaseFormFragment implements MakeBusinessFormPresenter.FormView{

    private MakeBusinessFormPresenter formPresenter;

    public MakeBusinessFormFragment() {
        // Required empty public constructor
    }

    /**
     * Creates the fragment with no arguments, so onViewCreated skips the session lookup and only
     * the form presenter is built.
     */
    public static MakeBusinessFormFragment newInstance(){
        MakeBusinessFormFragment fragment = new MakeBusinessFormFragment();
        return fragment;
    }

    @Override
    public BaseFragment.Section getSection() {
        return BaseFragment.Section.TRANSFERS;
    }

    @Override
    public boolean onMenuItemSelected(IWantMenuItem item) {
        // Only the close item is handled here; returning false for any other item leaves it to the
        // caller.
        boolean handled = false;

        // The close item is recognised by comparing its label resource id with the CLOSE icon
        // code.
        if (item.getLabelResId() == MenuItemGroups.IconType.CLOSE.getCode()){
            navigator.close(null);
            handled = true;
        }

        return handled;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle args = getArguments();
        if (args != null){
            // The session key is stored under the same string that getSavedStateKey returns, so
            // the two must stay in step.
            String savedKey = args.getString("MakeBusinessFormFragment");
            if (!StringUtils.isEmpty(savedKey)){
                // The cast fails at runtime if the stored object is not an OtpProcess.
                presenter = (OtpProcess) sessionManager.get(savedKey);

                if(presenter instanceof MakeBusinessTransferProcess){
                    // Reads the account key already held by the transfer process so it can be
                    // applied again through its setter when it is not empty.
                    String accountId = ((MakeBusinessTransferProcess)presenter).preselectedAccountKey;

                    if(presenter instanceof MakeBusinessTransferProcess && !StringUtils.isEmpty(accountId))
                        ((MakeBusinessTransferProcess) presenter).setPreselectedAccountKey(accountId);
                }
            }
        }

        // Built after the process restore and given the same arguments, this fragment as its view,
        // and the scroll view.
        formPresenter =
                new MakeBusinessFormPresenter(getActivityModel(), getArguments(), this, scrollView);

        // Registering the presenter lets it receive the fragment's lifecycle events.
        setLifecycleCallbacks(formPresenter);
    }

    @Override
    public void injectComponent(FragmentNavigator fragmentNavigator) {
        // Dependency injection is delegated to the navigator's make-business-form entry.
        fragmentNavigator.showMakeBusinessForm(this);
    }

    @Override
    public void refresh() {
        // Step views are redrawn before the toolbar updates, so the toolbar reflects the current
        // state.
        refreshStepViews();
        toolbarController.update();
    }

    @Override
    public String getNavigationKey() {

        String navigationKey;

        // Precedence runs as follows: a wire transfer gives the domestic wires key, and any other
        // transfer process gives the new business transfer key. A vendor company screen gives the
        // vendor key, and any other company screen gives the employee key. Any other presenter,
        // including null because instanceof is false, falls back to the new business transfer key.
        if (presenter instanceof MakeBusinessTransferProcess){
            if(((MakeBusinessTransferProcess) presenter).isWireTransfer())
                navigationKey = application.getString(R.string.MAKE_BUSINESS_TRANSFER_DOMESTIC_WIRES);
            else
                navigationKey = application.getString(R.string.TRANSFERS_LIST_VIEW_NEW_BUSINESS_TRANSFER);
        } else if (presenter instanceof BusinessCompanyScreen) {
            if(((BusinessCompanyScreen) presenter).isVendor())
                navigationKey = application.getString(R.string.MAKE_VENDOR_TRANSFER);
            else
                navigationKey = application.getString(R.string.MAKE_EMPLOYEE_TRANSFER);
        }else
            navigationKey = application.getString(R.string.TRANSFERS_LIST_VIEW_NEW_BUSINESS_TRANSFER);

        return navigationKey;
    }

    /**
     * Provide the key that is associated to this Fragment to save the State of
     * the Fragment
     * @return Key to save the State
     */
    @Override
    public String getSavedStateKey() {
        // Must match the argument key read in onViewCreated, or the saved process is not found.
        return "MakeBusinessFormFragment";
    }
}
