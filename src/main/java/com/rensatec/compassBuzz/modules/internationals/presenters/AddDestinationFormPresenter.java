/*
 * Drives the form for adding an international destination by acting as the view of an
 * AddInternationalDestinationProcess. The process is taken from sessionManager under one of two
 * argument keys and calls the show methods when it needs a choice. Each show method opens a
 * CountryStateSelectorFragment of the matching type with this presenter as listener. Picks come
 * back through the on...Selected callbacks and are written into the process, which decides the
 * next step. When the process reports the form ready, the presenter moves to the confirmation
 * screen and passes the same process tag.
 */
package com.rensatec.compassBuzz.modules.internationals.presenters;

import android.os.Bundle;

import com.rensatec.compassBuzz.commons.base.fragment.BaseFormFragment;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.injection.Visitor;
import com.rensatec.compassBuzz.commons.ui.base.BasePresenter;
import com.rensatec.compassBuzz.modules.internationals.AddInternationalDestinationConfirmationFragment;
import com.rensatec.compassBuzz.modules.internationals.adddestination.AddInternationalDestinationProcess;
import com.rensatec.compassBuzz.modules.internationals.adddestination.InternationalActivateUserProcess;
import com.rensatec.compassBuzz.modules.internationals.internationalTransfer.AccountTypesOperation.AccountType;
import com.rensatec.compassBuzz.modules.internationals.internationalTransfer.CustomerVerifyOperation.Country;
import com.rensatec.compassBuzz.modules.internationals.internationalTransfer.CustomerVerifyOperation.State;
import com.rensatec.compassBuzz.modules.internationals.internationalTransfer.CurrenciesOperation.Currency;
import com.rensatec.compassBuzz.modules.internationals.internationalTransfer.PaymentAgentsOperation.PaymentAgent;
import com.rensatec.compassBuzz.modules.internationals.selectors.CountryStateSelectorFragment;

import java.util.ArrayList;

public class AddDestinationFormPresenter extends BasePresenter implements AddInternationalDestinationProcess.AddDestinationView, CountryStateSelectorFragment.OnCountryStateSelectedListener {

    private AddInternationalDestinationProcess destination;
    private FormView formView;
    /**
     * Read from AFTER_USER_ACTIVATION, which is false when absent, and handed to the confirmation
     * fragment as its from-review flag.
     */
    private boolean afterActivation;
    /**
     * Tells onCountrySelected which country the open selector is for. It is true after
     * showAllCountries (address country) and false after showCountries (destination country).
     */
    private boolean pendingCountry;

    public AddDestinationFormPresenter(ActivityComponent component, Bundle arguments, FormView view) {
        super(component, view);
        this.formView = view;
        this.afterActivation = arguments.getBoolean("AFTER_USER_ACTIVATION");
        String key = arguments.getString("AddInternationalDestinationFormFragment");

        // The form's own key takes precedence. The view is attached only when a process was found.
        if (key != null) {
            destination = (AddInternationalDestinationProcess) sessionManager.get(key);
            if (destination != null) {
                destination.setView(this);
            }
        } else {
            // Falls back to the key stored under the recipient selector's argument name. A null
            // key here is passed straight to appComponent.get.
            key = arguments.getString("RecipientSelectorFragment");
            destination = (AddInternationalDestinationProcess) sessionManager.get(key);
            if (destination != null) {
                destination.setView(this);
            }
        }
    }

    @Override
    public void showSwiftVerified(String code) {
        // Stores the verified code as the destination's account number.
        destination.setAccountNumber(code);
    }

    @Override
    public void onAgentSelected(PaymentAgent paymentAgent) {
        destination.setAgent(paymentAgent);
    }

    /**
     * Currency picks come back in onCurrencySelected and are set on the process.
     */
    @Override
    public void showCurrencies(ArrayList<Currency> currencies) {
        try {
            CountryStateSelectorFragment countryStateSelectorFragment = new CountryStateSelectorFragment();
            countryStateSelectorFragment.setListener(this);
            countryStateSelectorFragment.setCurrencies(currencies);
            countryStateSelectorFragment.setSelectorType(CountryStateSelectorFragment.SelectorType.CURRENCY);
            countryStateSelectorFragment.showDialog(activity.getSupportFragmentManager(), countryStateSelectorFragment.getTag());
        } catch (Exception e) {
        }
    }

    @Override
    public void showAccountTypes(ArrayList<AccountType> accountTypes) {
        // With several types, a dialog opens if the step allows a choice, and otherwise the step
        // skips selection. With exactly one type, it is set directly without a dialog. A null or
        // empty list does nothing.
        if (accountTypes != null && accountTypes.size() > 1) {
            if (destination.getAccountInfoStep().isSelectable()) {
                try {
                    CountryStateSelectorFragment countryStateSelectorFragment = new CountryStateSelectorFragment();
                    countryStateSelectorFragment.setListener(this);
                    countryStateSelectorFragment.setAccountTypes(accountTypes);
                    countryStateSelectorFragment.setSelectorType(CountryStateSelectorFragment.SelectorType.ACCOUNT_TYPE);
                    countryStateSelectorFragment.showDialog(activity.getSupportFragmentManager(), countryStateSelectorFragment.getTag());
                } catch (Exception e) {
                }
            } else {
                destination.getAccountInfoStep().skipSelection();
            }
        } else if (accountTypes != null && !accountTypes.isEmpty()) {
            destination.getAccountInfoStep().setAccount(accountTypes.get(0));
        }
    }

    @Override
    public void onCurrencySelected(Currency currency) {
        destination.setCurrency(currency);
    }

