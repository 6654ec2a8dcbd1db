/*
 * Tracks the destinations picked for a travel notice and the place currently being built, along
 * with a step that says whether a state or province must still be chosen. selectCountry looks the
 * code up through the owning TravelNoticeFormProcess and sets the step. addDestinationKind then
 * attaches a state and commits the place, while addDestinationByCode commits a looked-up place
 * directly. Both commits reset the current place to null and the step to ADD_DESTINATION. Picker
 * and finish requests reach a DestinationsNavigator only once one is set.
 */
package com.rensatec.compassBuzz.modules.travel_notice.subprocesses;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.mvp.InputUnitSubprocess;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.framework.process.OtpProcess;
import com.rensatec.compassBuzz.modules.travel_notice.process.TravelNoticeFormProcess;
import com.rensatec.compassBuzz.modules.travel_notice.operations.DestinationListOperation.Destination;
import com.rensatec.compassBuzz.modules.travel_notice.operations.DestinationListOperation.Place2;
import com.rensatec.compassBuzz.modules.travel_notice.operations.DestinationListOperation.StateDestination;

import java.util.ArrayList;

public class TravelDestinationsInput extends InputUnitSubprocess {
	private ArrayList<Place2> allDestinations;
	private ArrayList<Place2> previousDestinations;
	private ArrayList<Place2> savedDestinations;
	private ArrayList<Place2> selectedDestinations;
	/**
	 * Starts at ADD_DESTINATION; only selectCountry moves it to ADD_STATE or ADD_PROVINCE, and
	 * resetCurrentDestination moves it back.
	 */
	private DestinationInputStep step = DestinationInputStep.ADD_DESTINATION;

	/**
	 * Becomes null after every reset, so callers check hasCurrentCode or the isAdding methods
	 * before using it.
	 */
	private Destination currentDestination = new Destination();
	private DestinationsListener listener;
	private DestinationsNavigator navigator;


	public enum DestinationInputStep{
		ADD_DESTINATION, ADD_STATE, ADD_PROVINCE
	}

	public TravelDestinationsInput(String inputFieldAbsoluteName, final boolean isOptional,
			OtpProcess otpOperationProcess, final ArrayList<Place2> allDestinations,
			final ArrayList<Place2> allPreviousDestinations, final ArrayList<Place2> allSavedDestinations) {
		super(inputFieldAbsoluteName,  isOptional, otpOperationProcess);
		this.allDestinations = allDestinations;
		this.selectedDestinations = new ArrayList<>();
		setPreviousDestinations(allPreviousDestinations);
		setSavedDestinations(allSavedDestinations);
	}

	/**
	 * Passes when at least one destination is selected; otherwise it stores the basic error text
	 * in description.
	 */
	@Override
	public boolean isValid() {
		if (selectedDestinations.size() > 0) {
			return true;
		}
		description = application.getString(R.string.TRAVEL_DESTINATIONS_ERROR_BASIC);
		return false;
	}

	/**
	 * Must follow selectCountry, because after a reset the current destination is null and
	 * setState would throw NullPointerException. The list keeps the same object, which stays there
	 * after the field is cleared.
	 */
	public void addDestinationKind(StateDestination state) {
		final Destination destination = getCurrentDestination();
		destination.setState(state);
		selectedDestinations.add(destination);
		resetCurrentDestination();
	}

	/**
	 * Requires procedureUnit to be a TravelNoticeFormProcess, otherwise the cast throws; the found
	 * place is added as is, and any country in progress is dropped.
	 */
	public void addDestinationByCode(final String code) {
		final Place2 destinationItem = ((TravelNoticeFormProcess) procedureUnit).findDestination(code);
		selectedDestinations.add(destinationItem);
		resetCurrentDestination();
	}

	@Override
	protected void notifyChanged() {

	}

	public ArrayList<Place2> getAllDestinations() {
		return allDestinations;
	}

	public ArrayList<Place2> getSelectedDestinations() {
		return selectedDestinations;
	}

	public ArrayList<Place2> getSavedDestinations() {
		return savedDestinations;
	}

	public Destination getCurrentDestination() {
		return currentDestination;
	}

	public ArrayList<Place2> getPreviousDestinations() {
		return previousDestinations;
	}

	public boolean hasDestinations() {
		return selectedDestinations.size() > 0;
	}

	/**
	 * False both after a reset, when there is no current destination, and when the current one has
	 * no code.
	 */
	public boolean hasCurrentCode() {
		return currentDestination != null && currentDestination.getCode() != null;
	}

