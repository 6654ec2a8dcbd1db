/*
 * Lists the accounts eligible for paperless statements, each with a switch, and submits the
 * switches that changed. onViewCreated creates the presenter and the adapter. onDataLoaded adds
 * the header and footer once and then calls presenter.loadAccounts. showAccounts filters the
 * received accounts, sorts them by nickname and records each one's starting switch value in
 * paperlessStates. Each switch writes straight into its account; the submit button compares every
 * account with its recorded state, sends the changed ones to the presenter, and onAccountsUpdated
 * later flips the flag of each returned account that is still listed.
 */
package com.rensatec.compassBuzz.modules.settings;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Switch;

import butterknife.BindView;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.menu.IWantMenuItem;
import com.rensatec.compassBuzz.commons.menu.MenuItemGroups;
import com.rensatec.compassBuzz.commons.menu.MenuItemGroups.IconType;
import com.rensatec.compassBuzz.commons.ui.components.InfoMessage;
import com.rensatec.compassBuzz.commons.ui.items.PaperlessItem;
import com.rensatec.compassBuzz.commons.ui.widget.CustomButton;
import com.rensatec.compassBuzz.commons.ui.base.ListItemAdapter;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.rensatec.compassBuzz.modules.accounts.CompleteProfileActivity;
import com.rensatec.compassBuzz.modules.settings.presenters.PaperlessPresenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;

/**
 * Fragment to manage the paperless statement preference of the accounts.
 * 
 */
