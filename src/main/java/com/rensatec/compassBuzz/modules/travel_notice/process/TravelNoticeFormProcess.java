/*
 * Holds the state of the three-step travel notice form: dates, destinations and accounts, each an
 * input subprocess created lazily and wired back to this process. The status field picks which
 * steps are confirmed and which one is selected when buildItems lays them out. Callbacks from the
 * subprocesses are relayed to a FormStepListener as screen changes, and a passing validation is
 * relayed to the RefreshListener. confirmProcess hands the collected dates, destinations and
 * account keys to the landing TravelNoticeProcess and resets the form. resetSubprocesses, run by
 * startProcess, must come before buildItems, since status is assigned only there.
 */
package com.rensatec.compassBuzz.modules.travel_notice.process;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.framework.process.OtpProcess;
import com.rensatec.compassBuzz.commons.mvp.InputUnitSubprocess;
import com.rensatec.compassBuzz.commons.mvp.InputUnitSubprocess.SubprocessState;
import com.rensatec.compassBuzz.injection.AppComponent2;
import com.rensatec.compassBuzz.modules.travel_notice.operations.DestinationListOperation;
import com.rensatec.compassBuzz.modules.travel_notice.subprocesses.TravelAccountsInput;
import com.rensatec.compassBuzz.modules.travel_notice.subprocesses.TravelDatesInput;
import com.rensatec.compassBuzz.modules.travel_notice.subprocesses.TravelDestinationsInput;

import java.util.ArrayList;

