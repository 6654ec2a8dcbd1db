/*
 * Connects PopMoneyTokenSelectorFragment's listView field to its layout and passes each row tap's
 * position to onItemClick. unbind clears the field and the listener, and may be called only once.
 */
package com.rensatec.compassBuzz.modules.transfers.selectors;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;

public class PopMoneyTokenSelectorFragment_ViewBinding implements Unbinder {

    private PopMoneyTokenSelectorFragment target;

    private View viewListView;

    public PopMoneyTokenSelectorFragment_ViewBinding(final PopMoneyTokenSelectorFragment target, View source) {
        this.target = target;

        View view;
        // Throws if the layout has no listView, naming the field and method in the message.
        view = Utils.findRequiredView(source, R.id.listView, "field 'listView' and method 'onItemClick'");
        target.listView = Utils.castView(view, R.id.listView, "field 'listView'", ListView.class);
        viewListView = view;
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View clickedView, int position, long id) {
                target.onItemClick(position);
            }
        });
    }

    @Override
    public void unbind() {
        final PopMoneyTokenSelectorFragment target = this.target;
        // A repeated unbind call throws instead of clearing again.
        if (target == null) {throw new IllegalStateException("Bindings already cleared.");}
        this.target = null;

        target.listView = null;

        ((AdapterView<?>) viewListView).setOnItemClickListener(null);
        viewListView = null;
    }
}
