/*
 * Binds FAQFragment's list view and routes its item clicks to onItemClick: the constructor looks
 * up R.id.faqList in the source view, stores it in the fragment's listView field and installs an
 * item-click listener that passes on only the clicked position. unbind reverses both and may run
 * only once.
 */
package com.rensatec.compassBuzz.modules.assistancecenter;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;

public class FAQFragment_ViewBinding implements Unbinder {
    private FAQFragment target;

    /**
     * Kept so unbind can remove the click listener after the fragment's field has been cleared.
     */
    private View executed;

    public FAQFragment_ViewBinding(final FAQFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.faqList, "field 'listView' and method 'onItemClick'");
        target.listView = Utils.castView(view, R.id.faqList, "field 'listView'", ListView.class);
        executed = view;
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(
                    AdapterView<?> p0,
                    View p1,
                    int p2,
                    long p3
            ) {
                target.onItemClick(p2);
            }
        });
    }

    @Override
    public void unbind() {
        FAQFragment target = this.target;
        // A second unbind call fails here because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listView = null;

        ((AdapterView<?>) executed).setOnItemClickListener(null);
        executed = null;
    }
}
