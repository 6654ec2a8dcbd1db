/*
 * Connects the fragment's annotated fields and click handlers to views found in the inflated
 * layout, and undoes that on unbind. The list view forwards item positions to onPayeeItemClick,
 * and the add button forwards debounced clicks to onAddDestinationAccountButtonClicked. The raw
 * view references are kept so that unbind can remove both listeners.
 */
package com.rensatec.compassBuzz.modules.internationals;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomButton;

public class InternationalDestinationAccountsFragment_ViewBinding implements Unbinder {
    private InternationalDestinationAccountsFragment target;

    /**
     * Kept so unbind can clear the listeners even after the fragment's fields have been set to
     * null.
     */
    private View listViewRef;
    private View addButtonRef;

    /**
     * Find and bind views and actions to the target.
     **/
    public InternationalDestinationAccountsFragment_ViewBinding(InternationalDestinationAccountsFragment target, View source) {
        this.target = target;

        // findRequiredView throws if the id is missing from the layout, and the message names the
        // field and method that needed it.
        target.listView = Utils.castView(listViewRef = Utils.findRequiredView(source, R.id.listView, "field 'listView' and method 'onPayeeItemClick'"), R.id.listView, "field 'listView'", ListView.class);
        ((AdapterView<?>) listViewRef).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> view, View source, int position, long arg3) {
                target.onPayeeItemClick(position);
            }
        });
        target.addDestinationAccountButton = Utils.castView(addButtonRef = Utils.findRequiredView(source, R.id.addDestinationAccountButton, "field 'addDestinationAccountButton' and method 'onAddDestinationAccountButtonClicked'"), R.id.addDestinationAccountButton, "field 'addDestinationAccountButton'", CustomButton.class);
        // The debouncing listener drops a second tap that arrives before the first has been
        // handled, so the handler does not run twice.
        addButtonRef.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onAddDestinationAccountButtonClicked();
            }
        });

        // The parent layout is bound only as a field and has no listener.
        target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parentLayout, "field 'parentLayout'", RelativeLayout.class);


    }

    @Override
    public void unbind() {
        InternationalDestinationAccountsFragment target = this.target;
        // A second unbind throws, because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listView = null;
        target.addDestinationAccountButton = null;
        target.parentLayout = null;
        ((AdapterView<?>) listViewRef).setOnItemClickListener(null);
        listViewRef = null;

        addButtonRef.setOnClickListener(null);
        addButtonRef = null;

    }
}
