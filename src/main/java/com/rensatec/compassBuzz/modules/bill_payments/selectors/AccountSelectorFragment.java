/*
 * Shows a list of TransferAccount objects in a dialog and reports the one the user taps to a
 * listener. Callers create it with newInstance, hand in the list with setAccounts and the callback
 * with setListener, then show it. onViewCreated builds the adapter, fills the info message and
 * title, and, if a list was given, sorts and loads it through updateList. A row click looks the
 * item up in the adapter, dismisses the dialog and passes the account on.
 */
package com.rensatec.compassBuzz.modules.bill_payments.selectors;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnItemClick;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.base.fragment.CustomizableDialogFragment;
import com.rensatec.compassBuzz.commons.ui.base.ListItemAdapter;
import com.rensatec.compassBuzz.commons.ui.components.InfoMessage;
import com.rensatec.compassBuzz.commons.ui.items.ProductItem;
import com.rensatec.compassBuzz.model.transfers.TransferAccount;

import java.util.ArrayList;
import java.util.Collections;

public class AccountSelectorFragment extends CustomizableDialogFragment {

	public static AccountSelectorFragment newInstance() {
		AccountSelectorFragment f = new AccountSelectorFragment();
		return f;
	}


	public interface OnAccountSelectedListener {

		void onAccountSelected(TransferAccount account);
	}


	@BindView(R.id.listView)
	protected ListView listView;
	@BindView(R.id.infoMessage)
	protected InfoMessage infoMessage;
	private AccountAdapter adapter;
	/**
	 * Holds the caller's own list reference, so the in-place sort in updateList also reorders the
	 * caller's list.
	 */
	private ArrayList<TransferAccount> accounts;
	private OnAccountSelectedListener listener;


	/**
	 * Clears the adapter, sorts accounts by TransferAccount's natural ordering, then refills and
	 * redraws; it needs adapter to exist, so it only runs from onViewCreated.
	 */
	private void updateList() {

		adapter.clear();

		Collections.sort(accounts);

		adapter.addAll(accounts);

		adapter.notifyDataSetChanged();
	}


	/**
	 * @param accounts ArrayList<TransferAccount>
	 */
	public void setAccounts(ArrayList<TransferAccount> accounts) {

		// Only stored here; rows are built from it in onViewCreated, so it must be called before
		// the view is created, because a later call does not refresh the list.
		this.accounts = accounts;
	}


	public void setListener(OnAccountSelectedListener listener) {

		this.listener = listener;
	}


	@Override
	public void onActivityCreated(Bundle savedInstanceState) {

		super.onActivityCreated(savedInstanceState);

		// Sets the enter and exit animation style of the dialog's window, which exists by this
		// point in the lifecycle.
		getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		return super.createViewWithLayout(inflater, container, savedInstanceState, R.layout.dialogfragment_list_with_message);
	}


	@OnItemClick(R.id.listView)
	protected void onItemClick(int position) {

		// Rows that are not TransferAccount are ignored; the dialog is dismissed before the
		// listener receives the account, and listener is used directly, so setListener must have
		// been called before a row can be tapped.
		Object item = adapter.getItem(position);

		if (item instanceof TransferAccount) {

			dismiss();

			TransferAccount account = (TransferAccount) item;

			listener.onAccountSelected(account);
		}

	}


	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {

		super.onViewCreated(view, savedInstanceState);

		// Created after the base class has set up the view; getCount and updateList reach this
		// instance through the adapter field.
		adapter = new AccountAdapter(getBaseActivity());

		listView.setAdapter(adapter);

		// toolbar
		infoMessage.setData(getApplicationInstance().getString(R.string.MAKE_BILL_PAYMENT_PROCESS_ADD_MORE_ACCOUNTS_HELPER));

		setTitleText(getApplicationInstance().getString(R.string.MAKE_BILL_PAYMENT_PROCESS_BILL_PAYMENT_ACCOUNTS));

		// update list
		if (accounts != null) {

			// Without a list the dialog shows only the title and info message.
			updateList();
		}
	}

	class AccountAdapter extends ListItemAdapter {

		public AccountAdapter(BaseActivity activity) {

			super(activity);
		}


		@Override
		public int getCount() {

			// Reads the size through the fragment's adapter field, which refers to this same
			// adapter once onViewCreated has run.
			return adapter.size();
		}


		@Override
		protected View bindView(int position, Object item, View v, ViewGroup parent) {

			if (item instanceof TransferAccount) {

				// A recycled row is reused only if it carries a ProductItem holder, otherwise a
				// new row is inflated; items that are not TransferAccount get the passed view back
				// unchanged.
				if (v == null || ProductItem.hasHolder(v) == false) {

					v = ProductItem.inflate(activity, parent);
				}

				ProductItem.bindTransferAccount(v, (TransferAccount) item);
			}

			return v;
		}

	}

}
