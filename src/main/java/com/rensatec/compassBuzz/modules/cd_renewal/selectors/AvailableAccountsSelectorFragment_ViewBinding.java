/*
 * Connects the selector fragment's fields to views in its layout and routes list taps and
 * add-button clicks to the fragment's handler methods; unbind reverses all of it. findRequiredView
 * and findRequiredViewAsType throw when a view with the given id is missing. The description
 * string is used in that error message.
 */
package com.rensatec.compassBuzz.modules.cd_renewal.selectors;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.components.InfoMessage;
import com.rensatec.compassBuzz.commons.ui.widget.CustomButton;

public class AvailableAccountsSelectorFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks these bindings as cleared.
     */
    private AvailableAccountsSelectorFragment target;

    /**
     * Kept so that unbind can detach the listeners from the same views.
     */
    private View listViewView;
    private View addSourceButtonView;

    public AvailableAccountsSelectorFragment_ViewBinding(final AvailableAccountsSelectorFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.listView, "field 'listView' and method 'onItemClick'");
        target.listView = Utils.castView(view, R.id.listView, "field 'listView'", ListView.class);
        listViewView = view;
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                // Only the position is forwarded; the parent view, item view and row id are
                // dropped.
                target.onItemClick(position);
            }
        });
        target.infoMessage = Utils.findRequiredViewAsType(source, R.id.infoMessage, "field 'infoMessage'", InfoMessage.class);
        target.buttonAddLinearLayout = Utils.findRequiredViewAsType(source, R.id.buttonAddLinearLayout, "field 'buttonAddLinearLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.addDestinationAccountButton, "field 'addSourceButton' and method 'onAccountButtonClicked'");
        target.addSourceButton = Utils.castView(view, R.id.addDestinationAccountButton, "field 'addSourceButton'", CustomButton.class);
        addSourceButtonView = view;
        // DebouncingOnClickListener ignores clicks that arrive in quick succession after the
        // first, so one tap starts one add-account flow.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onAccountButtonClicked();
            }
        });
    }

    @Override
    public void unbind() {
        AvailableAccountsSelectorFragment target = this.target;
        // Calling unbind a second time throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields releases the fragment's references to the views.
        target.listView = null;
        target.infoMessage = null;
        target.buttonAddLinearLayout = null;
        target.addSourceButton = null;

        ((AdapterView<?>) listViewView).setOnItemClickListener(null);
        listViewView = null;
        addSourceButtonView.setOnClickListener(null);
        addSourceButtonView = null;
    }
}
