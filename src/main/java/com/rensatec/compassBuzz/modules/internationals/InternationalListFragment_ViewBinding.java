/*
 * Attaches the list fragment's views and handlers. Item clicks on the list view are forwarded by
 * position to onItemClick, and the call button triggers onCallButtonClick with debouncing; the
 * info message and root layout are plain field lookups. unbind nulls those four fields and removes
 * both listeners, and it may run only once, since a second call throws.
 */
package com.rensatec.compassBuzz.modules.internationals;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.components.InfoMessage;
import com.rensatec.compassBuzz.commons.ui.components.PullDownListView;

public class InternationalListFragment_ViewBinding implements Unbinder {
    private InternationalListFragment target;

    private View viewCallButton;
    /**
     * Kept only so unbind can remove the item click listener.
     */
    private View viewListView;

    public InternationalListFragment_ViewBinding(final InternationalListFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.listView, "field 'listView' and method 'onItemClick'");
        target.listView = Utils.castView(view, R.id.listView, "field 'listView'", PullDownListView.class);
        viewListView = view;
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
                target.onItemClick(p2);
            }
        });
        view = Utils.findRequiredView(source, R.id.callButton, "field 'callButton' and method 'onCallButtonClick'");
        target.callButton = Utils.castView(view, R.id.callButton, "field 'callButton'", Button.class);
        viewCallButton = view;
        // Debounced, so a quick double tap on the call button calls openHistory once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCallButtonClick();
            }
        });
        target.infoMessage = Utils.findRequiredViewAsType(source, R.id.infoMessage, "field 'infoMessage'", InfoMessage.class);
        target.parentLayout = Utils.findRequiredViewAsType(source, R.id.layoutFragmentLocation, "field 'parentLayout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        InternationalListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the target marks the binding as spent for the check above.
        this.target = null;

        target.listView = null;
        target.callButton = null;
        target.infoMessage = null;
        target.parentLayout = null;

        ((AdapterView<?>) viewListView).setOnItemClickListener(null);
        viewListView = null;
        // Removing the listener stops the button from calling into the fragment after unbinding.
        viewCallButton.setOnClickListener(null);
        viewCallButton = null;
    }
}
