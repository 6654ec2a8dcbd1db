/*
 * Shows CompassAccount objects in a dialog, sorted by their natural ordering, and reports the
 * tapped one as the preferred account to a listener. The caller sets accounts and the listener,
 * then shows the dialog; onViewCreated sets the title, hides the info message, attaches the
 * adapter and loads the list. The fragment also serves as a FontListener: the adapter passes it,
 * with the repository, to ProductItem.bindAccountWithCoverage for each row, and onFontsReady
 * rebuilds the whole list.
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
import com.rensatec.compassBuzz.core.fonts.FontListener;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;

import java.util.ArrayList;
import java.util.Collections;

public class PreferredAccountSelectorFragment extends CustomizableDialogFragment implements FontListener {

	public static PreferredAccountSelectorFragment newInstance() {
		PreferredAccountSelectorFragment f = new PreferredAccountSelectorFragment();
		return f;
	}


	public interface OnPreferredAccountSelectedListener {

		void onPreferredAccountSelected(CompassAccount account);
	}


	@BindView(R.id.listView)
	protected ListView listView;
	@BindView(R.id.infoMessage)
	protected InfoMessage infoMessage;
	private PreferredAccountAdapter adapter;
	/**
	 * Holds the caller's own list reference, so the in-place sort in updateList also reorders the
	 * caller's list.
	 */
	private ArrayList<CompassAccount> accounts;
	private OnPreferredAccountSelectedListener listener;


	/**
	 * Clears, sorts and refills the adapter; it needs both adapter and accounts to be set, because
	 * Collections.sort cannot work on a null list.
	 */
	private void updateList() {

		adapter.clear();

		Collections.sort(accounts);

		adapter.addAll(accounts);

		adapter.notifyDataSetChanged();
	}


	/**
	 * @param accounts ArrayList<CompassAccount>
	 */
	public void setAccounts(ArrayList<CompassAccount> accounts) {

		// Must be called before onViewCreated for the initial fill; after that only onFontsReady
		// rebuilds the rows.
		this.accounts = accounts;
	}


	public void setListener(OnPreferredAccountSelectedListener listener) {

		this.listener = listener;
	}


	/**
	 * The inited flag is not read; every call clears, re-sorts and rebinds all rows.
	 */
	@Override
	public void onFontsReady(boolean inited) {
		updateList();
	}


	@Override
	public void onActivityCreated(Bundle savedInstanceState) {

		super.onActivityCreated(savedInstanceState);

		getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		return super.createViewWithLayout(inflater, container, savedInstanceState, R.layout.dialogfragment_list_with_message);
	}


	@OnItemClick(R.id.listView)
	protected void onItemClick(int position) {

		// Non-account rows are ignored; listener is used directly, so setListener must have been
		// called before a row can be tapped, and the dialog is dismissed before it is notified.
		Object item = adapter.getItem(position);

		if (item instanceof CompassAccount) {

			dismiss();

			CompassAccount account = (CompassAccount) item;

			listener.onPreferredAccountSelected(account);
		}

	}


	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {

		super.onViewCreated(view, savedInstanceState);

		// Passes the fragment itself, so every row bound by bindAccountWithCoverage gets this
		// fragment as its FontListener.
		adapter = new PreferredAccountAdapter(getBaseActivity(), this);

		// toolbar
		setTitleText(getApplicationInstance().getString(R.string.BILL_PAYMENT_MANAGE_ACCOUNTS_VIEW_CHOOSE_PREFERRED_ACCOUNT));

		infoMessage.setVisibility(View.GONE);

		listView.setAdapter(adapter);

		// update list
		if (accounts != null) {

			// Without a list the dialog shows only its title.
			updateList();
		}
	}

	class PreferredAccountAdapter extends ListItemAdapter {

		/**
		 * FontListener given to each row binding; here it is always the owning fragment.
		 */
		FontListener selectionListener;

		public PreferredAccountAdapter(BaseActivity activity, FontListener selectionListener) {

			super(activity);

			this.selectionListener = selectionListener;
		}


		@Override
		public int getCount() {

			// Reads the size through the fragment's adapter field, which refers to this same
			// adapter.
			return adapter.size();
		}


		@Override
		protected View bindView(int position, Object item, View v, ViewGroup parent) {

			if (item instanceof CompassAccount) {

				// A recycled row is reused only if it holds a ProductItem, otherwise a new row is
				// inflated; other item types get the passed view back unchanged.
				if (v == null || ProductItem.hasHolder(v) == false) {

					v = ProductItem.inflate(activity, parent);
				}

				// Binds the account together with the repository from getRepository() and the
				// stored FontListener.
				ProductItem.bindAccountWithCoverage(v, (CompassAccount) item, getRepository(), selectionListener);
			}

			return v;
		}

	}

}
