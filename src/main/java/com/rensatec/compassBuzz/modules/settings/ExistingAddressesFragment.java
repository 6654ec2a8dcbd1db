/*
 * Lists addresses as single-choice checkboxes and records the chosen one as the edited address on
 * the EditAddressSBAProcess found in the session by ID. onViewCreated reads mode flags and lists
 * from the arguments, replaces the list with the session's addresses unless in search-validation
 * mode, then populateAddresses inflates one row per address through addAddressView. Each checkbox
 * click runs onAddressChecked, which unchecks the others and passes the address, or null when
 * unchecked, to the presenter. Continue finishes with result code 2, while close, refresh and a
 * cancelled child result clear the choice or end the activity.
 */
package com.rensatec.compassBuzz.modules.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.menu.IWantMenuItem;
import com.rensatec.compassBuzz.commons.menu.MenuItemGroups;
import com.rensatec.compassBuzz.commons.tools.InternalConstants;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.ui.widget.CustomButton;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.model.addresses.AddressList;
import com.rensatec.compassBuzz.modules.settings.addresses.EditAddressSBAProcess;

import java.util.ArrayList;

public class ExistingAddressesFragment extends BaseFragment {


    @BindView(R.id.headerView)
    protected RelativeLayout headerView;
    @BindView(R.id.headerText)
    protected TextView headerText;
    @BindView(R.id.scrollView)
    protected ScrollView scrollView;
    @BindView(R.id.originalAddressesLayout)
    protected LinearLayout originalAddressesLayout;
    @BindView(R.id.availableAddressesLayout)
    protected LinearLayout addressesLayout;
    @BindView(R.id.continueButton)
    protected CustomButton continueButton;
    @BindView(R.id.originalAddressTV)
    protected TextView suggestedAddressTV;
    /**
     * Looked up in the session by process ID; may be null, in which case choices are shown but not
     * recorded.
     */
    private EditAddressSBAProcess presenter;
    /**
     * The process's original address: shown as the first row outside search mode and excluded from
     * the selectable rows.
     */
    private AddressList selectedAddress;
    private boolean isUpdateAddress;
    private boolean showSearchList;
    private boolean isHomeUpdateAddress;
    private boolean isDeleteAddress;
    private ArrayList<AddressList> addresses;
    /**
     * Every checkbox added, used by uncheckOthers to keep a single choice.
     */
    private ArrayList<CheckBox> checkBoxes = new ArrayList<>();
    /**
     * Starts at 1 so the first non-original row is checked automatically; it then becomes 2 and no
     * later row is.
     */
    private int checkedCount = 1;
    private AddressList typedAddress;

    public static ExistingAddressesFragment newInstance() {
        return new ExistingAddressesFragment();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            String sbaProcessID = bundle.getString("EDIT_ADDRESS_SBA_PROCESS_ID");
            // The cast needs the session to hold an EditAddressSBAProcess under this ID.
            presenter = (EditAddressSBAProcess) sessionManager.getProcess(sbaProcessID);

            isUpdateAddress = bundle.getBoolean("isUpdateAddress");
            isHomeUpdateAddress = bundle.getBoolean("isHomeUpdateAddress");
            showSearchList = bundle.getBoolean("showSearchAddressesList", false);
            addresses = bundle.getParcelableArrayList("addressList");
            isDeleteAddress = bundle.getBoolean("isDeleteAddress");
            typedAddress = bundle.getParcelable("typedAddress");
        }

        if (presenter != null)
            selectedAddress = presenter.getOriginalAddress();

        // Outside search mode the passed list is ignored; the session's addresses are used and
        // each is marked as not on the manage screen.
        if (!showSearchList) {
            addresses = sessionManager.getAddresses();
            for (AddressList address : addresses)
                address.setManageScreen(false);
        }

        populateAddresses();

