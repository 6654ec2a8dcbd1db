/*
 * Binds the offer request activity's single fragment container view on top of the base action-bar
 * bindings, and clears it again on unbind.
 */
package com.rensatec.compassBuzz.modules.balance_transfer;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActionBarActivity_ViewBinding;

public class BalanceTransferRequestOfferActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {
    private BalanceTransferRequestOfferActivity target;

    public BalanceTransferRequestOfferActivity_ViewBinding(BalanceTransferRequestOfferActivity target, View source) {
        super(target, source);

        this.target = target;

        target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragmentContainer, "field 'fragmentContainer'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        BalanceTransferRequestOfferActivity target = this.target;
        // A null target means bindings were already cleared, so a second unbind throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.fragmentContainer = null;

        super.unbind();
    }
}