	public boolean isCanadaSelected() {
		return currentDestination != null && "124".equals(currentDestination.getCode());
	}

	public boolean isUnitedStatesSelected() {
		return currentDestination != null && "840".equals(currentDestination.getCode());
	}

	public void notifyDestinationChanged(final Place2 newDestination) {
		if (navigator != null) {
			listener.onDestinationChanged(newDestination);
		}
	}

	public void openDestinationPicker () {
		if (navigator != null) {
			navigator.showDestinationPicker();
		}
	}

	public void finishSelection () {
		if (navigator != null) {
			navigator.finishSelection();
		}
	}

	public void openProvincePicker () {
		if (navigator != null) {
			navigator.showProvincePicker();
		}
	}

	public void openStatePicker () {
		if (navigator != null) {
			navigator.showStatePicker();
		}
	}

	/**
	 * Drops the place in progress without adding it to the selection.
	 */
	public void resetCurrentDestination () {
		currentDestination = null;
		step = DestinationInputStep.ADD_DESTINATION;
	}

	public void setSavedDestinations(ArrayList<Place2> allSavedDestinations) {
		this.savedDestinations = allSavedDestinations;
	}

	/**
	 * Code "840" leads to ADD_STATE and "124" to ADD_PROVINCE; any other code goes straight back
	 * to ADD_DESTINATION.
	 */
	public void selectCountry (String countryCode) {
		this.currentDestination = ((TravelNoticeFormProcess) procedureUnit).findDestination(countryCode);
		if (isUnitedStatesSelected()) {
			step = DestinationInputStep.ADD_STATE;
		} else if (isCanadaSelected()) {
			step = DestinationInputStep.ADD_PROVINCE;
		} else {
			step = DestinationInputStep.ADD_DESTINATION;
		}
	}

	public void setPreviousDestinations(ArrayList<Place2> allPreviousDestinations) {
		this.previousDestinations = allPreviousDestinations;
	}

	public void setListener(final DestinationsListener listener) {
		this.listener = listener;
	}

	public void setNavigator(final DestinationsNavigator navigator) {
		this.navigator = navigator;
	}

	/**
	 * Both isAdding checks need a current code, so a place without a code never counts as being in
	 * the state or province step.
	 */
	public boolean isAddingProvince () {
		return hasCurrentCode() && step == DestinationInputStep.ADD_PROVINCE;
	}

	/**
	 * Matches the code only while no state or province step is open; isUsDestination does the same
	 * for "840".
	 */
	public boolean isCanadaDestination(String destinationItemCode) {
		return "124".equals(destinationItemCode) && step == DestinationInputStep.ADD_DESTINATION;
	}

	public boolean isAddingState() {
		return hasCurrentCode() && step == DestinationInputStep.ADD_STATE;
	}

	public boolean isUsDestination(String destinationItemCode) {
		return "840".equals(destinationItemCode) && step == DestinationInputStep.ADD_DESTINATION;
	}

	/**
	 * Upper-cases the descriptions of at most the first three selected places, joins them with ",
	 * " and passes them with a limit of 27 to truncateWithEllipsis; with none selected it returns
	 * an empty string.
	 */
	@Override
	public String getSummary() {
		if (selectedDestinations.size() == 1) {
			return StringUtils.truncateWithEllipsis(selectedDestinations.get(0).getDescription().toUpperCase(), 27);
		} else if (selectedDestinations.size() == 2) {
			return StringUtils
					.truncateWithEllipsis(selectedDestinations.get(0).getDescription().toUpperCase()
											+ ", " + selectedDestinations.get(1).getDescription().toUpperCase(),
							27);
		} else if (selectedDestinations.size() > 2) {
			return StringUtils
					.truncateWithEllipsis(selectedDestinations.get(0).getDescription().toUpperCase()
											+ ", " + selectedDestinations.get(1).getDescription().toUpperCase()
											+ ", " + selectedDestinations.get(2).getDescription().toUpperCase(),
							27);
		}
		return "";
	}


	public interface DestinationsListener {
		void onDestinationChanged(final Place2 newDestination);
	}

	/**
	 * Receives the picker and finish requests; the forwarding methods above skip them while no
	 * navigator is set.
	 */
	public interface DestinationsNavigator {
		void showDestinationPicker ();
		void showProvincePicker();

		void finishSelection();

		void showStatePicker();
	}
}
