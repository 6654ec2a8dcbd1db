package com.rensatec.compassBuzz.modules.travel_notice.process;

import com.rensatec.compassBuzz.commons.tools.format.ListUtils;
import com.rensatec.compassBuzz.framework.process.BaseProcess;
import com.rensatec.compassBuzz.injection.AppComponent2;
import com.rensatec.compassBuzz.model.accounts.DebitCard;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.rensatec.compassBuzz.modules.travel_notice.operations.DestinationListOperation;
import com.rensatec.compassBuzz.modules.travel_notice.operations.TravelNoticeAddOperation;
import com.rensatec.compassBuzz.modules.travel_notice.operations.TravelNoticeDeleteOperation;
import com.rensatec.compassBuzz.modules.travel_notice.operations.TravelNoticeGetOperation;
import com.rensatec.compassBuzz.modules.travel_notice.subprocesses.TravelAccountsInput;
import com.rensatec.compassBuzz.modules.travel_notice.subprocesses.TravelDatesInput;
import com.cybenor.blocks.xhclient.io.responses.JSONParserResponse;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Implementation of the {@link BaseProcess}
 * for the travel notices feature.
 */
public class TravelNoticeProcess extends BaseProcess {

    // Operations to be executed
    private DestinationListOperation statesOperation;
    private DestinationListOperation countriesOperation;
    private TravelNoticeAddOperation addOperation;
    private TravelNoticeGetOperation getOperation;
    private TravelNoticeDeleteOperation deleteOperation;

    // Notifies when the destination data has been loaded
    private ReadyListener readyListener;
    // Notifies the UI when a travel notice has been deleted,
    // and whether the request was successful or an error occurred
    private DeleteListener deleteListener;
    // Notifies the UI when a travel notice has been added,
    // and whether the request was successful or an error occurred
    private AddListener addListener;
    // Notifies the UI when the server responded to the request for getting travel notices,
    // and whether the request was successful or an error occurred
    private GetListener getListener;

    // Local lists of destination countries, states and cities
    private ArrayList<DestinationListOperation.Place2> countries;
    private ArrayList<DestinationListOperation.Place2> states;
    private ArrayList<DestinationListOperation.Place2> cities;

    // Map of all destinations by code
    private HashMap<String, DestinationListOperation.Place2> destinationsByKey;

    // Local list of accounts
    private ArrayList<CompassAccount> accounts;
    // Map of local accounts, accessible by key number (debit cards' numbers are not numbers,
    // but keys, that's why they are mapped).
    private static HashMap<String, CompassAccount> accountsByKey = new HashMap<>();

    // Selectable items built from the accounts
    private ArrayList<TravelAccountsInput.SelectableAccount> accountItems;

    /**
     * Each instance gets a tag built from the current time, so two processes created in different
     * milliseconds get distinct tags.
     */
    public TravelNoticeProcess() {
        destinationsByKey = new HashMap<>();
        accounts = new ArrayList<>();
        accountItems = new ArrayList<>();
        setTag("TravelNoticeSBAProcess-" + System.currentTimeMillis());
    }

    @Override
    protected void injectDependencies(AppComponent2 component) {
        component.inject11(this);
    }

    // Gets the accounts list
    public ArrayList<CompassAccount> getAccounts() {
        // Reads the session on every call rather than the cached accounts field, so it reflects
        // the customer's current account list.
        return app.getAccountsManager().getAccountList().getAccountsList();
    }

    /** The cards a notice can cover, built by buildAccountItems, with the ones the customer picked flagged. */
    public ArrayList<TravelAccountsInput.SelectableAccount> getAccountItems() {
        return accountItems;
    }

    public ArrayList<DestinationListOperation.Place2> getCountries() {
        return countries;
    }

    public DestinationListOperation.Destination getDestinationByKey(String countryKey) {
        // Returns a clone, so callers can change the destination without touching the shared
        // index. Throws if the key was never indexed, which includes any call before the
        // destination lists have loaded.
        return (DestinationListOperation.Destination) destinationsByKey.get(countryKey).clone();
    }

    public ArrayList<DestinationListOperation.Place2> getCities() {
        return cities;
    }

    public ArrayList<DestinationListOperation.Place2> getStates() {
        return states;
    }

    public TravelNoticeGetOperation.ItineraryList getDestinationDetails() {
        return getOperation.getItineraries();
    }

