/*
 * Connects PopMoneySelectorFragment's annotated fields to views found in its layout and wires its
 * handlers. A list tap passes the row position to onItemClick. An add-button tap reaches onClick
 * through Butter Knife's DebouncingOnClickListener, which ignores clicks that follow in quick
 * succession. unbind reverses all of this once, clearing the fragment's fields and the listeners
 * set here.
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

public class PopMoneySelectorFragment_ViewBinding implements Unbinder {
    private PopMoneySelectorFragment target;

    /**
     * Kept so that unbind can still detach the listeners after the fragment's fields have been
     * nulled.
     */
    private View viewListView;
    private View viewAddDestination;

    public PopMoneySelectorFragment_ViewBinding(final PopMoneySelectorFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if source has no view with this id, and the description names
        // the field and method in that error.
        view = Utils.findRequiredView(source, R.id.listView, "field 'listView' and method 'onItemClick'");
        target.listView = Utils.castView(view, R.id.listView, "field 'listView'", ListView.class);
        viewListView = view;
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View clickedView, int position, long id) {
                target.onItemClick(position);
            }
        });
        target.buttonAddLinearLayout = Utils.findRequiredViewAsType(source, R.id.buttonAddLinearLayout, "field 'buttonAddLinearLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.addDestinationAccountButton, "field 'buttonAddDestination' and method 'onClick'");
        target.buttonAddDestination = Utils.castView(view, R.id.addDestinationAccountButton, "field 'buttonAddDestination'", CustomButton.class);
        viewAddDestination = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        final PopMoneySelectorFragment target = this.target;
        // A second unbind call fails at once instead of clearing again.
        if (target == null) {throw new IllegalStateException("Bindings already cleared.");}
        this.target = null;

        target.listView = null;
        target.buttonAddLinearLayout = null;
        target.buttonAddDestination = null;

        ((AdapterView<?>) viewListView).setOnItemClickListener(null);
        viewListView = null;
        viewAddDestination.setOnClickListener(null);
        viewAddDestination = null;
    }
}
