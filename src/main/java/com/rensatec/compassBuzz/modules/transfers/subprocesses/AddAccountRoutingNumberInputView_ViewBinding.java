/*
 * Connects AddAccountRoutingNumberInputView to its layout. The constructor finds the hint layout,
 * edit field and check image by id, stores them in the view's fields, and adds a text watcher that
 * forwards each change to routingNumberEditTextChanged. unbind nulls those fields and removes the
 * watcher, and it throws if called a second time.
 */
package com.rensatec.compassBuzz.modules.transfers.subprocesses;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomEditText;
import com.google.android.material.textfield.TextInputLayout;

public class AddAccountRoutingNumberInputView_ViewBinding implements Unbinder {
    private AddAccountRoutingNumberInputView target;

    /**
     * Kept so unbind can remove this exact watcher from this exact view.
     */
    private View routingNumberEditTextView;
    private TextWatcher routingNumberEditTextWatcher;

    public AddAccountRoutingNumberInputView_ViewBinding(final AddAccountRoutingNumberInputView target, View source) {
        this.target = target;

        target.routingHint = Utils.findRequiredViewAsType(source, R.id.routingHint, "field 'routingHint'", TextInputLayout.class);

        // The description names the field and handler for the error raised when the id is absent
        // or the view is not a CustomEditText.
        View editTextView = Utils.findRequiredView(source,
                R.id.routingNumberEditText,
                "field 'routingNumberEditText' and method 'routingNumberEditTextChanged'");
        target.routingNumberEditText =
                Utils.castView(editTextView, R.id.routingNumberEditText, "field 'routingNumberEditText'", CustomEditText.class);

        this.routingNumberEditTextView = editTextView;

        // Only onTextChanged forwards. It captures the constructor's target, so it stays live
        // until removed.
        this.routingNumberEditTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.routingNumberEditTextChanged(s);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        };

        ((TextView)editTextView).addTextChangedListener(this.routingNumberEditTextWatcher);

        // checkImage is looked up by the id imageView, which this layout must contain.
        target.checkImage = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'checkImage'", ImageView.class);
    }

    @Override
    public void unbind() {
        AddAccountRoutingNumberInputView target = this.target;

        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Cleared first, so the null check above rejects any later call.
            this.target = null;

            target.routingHint = null;
            target.routingNumberEditText = null;
            target.checkImage = null;

            ((TextView)this.routingNumberEditTextView).removeTextChangedListener(this.routingNumberEditTextWatcher);
            this.routingNumberEditTextWatcher = null;

            this.routingNumberEditTextView = null;
        }
    }
}
