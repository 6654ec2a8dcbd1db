/*
 * Mediates between the travel notice form screen and a TravelNoticeFormProcess found in the
 * session by a key from the fragment arguments. The process calls back through FormStepListener
 * and RefreshListener, and each callback forwards one of its destination or account lists plus its
 * tag to the FormView. Selections coming back from the destination, account and confirmation
 * fragments are written into the process's subprocesses. Confirming submits the notice through the
 * process before the screen closes, and a confirmed close finishes without submitting.
 */
package com.rensatec.compassBuzz.modules.travel_notice.presenter;

import android.os.Bundle;
import android.widget.ScrollView;

import com.rensatec.compassBuzz.commons.base.fragment.BaseFormFragment;
import com.rensatec.compassBuzz.commons.ui.base.BasePresenter;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.injection.Visitor;
import com.rensatec.compassBuzz.modules.travel_notice.TravelAccountSelectorFragment;
import com.rensatec.compassBuzz.modules.travel_notice.TravelDestinationSelectorFragment;
import com.rensatec.compassBuzz.modules.travel_notice.TravelNoticeConfirmationFragment;
import com.rensatec.compassBuzz.modules.travel_notice.operations.DestinationListOperation;
import com.rensatec.compassBuzz.modules.travel_notice.process.TravelNoticeFormProcess;
import com.rensatec.compassBuzz.modules.travel_notice.subprocesses.TravelAccountsInput;
import com.rensatec.compassBuzz.modules.travel_notice.subprocesses.TravelDatesInput;
import com.rensatec.compassBuzz.modules.travel_notice.subprocesses.TravelDestinationsInput;

import java.util.ArrayList;

