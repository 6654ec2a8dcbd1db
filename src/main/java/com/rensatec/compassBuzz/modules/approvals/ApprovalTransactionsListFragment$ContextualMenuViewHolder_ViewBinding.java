/*
 * Binds the four controls of the approvals contextual action bar to ContextualMenuViewHolder's
 * fields by resource id, and nulls them on unbind. Each lookup is required and typed, so a missing
 * or mistyped view fails at bind time. unbind works once; a second call throws.
 */
package com.rensatec.compassBuzz.modules.approvals;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomButton;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;

public class ApprovalTransactionsListFragment$ContextualMenuViewHolder_ViewBinding implements Unbinder {
    private ApprovalTransactionsListFragment.ContextualMenuViewHolder target;

    public ApprovalTransactionsListFragment$ContextualMenuViewHolder_ViewBinding(ApprovalTransactionsListFragment.ContextualMenuViewHolder target, View source) {
        this.target = target;
        target.cancelButton = Utils.findRequiredViewAsType( source, R.id.cancelButton, "field 'cancelButton'", CustomButton.class);
        target.selectAll = Utils.findRequiredViewAsType( source, R.id.selectAll, "field 'selectAll'", CustomTextView.class);
        target.declineMenuButton = Utils.findRequiredViewAsType( source, R.id.declineMenuButton, "field 'declineMenuButton'", CustomTextView.class);
        target.approveMenuButton = Utils.findRequiredViewAsType( source, R.id.approveMenuButton, "field 'approveMenuButton'", ImageView.class);
    }

    @Override
    public void unbind() {
        ApprovalTransactionsListFragment.ContextualMenuViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException( "Bindings already cleared.");
        }
        // The target is dropped before its fields are nulled, which is what lets the next call
        // detect that the bindings are already cleared.
        this.target = null;
        target.cancelButton = null;
        target.selectAll = null;
        target.declineMenuButton = null;
        target.approveMenuButton = null;
    }
}
