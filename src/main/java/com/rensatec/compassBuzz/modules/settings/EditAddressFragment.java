package com.rensatec.compassBuzz.modules.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFormFragment;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.menu.IWantMenuItem;
import com.rensatec.compassBuzz.commons.menu.MenuItemGroups;
import com.rensatec.compassBuzz.commons.tools.view.HtmlUtils;
import com.rensatec.compassBuzz.framework.process.OtpProcess;
import com.rensatec.compassBuzz.commons.mvp.InputUnitSubprocess;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.model.addresses.AddressList;
import com.rensatec.compassBuzz.modules.settings.addresses.EditAddressSBAProcess;
import com.rensatec.compassBuzz.modules.settings.presenters.EditAddressPresenter;

import java.util.ArrayList;

/**
 * Adds a new address or edits the home or an alternate address.
 */
public class EditAddressFragment extends BaseFormFragment implements EditAddressPresenter.EditAddressView {

    private EditAddressPresenter editAddressPresenter;
    private EditAddressSBAProcess.EditMode addressEditType;

    /**
     * Factory with no arguments; the edit mode is read from the arguments bundle in onViewCreated,
     * so callers must set "EDIT_ADDRESS_TYPE" there.
     */
    public static EditAddressFragment newInstance() {
        return new EditAddressFragment();
    }

    /**
     * Hands off to the existing-addresses screen, either to pick from search results or to confirm
     * a home or other update.
     */
    @Override
    public void onAddressEdited(boolean showSearchAddressesList, ArrayList<AddressList> addressList, AddressList typedAddress) {
        Intent intent = new Intent(application.getCurrentActivity(), ExistingAddressesActivity.class);
        intent.putExtra("EDIT_ADDRESS_SBA_PROCESS_ID", presenter.getTag());
        // When search results are shown, the typed address and the candidate list travel with the
        // intent, and neither update flag is set.
        if (showSearchAddressesList) {
            intent.putExtra("showSearchAddressesList", true);
            intent.putExtra("typedAddress", typedAddress);
            intent.putParcelableArrayListExtra("addressList", addressList);
        } else {
            // Only EDIT_HOME gets the home flag; a null mode, ADD_NEW and EDIT_ALTERNATE all fall
            // through to the general update flag.
            if (addressEditType != null && addressEditType.equals(EditAddressSBAProcess.EditMode.EDIT_HOME)) {
                intent.putExtra("isHomeUpdateAddress", true);
            } else {
                intent.putExtra("isUpdateAddress", true);
            }
        }

        // Request code 239; the result handler must match this same value.
        int intentLauncherConstant = 235 + 4;
        navigator.startActivityForResult(intent, intentLauncherConstant);
    }

    @Override
    public void onEditCancelled() {
        // A cancelled edit goes to the confirmation screen with the same process id extra, so that
        // screen can find the running process.
        Intent intent = new Intent(application.getCurrentActivity(), EditAddressConfirmationActivity.class);
        intent.putExtra("EDIT_ADDRESS_SBA_PROCESS_ID", presenter.getTag());

        // Request code 1234, kept distinct from the 239 used for the edited-address result.
        int intentLauncherConstant = 1030 + 204;
        navigator.startActivityForResult(intent, intentLauncherConstant);
    }

    @Override
    public void onItemError(InputUnitSubprocess process, String errorMessage) {
        // An item error is treated as a selection of that item, so the same item handling runs
        // again; the message is not used here.
        onItemSelected(process);
    }

    @Override
    public BaseFragment.Section getSection() {
        return BaseFragment.Section.UNKNOWN;
    }

    @Override
    public boolean onMenuItemSelected(IWantMenuItem tappedItem) {
        boolean handled = false;
        int labelResId = tappedItem.getLabelResId();

        // Only the close icon is handled; every other item returns false so callers can handle it.
        if (labelResId == MenuItemGroups.IconType.CLOSE.getCode()) {
            handled = true;
            // Ask for confirmation before leaving the flow
            String dialogMessage = application.getString(R.string.PROCEDURE_EXIT_PROGRESS_CONFIRMATION);
            navigator.showConfirmationDialog(null, HtmlUtils.fromHtml(dialogMessage).toString());
        }

        return handled;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The process is looked up by the string stored under the "EditAddressFragment" argument
        // key.
        presenter = (OtpProcess) sessionManager.findProcess(getArguments().getString("EditAddressFragment"));
        editAddressPresenter = new EditAddressPresenter(getActivityModel(), getArguments(), this);
        // The presenter must be registered before the mode is read so it receives lifecycle
        // callbacks from the start.
        setLifecycleCallbacks(editAddressPresenter);
        if (getArguments() != null) {
            addressEditType = (EditAddressSBAProcess.EditMode) getArguments().get("EDIT_ADDRESS_TYPE");

            // Adding a new address is not tracked; only edits of existing addresses add the
            // analytics section.
            if (addressEditType != EditAddressSBAProcess.EditMode.ADD_NEW) {
                analyticsTracker.addSection("settings", "manage address", "add/update address");
                analyticsTracker.trackTransaction(scrollView);
            }
        }
    }

    @Override
    public void injectComponent(FragmentNavigator navigator) {
        navigator.showEditAddress(this);
    }

    @Override
    public String getNavigationKey() {
        int titleResId = R.string.SETTINGS_EDIT_ADDRESS_EDIT_HOME_ADDR_TITLE;
        // Home title is the default, so EDIT_HOME and any other mode use it; addressEditType must
        // be set before this runs, since switching on null throws.
        switch (addressEditType) {
            case EDIT_ALTERNATE:
                titleResId = R.string.SETTINGS_EDIT_ADDRESS_EDIT_EXISTING_TITLE;
                break;
            case ADD_NEW:
                titleResId = R.string.SETTINGS_EDIT_ADDRESS_ADD_NEW_ADDR_TITLE;
                break;
            default:
                break;
        }
        return application.getString(titleResId);
    }

    @Override
    public String getSavedStateKey() {
        return "EditAddressFragment";
    }
}
