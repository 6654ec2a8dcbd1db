/*
 * Binds each view in an approval transaction row to its field on ApproveTransactionViewHolder, and
 * clears those fields again on unbind. The constructor looks every field up by resource id in the
 * row's root view. unbind then nulls the same fields, and it may run only once.
 */
package com.rensatec.compassBuzz.modules.approvals;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.components.SwipeLayout;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;

public class ApprovalTransactionsListFragment$ApproveTransactionViewHolder_ViewBinding implements Unbinder {
    private ApprovalTransactionsListFragment.ApproveTransactionViewHolder target;

    /**
     * Each lookup is required, so a layout without one of these ids, or with a view of another
     * type, fails here with a message naming the field instead of leaving it null.
     */
    public ApprovalTransactionsListFragment$ApproveTransactionViewHolder_ViewBinding(ApprovalTransactionsListFragment.ApproveTransactionViewHolder target, View source) {
        this.target = target;
        target.dayTextView = Utils.findRequiredViewAsType( source, R.id.dayTextView, "field 'dayTextView'", CustomTextView.class);
        target.monthTextView = Utils.findRequiredViewAsType( source, R.id.monthTextView, "field 'monthTextView'", CustomTextView.class);
        target.yearTextView = Utils.findRequiredViewAsType( source, R.id.yearTextView, "field 'yearTextView'", CustomTextView.class);
        target.transactionDescLabel = Utils.findRequiredViewAsType( source, R.id.transactionDescLabel, "field 'transactionDescLabel'", CustomTextView.class);
        target.amountTextView = Utils.findRequiredViewAsType( source, R.id.amountTextView, "field 'amountTextView'", CustomTextView.class);
        target.fromDescLabel = Utils.findRequiredViewAsType( source, R.id.fromDescLabel, "field 'fromDescLabel'", CustomTextView.class);
        target.toDescLabel = Utils.findRequiredViewAsType( source, R.id.toDescLabel, "field 'toDescLabel'", CustomTextView.class);
        target.referenceNrTextView = Utils.findRequiredViewAsType( source, R.id.referenceNrTextView, "field 'referenceNrTextView'", CustomTextView.class);
        target.referenceNrLabel = Utils.findRequiredViewAsType( source, R.id.referenceNrLabel, "field 'referenceNrLabel'", CustomTextView.class);
        target.transactionStatusLabelBis = Utils.findRequiredViewAsType( source, R.id.transactionStatusLabelBis, "field 'transactionStatusLabelBis'", CustomTextView.class);
        target.errorInfoTextView = Utils.findRequiredViewAsType( source, R.id.errorInfoTextView, "field 'errorInfoTextView'", CustomTextView.class);
        target.checkTransactionButtonBis = Utils.findRequiredViewAsType( source, R.id.checkTransactionButtonBis, "field 'checkTransactionButtonBis'", RadioButton.class);
        // contentLinearLayout is declared as a plain View, so it is fetched without a type check.
        target.contentLinearLayout = Utils.findRequiredView( source, R.id.contentLinearLayout, "field 'contentLinearLayout'");
        target.swipeLayout = Utils.findRequiredViewAsType( source, R.id.swipeLayout, "field 'swipeLayout'", SwipeLayout.class);
        target.approveButton = Utils.findRequiredViewAsType( source, R.id.approveButton, "field 'approveButton'", RelativeLayout.class);
        target.declineButton = Utils.findRequiredViewAsType( source, R.id.declineButton, "field 'declineButton'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local and cleared before the fields are, so a second unbind
        // finds null and throws instead of clearing twice.
        ApprovalTransactionsListFragment.ApproveTransactionViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException( "Bindings already cleared.");
        }
        this.target = null;
        // Nulling every field drops the holder's references to the row's views, so the holder no
        // longer keeps them reachable once the bindings are cleared.
        target.dayTextView = null;
        target.monthTextView = null;
        target.yearTextView = null;
        target.transactionDescLabel = null;
        target.amountTextView = null;
        target.fromDescLabel = null;
        target.toDescLabel = null;
        target.referenceNrTextView = null;
        target.referenceNrLabel = null;
        target.transactionStatusLabelBis = null;
        target.errorInfoTextView = null;
        target.checkTransactionButtonBis = null;
        target.contentLinearLayout = null;
        target.swipeLayout = null;
        target.approveButton = null;
        target.declineButton = null;
    }
}
