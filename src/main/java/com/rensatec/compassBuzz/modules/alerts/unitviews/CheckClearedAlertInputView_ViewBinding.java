/*
 * Wires a CheckClearedAlertInputView to its inflated layout: required views are found by ID and
 * stored in the target's fields, spinner selections go to itemSelected with the position, and text
 * changes in the check-number field go to afterTextChanged. The listener objects and source views
 * are kept in fields so unbind can detach exactly what was attached and then clear every
 * reference, and unbind can run only once.
 */
package com.rensatec.compassBuzz.modules.alerts.unitviews;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomEditText;

public class CheckClearedAlertInputView_ViewBinding implements Unbinder {

    private CheckClearedAlertInputView target;

    /**
     * Held so unbind can remove the selection listener.
     */
    private View spinnerView;

    /**
     * removeTextChangedListener needs the same watcher instance that was added, so it is kept
     * here.
     */
    private TextWatcher checkClearedAmountTextWatcher;
    private View checkClearedAmountView;

    public CheckClearedAlertInputView_ViewBinding(CheckClearedAlertInputView target, View source) {
        this.target = target;
        spinnerView = Utils.findRequiredView(source, R.id.optionsSpinner,
                "field 'checkClearedSpinner' and method 'itemSelected'");
        target.checkClearedSpinner = Utils.castView(spinnerView, R.id.optionsSpinner,
                "field 'checkClearedSpinner'", Spinner.class);
        ((AdapterView<?>) spinnerView).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
                // Only the position is passed on; the parent, row view and row ID are dropped.
                target.itemSelected(p2);
            }

            @Override
            public void onNothingSelected(AdapterView<?> p0) {
            }
        });

        target.tvOptionsSpinner = Utils.findRequiredViewAsType(source, R.id.tvOptionsSpinner,
                "field 'tvOptionsSpinner'", TextView.class);

        checkClearedAmountView = Utils.findRequiredView(source, R.id.checkClearedEditText,
                "field 'checkClearedAmount' and method 'afterTextChanged'");
        target.checkClearedAmount = Utils.castView(checkClearedAmountView, R.id.checkClearedEditText,
                "field 'checkClearedAmount'", CustomEditText.class);
        checkClearedAmountTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
                // Only the after-change callback is passed on, and the target checks the Editable
                // against its own field before acting.
                target.afterTextChanged(p0);
            }
        };
        ((TextView) checkClearedAmountView).addTextChangedListener(checkClearedAmountTextWatcher);

        target.checkClearedAlertLayout = Utils.findRequiredViewAsType(source,
                R.id.checkClearedAlertLayout, "field 'checkClearedAlertLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        CheckClearedAlertInputView target = this.target;
        // A second unbind throws, because the first one sets the target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.checkClearedSpinner = null;
        target.tvOptionsSpinner = null;
        target.checkClearedAmount = null;
        target.checkClearedAlertLayout = null;

        ((AdapterView<?>) spinnerView).setOnItemSelectedListener(null);
        spinnerView = null;

        ((TextView) checkClearedAmountView).removeTextChangedListener(checkClearedAmountTextWatcher);
        checkClearedAmountTextWatcher = null;
        checkClearedAmountView = null;
    }
}
