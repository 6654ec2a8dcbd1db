/*
 * Serves as the abstract base for a step's input layout, tied to the activity and to the
 * InputUnitSubprocess it edits. On construction it registers itself with the subprocess, so the
 * subprocess can reach its view. The account-type queries pass straight through to the subprocess.
 * CollapsibleInputView takes the value view's id from getCollapsibleOptionalTextViewId.
 */
package com.rensatec.compassBuzz.commons.mvp;

import android.widget.LinearLayout;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;

public abstract class InputUnitView extends LinearLayout {
    protected BaseActivity activity;
    protected InputUnitSubprocess subprocess;

    /**
     * A null subprocess is accepted here, but every account-type method below dereferences it.
     */
    public InputUnitView(BaseActivity activity, InputUnitSubprocess subprocess) {
        super(activity);
        this.activity = activity;
        this.subprocess = subprocess;
        // The subprocess keeps its view, so a process can ask the view to redraw its value.
        if (subprocess != null) {
            subprocess.setView(this);
        }
    }

    /**
     * Redraws the view from its subprocess; views that show a value override it.
     */
    public void refresh() {
    }

    public boolean isLoan() {
        return subprocess.isLoan();
    }

    public boolean isMortgage() {
        return subprocess.isMortgage();
    }

    public boolean isSecondaryCreditCard() {
        return subprocess.isSecondaryCreditCard();
    }

    public boolean isSecondaryLineOfCredit() {
        return subprocess.isSecondaryLineOfCredit();
    }

    /**
     * Delegates to isLoanAccount4, which tests the primary account type for LOAN.
     */
    public boolean isLoanAccount2() {
        return subprocess.isLoanAccount4();
    }

    public boolean isSecondaryMortgage() {
        return subprocess.isSecondaryMortgage();
    }

    public InputUnitSubprocess getSubProcess() {
        return subprocess;
    }

    public String getStringResource(int resId) {
        return BuzzApplication.from(activity).getString(resId);
    }

    public boolean isCreditCard2() {
        return subprocess.isCreditCard();
    }

    public boolean isLineOfCredit() {
        return subprocess.isLineOfCredit();
    }

    /**
     * Used by CollapsibleInputView as the id of its summary value view; subclasses can override it
     * to give that view a distinct id.
     */
    protected int getCollapsibleOptionalTextViewId() {
        return R.id.fieldValue;
    }

}
