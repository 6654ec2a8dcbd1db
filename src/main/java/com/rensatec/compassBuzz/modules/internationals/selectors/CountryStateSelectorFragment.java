/*
 * Shows one list-picker dialog that can hold countries, states, payment agents, currencies,
 * account types or recipient types, and reports the picked item through the listener method that
 * matches its class. The caller sets one list, the selector type and the listener before showing
 * it. onViewCreated builds the adapter and fills it once. onResume sets the title and header text
 * from the selector type. A tap dispatches on the item's class and then dismisses the dialog. The
 * list shown and the title chosen come from separate settings, so they agree only if the caller
 * sets them to match.
 */
package com.rensatec.compassBuzz.modules.internationals.selectors;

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
import com.rensatec.compassBuzz.commons.ui.items.OptionItem;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.modules.internationals.internationalTransfer.AccountTypesOperation;
import com.rensatec.compassBuzz.modules.internationals.internationalTransfer.CurrenciesOperation;
import com.rensatec.compassBuzz.modules.internationals.internationalTransfer.CustomerVerifyOperation;
import com.rensatec.compassBuzz.modules.internationals.internationalTransfer.PaymentAgentsOperation;
import com.rensatec.compassBuzz.modules.internationals.adddestination.InternationalActivateUserProcess;

import java.util.ArrayList;

public class CountryStateSelectorFragment extends CustomizableDialogFragment
{

    @BindView(R.id.listView)
    protected ListView listView;

    @BindView(R.id.header)
    protected CustomTextView header;

    @BindView(R.id.infoMessage)
    protected InfoMessage infoMessage;

    /**
     * Holds whichever list refreshList picked. Each row's class decides both how the row is drawn
     * and which listener method a tap calls.
     */
    private CountryStateAdapter adapter;
    /**
     * Each list field is read only when the view is created. refreshList shows the first non-null
     * list in this order: countries, states, agents, currencies, account types, recipient types.
     */
    private ArrayList<CustomerVerifyOperation.Country> countries;
    private ArrayList<CustomerVerifyOperation.State> states;
    private ArrayList<PaymentAgentsOperation.PaymentAgent> agents;
    private ArrayList<AccountTypesOperation.AccountType> accountTypes;
    private ArrayList<CurrenciesOperation.Currency> currencies;
    private ArrayList<InternationalActivateUserProcess.Value> recipientTypes;

    /**
     * Chooses only the title and header text in onResume; it has no effect on which list is shown.
     */
    private SelectorType selectorType;
    private OnCountryStateSelectedListener listener;

    /**
     * One callback per item kind. onItemClick calls at most one of them per tap, chosen by the
     * tapped item's class.
     */
    public interface OnCountryStateSelectedListener
    {
        public void onCountrySelected(CustomerVerifyOperation.Country country);
        public void onStateSelected(CustomerVerifyOperation.State state);
        public void onAgentSelected(PaymentAgentsOperation.PaymentAgent agent);
        public void onCurrencySelected(CurrenciesOperation.Currency currency);
        public void onAccountTypeSelected(AccountTypesOperation.AccountType accountType);
        public void onRecipientTypeSelected(
                InternationalActivateUserProcess.Value recipientType);
    }

    /**
     * Each constant selects a pair of title and header strings in onResume.
     */
    public enum SelectorType
    {
        COUNTRY, STATE, ACCOUNT_TYPE, AGENT, CURRENCY, RECIPIENT_TYPE
    }

    public static CountryStateSelectorFragment newInstance()
    {
        return new CountryStateSelectorFragment();
    }

    // Shows only the first list that has been set
    private void refreshList()
    {
        // Clearing first means a repeat call replaces the rows instead of appending to them.
        adapter.clear2();
        // Example: if both accountTypes and agents are set, agents are shown because they are
        // checked earlier here, and the account types never appear.
        if(countries != null)
            adapter.addAll(countries);
        else if(states != null)
            adapter.addAll(states);
        else if(agents != null)
            adapter.addAll(agents);
        else if(currencies != null)
            adapter.addAll(currencies);
        else if(accountTypes != null)
            adapter.addAll(accountTypes);
        else if(recipientTypes != null)
            adapter.addAll(recipientTypes);
        // This runs even when every list is null, which leaves the list empty.
        adapter.notifyDataSetChanged();
    }

    /**
     * Each setter only stores the reference. A list set after onViewCreated is not displayed,
     * because refreshList is not called again.
     */
    public void setAgents(ArrayList<PaymentAgentsOperation.PaymentAgent> agents)
    {
        this.agents = agents;
    }

