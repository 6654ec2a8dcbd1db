/*
 * Butter Knife binding for StatementsListFragment. The constructor finds the list, parent layout
 * and example-PDF button in the inflated view and stores them in the fragment's fields. It sends
 * list item clicks to onItemClick and button clicks to onViewExamplePDFClicked. unbind removes
 * each listener and nulls each field, so the fragment stops holding the views.
 */
package com.rensatec.compassBuzz.modules.accounts;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomButton;

public class StatementsListFragment_ViewBinding implements Unbinder {
    private StatementsListFragment target;

    /**
     * Kept so unbind can detach the item listener after the fragment field is cleared.
     */
    private View listViewSource;

    private View examplePdfButtonSource;

    public StatementsListFragment_ViewBinding(final StatementsListFragment target, View source) {
        this.target = target;

        View view;
        // A missing view makes Butter Knife throw, using the description as its message.
        view = Utils.findRequiredView(source, R.id.listView, "field 'listView' and method 'onItemClick'");
        target.listView = Utils.castView(view, R.id.listView, "field 'listView'", ListView.class);
        listViewSource = view;
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                // Only the position is forwarded; the row view and id are ignored.
                target.onItemClick(position);
            }
        });
        target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parentLayout, "field 'parentLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.examplepdfstatementButton, "field 'examplepdfstatementButton' and method 'onViewExamplePDFClicked'");
        target.examplepdfstatementButton = Utils.castView(view, R.id.examplepdfstatementButton, "field 'examplepdfstatementButton'", CustomButton.class);
        examplePdfButtonSource = view;
        // Debouncing suppresses rapid repeat clicks on the example button.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewExamplePDFClicked();
            }
        });
    }

    @Override
    public void unbind() {
        StatementsListFragment target = this.target;
        // A second unbind fails loudly instead of touching views that are already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listView = null;
        target.parentLayout = null;
        target.examplepdfstatementButton = null;

        ((AdapterView<?>) listViewSource).setOnItemClickListener(null);
        listViewSource = null;

        examplePdfButtonSource.setOnClickListener(null);
        examplePdfButtonSource = null;

    }
}