public class TravelNoticeFormProcess extends OtpProcess implements TravelDestinationsInput.DestinationsNavigator,
        TravelAccountsInput.AccountsDoneListener {

    public interface FormStepListener {
        void showDatesError();
        void showDestinationsScreen();
        void showAccountsError();
        void showDestinationsError();
        void showDatesScreenAgain();
    }

    public interface RefreshListener {
        void showAccountsScreen();
    }

    public interface FinishListener {
        void onFinished();
    }

    /**
     * Steps in form order; in updateStatus each later step marks the earlier ones CONFIRMED.
     */
    public enum FormStatus {
        STATUS_DATES,
        STATUS_DESTINATIONS,
        STATUS_ACCOUNTS
    }

    /**
     * Supplies the country, state and city lists and the account items, and receives the final add
     * request.
     */
    private TravelNoticeProcess landingProcess;
    private FormStatus status;
    private TravelDatesInput datesSubprocess;
    private TravelDestinationsInput destinationsSubprocess;
    private TravelAccountsInput accountsSubprocess;

    private FormStepListener stepListener;
    private RefreshListener refreshListener;
    private FinishListener finishListener;
    private String processName;

    public String getProcessName() {
        return processName;
    }

    /**
     * The tag carries the creation time in milliseconds, so each form process gets its own.
     */
    public TravelNoticeFormProcess(TravelNoticeProcess presenter) {
        super();
        super.setTag("TravelNoticeFormSBAProcess-" + System.currentTimeMillis());
        landingProcess = presenter;
    }

    public void notifyRefresh() {
        if (refreshListener != null) {
            refreshListener.showAccountsScreen();
        }
    }

    public void setFinishListener(FinishListener listener) {
        this.finishListener = listener;
    }

    public void setRefreshListener(RefreshListener listener) {
        this.refreshListener = listener;
    }

    public void setStepListener(FormStepListener listener) {
        this.stepListener = listener;
    }

    /**
     * Resetting clears all subprocesses, then finishSubprocesses recreates the dates step and
     * calls the finish listener within the same call.
     */
    public void startProcess() {
        resetSubprocesses();
        finishSubprocesses();
    }

    /**
     * Only a passing base validation tells the refresh listener to show the accounts screen.
     */
    @Override
    public boolean checkAllValid() {
        boolean checkValid = super.checkAllValid();

        if (checkValid) {
            notifyRefresh();
        }

        return checkValid;
    }

    /**
     * Items are added as dates, then destinations, then accounts. The getters create any missing
     * subprocess, so all three exist before updateStatus selects one of them.
     */
    @Override
    public ArrayList<InputUnitSubprocess> buildItems() {
        ArrayList<InputUnitSubprocess> list = new ArrayList<>();
        list.add(getDatesSubprocessState());
        list.add(getDestinationsSubprocess());
        list.add(getAccountsSubprocess());
        updateStatus();
        return list;
    }

    private void finishSubprocesses() {
        getDatesSubprocessState();

        notifyFinish();
    }

    private void notifyFinish() {
        if (this.finishListener != null) {
            finishListener.onFinished();
        }
    }

    /**
     * The accounts subprocess reports done, and the listener shows the account selection.
     */
    @Override
    public void onDone() {
        if (stepListener != null) {
            stepListener.showDatesError();
        }
    }

    @Override
    public void finishSelection() {
        if (stepListener != null) {
            stepListener.showDatesScreenAgain();
        }
    }

    @Override
    public void showDestinationPicker() {
        if (stepListener != null) {
            stepListener.showDestinationsScreen();
        }
    }

    /**
     * instanceof is false for null, so a new subprocess is created only when the field is null; it
     * gets this process as its done listener and starts ACTIVE. The other two getters follow the
     * same pattern.
     */
    public TravelAccountsInput getAccountsSubprocess() {
        if (!(accountsSubprocess instanceof TravelAccountsInput)) {
            accountsSubprocess = new TravelAccountsInput(getString(R.string.TRAVEL_ACCOUNTS_TITLE), false, this);
            accountsSubprocess.setDoneListener(this);

            accountsSubprocess.state = SubprocessState.ACTIVE;
        }

        return accountsSubprocess;
    }

    public TravelDatesInput getDatesSubprocessState() {
        if (!(datesSubprocess instanceof TravelDatesInput)) {
            datesSubprocess = new TravelDatesInput(getString(R.string.TRAVEL_DATES_TITLE), false, this);
            datesSubprocess.state = SubprocessState.ACTIVE;
        }

        return datesSubprocess;
    }

    public TravelDestinationsInput getDestinationsSubprocess() {
        if (!(destinationsSubprocess instanceof TravelDestinationsInput)) {
            // The destination lists are taken from the landing process when the subprocess is
            // first created, and this process is set as its navigator for the pickers.
            destinationsSubprocess = new TravelDestinationsInput(getString(R.string.TRAVEL_DESTINATIONS_TITLE), false, this,
                    landingProcess.getCountries(),
                    landingProcess.getStates(),
                    landingProcess.getCities());
            destinationsSubprocess.setNavigator(this);
            destinationsSubprocess.state = SubprocessState.ACTIVE;
        }

        return destinationsSubprocess;
    }

    /**
     * Selections are cleared on the old accounts subprocess before it is dropped. Nulling all
     * three fields makes the getters rebuild fresh ones, and status returns to the dates step.
     */
    public void resetSubprocesses() {
        if (accountsSubprocess != null) {
            accountsSubprocess.clearSelection();
        }

        status = FormStatus.STATUS_DATES;
        datesSubprocess = null;
        destinationsSubprocess = null;
        accountsSubprocess = null;
    }

    /**
     * Each getter runs before notifyItemSelected, so the field passed to it is non-null. Example:
     * STATUS_DESTINATIONS confirms dates, keeps destinations and accounts ACTIVE, and selects the
     * destinations item. Accounts is never set to CONFIRMED here.
     */
    public void updateStatus() {
        switch (status) {
            default:
                break;
            case STATUS_DATES: {
                getDatesSubprocessState().setState(SubprocessState.ACTIVE);
                getDestinationsSubprocess().setState(SubprocessState.ACTIVE);
                getAccountsSubprocess().setState(SubprocessState.ACTIVE);

                notifyItemSelected(datesSubprocess);
                break;
            }
            case STATUS_DESTINATIONS: {
                getDatesSubprocessState().setState(SubprocessState.CONFIRMED);
                getDestinationsSubprocess().setState(SubprocessState.ACTIVE);
                getAccountsSubprocess().setState(SubprocessState.ACTIVE);

                notifyItemSelected(destinationsSubprocess);
                break;
            }
            case STATUS_ACCOUNTS: {
                getDatesSubprocessState().setState(SubprocessState.CONFIRMED);
                getDestinationsSubprocess().setState(SubprocessState.CONFIRMED);
                getAccountsSubprocess().setState(SubprocessState.ACTIVE);

                notifyItemSelected(accountsSubprocess);
                break;
            }
        }
    }

    /**
     * State and province picker requests map to the listener's destinations and accounts error
     * callbacks, which reshow destination lists.
     */
    @Override
    public void showStatePicker() {
        if (stepListener != null) {
            stepListener.showDestinationsError();
        }
    }

    @Override
    public void showProvincePicker() {
        if (stepListener != null) {
            stepListener.showAccountsError();
        }
    }

    /**
     * Reads the fields directly rather than through the getters, so all three subprocesses must
     * already exist. The add request goes out before the reset because the reset discards the data
     * read here. Its result returns through the landing process's add listener.
     */
    public void confirmProcess() {
        TravelDatesInput.TravelDates dates = datesSubprocess.getDates();
        DestinationListOperation.Destination[] placeArray = destinationsSubprocess.getSelectedDestinations()
                .toArray(new DestinationListOperation.Destination[0]);
        TravelAccountsInput.AccountKeyList addedAccounts = accountsSubprocess.getKeyList();

        landingProcess.requestAddNotice(dates, placeArray, addedAccounts);
        resetSubprocesses();
    }

    public DestinationListOperation.Destination findDestination(String currentCode) {
        return landingProcess.getDestinationByKey(currentCode);
    }


    public TravelDatesInput.TravelDates getDatesSubprocess() {
        return datesSubprocess.getDates();
    }

    public ArrayList<DestinationListOperation.Place2> getDestinations() {
        return this.destinationsSubprocess.getAllDestinations();
    }

    /**
     * Backs the form presenter's showDatesScreenAgain with the destinations subprocess's previous
     * destinations.
     */
    public ArrayList<DestinationListOperation.Place2> getDatesForReview() {
        return this.destinationsSubprocess.getPreviousDestinations();
    }

    public ArrayList<DestinationListOperation.Place2> getDestinationsForReview() {
        return this.destinationsSubprocess.getSavedDestinations();
    }

    public ArrayList<DestinationListOperation.Place2> getSelectedDestinations() {
        return destinationsSubprocess.getSelectedDestinations();
    }

    public ArrayList<TravelAccountsInput.SelectableAccount> getAccounts() {
        return accountsSubprocess.getAccounts();
    }

    /** The cards the customer can pick from (the chosen ones flagged). */
    public ArrayList<TravelAccountsInput.SelectableAccount> getAccountItems() {
        return landingProcess.getAccountItems();
    }

    @Override
    protected void injectDependencies(AppComponent2 component) {
        component.inject3(this);
    }
}
