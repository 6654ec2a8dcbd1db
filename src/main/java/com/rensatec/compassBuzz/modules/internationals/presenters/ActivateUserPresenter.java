/*
 * Drives the business-customer activation form: the user picks a country and a state in selector
 * dialogs, and the customer is then submitted to an InternationalActivateUserProcess. The process
 * is either taken from sessionManager under the key in the arguments or created new, and this
 * presenter registers as its enrolment and catalog listener. Catalog requests go out through the
 * process and return in onCountriesLoaded or onStatesLoaded, which open the selector. The selector
 * reports picks through onCountrySelected and onStateSelected, which update the view and the
 * fields that submit reads. When enrolment completes, the business status is marked enrolled and
 * the activity closes with a result code.
 */
package com.rensatec.compassBuzz.modules.internationals.presenters;

import android.os.Bundle;

import com.rensatec.compassBuzz.commons.tools.LanguageManager;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.injection.Visitor;
import com.rensatec.compassBuzz.commons.ui.base.BasePresenter;
import com.rensatec.compassBuzz.commons.ui.base.PresenterView;
import com.rensatec.compassBuzz.modules.internationals.adddestination.InternationalActivateUserProcess;
import com.rensatec.compassBuzz.modules.internationals.internationalTransfer.AccountTypesOperation.AccountType;
import com.rensatec.compassBuzz.modules.internationals.internationalTransfer.CustomerVerifyOperation.Country;
import com.rensatec.compassBuzz.modules.internationals.internationalTransfer.CustomerVerifyOperation.State;
import com.rensatec.compassBuzz.modules.internationals.internationalTransfer.CurrenciesOperation.Currency;
import com.rensatec.compassBuzz.modules.internationals.internationalTransfer.PaymentAgentsOperation.PaymentAgent;
import com.rensatec.compassBuzz.modules.internationals.selectors.CountryStateSelectorFragment;

import java.util.ArrayList;

