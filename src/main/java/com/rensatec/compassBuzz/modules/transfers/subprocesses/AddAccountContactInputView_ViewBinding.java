/*
 * Wires AddAccountContactInputView to its inflated layout. The constructor looks up the hint, edit
 * field and checkbox by id, assigns them to the view's fields, and attaches a text watcher and a
 * checked-change listener that forward to the view's handlers. unbind reverses this by nulling the
 * view's fields and detaching both listeners, and it may run only once per binding.
 */
package com.rensatec.compassBuzz.modules.transfers.subprocesses;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomEditText;
import com.google.android.material.textfield.TextInputLayout;

public class AddAccountContactInputView_ViewBinding implements Unbinder {
    /**
     * Set from construction until unbind; null afterwards marks the binding as cleared.
     */
    private AddAccountContactInputView target;

    /**
     * The edit field and its watcher are kept so unbind can detach that exact watcher instance.
     */
    private View contactEditTextView;
    private TextWatcher contactEditTextWatcher;
    /**
     * Kept so unbind can remove the checkbox listener, which is not stored itself.
     */
    private View addContactCheckBoxView;

    public AddAccountContactInputView_ViewBinding(final AddAccountContactInputView target, View source) {
        this.target = target;

        target.contactHint = Utils.findRequiredViewAsType(source, R.id.contactHint, "field 'contactHint'", TextInputLayout.class);

        // The description string names the field and method for the error ButterKnife raises if
        // source lacks this id.
        View editTextView = Utils.findRequiredView(source,
                R.id.contactEditText,
                "field 'contactEditText' and method 'onUsernameEditTextChanged'");
        target.contactEditText =
                Utils.castView(editTextView, R.id.contactEditText, "field 'contactEditText'", CustomEditText.class);

        this.contactEditTextView = editTextView;

        // Only onTextChanged forwards, matching the TEXT_CHANGED callback the view declares; the
        // other two callbacks do nothing. The watcher captures the constructor's target rather
        // than the field, so it keeps calling the view until removed.
        this.contactEditTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onUsernameEditTextChanged(s);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        };

        ((TextView)editTextView).addTextChangedListener(this.contactEditTextWatcher);

        View checkBoxView = Utils.findRequiredView(source,
                R.id.addContactCheckBox,
                "field 'addContactCheckBox' and method 'popMoneyRadioButtonCheckedChanged'");
        target.addContactCheckBox =
                Utils.castView(checkBoxView, R.id.addContactCheckBox, "field 'addContactCheckBox'", CheckBox.class);

        this.addContactCheckBoxView = checkBoxView;

        ((CompoundButton)checkBoxView).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.popMoneyRadioButtonCheckedChanged(isChecked);
            }
        });
    }

    @Override
    public void unbind() {
        // Copying to a local lets the field be nulled first, so a second unbind hits the null
        // check and throws.
        AddAccountContactInputView target = this.target;

        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            target.contactHint = null;
            target.contactEditText = null;
            target.addContactCheckBox = null;

            ((TextView)this.contactEditTextView).removeTextChangedListener(this.contactEditTextWatcher);
            // Dropped only after removeTextChangedListener above, which needs this same instance
            // to detach it.
            this.contactEditTextWatcher = null;

            this.contactEditTextView = null;

            ((CompoundButton)this.addContactCheckBoxView).setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener)null);
            // The checkbox listener was cleared above by installing a null listener on the kept
            // view.
            this.addContactCheckBoxView = null;

        }
    }
}