    @Override
    public String notificationPosted(String arg0, Object arg1) {
        // The superclass resolves the operation name; each case also checks the parser type, so a
        // response whose name matches but whose parser differs is ignored.
        String op = super.notificationPosted(arg0, arg1);

        JSONParser jsonParser;
        switch (op) {
            // TRAVEL NOTICES RETRIEVAL
            case "TravelNoticeGetOperation":
                jsonParser = JSONParserResponse.getJSONParser(arg1);
                if (jsonParser instanceof TravelNoticeGetOperation) {
                    if (jsonParser.hasError())
                        notifyGetResult(jsonParser.getErrorMessage());
                    else
                        notifyGetResult(null);
                }
                break;
            // TRAVEL NOTICE ADDITION
            case "TravelNoticeAddOperation":
                jsonParser = JSONParserResponse.getJSONParser(arg1);
                if (jsonParser instanceof TravelNoticeAddOperation) {
                    if (jsonParser.hasError())
                        notifyAddResult(jsonParser.getErrorMessage());
                    else
                        notifyAddResult(null);
                }
                break;
            // TRAVEL NOTICE DELETION
            case "TravelNoticeDeleteOperation":
                jsonParser = JSONParserResponse.getJSONParser(arg1);
                if (jsonParser instanceof TravelNoticeDeleteOperation) {
                    if (jsonParser.hasError())
                        notifyDeleteResult(jsonParser.getErrorMessage());
                    else
                        notifyDeleteResult(null);
                }
                break;
            // DESTINATION LIST RETRIEVAL
            case "TravelDestinationDropdownOperation":
                jsonParser = JSONParserResponse.getJSONParser(arg1);
                boolean isDestinationList = jsonParser instanceof DestinationListOperation;
                // Countries arrive first and trigger the states request; only the states response
                // rebuilds the index and signals ready.
                if (isDestinationList && jsonParser == countriesOperation) {
                    requestStates();
                } else if (isDestinationList && jsonParser == statesOperation) {
                    refreshDestinations();
                }
                break;
        }

        return op;
    }

    /**
     * Sets the listener notified when the destination data is ready.
     *
     * @param listener Listener to notify when the data is ready.
     */
    public void setReadyListener(ReadyListener listener) {
        this.readyListener = listener;
    }

    /**
     * Sets the listener for the add notice process
     * to notify the UI of the result of the request.
     *
     * @param listener Listener to notify of the request result.
     */
    public void setAddListener(AddListener listener) {
        this.addListener = listener;
    }

    /**
     * Sets the listener for the delete notice process
     * to notify the UI of the result of the request.
     *
     * @param listener Listener to notify of the request result.
     */
    public void setDeleteListener(DeleteListener listener) {
        this.deleteListener = listener;
    }

    /**
     * Sets the listener for the get notices process
     * to notify the UI of the result of the request.
     *
     * @param listener Listener to notify of the request result.
     */
    public void setGetListener(GetListener listener) {
        this.getListener = listener;
    }

    /**
     * Rebuilds the selectable accounts and then starts the destination chain of countries and then
     * states, which ends in the ready listener.
     */
    public void buildAccountItems() {
        accounts = getAccounts();
        // The key map is static and shared across instances, so clearing it here discards entries
        // added by any other process.
        accountsByKey.clear();
        accountItems.clear();

        // Map all accounts data. Credit cards are saved as they are, keyed by their key number;
        // debit cards are saved as new accounts built from the card data, keyed by the card key,
        // so that they can be listed by their own display name and last four digits.
        for (CompassAccount account : accounts) {
            // A failure on one account is logged and skipped, so the remaining accounts are still
            // listed.
            try {
                // Checking accounts contain debit cards, use those instead
                if (CompassAccount.CompassAccountType.CHECKING.equals(account.getAccountType())) {
                    // Treat debit cards separately, because
                    // they share fields with the account that contains them
                    if (!ListUtils.isEmpty(account.getDebitCardsDashboardList())) {
                        for (DebitCard dc : account.getDebitCardsDashboardList()) {
                            // Only cards that allow travel notifications
                            if (!dc.allowTravelNotifications())
                                continue;

                            // A new account stands in for each debit card, keyed by the card key,
                            // so the form can treat cards and accounts alike. The balance is
                            // copied from the parent checking account.
                            CompassAccount account2 = new CompassAccount();

                            // ACCOUNT TYPE
                            account2.setAccountType(CompassAccount.CompassAccountType.DEBIT_CARD);
                            // DEBIT CARD DISPLAY NAME
                            account2.setNickname(dc.getCardDisplayName());
                            // CARD LAST FOUR DIGITS
                            account2.setLast4digits(dc.getCardLastFour());
                            // KEY NUMBER
                            account2.setKeyNumber(dc.getCardKey());
                            // STATUS
                            account2.setCardStatus(dc.getDisplayStatus());
                            // AVAILABLE BALANCE
                            account2.setAvailableBalanceAmount(account.getAvailableBalanceAmount());
                            account2.setAvailableBalanceAmountString
                                    (account.getAvailableBalanceAmountString());

                            // Debit cards are added without the isSelectable check that credit
                            // cards go through below.
                            TravelAccountsInput.SelectableAccount selectableDebitCard =
                                    new TravelAccountsInput.SelectableAccount(account2);

                            // Prepare the data source with nicknames and last four digit data
                            accountItems.add(selectableDebitCard);
                            // Save reference to the form data
                            TravelNoticeProcess.accountsByKey.put(account2.getKeyNumber(), account2);
                        }
                    }
                } else if (CompassAccount.CompassAccountType.CREDIT_CARD.equals(account.getAccountType())
                        && account.isAllowTravelNotifications()) {
                    // Credit cards that allow travel notifications
                    TravelAccountsInput.SelectableAccount selectableAccount =
                            new TravelAccountsInput.SelectableAccount(account);

                    // Prepare the data source with nicknames and last four digit data
                    if (selectableAccount.isCreditCard())
                        accountItems.add(selectableAccount);

                    // Save reference to the form data
                    TravelNoticeProcess.accountsByKey.put(account.getKeyNumber(), account);
                }
            } catch (Exception ee) {
                ee.printStackTrace();
            }
        }
        // Request the countries; the states are requested once they arrive
        requestCountries();
    }

