/*
 * Shows the stored addresses on a settings screen as a list of rows. Each row has a header,
 * address lines, linked accounts, an info message and edit and delete icons. Which of those appear
 * depends on the address and on the pageStep block reason passed in the arguments. onViewCreated
 * reads the addresses from sessionManager, builds an AddressEditPresenter and the adapter, and
 * then calls onAddressesUpdated. That method is also the AddressEditView callback that reloads the
 * list, toggles the add-alternate-address row and refreshes the adapter. Row and icon taps hand
 * off to the presenter, and onActivityResult acts on the result codes that come back. The fragment
 * and adapter share pageStep, addressList and sticky flags, so the order in which
 * onAddressesUpdated sets those flags affects what the adapter's rules return.
 */
package com.rensatec.compassBuzz.modules.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.menu.IWantMenuItem;
import com.rensatec.compassBuzz.commons.menu.MenuItemGroups;
import com.rensatec.compassBuzz.commons.tools.InternalConstants;
import com.rensatec.compassBuzz.commons.tools.InternalConstants.EnrollmentBlockReason;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.tools.view.AccountNameResolver;
import com.rensatec.compassBuzz.commons.ui.components.InfoMessage;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.model.addresses.AccountNameType;
import com.rensatec.compassBuzz.model.addresses.AddressAccountsList;
import com.rensatec.compassBuzz.model.addresses.AddressList;
import com.rensatec.compassBuzz.modules.settings.presenters.AddressEditPresenter;

import java.util.ArrayList;
import java.util.Collections;

public class ManageAddressFragment extends BaseFragment implements AddressEditPresenter.AddressEditView {

    /**
     * Created in onViewCreated; until then it is null, which the null checks in onActivityResult
     * guard against.
     */
    private AddressEditPresenter presenter;
    /**
     * Read from the "pageStep" argument. It stays null when the fragment has no arguments. In that
     * case onAddressesUpdated leaves the add-alternate row as it is, and isEditable returns false
     * for every row.
     */
    private InternalConstants.EnrollmentBlockReason pageStep;

    private AddressList currentAddress;
    private ArrayList<AddressList> addressList;
    /**
     * Each of these flags only ever goes from false to true. Its helper sets it when the current
     * list matches and otherwise keeps the old value, so a match in an earlier list still counts
     * after a reload.
     */
    private boolean hasEligibleAddress;
    private boolean hasCrcAddress;
    private boolean hasNonCrcAddress;
    /**
     * Created in onViewCreated, before the first onAddressesUpdated call. Both that method and
     * onActivityResult use it without a null check.
     */
    private AddressListAdapter adapter;

    @BindView(R.id.addressRecyclerView)
    protected RecyclerView recyclerView;
    @BindView(R.id.mainLayout)
    protected NestedScrollView mainLayout;
    @BindView(R.id.addAlternateAddressLayout)
    protected LinearLayout addAlternateAddrLayout;
    @BindView(R.id.vAddAlternateAddressLayoutSeparator)
    protected View vAddAlternateAddressLayoutSeparator;
    @BindView(R.id.crcMessageTextView)
    protected TextView crcMessageTextView;
    @BindView(R.id.CCInfoMessage)
    protected InfoMessage CCInfoMessage;

    /**
     * Sets no arguments, so a fragment built only this way has a null pageStep.
     */
    public static ManageAddressFragment newInstance() {
        return new ManageAddressFragment();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_manage_address;
    }

    @Override
    protected void injectComponent(FragmentNavigator fragmentNavigator) {
        fragmentNavigator.showManageAddress(this);
    }

    @Override
    public String getSavedStateKey() {
        return "ManageAddressFragment";
    }

    @Override
    public String getNavigationKey() {
        return application.getString(R.string.SETTINGS_MANAGE_ADDRESS);
    }

    @Override
    public Section getSection() {
        return Section.SETTINGS;
    }

    @Override
    public void refresh() {

    }

    @Override
    public MenuItemGroups applyMenuFilter(MenuItemGroups menuItemGroups) {

        return menuItemGroups;
    }

