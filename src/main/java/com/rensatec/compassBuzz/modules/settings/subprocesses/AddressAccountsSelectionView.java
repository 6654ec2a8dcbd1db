/*
 * Builds a settings screen of checkbox rows where the user picks which accounts an edited address
 * applies to, and hands the picked accounts back through getAccounts. Construction binds the
 * layout and loads and sorts the flow's accounts. loadAccounts then narrows them by address kind
 * and groups each account's non-Home delivery entries under its Home entry by account key.
 * renderAccounts puts accounts already attached to the address in the upper list, the rest in the
 * lower list, and an "all accounts" row at the top. The row checkboxes, their listeners and the
 * selected list are shared state that the click handlers keep in step.
 */
package com.rensatec.compassBuzz.modules.settings.subprocesses;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.tools.InternalConstants;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.tools.view.AccountNameResolver;
import com.rensatec.compassBuzz.commons.ui.components.InfoMessage;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.di.SessionManager;
import com.rensatec.compassBuzz.commons.mvp.InputUnitSubprocess;
import com.rensatec.compassBuzz.commons.mvp.InputUnitView;
import com.rensatec.compassBuzz.model.addresses.AccountNameType;
import com.rensatec.compassBuzz.model.addresses.AddressAccountsList;
import com.rensatec.compassBuzz.model.addresses.AddressList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class AddressAccountsSelectionView extends InputUnitView implements AccountSelectionStep.AccountsProvider {

	@BindView(R.id.linkedAccountsListLayout) protected LinearLayout linkedAccountsListView;
	@BindView(R.id.accountsListLayout) protected LinearLayout accountsListView;
	@BindView(R.id.creditCardFeeMsg) protected InfoMessage creditCardFeeMsg;

	protected BaseActivity activity;
	private AddressList address;
	/**
	 * Whether the row built most recently was already attached to the address; addAccountRow sets
	 * it, and addSubAccounts and onAccountChecked read it.
	 */
	private boolean selectedFromList;
	/**
	 * Route flags for addAccountRow: linked rows go to the top of the upper list, sub-option rows
	 * into the current subAccountsListView, and any other row to the top of the lower list; the
	 * linked flag is checked first.
	 */
	private boolean renderingLinked;
	private boolean renderingSubAccounts;
	private CheckBox allAccountsCheckBox;
	private View.OnClickListener allAccountsClickListener;
	/**
	 * Flipped on each all-accounts click rather than read from the box, so it is flipped even when
	 * skipNextToggle cuts the click short.
	 */
	private boolean allAccountsSelected;
	// Set when the "all accounts" box is unchecked programmatically, so its listener does not uncheck every row
	private boolean skipNextToggle;
	private AccountSelectionStep presenter;
	/**
	 * pendingSubAccounts is the sub-option list being built for one account key in loadAccounts;
	 * selectedAccounts is what getAccounts returns.
	 */
	private ArrayList<AddressAccountsList> pendingSubAccounts, selectedAccounts = new ArrayList<AddressAccountsList>(),
			accounts = new ArrayList<AddressAccountsList>(), homeAccounts = new ArrayList<AddressAccountsList>();
	private Set<AddressAccountsList> linkedAccounts = new HashSet<AddressAccountsList>();
	/**
	 * Parallel to clickListeners: addAccountRow appends to both together, so index i in one list
	 * matches index i in the other.
	 */
	private ArrayList<CheckBox> checkBoxes = new ArrayList<CheckBox>();
	private ArrayList<OnClickListener> clickListeners = new ArrayList<OnClickListener>();
	/**
	 * Sub-option container of the row being built or clicked; it is reassigned each time, so it
	 * only refers to the current row.
	 */
	private LinearLayout subAccountsListView;
	/**
	 * Maps an account key to that account's non-Home delivery entries, kept in the order built in
	 * loadAccounts.
	 */
	private HashMap<String, ArrayList<AddressAccountsList>> subAccountsByKey = new HashMap<String, ArrayList<AddressAccountsList>>();
	private ArrayList<AddressAccountsList> addressAccounts = new ArrayList<AddressAccountsList>();
	/**
	 * Scratch values from the last resolved account name, overwritten for every row.
	 */
	private String accountType="", nickName="";


	public AddressAccountsSelectionView(BaseActivity activity, InputUnitSubprocess presenter) {
		super(activity, presenter);
		    this.activity = activity;
			this.presenter = (AccountSelectionStep) presenter;
		    // Registers this view so the step can pull the selection through getAccounts; the cast
		    // requires the presenter to be an AccountSelectionStep.
		    this.presenter.setAccountsProvider(this);
			setUp();

	}

	/**
	 * Clears both lists and rebuilds every row. Attached accounts are drawn first, and each is
	 * removed from the list that the second phase draws so it is not shown twice. The all-accounts
	 * row is added last but inserted at index 0.
	 */
	private void renderAccounts() {
		if (accounts == null) return;

		linkedAccountsListView.removeAllViews();
		accountsListView.removeAllViews();

		if (addressAccounts != null && addressAccounts.size() > 0) {
			renderingLinked = true;
			for (AddressAccountsList accountListItem : addressAccounts) {

					// Any attached entry whose sequence number starts with "C" reveals the fee
					// message; nothing in this class hides it again.
					if (accountListItem.getSequenceNumber().startsWith("C")){
						creditCardFeeMsg.setVisibility(View.VISIBLE);
					}

					if (address != null && address.isCrcAddress()) {
						for (Iterator<AddressAccountsList> iterator = linkedAccounts.iterator(); iterator.hasNext();) {
							AddressAccountsList account = iterator.next();
							if (account.getSequenceNumber().equalsIgnoreCase(accountListItem.getSequenceNumber())) {
								iterator.remove();
							}
						}
					} else {
						// Matches by index in homeAccounts but removes from accounts; for a
						// non-CRC home address, loadAccounts made these the same list.
						for (int i = 0; i < homeAccounts.size(); i++) {
							if (homeAccounts.get(i).getSequenceNumber().equalsIgnoreCase(accountListItem.getSequenceNumber())) {
								accounts.remove(i);
							}
						}
					}

					LayoutInflater inflater=LayoutInflater.from(activity);
					View accountBox = inflater.inflate(R.layout.inputview_account_selection_box, null);
					addAccountRow(accountBox, accountListItem);

			}
			renderingLinked = false;
		}

		// For a CRC address, only the Home entries left in linkedAccounts get rows, and their
		// other delivery types appear as sub-options. Otherwise rows are built for the accounts
		// whose isAccountAddress is false.
		if (address != null && address.isCrcAddress()) {
			for (AddressAccountsList account : linkedAccounts) {
				LayoutInflater inflater=LayoutInflater.from(activity);
				View accountBox = inflater.inflate(R.layout.inputview_account_selection_box, null);
				addAccountRow(accountBox, account);
			}
		} else {
			for (AddressAccountsList account : accounts) {
				if (!account.isAccountAddress()) {
					LayoutInflater inflater=LayoutInflater.from(activity);
					View accountBox = inflater.inflate(R.layout.inputview_account_selection_box, null);
					addAccountRow(accountBox, account);
				}
			}
		}

		addAllAccountsRow();
	}

	/**
	 * Builds the all-accounts row from the linked-row layout with no type line, gives its checkbox
	 * its own id and puts the row at the top of the upper list.
	 */
	private void addAllAccountsRow() {
		LayoutInflater inflater = LayoutInflater.from(activity);
		View accountBox = inflater.inflate(R.layout.inputview_linked_account_selection_box, null);
		TextView nickNameTextBox = (TextView) accountBox.findViewById(R.id.nickNameTextView);
		nickNameTextBox.setText(R.string.SETTINGS_ADDRESS_SELECTION_ALL_ACCOUNTS);
		TextView accountTypeTextBox = (TextView) accountBox.findViewById(R.id.accountTypeTextView);
		accountTypeTextBox.setVisibility(View.GONE);
		allAccountsCheckBox = (CheckBox) accountBox.findViewById(R.id.checkBox);
		allAccountsCheckBox.setId(R.id.allAccountsCheckBox);
		// Kept in a field so onAccountChecked can call it directly after unchecking the box in
		// code.
		allAccountsClickListener = view -> onAllAccountsClicked(view);
		allAccountsCheckBox.setOnClickListener(allAccountsClickListener);
		linkedAccountsListView.addView(accountBox, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	private void setUp(){

			// Inflates the layout into this view and binds the annotated fields; this must come
			// before loadAccounts, which draws into those layouts.
			ButterKnife.bind(this, ((LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.inputview_address_account_selection, this));
			activity.sessionManager.getDebitCards();

			accounts = presenter.getFlowAccounts();
			// Sorting here fixes the order that the filtered lists built in loadAccounts inherit.
			Collections.sort(accounts, new AddressAccountsList.AccountListComparator());

			loadAccounts();

	}



	/**
	 * True when any attached account has the same account key and the same address type, both
	 * compared case-insensitively; false for a null or empty attached list.
	 */
	private boolean isAlreadySelected(AddressAccountsList accounts) {
		if (addressAccounts == null)
			return false;
		if (addressAccounts.size() == 0)
			return false;
		boolean selected = false;
		for (AddressAccountsList accountListItem : addressAccounts) {
			if (accounts.getAccountKey().equalsIgnoreCase(accountListItem.getAccountKey())
					 && accounts.getAddressType().toString().equalsIgnoreCase(accountListItem.getAddressType().toString()))
				selected = true;
		}
		return selected;
	}

	/**
	 * On check, adds the account to the selection and reveals its sub-option list if it is a Home
	 * entry with sub-options; on uncheck, hides that list and removes the account.
	 */
	private void onAccountChecked(CheckBox checkBox, AddressAccountsList accounts, View accountBox, View v) {
		if (checkBox.isChecked()) {
		    selectedAccounts.add(accounts);
			for (Map.Entry<String, ArrayList<AddressAccountsList>> entry : subAccountsByKey.entrySet()) {
				String key = entry.getKey();
				ArrayList<AddressAccountsList> value = entry.getValue();

				if (accounts.getAccountKey().equalsIgnoreCase(key) && accounts.getAddressType().equals(InternalConstants.DeliveryType.Home)) {
					subAccountsListView  = (LinearLayout) accountBox.findViewById(R.id.creditSubAccountsListLayout);
					subAccountsListView.setVisibility(View.VISIBLE);
				}
			}

		} else {
			for (Map.Entry<String, ArrayList<AddressAccountsList>> entry : subAccountsByKey.entrySet()) {
				String key = entry.getKey();
				ArrayList<AddressAccountsList> value = entry.getValue();

				if (accounts.getAccountKey().equalsIgnoreCase(key) && accounts.getAddressType().equals(InternalConstants.DeliveryType.Home)) {
					subAccountsListView  = (LinearLayout) accountBox.findViewById(R.id.creditSubAccountsListLayout);
					subAccountsListView.setVisibility(View.GONE);
				}
			}
		    selectedAccounts.remove(accounts);
		}

		// Unchecking any row while all-accounts is checked clears the all-accounts box. setChecked
		// fires no click listener, so the listener is called by hand to flip allAccountsSelected,
		// and skipNextToggle stops it from unchecking the other rows. selectedFromList here holds
		// the value left by the last row built.
		if (allAccountsCheckBox != null && allAccountsCheckBox.isChecked() && !checkBox.isChecked()
				&& !selectedFromList) {
			skipNextToggle = true;
			allAccountsCheckBox.setChecked(false);
			allAccountsClickListener.onClick(allAccountsCheckBox);
		}
	}

	/**
	 * Flips the flag before the skip check, so the flag tracks the box even on the uncheck made in
	 * code.
	 */
	private void onAllAccountsClicked(View v) {
		allAccountsSelected = !allAccountsSelected;
		if (skipNextToggle) {
			skipNextToggle = false;
			return;
		}
		applyAllAccountsState();
	}

	// Brings every enabled row to the "all accounts" state, firing each row's own listener
	private void applyAllAccountsState() {
		for (int i = 0; i < checkBoxes.size(); i++) {
			CheckBox checkBox = checkBoxes.get(i);
			OnClickListener checkBoxClickListener = clickListeners.get(i);
			// Disabled rows, which are the attached rows locked in addAccountRow, are left alone.
			// Only rows whose state differs are clicked, so each account is added to or removed
			// from the selection once.
			if (checkBox != null && checkBoxClickListener != null && checkBox.isEnabled()
					&& checkBox.isChecked() != allAccountsSelected) {
				checkBox.setChecked(allAccountsSelected);
				checkBoxClickListener.onClick(checkBox);
			}
		}
	}

	/**
	 * Reads the edited address, keeps its attached accounts and narrows accounts by address kind.
	 * A non-CRC home address keeps entries whose sequence number does not start with "C", a CRC
	 * home address takes the session's secondary address accounts, and a non-home CRC address
	 * keeps only entries starting with "C". homeAccounts is not cleared here, so a second call
	 * appends to it.
	 */
	public void loadAccounts() {
		address = presenter.getFlow().getEditedAddress();
		if (address != null) {
			addressAccounts = address.getAccountsList();
			if (address.isHomeAddress()) {
				if (!address.isCrcAddress()) {
					for (AddressAccountsList accountItem : accounts) {
						if (!accountItem.getSequenceNumber().startsWith("C"))
							homeAccounts.add(accountItem);
					}
					this.accounts = homeAccounts;
				} else
					this.accounts = activity.sessionManager.getSecondaryAddressAccounts();
			} else if (address.isCrcAddress()) {
				for (AddressAccountsList accountItem : accounts) {
					if (accountItem.getSequenceNumber().startsWith("C"))
						homeAccounts.add(accountItem);
				}
				this.accounts = homeAccounts;
			}
		}

			// Home entries are shown as rows; the other delivery types of the same account become its sub-options
			for(AddressAccountsList key: homeAccounts) {

				pendingSubAccounts = new ArrayList<AddressAccountsList>();
				for (int keyIndex = 0; keyIndex<homeAccounts.size(); keyIndex++) {
					if (homeAccounts.get(keyIndex).getAccountKey().equalsIgnoreCase(key.getAccountKey()) && homeAccounts.get(keyIndex).getAddressType().equals(InternalConstants.DeliveryType.Home)){
						linkedAccounts.add(homeAccounts.get(keyIndex));
					}
					else if(homeAccounts.get(keyIndex).getAccountKey().equalsIgnoreCase(key.getAccountKey()) && !homeAccounts.get(keyIndex).getAddressType().equals(InternalConstants.DeliveryType.Home)){
						if (homeAccounts.get(keyIndex).getAddressType().equals(InternalConstants.DeliveryType.Statement)){
							// Positions keep the order Statement, Card, Correspondence, whichever
							// of them are present.
							pendingSubAccounts.add(0, homeAccounts.get(keyIndex));
						}
						else if (homeAccounts.get(keyIndex).getAddressType().equals(InternalConstants.DeliveryType.Card)){
							// Card goes after a Statement already at position 0, otherwise to the
							// front. For example, Correspondence, Card, Statement arriving in that
							// order give Statement, Card, Correspondence.
							pendingSubAccounts.add(!pendingSubAccounts.isEmpty() && pendingSubAccounts.get(0).getAddressType().equals(InternalConstants.DeliveryType.Statement) ? 1 : 0, homeAccounts.get(keyIndex));
						}
						else if (homeAccounts.get(keyIndex).getAddressType().equals(InternalConstants.DeliveryType.Correspondence)){
							pendingSubAccounts.add(homeAccounts.get(keyIndex));
						}
						subAccountsByKey.put(homeAccounts.get(keyIndex).getAccountKey(), pendingSubAccounts);
					}
				}
			}

		// Reset before rendering because addAccountRow adds the locked attached rows to it.
		selectedAccounts = new ArrayList<AddressAccountsList>();

		renderAccounts();
	}

	/**
	 * Fills one row with the resolved name and type, locks it checked when it is attached and the
	 * session is not remembered, builds its sub-options, wires its click listener and places it
	 * according to the route flags.
	 */
	public void addAccountRow(View accountBox, AddressAccountsList accounts) {

		// The resolved name is read back with getLastAccountName, so these two calls must stay
		// together and in this order.
		AccountNameResolver.resolveAccountName(BuzzApplication.from(activity), accounts);
		final AccountNameType nickNameType = AccountNameResolver.getLastAccountName();
		accountType =  nickNameType.getAccountType();
		nickName = nickNameType.getNickName();

		TextView nickNameTextBox = (TextView) accountBox.findViewById(R.id.nickNameTextView);
		nickNameTextBox.setText(nickName);

		TextView accountTypeTextBox = (TextView) accountBox.findViewById(R.id.accountTypeTextView);
		accountTypeTextBox.setText(accountType);
		accountTypeTextBox.setVisibility(StringUtils.isEmpty(accountType) ? View.GONE : View.VISIBLE);

		final CheckBox checkBox = (CheckBox) accountBox.findViewById(R.id.checkBox);
		if (accounts.getAccountDisplayName() != null){
			String finalString = accounts.getAccountDisplayName();
			// Keeps the text from the first "*" on, minus every "*"; for example "Checking
			// ***1234" gives "1234". A display name with no "*" is kept whole.
			finalString = finalString.substring(Math.max(0, finalString.indexOf("*")), finalString.length()).replace("*", "");
			checkBox.setContentDescription(finalString+"CheckBox");
		}

		SessionManager bootstrapper = BuzzApplication.from(activity).getBootstrapper();
		// Stored in the field because addSubAccounts, called below, reads it for this row.
		selectedFromList = isAlreadySelected(accounts);
		if (selectedFromList && !bootstrapper.getRemembered()) {
			checkBox.setChecked(true);
			checkBox.setEnabled(false);
			checkBox.setAlpha(0.5f);
			selectedAccounts.add(accounts);
		}

		addSubAccounts(accountBox, accounts);

		final View accountBoxFinal = accountBox;
		final AddressAccountsList accountItem = accounts;
		// Captures this row's checkbox, account and box so the handler can find the row's own
		// sub-option list.
		final View.OnClickListener clickListener = v -> onAccountChecked(checkBox, accountItem, accountBoxFinal, v);
		checkBox.setOnClickListener(clickListener);
		clickListeners.add(clickListener);
		checkBoxes.add(checkBox);

		// Rows inserted at index 0 appear in reverse of the order they were built; sub-option rows
		// are appended in order.
		if (renderingLinked) {
			linkedAccountsListView.addView(accountBox, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		} else if (renderingSubAccounts) {
			subAccountsListView.addView(accountBox);
		}
		else{
			accountsListView.addView(accountBox, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		}
	}
	/**
	 * For a Home entry with sub-options, fills that row's sub-option container with a bold header
	 * and one row per sub-option, each built through addAccountRow while renderingSubAccounts is
	 * set.
	 */
	public void addSubAccounts(View accountBox, AddressAccountsList accounts) {

		for (Map.Entry<String, ArrayList<AddressAccountsList>> entry : subAccountsByKey.entrySet()) {
			String key = entry.getKey();
			ArrayList<AddressAccountsList> value = entry.getValue();

			if (accounts.getAccountKey().equalsIgnoreCase(key) && accounts.getAddressType().equals(InternalConstants.DeliveryType.Home)) {
				subAccountsListView  = (LinearLayout) accountBox.findViewById(R.id.creditSubAccountsListLayout);
				// Attached rows start with their sub-options open. The reverse acts on the list
				// stored in the map, so the stored order flips each time this runs for the key.
				if (selectedFromList) {
					subAccountsListView.setVisibility(View.VISIBLE);
					Collections.reverse(value);
				} else
					subAccountsListView.setVisibility(View.GONE);

				renderingSubAccounts = true;

				CustomTextView textView = new CustomTextView(activity);
				// The screen density turns the dp margins into pixels; at density 2.0 they are 20
				// top, 40 left, 20 right and 10 bottom.
				final float DESIRED_DIP = activity.getResources().getDisplayMetrics().density;
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				params.topMargin = (int) (10 * DESIRED_DIP);
				params.leftMargin = (int) (20 * DESIRED_DIP);
				params.rightMargin = (int) (10 * DESIRED_DIP);
				params.bottomMargin = (int) (5 * DESIRED_DIP);
				textView.setLayoutParams(params);
				// Padding is given in raw pixels and is not scaled by density.
				textView.setPadding(20,10,5,0);
				textView.setText(getStringResource(R.string.SETTINGS_ACCOUNT_SELECTION_CC_OPTIONS));
				textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
				textView.setTypeface(Typeface.DEFAULT_BOLD);
				textView.setGravity(23);
				subAccountsListView.addView(textView);

				for (AddressAccountsList value2 : value) {

					LayoutInflater inflater=LayoutInflater.from(activity);
					View subAccountBox = inflater.inflate(R.layout.inputview_linked_account_selection_box, null);
					addAccountRow(subAccountBox, value2);
				}
				renderingSubAccounts = false;
			}
		}
	}

	/**
	 * Returns the live selection list. For a CRC address it first sets each entry's id to its
	 * account key plus a digit for its type: Home 0, Statement 1, Card 2, Correspondence 3. Key
	 * "A12" as Statement gives "A121". It then sorts with the account comparator and reverses the
	 * result.
	 */
	@Override
	public ArrayList<AddressAccountsList> getAccounts() {

		if (address != null && address.isCrcAddress()) {
			for (AddressAccountsList ids : selectedAccounts) {
				if (ids.getAddressType().equals(InternalConstants.DeliveryType.Home))
					ids.setId(ids.getAccountKey()+"0");
				else if (ids.getAddressType().equals(InternalConstants.DeliveryType.Statement))
					ids.setId(ids.getAccountKey()+"1");
				else if (ids.getAddressType().equals(InternalConstants.DeliveryType.Card))
					ids.setId(ids.getAccountKey()+"2");
				else if (ids.getAddressType().equals(InternalConstants.DeliveryType.Correspondence))
					ids.setId(ids.getAccountKey()+"3");
			}
			Collections.sort(selectedAccounts, new AddressAccountsList.AccountListComparator());
			Collections.reverse(selectedAccounts);
		}

		return selectedAccounts;
	}
}