public class GoPaperLessFragment extends BaseFragment implements
		PaperlessPresenter.PaperlessView {

	/** Root layout of the screen */
	@BindView(R.id.linearLayout)
	protected LinearLayout parentLayout;

	/** Ui Element to handle the accounts to display */
	@BindView(R.id.gopaperlessListView)
	protected ListView gopaperlessListView;

	/** Data provider */
	private PaperlessPresenter presenter;

	/** All the accounts information */
	private ArrayList<CompassAccount> accounts;

	/**
	 * Orders accounts by nickname regardless of case. Both nicknames must be non-null, since a
	 * null one makes toLowerCase throw NullPointerException.
	 */
	private class NicknameComparator implements Comparator<CompassAccount> {
		@Override
		public int compare(CompassAccount firstElement, CompassAccount secondElement) {
			String firstNickname = firstElement.getNickname();
			String secondNickname = secondElement.getNickname();

			return firstNickname.toLowerCase(Locale.getDefault()).compareToIgnoreCase(
					secondNickname.toLowerCase(Locale.getDefault()));
		}
	}

	/** Current states for the switches */
	private ArrayList<Boolean> paperlessStates;

	/** Adapter to handle the accounts information */
	private PaperlessAdapter adapter;

	public static GoPaperLessFragment newInstance() {
		return new GoPaperLessFragment();
	}

	protected void showExampleStatement() {
		super.openStatementPdf();
	}

	private void onExampleStatementClicked(View view) {
		showExampleStatement();
	}

	/**
	 * 
	 * Click on submit button
	 * 
	 * @param view
	 */
	private void onSubmitClicked(View view) {
		savePaperlessChanges();
	}

	/**
	 * Save changes in the paperless
	 */
	protected void savePaperlessChanges() {
		ArrayList<CompassAccount> accountsToUpdate = new ArrayList<>();
		boolean oldState;
		boolean newState;
		CompassAccount account;

		analyticsTracker.trackInternalLink("submit button", "settings:stop paper st");

		if (adapter != null) {
			// showAccounts fills both the adapter and paperlessStates from the same sorted list,
			// so index i refers to the same account in each.
			for (int i = 0; i < adapter.getCount(); i++) {
				if (paperlessStates != null) {
					oldState = paperlessStates.get(i).booleanValue();
					account = (CompassAccount) adapter.itemAt(i);
					if (account != null) {
						newState = account.isGoPaperLessOn();
						// A differing value means the user moved the switch. The account's flag is
						// set back to its old value before the account is queued, and the new
						// value is stored in paperlessStates. For example, an account loaded as
						// off and switched on has oldState false and newState true; it is queued
						// with its flag false, and paperlessStates[i] becomes true.
						if (oldState != newState) {
							account.setGoPaperLessOn(!newState);
							accountsToUpdate.add(account);
							paperlessStates.set(i, newState);
						}
						// For every credit card account, the credit card analytics event fires on
						// each submit, whether or not its switch changed, and is labelled by the
						// switch's current value.
						if (account.getAccountType().equals(CompassAccount.CompassAccountType.CREDIT_CARD)) {
							// Paperless preference set to true
							if (newState) {
								analyticsTracker.trackInternalLink("crc paperless enable", "settings:go paperless");
								// Paperless preference set to false
							} else {
								analyticsTracker.trackInternalLink("crc paperless disable", "settings:go paperless");
							}
						}
					}
				}
			}
		}
		// When nothing changed, only a message is shown and the presenter is not called.
		if (accountsToUpdate.size() > 0) {

			presenter.showAccountPicker(accountsToUpdate);
			matTracker.trackLink("goPaperlessSuccess");
		} else {
			alertHelper.showMessage(application
					.getString(R.string.PROFILE_EMAIL_UPDATE_PROCESS_NO_DATA_CHANGED));
		}
	}

	/**
	 * @return the section
	 */
	@Override
	public Section getSection() {
		return Section.PROFILE_SETTINGS;
	}

	@Override
	public void showAccounts(ArrayList<CompassAccount> result) {
		// A fresh list is built on each call, keeping only the non-null accounts that are eligible
		// for paperless.
		accounts = new ArrayList<>();

		if (result != null) {
			for (CompassAccount compassAccount : result) {
				if (compassAccount != null && compassAccount.isElegibleForGoPaperLess()) {
					accounts.add(compassAccount);
				}
			}
		}

		// Sort accounts by nickname
		Collections.sort(accounts, new NicknameComparator());

		// Set the initial state for switches
		paperlessStates = new ArrayList<Boolean>();
		if (accounts != null) {
			CompassAccount account;
			for (int i = 0; i < accounts.size(); i++) {
				account = accounts.get(i);
				if (account != null) {
					paperlessStates.add(Boolean.valueOf(account.isGoPaperLessOn()));
				}
			}
			// The adapter is cleared before adding, so a repeated call replaces the rows instead
			// of appending to them.
			adapter.clearItems();
			adapter.addAll(accounts);
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public boolean onMenuItemSelected(IWantMenuItem iWantMenuItem) {
		// Returns true only when back is chosen inside CompleteProfileActivity. In any other
		// activity, the back item is handed to the base class but false is still returned, and any
		// other item also returns false.
		if (iWantMenuItem.getLabelResId() == IconType.BACK.getCode()) {
			if (activity instanceof CompleteProfileActivity) {
				activity.onBackPressed();
				return true;
			} else {
				super.onMenuItemSelected(iWantMenuItem);
			}
		}

		return false;
	}

	@Override
	public void onDataLoaded() {
		adapter.addAll(accounts);
		gopaperlessListView.setAdapter(adapter);
		// Add footer
		if (gopaperlessListView.getFooterViewsCount() == 0) {
			LayoutInflater inflater =
					(LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View footerView = inflater.inflate(R.layout.footer_go_paper_less, null, false);
			gopaperlessListView.addFooterView(footerView);
			CustomButton exampleButton = footerView.findViewById(R.id.examplepdfstatementButton);
			exampleButton.setOnClickListener(view -> onExampleStatementClicked(view));

			Button submitButton = footerView.findViewById(R.id.submitButton);
			submitButton.setOnClickListener(view -> onSubmitClicked(view));
		}
		if (gopaperlessListView.getHeaderViewsCount() == 0) {
			LayoutInflater inflater =
					(LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View headerView = inflater.inflate(R.layout.header_go_paper_less, null, false);
			gopaperlessListView.addHeaderView(headerView);
			InfoMessage infoMessage = headerView.findViewById(R.id.infoMessage);
			infoMessage.setData(application
					.getString(R.string.TXT_GO_PAPERLESS_INFORMATION_MESSAGE_SETTINGS));
		}
		// Accounts are requested only after the adapter is attached and the header and footer
		// exist.
		presenter.loadAccounts();
		analyticsTracker.addSection("settings", "stop paper st");
		analyticsTracker.trackInformation(parentLayout);
	}

	@Override
	public MenuItemGroups applyMenuFilter(MenuItemGroups menuGroup) {
		if (activity instanceof CompleteProfileActivity) {
			// The back item is added only inside CompleteProfileActivity, which matches the
			// handling in onMenuItemSelected.
			menuGroup.addRightItem(IconType.BACK.getCode());
		}
		return menuGroup;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		presenter = new PaperlessPresenter(getActivityModel(), this);
		setLifecycleCallbacks(presenter);
		adapter = new PaperlessAdapter(activity);
		this.matTracker.trackState("goPaperless");
	}

	@Override
	public void injectComponent(FragmentNavigator navigator) {
		navigator.showGoPaperLess(this);
	}

	class PaperlessAdapter extends ListItemAdapter {
		/**
		 * Default constructor
		 * 
		 * @param activity Host
		 */
		public PaperlessAdapter(BaseActivity activity) {
			super(activity);
		}

		/**
		 * @param view Attached View
		 * @param isChecked Status
		 */
		private void onSwitchChanged(CompoundButton view, boolean isChecked) {
			// When the switch has a tag, it is taken as an index into accounts and the new value
			// is written into that account at once. paperlessStates keeps the value the account
			// had when loaded, which is what savePaperlessChanges compares against.
			Integer positionTag;
			if (view != null && view.getTag() != null) {
				positionTag = (Integer) view.getTag();
				accounts.get(positionTag.intValue())
						.setGoPaperLessOn(isChecked);
			}
		}

		@Override
		protected View bindView(int position, Object item, View view, ViewGroup parent) {
			RelativeLayout childView;

			if (item instanceof CompassAccount) {
				// A new row is inflated for every account item, so recycled views are not reused
				// for accounts.
				view = PaperlessItem.inflateView(activity, parent);
				PaperlessItem.bindAccount(view, (CompassAccount) item, position);
			}

			childView = (RelativeLayout) view;
			Switch switchButton = childView.findViewById(R.id.goPaperlessSwitch);
			// The listener is attached after bindAccount, so any checked state set while binding
			// the freshly inflated view does not reach onSwitchChanged.
			switchButton.setOnCheckedChangeListener((switchButtonView, isChecked) -> {
				onSwitchChanged(switchButtonView, isChecked);
			});

			return view;
		}

	}

	/**
	 * @return Navigation key to establish the dependency in the menu view
	 */
	@Override
	public String getNavigationKey() {
		return application.getString(R.string.GO_PAPERLESS_TITLE);
	}

	@Override
	public void onAccountsUpdated(ArrayList<CompassAccount> accounts) {
		CompassAccount originalAccount;
		CompassAccount updatedAccount;

		if (adapter != null) {
			for (int i = 0; i < adapter.getCount(); i++) {
				originalAccount = (CompassAccount) adapter.itemAt(i);
				if (accounts != null) {
					for (int j = 0; j < accounts.size(); j++) {
						updatedAccount = accounts.get(j);
						if (updatedAccount != null && originalAccount != null) {
							// An updated account that is the same object as a listed account has
							// its flag flipped. This undoes the reset made in
							// savePaperlessChanges, so the account again holds the value that was
							// submitted.
							if (updatedAccount == originalAccount) {
								updatedAccount.setGoPaperLessOn(!updatedAccount.isGoPaperLessOn());
							} else {
								updatedAccount.setGoPaperLessOn(updatedAccount.isGoPaperLessOn());
							}
						}
					}
				}
			}
		}
	}

	@Override
	public String getSavedStateKey() {
		return GoPaperLessFragment.class.getSimpleName();
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.fragment_go_paperless;
	}

}
