/*
 * Shows found payees as persons in a dialog list and reports the tapped one to a listener. The
 * caller sets persons and the listener before showing; onViewCreated creates the adapter, hides
 * the info message, sets the title and loads the list in the given order. A tap on a payee row
 * dismisses the dialog and then passes the payee on.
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
import com.rensatec.compassBuzz.model.fiserv.FiservPayeeFound;

import java.util.ArrayList;

public class FoundPersonSelectorFragment extends CustomizableDialogFragment {

	public static FoundPersonSelectorFragment newInstance() {

		FoundPersonSelectorFragment f = new FoundPersonSelectorFragment();
		return f;
	}


	public interface OnPersonSelectedListener {

		void onPersonSelected(FiservPayeeFound payee);
	}


	/**
	 * Stored as given; rows keep this order because updateList does not sort.
	 */
	private ArrayList<FiservPayeeFound> persons;

	private OnPersonSelectedListener listener;

	private PersonAdapter adapter;


	@BindView(R.id.listView)
	protected ListView listView;

	@BindView(R.id.infoMessage)
	protected InfoMessage infoMessage;


	/**
	 * Replaces all rows with persons; needs adapter to exist, so it runs only from onViewCreated.
	 */
	private void updateList() {

		adapter.clear();

		adapter.addAll(persons);

		adapter.notifyDataSetChanged();
	}


	/**
	 * @param persons ArrayList<FiservPayeeFound>
	 */
	public void setPersons(ArrayList<FiservPayeeFound> persons) {

		// Must be called before the view is created; a later call does not refresh the rows.
		this.persons = persons;
	}


	public void setListener(OnPersonSelectedListener listener) {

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

		// Non-payee rows are ignored; listener is used directly, so setListener must have been
		// called before a row can be tapped.
		Object item = adapter.getItem(position);

		if (item instanceof FiservPayeeFound) {

			dismiss();

			FiservPayeeFound payee = (FiservPayeeFound) item;

			listener.onPersonSelected(payee);
		}
	}


	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {

		super.onViewCreated(view, savedInstanceState);

		// Created after the view exists; getCount and updateList reach this instance through the
		// adapter field.
		adapter = new PersonAdapter(getBaseActivity());

		listView.setAdapter(adapter);

		// toolbar
		infoMessage.setVisibility(View.GONE);

		setTitleText(getApplicationInstance().getString(R.string.ADD_PERSON_PAYEE_PROCESS_SELECTOR_TITLE));

		// update list
		if (persons != null) {

			// With no list the dialog shows only its title.
			updateList();
		}
	}

	class PersonAdapter extends ListItemAdapter {

		public PersonAdapter(BaseActivity activity) {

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

				// A recycled row is reused only if it holds a ProductItem, otherwise a new row is
				// inflated; other item types get the passed view back unchanged.
				if (v == null || ProductItem.hasHolder(v) == false) {

					v = ProductItem.inflate(activity, parent);
				}

				ProductItem.bindPayee(v, (FiservPayeeFound) item);
			}

			return v;
		}

	}

}
