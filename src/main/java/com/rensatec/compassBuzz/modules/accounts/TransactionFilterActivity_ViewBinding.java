/*
 * Extends the base activity binding by also binding the fragmentContainer field of a
 * TransactionFilterActivity. The superclass binds and releases the base activity's own views.
 */
package com.rensatec.compassBuzz.modules.accounts;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActionBarActivity_ViewBinding;

public class TransactionFilterActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {
    private TransactionFilterActivity target;

    public TransactionFilterActivity_ViewBinding(TransactionFilterActivity target, View source) {
        super(target, source);

        this.target = target;

        target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragmentContainer, "field 'fragmentContainer'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        TransactionFilterActivity target = this.target;
        // A second unbind throws before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The subclass field is cleared first, and then super.unbind releases the base bindings.
        target.fragmentContainer = null;

        super.unbind();
    }
}
