/*
 * Connects DestinationMineSelectorFragment to its layout in the Butter Knife way. The constructor
 * looks up the list view, the add-button container and the add button in the source view and
 * assigns them to the fragment's fields. It routes list taps to onItemClick with the row position
 * and button clicks to onClickButton. unbind reverses this by clearing the fields and both
 * listeners, and may run only once.
 */
package com.rensatec.compassBuzz.modules.transfers.selectors;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomButton;

public class DestinationMineSelectorFragment_ViewBinding implements Unbinder {
    private DestinationMineSelectorFragment target;

    private View listViewReference;

    private View addButtonReference;

    public DestinationMineSelectorFragment_ViewBinding(final DestinationMineSelectorFragment target, View source) {
        this.target = target;

        // findRequiredView fails when the ID is missing from the layout; the quoted text names the
        // field and method in that error.
        View view = Utils.findRequiredView(source, R.id.listView, "field 'listView' and method 'onItemClick'");
        target.listView = Utils.castView(view, R.id.listView, "field 'listView'", ListView.class);
        listViewReference = view;
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
                target.onItemClick(p2);
            }
        });
        target.buttonAddLinearLayout = Utils.findRequiredViewAsType(source, R.id.buttonAddLinearLayout, "field 'buttonAddLinearLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.addDestinationAccountButton, "field 'addButton' and method 'onClickButton'");
        target.addButton = Utils.castView(view, R.id.addDestinationAccountButton, "field 'addButton'", CustomButton.class);
        addButtonReference = view;
        // DebouncingOnClickListener ignores further clicks until the current one has been handled,
        // so a quick double tap runs onClickButton once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickButton();
            }
        });
    }

    @Override
    public void unbind() {
        DestinationMineSelectorFragment target = this.target;
        // Clearing target first makes a second unbind throw instead of touching views that are
        // already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listView = null;
        target.buttonAddLinearLayout = null;
        target.addButton = null;

        ((AdapterView<?>) listViewReference).setOnItemClickListener(null);
        listViewReference = null;

        addButtonReference.setOnClickListener(null);
        addButtonReference = null;
    }
}