    public void setCountries(ArrayList<CustomerVerifyOperation.Country> countries)
    {
        this.countries = countries;
    }

    public void setCurrencies(ArrayList<CurrenciesOperation.Currency> currencies)
    {
        this.currencies = currencies;
    }

    public void setAccountTypes(ArrayList<AccountTypesOperation.AccountType> accountTypes)
    {
        this.accountTypes = accountTypes;
    }

    public void setListener(OnCountryStateSelectedListener listener)
    {
        this.listener = listener;
    }

    /**
     * Must be set before the dialog resumes: onResume switches on this value, and a switch on a
     * null enum throws a NullPointerException.
     */
    public void setSelectorType(SelectorType selectorType)
    {
        this.selectorType = selectorType;
    }

    public void setRecipientTypes(
            ArrayList<InternationalActivateUserProcess.Value> recipientTypes)
    {
        this.recipientTypes = recipientTypes;
    }

    public void setStates(ArrayList<CustomerVerifyOperation.State> states)
    {
        this.states = states;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // The window animation is set here because the dialog's window exists by this point in the
        // lifecycle.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Uses the list layout that also contains the header text view and the info message view.
        return super.createViewWithLayout(inflater, container, savedInstanceState,
                R.layout.dialogfragment_list_with_message);
    }

