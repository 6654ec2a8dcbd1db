/*
 * Binds seven view fields of OAOAddressCheckFragment and wires its update and confirm buttons to
 * the fragment's click handlers. unbind nulls those fields and detaches both listeners.
 */
package com.rensatec.compassBuzz.modules.oao;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomButton;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;

public class OAOAddressCheckFragment_ViewBinding implements Unbinder {

    private OAOAddressCheckFragment target;

    /**
     * The button views are kept here so unbind can remove their listeners after the target fields
     * are cleared.
     */
    private View updateAddressView;
    private View confirmView;

    public OAOAddressCheckFragment_ViewBinding(final OAOAddressCheckFragment target, View source) {
        this.target = target;

        target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parentLayout, "field 'parentLayout'", LinearLayout.class);

        View view;
        // One lookup serves both the field and the listener. A missing or wrongly typed view fails
        // with a message naming the field and method.
        view = Utils.findRequiredView(source, R.id.updateAddressButton, "field 'updateAddressButton' and method 'onUpdateAddressClicked'");
        target.updateAddressButton = Utils.castView(view, R.id.updateAddressButton, "field 'updateAddressButton'", CustomButton.class);
        updateAddressView = view;
        // Debouncing drops repeated clicks in quick succession, so a double tap does not submit
        // the address twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onUpdateAddressClicked();
            }
        });

        target.addressTextView = Utils.findRequiredViewAsType(source, R.id.deliveryAddress, "field 'addressTextView'", CustomTextView.class);
        target.addressTextView2 = Utils.findRequiredViewAsType(source, R.id.deliveryAddressLine2, "field 'addressTextView2'", CustomTextView.class);

        view = Utils.findRequiredView(source, R.id.confirmButton, "field 'confirmButton' and method 'onConfirmClicked'");
        target.confirmButton = Utils.castView(view, R.id.confirmButton, "field 'confirmButton'", CustomButton.class);
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onConfirmClicked();
            }
        });

        target.infoTextView = Utils.findRequiredViewAsType(source, R.id.infoConfirmField, "field 'infoTextView'", CustomTextView.class);
        target.infoRenewalTextView = Utils.findRequiredViewAsType(source, R.id.infoCdRenewalsField, "field 'infoRenewalTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        OAOAddressCheckFragment target = this.target;
        // A second unbind throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.parentLayout = null;
        target.updateAddressButton = null;
        target.addressTextView = null;
        target.addressTextView2 = null;
        target.confirmButton = null;
        target.infoTextView = null;
        target.infoRenewalTextView = null;

        // Removing the listeners ends the views' references to the fragment through the anonymous
        // click classes.
        updateAddressView.setOnClickListener(null);
        updateAddressView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
