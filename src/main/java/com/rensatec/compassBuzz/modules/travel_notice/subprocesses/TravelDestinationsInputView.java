/*
 * Shows the selected travel destinations as a list with a remove button on each row, above two
 * buttons that drive the choice of the next destination. It registers itself as the presenter's
 * DestinationsListener and redraws everything from the presenter's state in updateViews. The first
 * button opens the destination picker, or submits the choice once a country that needs a state or
 * province has been chosen. The second button is visible only in that step and opens the matching
 * picker.
 */
package com.rensatec.compassBuzz.modules.travel_notice.subprocesses;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import com.rensatec.compassBuzz.modules.travel_notice.operations.DestinationListOperation.Place2;

@SuppressLint ("ViewConstructor")
public class TravelDestinationsInputView extends InputUnitView
		implements TravelDestinationsInput.DestinationsListener {
	@BindView (R.id.destinationsListView)
	protected ListView destinationsListView;

	@BindView (R.id.addDestinationDropdown)
	protected CustomButton addDestinationDropdown;

	@BindView (R.id.addStateDropdown)
	protected CustomButton addStateDropdown;

	private TravelDestinationsInput presenter;

	// The presenter must be assigned before initViews, since initViews ends in updateViews, which
	// reads it.
	public TravelDestinationsInputView(final BaseActivity activity, final InputUnitSubprocess subprocess) {
		super(activity, subprocess);
		presenter = (TravelDestinationsInput) subprocess;
		presenter.setListener(this);
		initViews();
	}

	private void initViews() {
		final LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		ButterKnife.bind(this, inflater.inflate(R.layout.inputview_travel_destination_selection, this));

		addDestinationDropdown.setOnClickListener(view -> onAddDestinationClicked(view));

		addStateDropdown.setOnClickListener(view -> onAddStateClicked(view));

		updateViews();
	}

	// In the state or province step the button shows the chosen country and ends the step;
	// otherwise it asks for a new destination.
	private void onAddDestinationClicked (final View view) {
		if (presenter.isAddingState() || presenter.isAddingProvince()) {
			submitDestination();
		} else {
			presenter.openDestinationPicker();
		}
	}

	private void onAddStateClicked (final View view) {
		if (presenter.isAddingState()) {
			presenter.openStatePicker();
		} else if (presenter.isAddingProvince()) {
			presenter.openProvincePicker();
		}
	}

	@Override
	public void onDestinationChanged (final Place2 destination) {
		if (presenter.hasDestinations()) {
			showDestinations();
		}
		updateViews();
	}

	public void showDestinations () {
		// A new adapter is built on each call, so row positions always match the current selected
		// list.
		final ArrayAdapter<Place2> adapter = new ArrayAdapter<Place2>(getContext(), R.layout.item_destination,
				R.id.destinationValue) {
			@Override
			public View getView (final int position, final View convertView, final ViewGroup parent) {
				final View view = super.getView(position, convertView, parent);
				final ImageButton trashIcon = (ImageButton) view.findViewById(R.id.trashIcon);
				trashIcon.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick (final View v) {
						// Removes the row's place from the presenter's list by position, then
						// rebuilds the list; removing the last one hides the list, because
						// updateViews then finds no destinations.
						final String message = "Called trashIcon.onClick removing destination: "
								+ presenter.getSelectedDestinations().remove(position);
						updateViews();
					}
				});
				return view;
			}
		};



		adapter.addAll(presenter.getSelectedDestinations());
		destinationsListView.setAdapter(adapter);
		destinationsListView.setVisibility(View.VISIBLE);

		// Size the list so that every item is shown without scrolling
		int totalHeight = 0;
		for (int i = 0; i < adapter.getCount(); i++) {
			final View listItem = adapter.getView(i, null, destinationsListView);
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight();
		}

		final ViewGroup.LayoutParams params = destinationsListView.getLayoutParams();
		// Adds one divider between each pair of rows, so three rows of 48 px with a 2 px divider
		// give 144 + 2 × 2 = 148 px.
		params.height = totalHeight + destinationsListView.getDividerHeight() * (adapter.getCount() - 1);
		destinationsListView.setLayoutParams(params);
		destinationsListView.requestLayout();
	}

	// Resets before updateViews so the buttons return to the add-destination state, then tells the
	// navigator the selection is finished.
	public void submitDestination () {
		presenter.resetCurrentDestination();
		updateViews();
		presenter.finishSelection();
	}

	public void updateViews() {
		if (presenter.hasDestinations()) {
			showDestinations();
		} else {
			destinationsListView.setVisibility(View.GONE);
		}

		// getCurrentDestination cannot be null in these branches, because both isAdding checks
		// require a current code.
		if (presenter.isAddingState()) {
			addDestinationDropdown.setText(presenter.getCurrentDestination()
					.toString());
			addStateDropdown.setVisibility(View.VISIBLE);
			addStateDropdown.setText(R.string.TRAVEL_DESTINATIONS_SELECT_STATE);
		} else if (presenter.isAddingProvince()) {
			addDestinationDropdown.setText(presenter.getCurrentDestination()
					.toString());
			addStateDropdown.setVisibility(View.VISIBLE);
			addStateDropdown.setText(R.string.TRAVEL_DESTINATIONS_SELECT_PROVINCE);

		} else {
			addDestinationDropdown.setText(R.string.TRAVEL_DESTINATIONS_ADD_DESTINATION);
			addStateDropdown.setVisibility(View.GONE);
		}
	}

	@Override
	protected int getCollapsibleOptionalTextViewId() {
		return R.id.destinationFieldValue;
	}
}