        if (isDeleteAddress) {
            analyticsTracker.addSection("settings", "manage address", "delete/replace mailing address", "choose address");
            analyticsTracker.trackInformation(scrollView);
        } else if (showSearchList) {
            analyticsTracker.addSection("settings", "manage address", "add/update address", "address validation usps");
            analyticsTracker.trackInformation(scrollView);
            // Reports how many suggestions are listed.
            analyticsTracker.trackSearchResults(addresses.size());
        }

    }

    /**
     * Uncheck all Checkbox except the one passed as parameter
     */
    private void uncheckOthers(CheckBox excluded) {
        for (CheckBox checkBox : checkBoxes) {
            // Only the given box stays checked; boxes already unchecked are left alone.
            if (!excluded.equals(checkBox) && checkBox.isChecked())
                checkBox.setChecked(false);
        }
    }

    private void populateAddresses() {
        //removing all views
        originalAddressesLayout.removeAllViews();
        addressesLayout.removeAllViews();

        // Nothing is shown when the list is null or empty, not even the original address.
        if (addresses != null && addresses.size() > 0) {
            if (showSearchList) {
                headerView.setVisibility(View.GONE);
                // In search mode the typed address goes into the original-address area above the
                // suggestions, and the header is hidden.
                if (typedAddress != null) {
                    View originalAddressView = LayoutInflater.from(getContext()).inflate(R.layout.item_original_address, null);
                    TextView suggestedAddressTextView = originalAddressView.findViewById(R.id.originalAddressTV);
                    suggestedAddressTextView.setVisibility(View.VISIBLE);
                    addAddressView(originalAddressView, true, typedAddress);
                }
                suggestedAddressTV.setVisibility(View.VISIBLE);
            }


            // Outside search mode the original address becomes the first available row, so it is
            // the one auto-checked.
            if (!showSearchList) {
                View selectedView = LayoutInflater.from(getContext()).inflate(R.layout.item_available_address, null);
                addAddressView(selectedView, false, selectedAddress);
            }

            for (AddressList address : addresses) {
                // In search mode every suggestion is listed; otherwise only selectable ones.
                if (isAddressSelectable(address) || showSearchList) {
                    View addressView = LayoutInflater.from(getContext()).inflate(R.layout.item_available_address, null);
                    addAddressView(addressView, false, address);
                }
            }
        }

    }

    private void addAddressView(View view, boolean isOriginal, AddressList address) {
        CheckBox checkBox = view.findViewById(R.id.checkBox);
        checkBox.setContentDescription(address.getAddressLine1().replace(" ", "") + "AddressCheckBox");
        checkBox.setOnClickListener(v -> onAddressChecked(checkBox, address, v));
        checkBoxes.add(checkBox);

        if (showSearchList) {
            // Runs once per row but always sets the same text.
            headerText.setText(application.getString(R.string.SETTINGS_EDIT_ADDRESS_SEARCH_VALIDATION));
        }

        TextView centerTV = view.findViewById(R.id.addressLine1TextView);
        centerTV.setText(address.getAddressLine1());

        TextView rightTV = view.findViewById(R.id.addressLine2TextView);
        boolean noAddress2 = StringUtils.isEmpty(address.getAddressLine2());
        if (!noAddress2)
            rightTV.setText(address.getAddressLine2());
        rightTV.setVisibility(noAddress2 ? View.GONE : View.VISIBLE);

        TextView cityEditText = view.findViewById(R.id.cityStateTextView);
        StringBuilder city = new StringBuilder();
        // Builds "city, state zip" and adds "-" with the ZIP+4 part only when that part is
        // non-empty.
        city.append(address.getCity()).append(", ").append(address.getState()).append(" ").append(address.getZipCode());
        if (!StringUtils.isEmpty(address.getZipCode4()))
            city.append("-").append(address.getZipCode4());
        cityEditText.setText(city);

        if (isOriginal) {
            // Index 0 puts the original address at the top of its layout.
            originalAddressesLayout.addView(view, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            // MATCH_PARENT is -1, which addView takes as an index meaning append at the end.
            addressesLayout.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            if (checkedCount == 1) {
                // callOnClick runs the listener without toggling, so the box is checked first;
                // onAddressChecked then sees it checked and sends this address to the presenter.
                checkBox.setChecked(true);
                checkBox.callOnClick();
                checkedCount = checkedCount + 1;
            }
        }
    }

    private boolean isAddressSelectable(AddressList address) {
        // Selectable unless it matches the original by sequence number ignoring case, is foreign,
        // or has delivery type S or D; with no original only the last two rules apply.
        boolean selectable = selectedAddress == null || !selectedAddress.getSequenceNumber().equalsIgnoreCase(address.getSequenceNumber());
        if (address.isForeignAddress())
            selectable = false;

        if (address.getAddressType() == InternalConstants.DeliveryType.S ||
                address.getAddressType() == InternalConstants.DeliveryType.D)
            selectable = false;
        return selectable;
    }

    private void onAddressChecked(CheckBox checkBox, AddressList address, View view) {
        // A user click has already toggled the box when this runs, so unchecked means the choice
        // was withdrawn and null is sent.
        if (!checkBox.isChecked()) {
            address = null;
        }


        uncheckOthers(checkBox);

        if (presenter != null) {
            presenter.setEditedAddress(address);

            // A choice made in search mode also marks the process as verified.
            if (showSearchList)
                presenter.setVerified(true);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_existing_addresses;
    }

    @Override
    public Section getSection() {
        return Section.SETTINGS;
    }

    @Override
    public boolean onMenuItemSelected(IWantMenuItem menuItem) {
        boolean resetChanges = false;
        // Only the close item is handled: it discards the edit, reports RESULT_CANCELED, finishes
        // the current activity and returns true.
        if (menuItem.getLabelResId() == MenuItemGroups.IconType.CLOSE.getCode()) {
            if (presenter != null)
                presenter.setEditedAddress(null);
            activity.setResult(Activity.RESULT_CANCELED);
            application.getCurrentActivity().finish();
            resetChanges = true;
        }

        return resetChanges;
    }

    @Override
    public boolean refreshVisibleFragment() {
        // A refresh discards the pending choice before the base refresh runs.
        if (presenter != null)
            presenter.setEditedAddress(null);
        return super.refreshVisibleFragment();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled child screen also closes this activity.
        if (resultCode == Activity.RESULT_CANCELED) {
            activity.finish();
        }
    }

    @OnClick(R.id.continueButton)
    protected void onContinueButtonClicked() {
        // Unlike close, this keeps the presenter's edited address; it finishes with result code 2.
        activity.setResult(2);
        application.getCurrentActivity().finish();
    }

    @Override
    protected void injectComponent(FragmentNavigator navigator) {
        navigator.showExistingAddresses(this);
    }

    @Override
    public String getNavigationKey() {
        // Same order as the activity title: home, update, search, then the delete header.
        if (isHomeUpdateAddress)
            return application.getString(R.string.SETTINGS_EDIT_ADDRESS_EDIT_HOME_ADDR_TITLE);
        else if (isUpdateAddress)
            return application.getString(R.string.SETTINGS_EDIT_ADDRESS_EDIT_EXISTING_TITLE);
        else if (showSearchList)

            return application.getString(R.string.SETTINGS_EDIT_ADDRESS_SEARCH_VALIDATION);
        else
            return application.getString(R.string.SETTINGS_ADDRESS_DELETE_ADDRESS_HEADER);
    }

    @Override
    public String getSavedStateKey() {
        return "ExistingAddressesFragment";
    }
}
