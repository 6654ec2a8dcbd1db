/*
 * Shows found payees as companies in a dialog list headed by one title row and reports the chosen
 * payee to a listener. The caller sets companies and the listener, then shows the dialog;
 * onViewCreated hides the info message, sets the title and fills the list. updateList puts
 * HEADER_MARKER first and then every payee, and bindView tells the two kinds apart by type and by
 * reference. Taps on the header row are ignored because only FiservPayeeFound items are passed on.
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
import com.rensatec.compassBuzz.commons.ui.items.HeaderSubHomeItem;
import com.rensatec.compassBuzz.commons.ui.items.ProductItem;
import com.rensatec.compassBuzz.model.fiserv.FiservPayeeFound;

import java.util.ArrayList;

public class FoundCompanySelectorFragment extends CustomizableDialogFragment {

	public static FoundCompanySelectorFragment newInstance() {

		FoundCompanySelectorFragment f = new FoundCompanySelectorFragment();
		return f;
	}


	public interface OnCompanySelectedListener {

		void onCompanySelected(FiservPayeeFound payee);
	}


	// list item that stands for the header row
	private static final Integer HEADER_MARKER = 125;


	/**
	 * Stored as given; updateList adds its items after the header without reordering them.
	 */
	private ArrayList<FiservPayeeFound> companies;

	private OnCompanySelectedListener listener;

	private CompanyAdapter adapter;


	@BindView(R.id.listView)
	protected ListView listView;

	@BindView(R.id.infoMessage)
	protected InfoMessage infoMessage;


	private void updateList() {

		adapter.clear();

		// The header goes in first, so company k of the list sits at adapter position k+1: row 0
		// is the header and the first company is row 1.
		adapter.addItem(HEADER_MARKER);

		adapter.addAll(companies);

		adapter.notifyDataSetChanged();
	}


	/**
	 * @param companies ArrayList<FiservPayeeFound>
	 */
	public void setCompanies(ArrayList<FiservPayeeFound> companies) {

		// Must be set before onViewCreated; nothing re-runs updateList afterwards, so a later call
		// leaves the rows unchanged.
		this.companies = companies;
	}


	public void setListener(OnCompanySelectedListener listener) {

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

		// With no listener the tap is dropped and the dialog stays open.
		if (listener != null) {

			Object item = adapter.getItem(position);

			if (item instanceof FiservPayeeFound) {

				dismiss();

				FiservPayeeFound payee = (FiservPayeeFound) item;

				listener.onCompanySelected(payee);
			}
		}
	}


	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {

		super.onViewCreated(view, savedInstanceState);

		// Created here after the view exists; getCount and updateList reach this instance through
		// the adapter field.
		adapter = new CompanyAdapter(getBaseActivity());

		listView.setAdapter(adapter);

		// toolbar
		infoMessage.setVisibility(View.GONE);

		setTitleText(getApplicationInstance().getString(R.string.ADD_COMPANY_PAYEE_PROCESS_COMPANIES_TITLE));

		// update list
		if (companies != null) {

			// Without a list the adapter stays empty, so not even the header row appears.
			updateList();
		}
	}


	class CompanyAdapter extends ListItemAdapter {

		public CompanyAdapter(BaseActivity activity) {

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

			if (item instanceof FiservPayeeFound) {

				// A recycled view is reused only if it holds a ProductItem, so a header view
				// handed back for a payee row is replaced rather than rebound.
				if (v == null || ProductItem.hasHolder(v) == false) {

					v = ProductItem.inflate(activity, parent);
				}

				ProductItem.bindPayee(v, (FiservPayeeFound) item);
			}
			else if (item == HEADER_MARKER) {

				// Reached only for the very HEADER_MARKER object added in updateList; == compares
				// references and that same constant instance is what the list holds.
				if (v == null || HeaderSubHomeItem.isViewHolder(v) == false) {

					v = HeaderSubHomeItem.createView(activity, parent);
				}

				// The header title is read from resources on every bind of row 0.
				HeaderSubHomeItem.bindTitleOnly(v, getApplicationInstance().getString(R.string.MAKE_BILL_PAYMENT_PROCESS_SELECT_PAYEE));
			}

			return v;
		}

	}

}
