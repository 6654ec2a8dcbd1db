package com.rensatec.compassBuzz.modules.travel_notice.subprocesses;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.mvp.InputUnitSubprocess;
import com.rensatec.compassBuzz.commons.mvp.InputUnitView;
import com.rensatec.compassBuzz.commons.ui.widget.CustomButton;

import java.util.ArrayList;

/**
 * Concrete implementation of the {@link InputUnitView}
 * for selecting an account for travel notices.
 */
@SuppressLint("ViewConstructor")
public class TravelAccountsInputView extends InputUnitView implements TravelAccountsInput.AccountsSelectionListener {
	@BindView(R.id.accountsListView)
	protected ListView accountsListView;
	@BindView(R.id.selectAccountDropdown)
	protected CustomButton selectAccountDropdown;

	// Reference for the interactions with this view
	private TravelAccountsInput presenter;

	public TravelAccountsInputView(BaseActivity activity, InputUnitSubprocess presenter) {
		super(activity, presenter);

		this.presenter = (TravelAccountsInput) presenter;
		this.presenter.setSelectionListener(this);

		setupView();
	}

	// //////////////////////////////////////////////////////// //
	// ////////////////////// VIEW SETUP ///////////////////// //
	// //////////////////////////////////////////////////////// //

	private void setupView() {
		LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View mainView = inflater.inflate(R.layout.inputview_travel_accounts_selection, this);
		ButterKnife.bind(this, mainView);

		// The dropdown click only reports completion to the presenter; it does not open a picker.
		selectAccountDropdown.setOnClickListener(this::onSelectAccountClicked);

		refreshVisibility();
	}

	// //////////////////////////////////////////////////////// //
	// ////////////////// OUTSIDE INTERACTION /////////////////// //
	// //////////////////////////////////////////////////////// //

	@Override
	protected int getCollapsibleOptionalTextViewId() {
		return R.id.accountsFieldValue;
	}

	// //////////////////////////////////////////////////////// //
	// /////////////////////// INTERACTION ////////////////// //
	// //////////////////////////////////////////////////////// //

	private void onSelectAccountClicked(View button) {
		// Notify the presenter that we are done
		presenter.notifyDone();
	}

	/**
	 * Sets the data for the existing accounts
	 * into the accounts list, and scales the list view's height so all the data can be shown.
	 */
	public void populateAccounts() {
		// Items without the trash icon
		ArrayAdapter<TravelAccountsInput.SelectableAccount> adapter = new ArrayAdapter<TravelAccountsInput.SelectableAccount>(getContext(), R.layout.item_destination, R.id.destinationValue) {
			@Override
			public View getView(int position, View convertView,
								ViewGroup parent) {
				View view = super.getView(position, convertView, parent);
				ImageButton trashIcon = view.findViewById(R.id.trashIcon);
				trashIcon.setVisibility(View.GONE);
				return view;
			}
		};
		// Items are appended to a new adapter, so repeated calls replace the list rather than
		// duplicating rows.
		adapter.addAll(presenter.getAccounts());

		accountsListView.setAdapter(adapter);

		accountsListView.setVisibility(View.VISIBLE);

		// Resize the list view to accommodate the accounts
		int totalHeight = 0;
		for (int i = 0; i < adapter.getCount(); i++) {
			View listItem = adapter.getView(i, null, accountsListView);
			// measure(0, 0) is unspecified in both directions, so each row reports its natural
			// height.
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight();
		}

		ViewGroup.LayoutParams params = accountsListView.getLayoutParams();
		// With no items no divider is added, so the height is zero.
		params.height = totalHeight + (accountsListView.getDividerHeight() *
				Math.max(adapter.getCount() - 1, 0));
		accountsListView.setLayoutParams(params);
		accountsListView.requestLayout();
	}

	/**
	 * Shows the accounts list when there are accounts, hides it otherwise.
	 */
	public void refreshVisibility() {
		if (presenter.hasAccounts()) {
			populateAccounts();
		} else {
			accountsListView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onAccountsSelected(ArrayList<TravelAccountsInput.SelectableAccount> selectedAccounts) {
		// The list is only rebuilt when accounts exist. An empty result leaves the old list as it
		// was.
		if (presenter.hasAccounts())
			populateAccounts();
	}
}