    @Override
    public void showCountries(ArrayList<Country> addresses) {
        // Cleared before showing, so the next pick is stored as the destination country even if an
        // earlier all-countries selector was left without a pick.
        pendingCountry = false;

        try {
            CountryStateSelectorFragment countryStateSelectorFragment = new CountryStateSelectorFragment();
            countryStateSelectorFragment.setListener(this);
            countryStateSelectorFragment.setCountries(addresses);
            countryStateSelectorFragment.setSelectorType(CountryStateSelectorFragment.SelectorType.COUNTRY);
            countryStateSelectorFragment.showDialog(activity.getSupportFragmentManager(), countryStateSelectorFragment.getTag());
        } catch (Exception e) {
        }
    }

    @Override
    public void onStateSelected(State state) {
        destination.setState(state);
    }

    @Override
    public void onRecipientTypeSelected(InternationalActivateUserProcess.Value value) {
        destination.setHolderAccount(value);
    }

    @Override
    public void onCountrySelected(Country country) {
        // For example, after showAllCountries the flag is true, so the pick goes to
        // setAddressCountry and the flag resets. The next pick from a plain showCountries selector
        // then goes to setCountry.
        if (pendingCountry) {
            destination.setAddressCountry(country);
            this.pendingCountry = false;

        } else {
            destination.setCountry(country);
        }
    }

    @Override
    public void showFormReady() {
        // With no process nothing happens. Otherwise the confirmation fragment gets the process
        // tag saved as its screen id, together with the after-activation flag.
        if(this.destination != null) {
            final Bundle bundle = new Bundle();
            final AddInternationalDestinationConfirmationFragment fragment = AddInternationalDestinationConfirmationFragment.newInstance();
            fragment.setFromReview(afterActivation);
            final String screenKey = this.destination.getTag();
            fragment.saveScreenId(bundle, screenKey);
            fragment.setArguments(bundle);
            fragmentNavigator.navigateTo(fragment);
        }
    }

    @Override
    public void onAccountTypeSelected(AccountType accountType) {
        destination.getAccountInfoStep().setAccount(accountType);
    }

    @Override
    public void showAllCountries(ArrayList<Country> allAddresses) {
        // Marks the next country pick as the address country, as handled in onCountrySelected.
        pendingCountry = true;

        try {
            CountryStateSelectorFragment countryStateSelectorFragment = new CountryStateSelectorFragment();
            countryStateSelectorFragment.setListener(this);
            countryStateSelectorFragment.setCountries(allAddresses);
            countryStateSelectorFragment.setSelectorType(CountryStateSelectorFragment.SelectorType.COUNTRY);
            countryStateSelectorFragment.showDialog(activity.getSupportFragmentManager(), countryStateSelectorFragment.getTag());
        } catch (Exception e) {

        }
    }

    @Override
    public void showStates(ArrayList<State> states) {

        // State picks return in onStateSelected and go to destination.setState.
        try {
            CountryStateSelectorFragment countryStateSelectorFragment = new CountryStateSelectorFragment();
            countryStateSelectorFragment.setListener(this);
            countryStateSelectorFragment.setStates(states);
            countryStateSelectorFragment.setSelectorType(CountryStateSelectorFragment.SelectorType.STATE);
            countryStateSelectorFragment.showDialog(activity.getSupportFragmentManager(), countryStateSelectorFragment.getTag());
        } catch (Exception e) {

        }
    }

    @Override
    public void showFinished() {
        try {
            CountryStateSelectorFragment countryStateSelectorFragment = new CountryStateSelectorFragment();
            countryStateSelectorFragment.setListener(this);
            // Offers the two recipient types, each with the same label and value. The pick arrives
            // in onRecipientTypeSelected and is stored as the holder account.
            ArrayList<InternationalActivateUserProcess.Value> values = new ArrayList<>();
            values.add(new InternationalActivateUserProcess.Value("Person", "Person"));
            values.add(new InternationalActivateUserProcess.Value("Company", "Company"));
            countryStateSelectorFragment.setRecipientTypes(values);
            countryStateSelectorFragment.setSelectorType(CountryStateSelectorFragment.SelectorType.RECIPIENT_TYPE);
            countryStateSelectorFragment.showDialog(activity.getSupportFragmentManager(), countryStateSelectorFragment.getTag());

        } catch (Exception e) {

        }
    }


    @Override
    public void onViewReady() {
        formView.refresh();
    }

    @Override
    public void injectComponents(Visitor visitor) {
        visitor.visit(this);
    }

    /**
     * Both getters read the process found in the constructor.
     */
    public String getRecipientName() {
        return destination.getHolderName();
    }

    public boolean isBusiness() {
        return destination.isCompany();
    }

    @Override
    public void showAgents(ArrayList<PaymentAgent> agents) {
        // Agent picks return in onAgentSelected and are set on the process.
        try {
            CountryStateSelectorFragment countryStateSelectorFragment = new CountryStateSelectorFragment();
            countryStateSelectorFragment.setListener(this);
            countryStateSelectorFragment.setAgents(agents);
            countryStateSelectorFragment.setSelectorType(CountryStateSelectorFragment.SelectorType.AGENT);
            countryStateSelectorFragment.showDialog(activity.getSupportFragmentManager(), countryStateSelectorFragment.getTag());
        } catch (Exception e) {
        }
    }

    /**
     * The view needs only the form refresh callback that onViewReady invokes.
     */
    public interface FormView extends BaseFormFragment.FormRefreshListener {
    }


}
