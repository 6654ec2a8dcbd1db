/*
 * Connects the fragment's list view and its item clicks under ButterKnife's Unbinder contract. The
 * constructor finds the list in the source view, assigns it to the fragment and forwards each
 * tap's position to onItemClick. unbind clears the field and detaches the listener.
 */
package com.rensatec.compassBuzz.modules.internationals.selectors;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;

public class CurrencySelectorFragment_ViewBinding implements Unbinder
{
    private CurrencySelectorFragment target;

    private View boundListView;

    public CurrencySelectorFragment_ViewBinding(final CurrencySelectorFragment target, View source)
    {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.listView, "field 'listView' and method 'onItemClick'");
        target.listView = Utils.castView(view, R.id.listView, "field 'listView'", ListView.class);
        boundListView = view;
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3)
            {
                target.onItemClick(p2);
            }
        });
    }

    @Override
    public void unbind()
    {
        CurrencySelectorFragment target = this.target;
        // A second call to unbind throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the field and removing the listener stops taps from calling onItemClick after
        // unbinding.
        target.listView = null;

        ((AdapterView<?>) boundListView).setOnItemClickListener(null);
        boundListView = null;
    }
}