    public void requestAddNotice(
            TravelDatesInput.TravelDates dates,
            DestinationListOperation.Destination[] destinations,
            TravelAccountsInput.AccountKeyList accountKeys
    ) {
        // Only the latest add operation is kept; it is cleared once its result has been delivered.
        addOperation = new TravelNoticeAddOperation(
                app,
                destinations,
                dates,
                accountKeys
        );
        executeOperation(addOperation);
    }

    public void requestDeleteNotice(String keyNumber) {
        deleteOperation = new TravelNoticeDeleteOperation(app, keyNumber);
        executeOperation(deleteOperation);
    }

    public void requestGetNotices() {
        // The get operation receives the destination index, so notices are best requested after
        // the ready signal; before that the map is empty.
        getOperation = new TravelNoticeGetOperation(app, destinationsByKey);
        executeOperation(getOperation);
    }

    private void notifyAddResult(String errorMessage) {

        if (addListener != null) {
            if (errorMessage == null)
                addListener.onAddSuccess();
            else
                addListener.onAddError(errorMessage);
        }
        // The operation is cleared even when no listener was set.
        addOperation = null;
    }

    private void notifyDeleteResult(String errorMessage) {
        if (deleteListener != null) {
            if (errorMessage == null)
                deleteListener.onDeleteSuccess();
            else
                deleteListener.onDeleteError(errorMessage);
        }
        deleteOperation = null;
    }

    private void refreshDestinations() {
        // Cleared first so that codes absent from a fresh load do not linger. States and Canadian
        // entries are indexed after countries, so on a duplicate code the later entry wins.
        destinationsByKey.clear();
        indexCountries();
        indexStates();

        if (readyListener != null) readyListener.onReady();
    }

    private void notifyGetResult(String errorMessage) {
        if (getListener != null) {
            if (errorMessage == null)
                getListener.onGetSuccess();
            else
                getListener.onGetError(errorMessage);
        }
    }

    private void indexCountries() {
        countries = countriesOperation.getCountries();
        for (int i = 0; i < countries.size(); i++) {
            DestinationListOperation.Place2 country = countries.get(i);
            String countryKey = country.getCode();
            destinationsByKey.put(countryKey, country);
        }
    }

    private void indexStates() {
        states = statesOperation.getUsStates();
        for (int i = 0; i < states.size(); i++) {
            DestinationListOperation.Place2 state = states.get(i);
            String stateKey = state.getCode();
            destinationsByKey.put(stateKey, state);
        }

        // The cities list holds the Canadian provinces from the states response.
        cities = statesOperation.getCanadaStates();
        for (int i = 0; i < cities.size(); i++) {
            DestinationListOperation.Place2 city = cities.get(i);
            String cityKey = city.getCode();
            destinationsByKey.put(cityKey, city);
        }
    }

    private void requestCountries() {
        countriesOperation = new DestinationListOperation(app, "countries");
        executeOperation(countriesOperation);
    }

    private void requestStates() {
        statesOperation = new DestinationListOperation(app, "states");
        executeOperation(statesOperation);
    }

    /**
     * Interface to signalize when this process has received the static data from the server.
     */
    public interface ReadyListener {
        void onReady();
    }

    /**
     * Interface to notify when a travel notice has been added,
     * and whether there was an error or not.
     */
    public interface AddListener {
        void onAddSuccess();

        void onAddError(String errorMessage);
    }

    /**
     * Interface to notify when a travel notice has been deleted,
     * and whether there was an error or not.
     */
    public interface DeleteListener {
        void onDeleteSuccess();

        void onDeleteError(String errorMessage);
    }

    /**
     * Interface to notify when the server has responded to a request to get the user's travel notices,
     * and whether there was an error or not.
     */
    public interface GetListener {
        void onGetSuccess();

        void onGetError(String errorMessage);
    }
}
