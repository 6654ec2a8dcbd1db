/*
 * Connects an AlertInputGroupView to its inflated layout: the constructor finds each required
 * child by ID, stores it in the target's fields and sends clicks on the more-information button to
 * the target's onClick. unbind reverses this by clearing the fields and the click listener, and it
 * can run only once per binding.
 */
package com.rensatec.compassBuzz.modules.alerts.unitviews;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.components.InfoMessage;
import com.rensatec.compassBuzz.commons.ui.components.ShdrView;

public class AlertInputGroupView_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind; a null value marks the binding as already cleared.
     */
    private AlertInputGroupView target;

    /**
     * Kept apart from the typed field so unbind can detach the click listener after the target's
     * fields are cleared.
     */
    private View moreInfoView;

    public AlertInputGroupView_ViewBinding(AlertInputGroupView target, View source) {
        this.target = target;
        // Each required lookup fails with an exception naming the field when the layout has no
        // view with that ID or the view has the wrong type.
        target.headerView = Utils.findRequiredViewAsType(source, R.id.headerView,
                "field 'headerView'", ShdrView.class);

        target.bodyLayout = Utils.findRequiredViewAsType(source, R.id.bodyLayout,
                "field 'bodyLayout'", LinearLayout.class);

        target.groupContainerLayout = Utils.findRequiredViewAsType(source, R.id.groupContainerLayout,
                "field 'groupContainerLayout'", LinearLayout.class);

        moreInfoView = Utils.findRequiredView(source, R.id.moreInformationButton,
                "field 'moreInformationButton' and method 'onClick'");
        target.moreInformationButton = Utils.castView(moreInfoView, R.id.moreInformationButton,
                "field 'moreInformationButton'", RelativeLayout.class);
        // A debouncing listener passes taps on to the target's onClick, so rapid repeated taps are
        // not all delivered.
        moreInfoView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });

        target.infoMessage = Utils.findRequiredViewAsType(source, R.id.infoMessage,
                "field 'infoMessage'", InfoMessage.class);
    }

    @Override
    public void unbind() {
        AlertInputGroupView target = this.target;
        // A second unbind throws instead of clearing the fields twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.headerView = null;
        target.bodyLayout = null;
        target.groupContainerLayout = null;
        target.moreInformationButton = null;
        target.infoMessage = null;

        moreInfoView.setOnClickListener(null);
        moreInfoView = null;
    }
}
