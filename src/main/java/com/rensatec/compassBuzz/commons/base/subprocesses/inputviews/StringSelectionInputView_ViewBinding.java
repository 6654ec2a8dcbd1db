/*
 * Wires StringSelectionInputView's text box and hint layout, and routes every text change to its
 * onTextChanged method. A TextWatcher is kept as a field so unbind can remove exactly that
 * watcher; unbind may run only once.
 */
package com.rensatec.compassBuzz.commons.base.subprocesses.inputviews;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomEditText;
import com.google.android.material.textfield.TextInputLayout;

public class StringSelectionInputView_ViewBinding implements Unbinder {
    private StringSelectionInputView target;

    private View stringTextFieldView;
    private TextWatcher textWatcher;

    public StringSelectionInputView_ViewBinding(StringSelectionInputView target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.stringTextField, "field 'stringTextField' and method 'onTextChanged'");
        target.stringTextField = Utils.castView(view, R.id.stringTextField, "field 'stringTextField'", CustomEditText.class);
        stringTextFieldView = view;
        // Only onTextChanged forwards; the before and after callbacks are left empty, so the view
        // sees each change once.
        textWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                target.onTextChanged(text);
            }

            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        };
        ((TextView) view).addTextChangedListener(textWatcher);
        // The hint layout is only assigned, with no listener.
        target.passwordHint = Utils.findRequiredViewAsType(source, R.id.passwordHint, "field 'passwordHint'", TextInputLayout.class);
    }

    @Override
    public void unbind() {
        StringSelectionInputView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.stringTextField = null;
        target.passwordHint = null;

        ((TextView) stringTextFieldView).removeTextChangedListener(textWatcher);
        textWatcher = null;
        stringTextFieldView = null;
    }
}