public class TravelNoticeFormPresenter extends BasePresenter implements TravelNoticeFormProcess.FormStepListener, TravelDestinationSelectorFragment.DestinationSelectionListener,
        TravelAccountSelectorFragment.AccountSelectionListener, TravelNoticeConfirmationFragment.ConfirmationListener, TravelNoticeFormProcess.RefreshListener {
    /**
     * Null when the arguments carry no key or the session holds no process for it; in that case
     * the constructor finishes the activity.
     */
    private TravelNoticeFormProcess stateFlowStateProcess;
    private FormView formPresenter;

    public interface FormView extends BaseFormFragment.FormRefreshListener {
        void displayDestinations(ArrayList<DestinationListOperation.Place2> destinations, String tag);
        void displayAccountsScreen(String tag);
        void displayAccountsSelection(ArrayList<TravelAccountsInput.SelectableAccount> accounts, String tag);
    }

    /**
     * Called by the process's showStatePicker; reshows the full destination list with the process
     * tag.
     */
    @Override
    public void showDestinationsError() {
        formPresenter.displayDestinations(stateFlowStateProcess.getDestinations(),
                stateFlowStateProcess.getTag());
    }

    /**
     * Called by the process's showProvincePicker; shows the saved destinations rather than the
     * full list.
     */
    @Override
    public void showAccountsError() {
        formPresenter.displayDestinations(stateFlowStateProcess.getDestinationsForReview(),
                stateFlowStateProcess.getTag());
    }

    @Override
    public void onCloseConfirmed() {
        navigator.cancelAndFinish();
    }

    /**
     * Routes a pick by the destination subprocess's current mode. With a current code set, the
     * place is added as a StateDestination when a state or province is being added, and nothing is
     * added otherwise. Without a current code, a US or Canada code selects that country and any
     * other code is added directly. Example: no current code and a US code leads to selectCountry,
     * never to addDestinationByCode. Every path ends with notifyDestinationChanged.
     */
    @Override
    public void onDestinationSelected(DestinationListOperation.Destination selected) {
        DestinationListOperation.Place2 place = selected;
        TravelDestinationsInput destinationsState = stateFlowStateProcess.getDestinationsSubprocess();

        boolean destinationSelected = destinationsState.hasCurrentCode();
        boolean stateDestination = destinationsState.isAddingState();
        boolean provinceDestination = destinationsState.isAddingProvince();
        boolean addCountry = destinationsState.isUsDestination(place.getCode());
        boolean addCanada = destinationsState.isCanadaDestination(place.getCode());

        if (destinationSelected) {
            if (stateDestination) {
                // The cast throws ClassCastException if the picked place is not a
                // StateDestination; the province branch uses the same cast.
                destinationsState.addDestinationKind((DestinationListOperation.StateDestination) place);
            } else if (provinceDestination) {
                destinationsState.addDestinationKind((DestinationListOperation.StateDestination) place);
            }
        } else if (addCountry || addCanada) {
            destinationsState.selectCountry(place.getCode());
        } else {
            destinationsState.addDestinationByCode(place.getCode());
        }

        destinationsState.notifyDestinationChanged(place);
    }

    @Override
    public void showDestinationsScreen() {
        formPresenter.displayDestinations(stateFlowStateProcess.getDestinations(),
                stateFlowStateProcess.getTag());
    }

    /**
     * confirmProcess runs first, so the add request is sent and the subprocesses are reset before
     * the screen closes with an OK result.
     */
    @Override
    public void onSubmitConfirmed() {
        stateFlowStateProcess.confirmProcess();
        navigator.finishWithOk();
    }

    /**
     * Country search is enabled only once Canada is selected in the destinations subprocess.
     */
    @Override
    public boolean isSearchAllowedForCountries() {
        return stateFlowStateProcess.getDestinationsSubprocess().isCanadaSelected();
    }

    @Override
    public void showAccountsScreen() {
        formPresenter.displayAccountsScreen(stateFlowStateProcess.getTag());
    }

    /**
     * Called when the accounts subprocess reports done; lists the landing process's account items
     * rather than this form's own accounts.
     */
    @Override
    public void showDatesError() {
        formPresenter.displayAccountsSelection(stateFlowStateProcess.getAccountItems(),
                stateFlowStateProcess.getTag());
    }

    /**
     * Called from the destinations subprocess's finishSelection; shows the previous destinations.
     */
    @Override
    public void showDatesScreenAgain() {
        formPresenter.displayDestinations(stateFlowStateProcess.getDatesForReview(),
                stateFlowStateProcess.getTag());
    }

    @Override
    public void injectComponents(Visitor visitor) {
        visitor.visit(this);
    }

    /**
     * The same list is both stored on the accounts subprocess and sent on as the selection.
     */
    @Override
    public void onAccountsSelected(ArrayList<TravelAccountsInput.SelectableAccount> accounts) {
        TravelAccountsInput accountsState = stateFlowStateProcess.getAccountsSubprocess();
        accountsState.setAccounts(accounts);
        accountsState.sendSelectedAccounts(accounts);
    }

    public TravelNoticeFormPresenter(ActivityComponent injector, Bundle bundle,
                                     FormView presenter, ScrollView view) {
        super(injector, presenter);
        this.formPresenter = presenter;

        // The process is looked up under the key stored in the arguments as
        // "TravelNoticeFormFragment".
        String processBundle = bundle.getString("TravelNoticeFormFragment");
        if (processBundle != null) {
            stateFlowStateProcess = (TravelNoticeFormProcess) sessionManager.findProcess(processBundle);
        }

        // Registering as both listeners lets the process drive the screen; without a process there
        // is nothing to show, so the activity is finished.
        if (stateFlowStateProcess != null) {
            stateFlowStateProcess.setStepListener(this);
            stateFlowStateProcess.setRefreshListener(this);
        } else {
            activity.finish();
        }
    }

    public TravelDatesInput.TravelDates getDatesSubprocessStatus() {
        return stateFlowStateProcess.getDatesSubprocess();
    }

    public ArrayList<DestinationListOperation.Place2> getSelectedDestinations() {
        return stateFlowStateProcess.getSelectedDestinations();
    }

    /**
     * True when the United States is among the selected destinations.
     */
    @Override
    public boolean isLocalOnly() {
        return stateFlowStateProcess.getDestinationsSubprocess().isUnitedStatesSelected();
    }

    public ArrayList<TravelAccountsInput.SelectableAccount> getAccounts() {
        return stateFlowStateProcess.getAccounts();
    }
}
