/*
 * Shows TransferAccount objects in a dialog as payee rows and reports the tapped one to a
 * listener. The caller sets accounts and the listener, then shows the dialog; onViewCreated sets
 * the title and helper text, attaches the adapter and loads the list in its given order. Each row
 * displays the payment payee of its account, while the listener receives the whole account.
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
import com.rensatec.compassBuzz.commons.ui.items.PayeeItem;
import com.rensatec.compassBuzz.model.transfers.TransferAccount;

import java.util.ArrayList;

public class PayeeSelectorFragment extends CustomizableDialogFragment {

	public static PayeeSelectorFragment newInstance() {

		PayeeSelectorFragment f = new PayeeSelectorFragment();
		return f;
	}


	public interface OnPayeeSelectedListener {

		void onPayeeSelected(TransferAccount account);
	}


	@BindView(R.id.listView)
	protected ListView listView;
	@BindView(R.id.infoMessage)
	protected InfoMessage infoMessage;
	private PayeeAdapter adapter;
	/**
	 * Stored as given; updateList keeps this order.
	 */
	private ArrayList<TransferAccount> accounts;
	private OnPayeeSelectedListener listener;


	/**
	 * Replaces all rows with accounts; needs adapter to exist, so it runs only from onViewCreated.
	 */
	private void updateList() {

		adapter.clear();

		adapter.addAll(accounts);

		adapter.notifyDataSetChanged();
	}


	/**
	 * @param accounts ArrayList<TransferAccount>
	 */
	public void setAccounts(ArrayList<TransferAccount> accounts) {

		// Must be called before the view is created; a later call does not refresh the rows.
		this.accounts = accounts;
	}


	public void setListener(OnPayeeSelectedListener listener) {

		this.listener = listener;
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

		// With no listener the tap is dropped and the dialog stays open; non-account rows are
		// ignored as well.
		if (listener != null) {

			Object item = adapter.getItem(position);

			if (item instanceof TransferAccount) {

				dismiss();

				TransferAccount account = (TransferAccount) item;

				listener.onPayeeSelected(account);
			}
		}
	}


	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {

		super.onViewCreated(view, savedInstanceState);

		// Created before the title and helper text are set and attached to listView afterwards;
		// getCount and updateList reach it through the adapter field.
		adapter = new PayeeAdapter(getBaseActivity());

		// toolbar
		setTitleText(getApplicationInstance().getString(R.string.MAKE_BILL_PAYMENT_PROCESS_SELECT_PAYEE));

		infoMessage.setData(getApplicationInstance().getString(R.string.MAKE_BILL_PAYMENT_PROCESS_CREATE_PAYEES_HELPER));

		listView.setAdapter(adapter);

		// update list
		if (accounts != null) {

			updateList();
		}
	}

	class PayeeAdapter extends ListItemAdapter {

		public PayeeAdapter(BaseActivity activity) {

			super(activity);
		}


		@Override
		public int getCount() {

			// Reads the size through the fragment's adapter field, which refers to this same
			// adapter.
			return adapter.size();
		}


		@Override
		protected View bindView(int position, Object item, View v, ViewGroup parent) {

			// A recycled view is reused only if it holds a PayeeItem holder, otherwise a new one
			// is inflated.
			if (v == null || PayeeItem.hasViewHolder(v) == false) {

				v = PayeeItem.inflateView(activity, parent);
			}

			// Every item is cast to TransferAccount with no type check, which holds because
			// updateList adds only the accounts list.
			PayeeItem.bindPayee(v, ((TransferAccount) item).getPaymentPayee());

			return v;
		}

	}

}