public class ActivateUserPresenter extends BasePresenter implements
        InternationalActivateUserProcess.EnrolmentListener,
        InternationalActivateUserProcess.CatalogListener,
        CountryStateSelectorFragment.OnCountryStateSelectedListener {


    private ActivateUserView activateUserView;
    private InternationalActivateUserProcess interactor;
    /**
     * Set only by restoreState in this class.
     */
    private boolean addressVerified;
    /**
     * When true, pickCountry does nothing and pickState runs even without a chosen country.
     */
    private boolean countryInformed;
    private Country country;
    private State state;
    /**
     * Cached state list used by pickState. It is filled only through setStates and cleared when a
     * different country is chosen.
     */
    private ArrayList<State> states;
    /**
     * Code of the chosen country, sent both to addCustomer and to the states catalog request. It
     * is null until the first country pick.
     */
    private String countryCode;
    /**
     * True once a state has been picked. While it is false, every country pick goes on to
     * pickState.
     */
    private boolean stateInformed;

    /**
     * Package-private so that ActivateUserPresenterBinder, in the same package, can assign it.
     */
    LanguageManager tools;

    public ActivateUserPresenter(ActivityComponent component, Bundle arguments, ActivateUserView view) {
        super(component, view);
        this.activateUserView = view;
        // The key names a process already held by sessionManager, so this screen can continue that
        // flow. Without a key, a new process is started.
        String key = arguments.getString("InternationalActivateUserFragment");

        if (key != null) {
            interactor = (InternationalActivateUserProcess) sessionManager.get(key);

        } else {
            interactor = new InternationalActivateUserProcess();
        }


        // Listeners are attached only when a process was obtained. Otherwise interactor stays
        // null.
        if (interactor != null) {
            interactor.setEnrolmentListener(this);
            interactor.setCatalogListener(this);
        }
    }

    public Country getCountry() {
        return country;
    }

    public State getState() {
        return state;
    }

    public boolean isAddressVerified() {
        return addressVerified;
    }

    public boolean isCountryInformed() {
        return countryInformed;
    }

    public void submit() {
        // Nothing is sent unless the view reports the form as valid. The listener is registered
        // again because the process may be shared, so completion still reaches this presenter.
        if (activateUserView.isFormValid() ) {
            interactor.setEnrolmentListener(this);
            // No birth date is sent for a business customer. A missing state goes as an empty
            // string, and the type is fixed to BUSINESS.
            interactor.addCustomer(null, activateUserView.getName(), countryCode,
                    state != null ? state.getCode() : "", "BUSINESS");
        }
    }

    public void pickCountry() {
        // Once countryInformed is set, this does nothing. It uses countries cached in
        // sessionManager when there are any. Otherwise it requests the catalog, and
        // onCountriesLoaded caches the result and opens the same selector, so the next call skips
        // the request.
        if (!isCountryInformed()) {
            if (sessionManager.getCountries() != null) {
                try {
                    CountryStateSelectorFragment countryStateSelectorFragment = new CountryStateSelectorFragment();
                    countryStateSelectorFragment.setListener(this);
                    countryStateSelectorFragment.setCountries(sessionManager.getCountries());
                    countryStateSelectorFragment.setSelectorType(CountryStateSelectorFragment.SelectorType.COUNTRY);
                    countryStateSelectorFragment.showDialog(activity.getSupportFragmentManager(), countryStateSelectorFragment.getTag());
                } catch (Exception e) {
                }
            } else {
                fetchCountries();
            }
        }
    }

    public void pickState() {
        // Runs once a country is known, either through the restored flag or from a pick in this
        // session. With no cached list it requests states for countryCode. onStatesLoaded shows
        // those states but does not store them in states.
        if (isCountryInformed() || country != null) {
            if (states != null) {
                try {
                    CountryStateSelectorFragment countryStateSelectorFragment = new CountryStateSelectorFragment();
                    countryStateSelectorFragment.setListener(this);
                    countryStateSelectorFragment.setStates(states);
                    countryStateSelectorFragment.setSelectorType(CountryStateSelectorFragment.SelectorType.STATE);
                    countryStateSelectorFragment.showDialog(activity.getSupportFragmentManager(), countryStateSelectorFragment.getTag());
                } catch (Exception e) {
                }
            } else {
                interactor.requestStatesCatalog(countryCode);

            }
        }
    }

    /**
     * Reads back only the three flags. Country, state, countryCode and the state list keep their
     * current values.
     */
    public void restoreState(Bundle savedInstanceState) {
        addressVerified = savedInstanceState.getBoolean("addressVerified");
        countryInformed = savedInstanceState.getBoolean("countryInformed");
        stateInformed = savedInstanceState.getBoolean("stateInformed");
    }

    public void setStates(ArrayList<State> states) {
        this.states = states;
    }

    public void fetchCountries() {
        interactor.requestCountryCatalog();
    }

    @Override
    public void onStateSelected(State state) {
        this.state = state;
        this.stateInformed = true;
        activateUserView.setStateName(state.getDescription());
    }

    @Override
    public void onCountrySelected(Country country) {
        // Choosing a different country drops the cached states and the picked state. For example,
        // going from code A to code B clears them. Picking A again keeps them, and so does a first
        // pick made while countryCode is still empty.
        if (!StringUtils.isEmpty(countryCode) && !countryCode.equals(country.getCode())) {
            states = null;
            stateInformed = false;
            state = null;
        }

        countryCode = country.getCode();
        this.country = country;
        activateUserView.setCountryName(country.getDescription());
        activateUserView.setLoading(true);

        // With no state picked yet, the flow goes straight on to the state selector for the new
        // country.
        if (!stateInformed) {
            pickState();
        }
    }

    @Override
    public void onEnrolmentCompleted() {
        // Records the business enrolment in sessionManager, then returns 2501 to the caller as the
        // activity result and closes the screen.
        sessionManager.setBusinessEnrollmentStatus("ENROLLED");
        activity.setResult(2501);
        activity.finish();
    }

    @Override
    public void onStatesLoaded(ArrayList<State> states) {
        try {
            CountryStateSelectorFragment countryStateSelectorFragment = CountryStateSelectorFragment.newInstance();
            countryStateSelectorFragment.setListener(this);
            countryStateSelectorFragment.setStates(states);
            countryStateSelectorFragment.setSelectorType(CountryStateSelectorFragment.SelectorType.STATE);
            countryStateSelectorFragment.showDialog(activity.getSupportFragmentManager(), countryStateSelectorFragment.getTag());
        } catch (Exception e) {
        }
    }

    @Override
    public void onCountriesLoaded(ArrayList<Country> countries) {
        // Caches the catalog before showing it, so later pickCountry calls open the selector
        // without another request.
        sessionManager.setCountries(countries);

        try {
            CountryStateSelectorFragment countryStateSelectorFragment = CountryStateSelectorFragment.newInstance();
            countryStateSelectorFragment.setListener(this);
            countryStateSelectorFragment.setCountries(countries);
            countryStateSelectorFragment.setSelectorType(CountryStateSelectorFragment.SelectorType.COUNTRY);
            countryStateSelectorFragment.showDialog(activity.getSupportFragmentManager(), countryStateSelectorFragment.getTag());
        } catch (Exception e) {
        }
    }

    @Override
    public void onViewReady() {
        activateUserView.refresh();
    }

    @Override
    public void injectComponents(Visitor visitor) {
        visitor.visit(this);
    }

    /**
     * The hosting screen supplies the entered name and form validity, and displays the chosen
     * names and a loading state.
     */
    public interface ActivateUserView extends PresenterView {
        String getName();

        boolean isFormValid();

        void setStateName(String stateName);

        void setCountryName(String countryName);

        void setLoading(boolean loading);
    }


    /**
     * Agent, currency, recipient-type and account-type picks play no part in this form, so these
     * four callbacks do nothing.
     */
    @Override
    public void onAgentSelected(PaymentAgent paymentAgent) {

    }

    @Override
    public void onCurrencySelected(Currency currency) {

    }

    @Override
    public void onRecipientTypeSelected(InternationalActivateUserProcess.Value value) {

    }

    @Override
    public void onAccountTypeSelected(AccountType accountType) {

    }
}
