/*
 * Binds SourceAccountDeleteFragment's eight view fields from its layout and wires the delete
 * button's click to onDeleteSourceAccountClick. The lookups use ButterKnife's Utils, which throw
 * when a required id is missing or the view has the wrong type, so the layout must contain every
 * id listed here. The delete button view is also kept in this object so unbind can detach its
 * listener. unbind clears the fragment's fields and this object's reference to the fragment, and a
 * second call throws because the cleared reference marks the bindings as already gone.
 */
package com.rensatec.compassBuzz.modules.transfers;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomButton;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;

public class SourceAccountDeleteFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value means the bindings were already cleared.
     */
    private SourceAccountDeleteFragment target;

    private View deleteSourceAccountButtonView;

    public SourceAccountDeleteFragment_ViewBinding(final SourceAccountDeleteFragment target, View source) {
        this.target = target;

        View view;
        // Each findRequiredViewAsType call checks both that the id exists in the inflated view and
        // that the view matches the field's type, naming the field in the failure message.
        target.payeeFullNameTextView = Utils.findRequiredViewAsType(source, R.id.payeeFullNameTextView,
          "field 'payeeFullNameTextView'", TextView.class);
        target.payeeAccountNumberTextView = Utils.findRequiredViewAsType(source, R.id.payeeAccountNumberTextView,
          "field 'payeeAccountNumberTextView'", TextView.class);
        target.payeeAccountNumberTitleTextView = Utils.findRequiredViewAsType(source, R.id.payeeAccountNumberTitleTextView,
          "field 'payeeAccountNumberTitleTextView'", CustomTextView.class);
        target.payeeImageView = Utils.findRequiredViewAsType(source, R.id.payeeImageView,
          "field 'payeeImageView'", ImageView.class);
        target.payeeNameTextView = Utils.findRequiredViewAsType(source, R.id.payeeNameTextView,
          "field 'payeeNameTextView'", CustomTextView.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.listView,
          "field 'listView'", ListView.class);
        target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox,
          "field 'checkbox'", CheckBox.class);
        // The delete button is a field and a click target, so it is looked up once, cast for the
        // field, and the raw view kept for unbind.
        view = Utils.findRequiredView(source, R.id.deleteSourceAccountButton,
          "field 'deleteSourceAccountButton' and method 'onDeleteSourceAccountClick'");
        target.deleteSourceAccountButton = Utils.castView(view, R.id.deleteSourceAccountButton,
          "field 'deleteSourceAccountButton'", CustomButton.class);
        deleteSourceAccountButtonView = view;
        // The debouncing listener ignores a click that comes right after another, so a fast double
        // tap calls onDeleteSourceAccountClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDeleteSourceAccountClick();
            }
        });
    }

    @Override
    public void unbind() {
        SourceAccountDeleteFragment target = this.target;
        // Calling unbind twice throws rather than clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.payeeFullNameTextView = null;
        target.payeeAccountNumberTextView = null;
        target.payeeAccountNumberTitleTextView = null;
        target.payeeImageView = null;
        target.payeeNameTextView = null;
        target.listView = null;
        target.checkbox = null;
        target.deleteSourceAccountButton = null;

        // Removing the listener drops the button's reference to the fragment once the views are
        // released.
        deleteSourceAccountButtonView.setOnClickListener(null);
        deleteSourceAccountButtonView = null;
    }
}