    @Override
    public void onAddressesUpdated() {

        currentAddress = sessionManager.getCurrentAddress();
        addressList = sessionManager.getAddressList();
        // These refresh requests go out on every update, including the first call from
        // onViewCreated, which has already asked for addresses and accounts once.
        sessionManager.refreshAddresses();
        sessionManager.refreshAccounts();
        sessionManager.refreshSettings();
        sessionManager.refreshOptions();
        // The return value is unused; the call only updates the hasCrcAddress field that the else
        // branch below reads.
        hasCrcAddress();
        // Because || short-circuits, hasNoEligibleAddress runs only when pageStep is none of the
        // four listed reasons, and that run is what sets hasEligibleAddress for isEditable. For
        // example, under EDITALLOW it runs; under NONRESIDENT it does not.
        if (pageStep != null) {
            if (pageStep == EnrollmentBlockReason.NONRESIDENT
                || pageStep == EnrollmentBlockReason.INVCITKYC
                || pageStep == EnrollmentBlockReason.NOPOACC
                || pageStep == EnrollmentBlockReason.NONUSADDR
                || hasNoEligibleAddress()
                || !hasNonCrcAddress()) {
                // The row and its separator are hidden when the reason blocks adding, when no
                // eligible address has been seen, or when no non-CRC address has been seen.
                vAddAlternateAddressLayoutSeparator.setVisibility(View.GONE);
                addAlternateAddrLayout.setVisibility(View.GONE);
            } else {
                // If list ends with CRC addr
                if (addressList.get(addressList.size() - 1).isCrcAddress()) {
                    vAddAlternateAddressLayoutSeparator.setVisibility(View.VISIBLE);
                }
                addAlternateAddrLayout.setVisibility(View.VISIBLE);
                // The CRC message is only ever made visible here and is never hidden again by this
                // class.
                if (hasCrcAddress) {
                    crcMessageTextView.setVisibility(View.VISIBLE);
                }
            }
        }
        // setAddresses ignores null, so a null list keeps the adapter's previous rows. The check
        // after skips a null or empty list.
        adapter.setAddresses(addressList);
        // Runs whether or not pageStep is set. The info message is only ever made visible and is
        // never hidden again.
        if (addressList != null && !addressList.isEmpty()
                && addressList.get(addressList.size() - 1).isCrcAddress()) {
            CCInfoMessage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Acts only on the close item, matched by comparing the label resource id with the CLOSE code.
     * It returns false for any other item.
     */
    @Override
    public boolean onMenuItemSelected(IWantMenuItem menuItem) {
        boolean executed = false;
        if (menuItem.getLabelResId() == MenuItemGroups.IconType.CLOSE.getCode()) {
            executed = true;
            navigator.launch(null);
        }
        return executed;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 2 is tested on its own. After finishing the activity it still reaches the chain
        // below, where it matches none of 122, 111 or 0.
        if (resultCode == 2) {
            application.getCurrentActivity().finish();
        }
        // Codes 122 and 111 run the same delete steps. Only 111 first records the end of the
        // delete/replace flow and shows the confirmation alert.
        if (resultCode == 122) {
            if (presenter != null) {
                vAddAlternateAddressLayoutSeparator.setVisibility(View.GONE);
                addAlternateAddrLayout.setVisibility(View.GONE);
                // An empty list is passed instead of null because setAddresses ignores null. This
                // way the rows are removed from the screen before deleteAddress is called.
                adapter.setAddresses(new ArrayList<>());
                presenter.deleteAddress();
            }
        } else if (resultCode == 111) {
            analyticsTracker.addSection("settings", "manage address", "delete/replace mailing address", "end");
            analyticsTracker.trackInformation(mainLayout);
            alertHelper.showSuccess(application.getString(R.string.SETTINGS_DELETE_ADDRESS_CONFIRM_MESSAGE));
            if (presenter != null) {
                vAddAlternateAddressLayoutSeparator.setVisibility(View.GONE);
                addAlternateAddrLayout.setVisibility(View.GONE);
                adapter.setAddresses(new ArrayList<>());
                presenter.deleteAddress();
            }
        } else if (resultCode == 0) {
            // Code 0 pops the top back stack entry of the current activity's fragment manager and
            // resets the toolbar.
            application.getCurrentActivity().getSupportFragmentManager().popBackStack();
            this.toolbarController.reset();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        currentAddress = sessionManager.getCurrentAddress();
        addressList = sessionManager.getAddressList();
        sessionManager.refreshAddresses();
        sessionManager.refreshAccounts();

        // pageStep must be set before onAddressesUpdated below. Both the visibility block there
        // and the adapter's display rules read it.
        if (getArguments() != null) {

            EnrollmentBlockReason savedObject = (EnrollmentBlockReason) getArguments().getSerializable("pageStep");

            pageStep = savedObject;
        }

        // The presenter receives the current address as read just above, so it starts from the
        // value the session held when the view was created.
        presenter = new AddressEditPresenter(getActivityModel(), this, currentAddress);
        setLifecycleCallbacks(presenter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setNestedScrollingEnabled(true);
        // The adapter must exist before onAddressesUpdated runs, since that method calls
        // adapter.setAddresses and would otherwise throw a NullPointerException.
        adapter = new AddressListAdapter(getContext());
        recyclerView.setAdapter(adapter);

        analyticsTracker.addSection("settings", "manage address");
        analyticsTracker.trackInformation(mainLayout);

        // This first call fills the list. The same method handles later AddressEditView updates.
        onAddressesUpdated();
    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();
    }

    // The flag stays set once an eligible address has been found
    private boolean hasNoEligibleAddress() {
        // An address counts as eligible when it is a home address or has contact type A or V, has
        // at least one linked account, and is not CRC. For example, a home address with two
        // accounts sets the flag, but a CRC home address with accounts does not.
        if (addressList != null && addressList.stream().anyMatch(address -> (address.isHomeAddress() ||
                address.getContactType().equals(InternalConstants.ContactType.A) ||
                address.getContactType().equals(InternalConstants.ContactType.V)) &&
                address.getAccountsList().size() > 0 && !address.isCrcAddress())) {
            hasEligibleAddress = true;
        }
        return !hasEligibleAddress;
    }

    private boolean hasCrcAddress() {
        // A null list leaves the flag unchanged, so the method returns its previous value.
        if (addressList != null && addressList.stream().anyMatch(AddressList::isCrcAddress)) {
            hasCrcAddress = true;
        }
        return hasCrcAddress;
    }

    private boolean hasNonCrcAddress() {
        // Sets its flag when any address is not CRC. Once set, the flag stays true for later
        // lists.
        if (addressList != null && addressList.stream().anyMatch(address -> !address.isCrcAddress())) {
            hasNonCrcAddress = true;
        }
        return hasNonCrcAddress;
    }

    @OnClick(R.id.addAlternateAddressLayout)
    protected void onAddAltAddressLayoutClick() {
        sessionManager.setEditing(true);
        // Begins an edit with both the session editing flag and beginEdit's second argument set to
        // true, using the first address's sequence number. An empty addressList would make get(0)
        // throw.
        presenter.beginEdit(addressList.get(0).getSequenceNumber(), true);
    }

    /**
     * Binds each AddressList to a row. The display rules read the enclosing fragment's pageStep,
     * addressList and hasEligibleAddress, so after those change a notifyDataSetChanged can show
     * different icons on the same addresses.
     */
    class AddressListAdapter extends RecyclerView.Adapter<AddressListAdapter.AddressListItemViewHolder> {
        /**
         * Null until setAddresses receives a non-null list. After that it is the same list object
         * that was passed in, which from onAddressesUpdated is the fragment's own addressList.
         */
        ArrayList<AddressList> addresses;
        Context context;
        /**
         * Scratch fields shared by every row. bindLinkedAccounts overwrites them for each account,
         * so they hold only the last account bound.
         */
        private String accountType = "";
        private String nickName = "";

        public AddressListAdapter(Context context) {
            this.context = context;
        }

        @Override
        public AddressListAdapter.AddressListItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because the RecyclerView adds the row to the parent itself.
            View row = LayoutInflater.from(context).inflate(R.layout.item_address_list, parent, false);
            return new AddressListItemViewHolder(row);
        }

        private void onAddressSelected(AddressList address, View view) {
            sessionManager.setEditing(false);
            presenter.beginEdit(address.getSequenceNumber(), false);
        }

        /**
         * Like a row tap, this clears the editing flag and calls beginEdit with false. Only the
         * icon path also logs an internal link, and only for CRC addresses.
         */
        private void onEditButtonClick(AddressList address, View view) {
            sessionManager.setEditing(false);
            presenter.beginEdit(address.getSequenceNumber(), false);
            if (address.isCrcAddress()) {
                analyticsTracker.trackInternalLink("update credit account addr", "settings:manage address");
            }
        }

        /**
         * Deleting only asks the presenter to open a confirmation for this sequence number. The
         * row stays in place until the adapter gets a new list.
         */
        private void onDeleteButtonClick(AddressList address, View view) {
            sessionManager.setEditing(false);
            presenter.openConfirmation(address.getSequenceNumber());
        }

        /**
         * Returns true when some other address in the fragment's list (sequence number differs,
         * compared ignoring case) is neither foreign nor of type S or D. In that case it also
         * marks the address with setHasReplacementAddresses(true). For example, for a list of
         * home, S and non-foreign M, the home row skips itself and S, then returns true at M. A
         * null or empty list, or a null address, returns false and leaves the mark unset.
         */
        private boolean hasReplacementAddresses(AddressList address) {
            if (addressList != null && addressList.size() > 0 && address != null) {
                for (AddressList list : addressList) {
                    if (address.getSequenceNumber().equalsIgnoreCase(list.getSequenceNumber()) ||
                            list.isForeignAddress() || list.getAddressType() == InternalConstants.DeliveryType.S ||
                            list.getAddressType() == InternalConstants.DeliveryType.D) {
                        continue;
                    }
                    address.setHasReplacementAddresses(true);
                    return true;
                }
            }
            return false;
        }

        /**
         * Branches are tried in order and the first match wins. S and D addresses get the foreign
         * or seasonal text, chosen by isForeignAddress, before any pageStep check. Since && binds
         * tighter than ||, the fifth branch means foreign, or home under NONUSADDR. Every foreign
         * address is taken there, so the last branch matches only a non-home address under
         * NONUSADDR. For example, a non-foreign M address under NONRESIDENT gets the non-citizen
         * text. No match returns an empty string.
         */
        private String getInfoMessage(AddressList address) {
            String infoMessage = "";
            InternalConstants.DeliveryType addressType = address.getAddressType();
            if (addressType == InternalConstants.DeliveryType.S || addressType == InternalConstants.DeliveryType.D) {
                return address.isForeignAddress()
                        ? application.getString(R.string.SETTINGS_ADDRESS_FOREIGN_ADDR_MESSAGE)
                        : application.getString(R.string.SETTINGS_ADDRESS_SEASONAL_ADDR_MESSAGE);
            } else if (pageStep == InternalConstants.EnrollmentBlockReason.INVCITKYC) {
                return application.getString(R.string.SETTINGS_ADDRESS_MISSING_INFO_MESSAGE);
            } else if (address.isHomeAddress() && pageStep == EnrollmentBlockReason.NOPOACC) {
                return application.getString(R.string.SETTINGS_OTHER_USER_MANAGE_ADDRESS_INFO_MSG1);
            } else if (pageStep == EnrollmentBlockReason.NONRESIDENT) {
                return application.getString(R.string.SETTINGS_ADDRESS_NON_CITIZEN_MESSAGE);
            } else if (address.isForeignAddress() || address.isHomeAddress() && pageStep == EnrollmentBlockReason.NONUSADDR) {
                return application.getString(R.string.SETTINGS_ADDRESS_FOREIGN_ADDR_MESSAGE);
            } else if (!address.isHomeAddress() && (address.isForeignAddress() || pageStep == EnrollmentBlockReason.NONUSADDR)) {
                return application.getString(R.string.SETTINGS_ADDRESS_SEASONAL_ADDR_MESSAGE);
            }
            return infoMessage;
        }

        @Override
        public void onBindViewHolder(AddressListItemViewHolder holder, int position) {
            int headerResId;
            AddressList address = addresses.get(position);
            if (address != null) {
                // A row-wide click listener is attached only for editable home addresses. Other
                // rows are edited through the pencil icon.
                if (address.isHomeAddress() && isEditable(address)) {
                    holder.mainAddressLayout.setOnClickListener(view -> onAddressSelected(address, view));
                }
                // The first row hides its top separator so that the list does not open with a
                // divider.
                if (position == 0) {
                    holder.vTopSeparator.setVisibility(View.GONE);
                } else {
                    holder.vTopSeparator.setVisibility(View.VISIBLE);
                }
                headerResId = getHeaderResId(address);
                holder.headerText.setText(headerResId);
                holder.addrLine1.setText(address.getAddressLine1());
                if (!StringUtils.isEmpty(address.getAddressLine2())) {
                    holder.addrLine2.setVisibility(View.VISIBLE);
                    holder.addrLine2.setText(address.getAddressLine2());
                } else {
                    holder.addrLine2.setVisibility(View.GONE);
                }
                // Each part carries its own separator only when it is present. For example,
                // Springfield, IL and 62701 give "Springfield, IL 62701"; with no state the result
                // is "Springfield, 62701".
                String city = StringUtils.isEmpty(address.getCity()) ? "" : address.getCity() + ", ";
                String state = StringUtils.isEmpty(address.getState()) ? "" : address.getState() + " ";
                String zipcode = StringUtils.isEmpty(address.getZipCode()) ? "" : address.getZipCode();
                String country = StringUtils.isEmpty(address.getCountry()) ? "" : address.getCountry() + " ";

                // Both branches set the same city line. Only foreign addresses show the country
                // view, whose text keeps a trailing space.
                if (address.isForeignAddress()) {
                    holder.cityStateText.setText(city + state + zipcode);
                    holder.country.setText(country);
                    holder.country.setVisibility(View.VISIBLE);
                } else {
                    holder.cityStateText.setText(city + state + zipcode);
                    holder.country.setVisibility(View.GONE);
                }
                // The delete icon needs both another usable address and canDelete.
                // hasReplacementAddresses is evaluated first and marks the address as a side
                // effect even when canDelete then fails.
                holder.deleteButton.setVisibility(hasReplacementAddresses(address) && canDelete(address)
                        ? View.VISIBLE
                        : View.GONE);
                holder.editButtonView.setVisibility(isEditable(address)
                        ? View.VISIBLE
                        : View.GONE);
                // Listeners are set even on icons hidden above; a GONE view receives no taps.
                holder.editButtonView.setOnClickListener(view -> onEditButtonClick(address, view));
                holder.deleteButton.setOnClickListener(view -> onDeleteButtonClick(address, view));

                // Home rows get fixed view ids instead of content descriptions. Other rows get
                // descriptions that include their position.
                if (address.isHomeAddress()) {
                    holder.editButtonView.setId(R.id.currentHomePencilIcon);
                    holder.deleteButton.setId(R.id.currentHomeTrashIcon);
                    holder.addrLine1.setId(R.id.currentHomeAddr1);
                    holder.addrLine2.setId(R.id.currentHomeAddr2);
                    holder.cityStateText.setId(R.id.currentHomeCityStateZip);
                } else {
                    setContentDescriptions(holder, address, position);

                }

                holder.seasonalAddressInfoMessage.setText(getInfoMessage(address));
                holder.seasonalAddressInfoMessage.setVisibility(shouldShowInfoMessage(address)
                        ? View.VISIBLE
                        : View.GONE);

                ArrayList<AddressAccountsList> accountsList = address.getAccountsList();

                // A null or empty accounts list only hides the block. Earlier child rows stay
                // inside it until a later bind with accounts clears them.
                if (accountsList != null && accountsList.size() >= 1) {
                    holder.linkedAccountsLayout.setVisibility(View.VISIBLE);
                    bindLinkedAccounts(accountsList, holder, address,position);
                } else {
                    holder.linkedAccountsLayout.setVisibility(View.GONE);
                }
            }
        }

        private void bindLinkedAccounts(ArrayList<AddressAccountsList> accountsList, AddressListItemViewHolder holder, AddressList address,int position) {
            AccountNameType accountNameType;
            // The address's own list is reversed in place, and each row is then inserted at index
            // 0. The rows therefore appear in the order the list had before this reverse.
            Collections.reverse(accountsList);
            int count = accountsList.size();
            // Clears the rows left by an earlier bind of this recycled holder before the new ones
            // are added.
            holder.linkedAccountsList.removeAllViews();
            for (AddressAccountsList accountList : accountsList) {
                View accountItems = LayoutInflater.from(context).inflate(R.layout.item_address_account_list, null);
                AccountNameResolver.resolveAccountName(application, accountList);
                accountNameType = AccountNameResolver.getLastAccountName();
                accountType = accountNameType.getAccountType();
                nickName = accountNameType.getNickName();
                TextView accountNickName = accountItems.findViewById((R.id.addressAccountNicknameText));
                accountNickName.setText(nickName);

                String description = getAddressLabel(address);
                // The description ends with the row position followed by a countdown, joined as
                // text. At position 2 with three accounts the endings are "23", "22" and "21"; the
                // last one comes from the count == 1 branch.
                if(count != 1) {
                    accountNickName.setContentDescription(description + getString(R.string.SETTINGS_ADDRESS_LINKED_ACC) + position + count--);
                }else{
                    accountNickName.setContentDescription(description + getString(R.string.SETTINGS_ADDRESS_LINKED_ACC) + position +1);
                }
                TextView accountTypeText = accountItems.findViewById((R.id.addressAccountTypeText));
                accountTypeText.setText(accountType);
                accountTypeText.setContentDescription(accountType);
                holder.linkedAccountsList.addView(accountItems, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }

        /**
         * Appends the row position to each description, so the second row's pencil reads label,
         * pencil text and "1". When the label equals the SETTINGS_ADDRESS_CREDIT_ACC text,
         * addrLine1 instead gets a fixed credit-account text with no position.
         */
        private void setContentDescriptions(AddressListItemViewHolder holder, AddressList address, int position) {
            String description = getAddressLabel(address);
            holder.editButtonView.setContentDescription(description + getString(R.string.SETTINGS_ADDRESS_PENCIL_ICON) + position);
            holder.deleteButton.setContentDescription(description + getString(R.string.SETTINGS_ADDRESS_TRASH_ICON) + position);
            if (description.equals(getString(R.string.SETTINGS_ADDRESS_CREDIT_ACC))) {
                holder.addrLine1.setContentDescription(getString(R.string.SETTINGS_ADDRESS_CREDIT_ACC_ADDR));
            } else {
                holder.addrLine1.setContentDescription(description + getString(R.string.SETTINGS_ADDRESS_ADDR1) + position);
            }
            holder.addrLine2.setContentDescription(description + getString(R.string.SETTINGS_ADDRESS_ADDR2) + position);
            holder.cityStateText.setContentDescription(description + getString(R.string.SETTINGS_ADDRESS_CITY_STATE_ZIP) + position);
        }

        /**
         * Returns true for a home address under NONUSADDR, for any foreign, S or D address, and
         * for every address under NONRESIDENT, INVCITKYC or NOPOACC. The last branch adds non-home
         * addresses under NONUSADDR, so under NONUSADDR every row shows the message. A non-foreign
         * M address with a null pageStep returns false.
         */
        private boolean shouldShowInfoMessage(AddressList address) {
            InternalConstants.DeliveryType addressType = address.getAddressType();
            if (address.isHomeAddress() && pageStep == InternalConstants.EnrollmentBlockReason.NONUSADDR) {
                return true;
            } else if (address.isForeignAddress() ||
                    pageStep == InternalConstants.EnrollmentBlockReason.NONRESIDENT ||
                    pageStep == InternalConstants.EnrollmentBlockReason.INVCITKYC ||
                    pageStep == InternalConstants.EnrollmentBlockReason.NOPOACC ||
                    addressType == InternalConstants.DeliveryType.S ||
                    addressType == InternalConstants.DeliveryType.D) {
                return true;
            } else if (!address.isHomeAddress() && (address.isForeignAddress() || pageStep == InternalConstants.EnrollmentBlockReason.NONUSADDR)) {
                return true;
            }
            return false;
        }

        /**
         * Home addresses are never deletable. Neither are foreign, S or D addresses, nor any row
         * under NONRESIDENT, INVCITKYC or NOPOACC. Everything else is deletable only when it is
         * not CRC; for example, a non-foreign M address under EDITALLOW or a null pageStep returns
         * true.
         */
        private boolean canDelete(AddressList address) {
            InternalConstants.DeliveryType addressType = address.getAddressType();
            if (address.isHomeAddress()) {
                return false;
            } else if (address.isForeignAddress() ||
                    pageStep == InternalConstants.EnrollmentBlockReason.NONRESIDENT ||
                    addressType == InternalConstants.DeliveryType.S ||
                    addressType == InternalConstants.DeliveryType.D ||
                    pageStep == InternalConstants.EnrollmentBlockReason.INVCITKYC ||
                    pageStep == InternalConstants.EnrollmentBlockReason.NOPOACC) {
                return false;
            } else if (!address.isCrcAddress()) {
                return true;
            }
            return false;
        }

        /**
         * Nothing is editable unless pageStep is EDITALLOW, which also covers a null pageStep.
         * Under EDITALLOW a row is still blocked when it is foreign, S or D, CRC with a type other
         * than Home, non-home without linked accounts, or a non-CRC home or A/V contact address
         * while hasEligibleAddress is false. That flag is only read here, so it depends on
         * onAddressesUpdated having run hasNoEligibleAddress first.
         */
        private boolean isEditable(AddressList address) {
            InternalConstants.DeliveryType addressType = address.getAddressType();
            if (pageStep != InternalConstants.EnrollmentBlockReason.EDITALLOW) {
                return false;
            } else if (address.isForeignAddress() ||
                    pageStep == InternalConstants.EnrollmentBlockReason.NONRESIDENT ||
                    addressType == InternalConstants.DeliveryType.S ||
                    addressType == InternalConstants.DeliveryType.D ||
                    pageStep == InternalConstants.EnrollmentBlockReason.INVCITKYC ||
                    pageStep == InternalConstants.EnrollmentBlockReason.NOPOACC) {
                return false;
            } else if (address.isCrcAddress() && !address.getAddressType().equals(InternalConstants.DeliveryType.Home)) {
                return false;
            } else if (!address.isHomeAddress() && ((address.getAccountsList() == null) || (address.getAccountsList().size() == 0))) {
                return false;
            } else if ((address.isHomeAddress() || address.getContactType().equals(InternalConstants.ContactType.A) || address.getContactType().equals(InternalConstants.ContactType.V)) && !hasEligibleAddress && !address.isCrcAddress()) {
                return false;
            }
            return true;
        }

        /**
         * CRC addresses are labelled by their credit delivery type. Non-CRC addresses are labelled
         * as home, or else by type M, D or S. Any other combination returns an empty string, which
         * setContentDescriptions still puts at the front of each description.
         */
        private String getAddressLabel(AddressList address) {
            if (address.isCrcAddress()) {
                if (address.getAddressType() == InternalConstants.DeliveryType.Home) {
                    return getString(R.string.SETTINGS_ADDRESS_CREDIT_ACC_HOME);
                } else if (address.getAddressType() == InternalConstants.DeliveryType.Statement) {
                    return getString(R.string.SETTINGS_ADDRESS_CREDIT_ACC_STATEMENT);
                } else if (address.getAddressType() == InternalConstants.DeliveryType.Card) {
                    return getString(R.string.SETTINGS_ADDRESS_CREDIT_ACC_CARD);
                } else if (address.getAddressType() == InternalConstants.DeliveryType.Correspondence) {
                    return getString(R.string.SETTINGS_ADDRESS_CREDIT_ACC_CORRES);
                }
            } else {
                if (address.isHomeAddress()) {
                    return getString(R.string.SETTINGS_ADDRESS_CURRENT_HOME);
                } else if (address.getAddressType() == InternalConstants.DeliveryType.M) {
                    return getString(R.string.SETTINGS_ADDRESS_ALTERNATE);
                } else if (address.getAddressType() == InternalConstants.DeliveryType.D) {
                    return getString(R.string.SETTINGS_ADDRESS_DUPLICATE);
                } else if (address.getAddressType() == InternalConstants.DeliveryType.S) {
                    return getString(R.string.SETTINGS_ADDRESS_SEASONAL);
                }
            }
            return "";
        }

        /**
         * Starts from the alternate mailing header and overrides it for home, for CRC addresses of
         * the four credit types, and for non-CRC D or S. Any other case, such as a non-CRC M
         * address, keeps the default.
         */
        private int getHeaderResId(AddressList address) {
            int headerResId = R.string.SETTINGS_ALTERNATE_MAILING_ADDRESS_HEADER;
            InternalConstants.DeliveryType addressType = address.getAddressType();
            if (address.isHomeAddress()) {
                headerResId = R.string.SETTINGS_CURRENT_HOME_ADDRESS_HEADER;
            } else if (address.isCrcAddress()) {
                switch (addressType) {
                    case Home:
                        headerResId = R.string.SETTINGS_MANAGE_ADDRESS_CREDIT_HOME_HEADER;
                        break;
                    case Statement:
                        headerResId = R.string.SETTINGS_MANAGE_ADDRESS_CREDIT_STATEMENT_HEADER;
                        break;
                    case Card:
                        headerResId = R.string.SETTINGS_MANAGE_ADDRESS_CREDIT_CARD_HEADER;
                        break;
                    case Correspondence:
                        headerResId = R.string.SETTINGS_MANAGE_ADDRESS_CREDIT_CORRESPONDENCE_HEADER;
                        break;
                }
            } else {
                switch (addressType) {
                    case D:
                        headerResId = R.string.SETTINGS_DUPLICATE_ADDRESS_HEADER;
                        break;
                    case S:
                        headerResId = R.string.SETTINGS_SEASONAL_ADDRESS_HEADER;
                        break;
                }
            }
            return headerResId;
        }

        @Override
        public int getItemCount() {
            // Reports 0 rows until setAddresses has stored a list.
            if (addresses == null) return 0;
            return addresses.size();
        }

        /**
         * Stores the given list itself and redraws every row. Later changes to that list appear
         * only after another notify.
         */
        public void setAddresses(ArrayList<AddressList> addresses) {
            if (addresses != null) {
                this.addresses = addresses;
                notifyDataSetChanged();
            }
        }

        /**
         * ButterKnife.bind in the constructor fills these fields from the row view. Each id must
         * exist in item_address_list, or binding throws.
         */
        class AddressListItemViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.mainAddressLayout)
            protected RelativeLayout mainAddressLayout;
            @BindView(R.id.editButtonView)
            protected ImageView editButtonView;
            @BindView(R.id.headerAddressLayoutText)
            protected TextView headerText;
            @BindView(R.id.addrLine1TextView)
            protected TextView addrLine1;
            @BindView(R.id.addrLine2TextView)
            protected TextView addrLine2;
            @BindView(R.id.cityStateTextView)
            protected TextView cityStateText;
            @BindView(R.id.countryTextView)
            protected TextView country;
            @BindView(R.id.seasonalAddressInfoMessage)
            protected TextView seasonalAddressInfoMessage;
            @BindView(R.id.deleteButtonView)
            protected ImageView deleteButton;
            @BindView(R.id.linkedAccountsLayout)
            protected LinearLayout linkedAccountsLayout;
            @BindView(R.id.linkedAccountsList)
            protected LinearLayout linkedAccountsList;
            @BindView(R.id.vTopSeparator)
            protected View vTopSeparator;

            public AddressListItemViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

    }

}
