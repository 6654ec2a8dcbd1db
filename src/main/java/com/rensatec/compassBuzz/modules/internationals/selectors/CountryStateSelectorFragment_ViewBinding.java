/*
 * Connects the fragment's list, header and info message views under ButterKnife's Unbinder
 * contract. The constructor looks up the three views in the source view, stores them on the
 * fragment, and forwards the position of each list tap to onItemClick. unbind clears the same
 * fields and removes the click listener.
 */
package com.rensatec.compassBuzz.modules.internationals.selectors;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.components.InfoMessage;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;

public class CountryStateSelectorFragment_ViewBinding implements Unbinder
{
    private CountryStateSelectorFragment target;

    private View boundListView;

    public CountryStateSelectorFragment_ViewBinding(final CountryStateSelectorFragment target,
                                                    View source)
    {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.listView, "field 'listView' and method 'onItemClick'");
        target.listView = Utils.castView(view, R.id.listView, "field 'listView'", ListView.class);
        // Kept separately so that unbind can still remove the click listener after it has cleared
        // the fragment's own listView field.
        boundListView = view;
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3)
            {
                target.onItemClick(p2);
            }
        });
        target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", CustomTextView.class);
        target.infoMessage = Utils.findRequiredViewAsType(source, R.id.infoMessage, "field 'infoMessage'", InfoMessage.class);
    }

    @Override
    public void unbind()
    {
        CountryStateSelectorFragment target = this.target;
        // target serves as the bound flag: null means unbind has already run, so a second call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listView = null;
        target.header = null;
        target.infoMessage = null;

        ((AdapterView<?>) boundListView).setOnItemClickListener(null);
        boundListView = null;
    }
}
