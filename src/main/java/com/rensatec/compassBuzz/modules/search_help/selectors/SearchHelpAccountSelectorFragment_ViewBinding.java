/*
 * Connects the fragment's list view and info message to views found in the given layout, and
 * routes list item clicks to the fragment's onItemClick by position. Unbind reverses this by
 * clearing both fields and the click listener, and it may run only once.
 */
package com.rensatec.compassBuzz.modules.search_help.selectors;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.components.InfoMessage;

public class SearchHelpAccountSelectorFragment_ViewBinding implements Unbinder {
    private SearchHelpAccountSelectorFragment target;

    private View viewListView;

    public SearchHelpAccountSelectorFragment_ViewBinding(final SearchHelpAccountSelectorFragment target, View
            source) {
        this.target = target;

        View view;
        // Throws when the layout has no such view; the message names both the field and the click
        // method that need it.
        view = Utils.findRequiredView(source, R.id.listView, "field 'listView' and method 'onItemClick'");
        target.listView = Utils.castView(view, R.id.listView, "field 'listView'", ListView.class);
        // Kept so unbind can still detach the listener after the target's field has been cleared.
        viewListView = view;
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
                // Only the position is passed on; the adapter view, row view and row id are
                // dropped.
                target.onItemClick(p2);
            }
        });
        target.infoMessage = Utils.findRequiredViewAsType(source, R.id.infoMessage, "field 'infoMessage'", InfoMessage.class);
    }

    @Override
    public void unbind() {
        SearchHelpAccountSelectorFragment target = this.target;
        // A second unbind throws, because the first one nulls the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listView = null;
        target.infoMessage = null;

        ((AdapterView<?>) viewListView).setOnItemClickListener(null);
        viewListView = null;
    }
}
