/*
 * Drives the personal-customer activation form: country and state selection, a birth-date picker
 * limited to adults, and submission of the customer to an InternationalActivateUserProcess. The
 * process comes from sessionManager under the argument key or is created new, and this presenter
 * becomes its enrolment and catalog listener. Catalog results open selector dialogs, whose picks
 * come back through onCountrySelected and onStateSelected. The chosen birth date is kept in
 * birthDate and shown in the view. submit sends date, name, country code and state code together,
 * and completed enrolment marks the personal status enrolled and closes the activity.
 */
package com.rensatec.compassBuzz.modules.internationals.presenters;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.widget.DatePicker;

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
import java.util.Calendar;
import java.util.Date;

public class PersonalInfoPresenter extends BasePresenter implements
        InternationalActivateUserProcess.EnrolmentListener,
        InternationalActivateUserProcess.CatalogListener,
        CountryStateSelectorFragment.OnCountryStateSelectedListener {


    private PersonalInfoView personalInfoView;
    private InternationalActivateUserProcess interactor;
    private boolean addressVerified;
    /**
     * Set only by restoreState. When true, it blocks pickCountry and lets pickState run without a
     * chosen country.
     */
    private boolean countryInformed;
    private Country country;
    private State state;
    /**
     * States cached for pickState, set only through setStates and dropped when the country
     * changes.
     */
    private ArrayList<State> states;
    /**
     * Null until a date is picked in the dialog. submit sends it as it is.
     */
    private Date birthDate;
    /**
     * Sent with the customer and used for the states request. It is null before any country pick.
     */
    private String countryCode;
    /**
     * While false, each country pick continues to the state selector.
     */
    private boolean stateInformed;

    public PersonalInfoPresenter(ActivityComponent component, Bundle arguments, PersonalInfoView view) {
        super(component, view);
        this.personalInfoView = view;
        // Reads the same argument key as the business activation form, so a process placed in
        // sessionManager under that key can serve either screen.
        String key = arguments.getString("InternationalActivateUserFragment");

        if (key != null) {
            interactor = (InternationalActivateUserProcess) sessionManager.get(key);

        } else {
            interactor = new InternationalActivateUserProcess();

        }

        // Listeners are attached only when a process was obtained.
        if (interactor != null) {
            interactor.setEnrolmentListener(this);
            interactor.setCatalogListener(this);
        }
    }

    public Country getCountry() {
        return country;
    }

    public Date getBirthDate() {
        return birthDate;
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

    private void onDateSet(Calendar calendar, DatePicker view, int year, int month, int day) {
        // The DatePicker's zero-based month is passed straight through, and hour and minute are
        // set to zero. Seconds and milliseconds keep the values from when the calendar was
        // created. The calendar was moved back 18 years for the limit, but this call overwrites
        // year, month and day.
        calendar.set(year, month, day, 0, 0);
        birthDate = calendar.getTime();
        personalInfoView.setBirthDate(birthDate);
    }

    public void submit() {
        if (personalInfoView.isFormValid()) {
            // The type is fixed to PERSONAL. A missing state is sent as an empty string and an
            // unpicked birth date as null.
            interactor.addCustomer(birthDate, personalInfoView.getName(), countryCode,
                    state != null ? state.getCode() : "", "PERSONAL");
        }
    }

    public void pickCountry() {
        // Uses the countries cached in sessionManager if present. Otherwise it requests them, and
        // onCountriesLoaded caches them and opens the selector.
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

        // Needs a country, either restored through the flag or picked here. Without cached states
        // it requests them for countryCode. onStatesLoaded shows that result without storing it in
        // states.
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
     * Only the three flags are read back. Country, state, birth date and code are left as they
     * are.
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
        personalInfoView.setStateName(state.getDescription());
    }

    @Override
    public void onCountrySelected(Country country) {
        // Switching from code A to code B clears the cached states, the state and its flag.
        // Picking A again, or making a first pick while countryCode is empty, keeps them.
        if (!StringUtils.isEmpty(countryCode) && !countryCode.equals(country.getCode())) {
            states = null;
            stateInformed = false;
            state = null;
        }

        countryCode = country.getCode();
        this.country = country;
        personalInfoView.setCountryName(country.getDescription());
        personalInfoView.setLoading(true);

        if (!stateInformed) {
            pickState();
        }
    }

    @Override
    public void onEnrolmentCompleted() {
        // Records the personal enrolment in sessionManager, returns 2497 as the activity result
        // and closes the screen.
        sessionManager.setPersonalEnrollmentStatus("ENROLLED");
        activity.setResult(2497);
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
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onCountriesLoaded(ArrayList<Country> countries) {
        // Caching here lets later pickCountry calls skip the catalog request.
        sessionManager.setCountries(countries);

        try {
            CountryStateSelectorFragment countryStateSelectorFragment = CountryStateSelectorFragment.newInstance();
            countryStateSelectorFragment.setListener(this);
            countryStateSelectorFragment.setCountries(countries);
            countryStateSelectorFragment.setSelectorType(CountryStateSelectorFragment.SelectorType.COUNTRY);
            countryStateSelectorFragment.showDialog(activity.getSupportFragmentManager(), countryStateSelectorFragment.getTag());
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onViewReady() {
        personalInfoView.refresh();
    }

    @Override
    public void injectComponents(Visitor visitor) {
        visitor.visit(this);
    }

    public void showBirthDatePicker() {
        // Year, month and day are read before the 18-year shift, so the dialog starts on today's
        // date. The shift only sets the latest allowed date: opened on day D of year Y, the last
        // selectable date is day D of year Y minus 18.
        final Calendar birthCalendar = Calendar.getInstance();
        int year = birthCalendar.get(Calendar.YEAR);
        int month = birthCalendar.get(Calendar.MONTH);
        int day = birthCalendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog picker = new DatePickerDialog(activity, DatePickerDialog.THEME_HOLO_LIGHT, (view, year1, month1, dayOfMonth) -> onDateSet(birthCalendar, view, year1, month1, dayOfMonth), year, month, day);
        // Only allow birth dates of users who are at least 18 years old
        birthCalendar.add(Calendar.YEAR, -18);
        picker.getDatePicker().setMaxDate(birthCalendar.getTime().getTime());
        picker.show();
    }

    /**
     * The hosting screen supplies the name and form validity, and displays the birth date, the
     * chosen names and a loading state.
     */
    public interface PersonalInfoView extends PresenterView {
        String getName();

        void setBirthDate(Date birthDate);

        boolean isFormValid();

        void setStateName(String stateName);

        void setCountryName(String name);

        void setLoading(boolean loading);
    }


    /**
     * Agent, currency, recipient-type and account-type picks are not part of this form, so these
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
