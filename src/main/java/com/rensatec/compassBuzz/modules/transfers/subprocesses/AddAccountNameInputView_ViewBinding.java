/*
 * Connects AddAccountNameInputView to its layout. The constructor finds the name and nick edit
 * fields and their hint layouts by id, stores them in the view's fields, and attaches one text
 * watcher per edit field that forwards changes to the matching handler. unbind clears the view's
 * fields and removes both watchers, and it throws if the binding was already cleared.
 */
package com.rensatec.compassBuzz.modules.transfers.subprocesses;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomEditText;
import com.google.android.material.textfield.TextInputLayout;

public class AddAccountNameInputView_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind checks this field to detect a repeat call.
     */
    private AddAccountNameInputView target;

    /**
     * Each edit field is kept with its own watcher so unbind can detach exactly the instance it
     * added.
     */
    private View nameEditTextView;
    private TextWatcher nameEditTextWatcher;

    private View nickEditTextView;
    private TextWatcher nickEditTextWatcher;

    public AddAccountNameInputView_ViewBinding(final AddAccountNameInputView target, View source) {
        this.target = target;

        // findRequiredView raises an error naming this field and method if source lacks the id;
        // castView does the same if the view is not a CustomEditText.
        View nameView = Utils.findRequiredView(source,
                R.id.nameEditText,
                "field 'nameEditText' and method 'onUsernameEditTextChanged'");
        target.nameEditText =
                Utils.castView(nameView, R.id.nameEditText, "field 'nameEditText'", CustomEditText.class);

        this.nameEditTextView = nameView;

        // Only onTextChanged forwards. The watcher holds the constructor's target directly, so it
        // keeps calling the view until unbind removes it.
        this.nameEditTextWatcher = new TextWatcher() {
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

        ((TextView)nameView).addTextChangedListener(this.nameEditTextWatcher);

        View nickView = Utils.findRequiredView(source,
                R.id.nickEditText,
                "field 'nickEditText' and method 'onPasswordEditTextChanged'");
        target.nickEditText =
                Utils.castView(nickView, R.id.nickEditText, "field 'nickEditText'", CustomEditText.class);

        this.nickEditTextView = nickView;

        // Mirrors the name watcher but forwards to onPasswordEditTextChanged.
        this.nickEditTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onPasswordEditTextChanged(s);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        };

        ((TextView)nickView).addTextChangedListener(this.nickEditTextWatcher);

        // The hint layouts are bound after the watchers; the watchers fire only on later text
        // changes, so the order does not affect them.
        target.nameHint = Utils.findRequiredViewAsType(source, R.id.nameHint, "field 'nameHint'", TextInputLayout.class);
        target.nickHint = Utils.findRequiredViewAsType(source, R.id.nickHint, "field 'nickHint'", TextInputLayout.class);
    }

    @Override
    public void unbind() {
        AddAccountNameInputView target = this.target;

        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Nulled before anything else so a repeat call throws rather than clearing twice.
            this.target = null;

            target.nameEditText = null;
            target.nickEditText = null;
            target.nameHint = null;
            target.nickHint = null;

            ((TextView)this.nameEditTextView).removeTextChangedListener(this.nameEditTextWatcher);
            // Removed before the reference is dropped, since detaching needs the same instance.
            this.nameEditTextWatcher = null;

            this.nameEditTextView = null;

            ((TextView)this.nickEditTextView).removeTextChangedListener(this.nickEditTextWatcher);
            this.nickEditTextWatcher = null;

            this.nickEditTextView = null;
        }
    }
}
