/*
 * Shows a dialog that offers USD and one other currency code, sorted in string order, and reports
 * the code the user taps. The caller calls setCurrencyOptions and setListener before the view is
 * created. onViewCreated builds the adapter and fills it once. A tap dismisses the dialog, turns
 * on the listener's progress indicator and then passes the chosen code.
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
import com.rensatec.compassBuzz.commons.ui.items.OptionItem;

import java.util.ArrayList;
import java.util.Collections;

public class CurrencySelectorFragment extends CustomizableDialogFragment
{
    public interface CurrencySelectionListener
    {
        public void onCurrencySelected(String currency);
        public void setProgressVisible(boolean visible);
    }

    @BindView(R.id.listView)
    protected ListView listView;
    private CurrencyAdapter adapter;
    /**
     * Created on the first setCurrencyOptions call and reused after that. Until then it is null,
     * and onViewCreated leaves the list empty.
     */
    private ArrayList<String> currencies;
    private CurrencySelectionListener listener;

    public static CurrencySelectorFragment newInstance()
    {
        return new CurrencySelectorFragment();
    }

    private void refreshList()
    {
        this.adapter.clear2();
        // Sorts in String order. For example, setCurrencyOptions("JPY") stores [USD, JPY], and the
        // list shows JPY then USD.
        if(currencies != null)
            Collections.sort(currencies);
        this.adapter.addAll(currencies);
        this.adapter.notifyDataSetChanged();
    }

    // Offers USD plus the given currency
    public void setCurrencyOptions(String otherCurrency)
    {
        // Clearing a reused list means each call replaces the two options instead of adding more.
        // Passing "USD" yields USD twice.
        if(currencies == null)
            currencies = new ArrayList<>();
        else
            currencies.clear();
        currencies.add("USD");
        currencies.add(otherCurrency);
    }

    public void setListener(CurrencySelectionListener listener)
    {
        this.listener = listener;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return super.createViewWithLayout(inflater,container,savedInstanceState,
                R.layout.currencyselectorfragment_list);
    }

    @OnItemClick(R.id.listView)
    protected void onItemClick(int position)
    {
        Object item = adapter.getItem(position);
        if(item instanceof String)
        {
            // The order is dismiss, show progress, then report the code, so the listener receives
            // its progress call before the selection.
            dismissDialog();
            listener.setProgressVisible(true);
            listener.onCurrencySelected((String) item);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        adapter = new CurrencyAdapter(getBaseActivity());
        listView.setAdapter(adapter);
        setTitleText(getApplicationInstance().getString(R.string.MAKE_INTERNATIONAL_SELECT_CURRENCY));
        // Options set after this point are not shown, because nothing else calls refreshList.
        if(currencies != null)
            refreshList();
    }

    class CurrencyAdapter extends ListItemAdapter
    {
        public CurrencyAdapter(BaseActivity activity)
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
            if(object instanceof String)
            {
                // Any recycled row is reused without a type check, because this list holds only
                // strings.
                if(view == null)
                {
                    view = OptionItem.createView(activity, parent);
                }
                OptionItem.setTitle(view, (String) object);
            }
            return view;
        }
    }

}