    @OnItemClick(R.id.listView)
    protected void onItemClick(int position)
    {
        // With no listener set, taps do nothing and the dialog stays open.
        if(listener != null)
        {
            Object item = adapter.getItem(position);
            // The checks run in a fixed order and stop at the first match, so each tap triggers at
            // most one callback.
            if(item instanceof CustomerVerifyOperation.Country)
            {
                CustomerVerifyOperation.Country country = (CustomerVerifyOperation.Country) item;
                listener.onCountrySelected(country);
            }
            else if(item instanceof CustomerVerifyOperation.State)
            {
                CustomerVerifyOperation.State state = (CustomerVerifyOperation.State) item;
                listener.onStateSelected(state);
            }
            else if(item instanceof AccountTypesOperation.AccountType)
            {
                AccountTypesOperation.AccountType accountType =
                        (AccountTypesOperation.AccountType) item;
                listener.onAccountTypeSelected(accountType);
            }
            else if(item instanceof CurrenciesOperation.Currency)
            {
                CurrenciesOperation.Currency currency = (CurrenciesOperation.Currency) item;
                listener.onCurrencySelected(currency);
            }
            else if(item instanceof PaymentAgentsOperation.PaymentAgent)
            {
                PaymentAgentsOperation.PaymentAgent paymentAgent =
                        (PaymentAgentsOperation.PaymentAgent) item;
                listener.onAgentSelected(paymentAgent);
            }
            else if(item instanceof InternationalActivateUserProcess.Value)
            {
                InternationalActivateUserProcess.Value value =
                        (InternationalActivateUserProcess.Value) item;
                listener.onRecipientTypeSelected(value);
            }
            // Dismissal comes after the callback. It also happens for an item of none of these
            // classes, as long as a listener is set.
            dismissDialog();
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // Runs on every resume, so the title and header are applied again each time the dialog
        // returns to the foreground. A selectorType set later takes effect at the next resume.
        switch(selectorType)
        {
            case COUNTRY:
                setTitleText(getApplicationInstance().getString(
                        R.string.MAKE_INTERNATIONAL_TRANSFER_ACTIVATE_SELECT_COUNTRY));
                header.setText(getApplicationInstance().getString(
                        R.string
                                .MAKE_INTERNATIONAL_TRANSFER_ACTIVATE_SELECT_COUNTRY_HEADER));
                header.setVisibility(View.VISIBLE);
                break;
            case STATE:
                setTitleText(getApplicationInstance().getString(
                        R.string.MAKE_INTERNATIONAL_TRANSFER_ACTIVATE_SELECT_STATE));
                header.setText(getApplicationInstance().getString(
                        R.string.MAKE_INTERNATIONAL_TRANSFER_ACTIVATE_SELECT_STATE_HEADER));
                header.setVisibility(View.VISIBLE);
                break;
            case ACCOUNT_TYPE:
                setTitleText(getApplicationInstance().getString(
                        R.string
                                .ADD_INTERNATIONAL_DESTINATION_STEP_ACCT_INFO_SELECT_ACCOUNT_TYPE));
                header.setText(getApplicationInstance().getString(
                        R.string
                                .ADD_INTERNATIONAL_DESTINATION_STEP_ACCT_INFO_SELECT_ACCOUNT_TYPE_HEADER));
                header.setVisibility(View.VISIBLE);
                break;
            case CURRENCY:
                setTitleText(getApplicationInstance().getString(
                        R.string.ADD_INTERNATIONAL_DESTINATION_STEP_ACCT_INFO_SELECT_CURRENCY));
                header.setText(getApplicationInstance().getString(
                        R.string.ADD_INTERNATIONAL_DESTINATION_STEP_ACCT_INFO_SELECT_CURRENCY_HEADER));
                header.setVisibility(View.VISIBLE);
                break;
            case AGENT:
                setTitleText(getApplicationInstance().getString(
                        R.string.ADD_INTERNATIONAL_DESTINATION_STEP_ACCT_INFO_SELECT_AGENT));
                header.setText(getApplicationInstance().getString(
                        R.string.ADD_INTERNATIONAL_DESTINATION_STEP_ACCT_INFO_SELECT_AGENT_HEADER
                ));
                header.setVisibility(View.VISIBLE);
                break;
            // Unlike the other cases, the header here shows the hint string rather than a header
            // string.
            case RECIPIENT_TYPE:
                setTitleText(getApplicationInstance().getString(
                        R.string
                                .ADD_INTERNATIONAL_DESTINATION_STEP_ACCT_INFO_SELECT_RECIPIENT_TYPE));
                header.setText(getApplicationInstance().getString(
                        R.string
                                .ADD_INTERNATIONAL_DESTINATION_STEP_ACCT_INFO_SELECT_RECIPIENT_TYPE_HINT));
                header.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        adapter = new CountryStateAdapter(getBaseActivity());
        listView.setAdapter(adapter);

        // This chain only tests whether any list is set. refreshList applies its own order, so the
        // different order here does not change which list appears.
        if(countries != null)
            refreshList();
        else if(states != null)
            refreshList();
        else if(accountTypes != null)
            refreshList();
        else if(agents != null)
            refreshList();
        else if(currencies != null)
            refreshList();
        else if(recipientTypes != null)
            refreshList();
    }

    class CountryStateAdapter extends ListItemAdapter
    {

        public CountryStateAdapter(BaseActivity activity)
        {
            super(activity);
        }

        @Override
        public int getCount()
        {
            // Counts through the fragment's adapter field, which refers to this instance after
            // onViewCreated.
            return adapter.size2();
        }

        @Override
        protected View bindView(int position, Object object, View view, ViewGroup parent)
        {
            // Every branch reuses a recycled row only when OptionItem.isOptionItem accepts it,
            // otherwise creates a new option row, and then sets the row title from the item's
            // description.
            if(object instanceof CustomerVerifyOperation.Country)
            {
                if(view == null || !OptionItem.isOptionItem(view))
                {
                    view = OptionItem.createView(activity, parent);
                }
                OptionItem.setTitle(view, ((CustomerVerifyOperation.Country) object).getDescription());
            }
            else if(object instanceof CustomerVerifyOperation.State)
            {
                if(view == null || !OptionItem.isOptionItem(view))
                {
                    view = OptionItem.createView(activity, parent);
                }
                OptionItem.setTitle(view, ((CustomerVerifyOperation.State) object).getDescription());
            }
            else if(object instanceof PaymentAgentsOperation.PaymentAgent)
            {
                if(view == null || !OptionItem.isOptionItem(view))
                {
                    view = OptionItem.createView(activity, parent);
                }
                OptionItem.setTitle(view, ((PaymentAgentsOperation.PaymentAgent) object).getDescription());
            }
            else if(object instanceof CurrenciesOperation.Currency)
            {
                if(view == null || !OptionItem.isOptionItem(view))
                {
                    view = OptionItem.createView(activity, parent);
                }
                OptionItem.setTitle(view, ((CurrenciesOperation.Currency) object).getDescription());
            }
            else if(object instanceof AccountTypesOperation.AccountType)
            {
                if(view == null || !OptionItem.isOptionItem(view))
                {
                    view = OptionItem.createView(activity, parent);
                }
                OptionItem.setTitle(view,
                        ((AccountTypesOperation.AccountType) object).getDescription());
            }
            else if(object instanceof InternationalActivateUserProcess.Value)
            {
                if(view == null || !OptionItem.isOptionItem(view))
                {
                    view = OptionItem.createView(activity, parent);
                }
                // Recipient types show getValue instead of a description.
                OptionItem.setTitle(view, ((InternationalActivateUserProcess.Value) object).getValue());
            }
            // An object of any other class gets the passed-in view back untouched.
            return view;
        }
    }

}
