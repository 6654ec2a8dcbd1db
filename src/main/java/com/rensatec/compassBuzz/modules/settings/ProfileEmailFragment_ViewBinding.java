/*
 * Connects ProfileEmailFragment's annotated fields and handlers to the inflated layout. The
 * constructor looks up each required view and stores it on the fragment. It attaches a focus
 * listener and a text watcher to the email field, and debounced click listeners to the submit,
 * delete and info views, each forwarding to the matching fragment method. It keeps its own
 * references to the listened views and the watcher, because unbind clears the fragment's fields
 * first and still needs them to detach the listeners. unbind may run once; a second call throws.
 */
package com.rensatec.compassBuzz.modules.settings;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.components.InfoMessage;
import com.google.android.material.textfield.TextInputLayout;

public class ProfileEmailFragment_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, which is how a repeated unbind is detected.
     */
    private ProfileEmailFragment target;

    private View emailEditView;
    private TextWatcher emailTextWatcher;
    private View submitView;
    private View deleteView;
    private View infoMessageView;

    @UiThread
    public ProfileEmailFragment_ViewBinding(final ProfileEmailFragment target, final View source) {
        this.target = target;

        target.headerTitle = Utils.findRequiredViewAsType(source, R.id.headerTitle, "field 'headerTitle'", TextView.class);
        View view;
        // The description string is only used in the error Utils raises when the id is missing
        // from the layout, naming the field and methods that needed it.
        view = Utils.findRequiredView(source, R.id.primaryEmailEditText, "field 'primaryEmailEditText', method 'onEditTextChanged', and method 'afterTextChanged'");
        target.primaryEmailEditText = Utils.castView(view, R.id.primaryEmailEditText, "field 'primaryEmailEditText'", EditText.class);
        // Kept apart from the fragment field, which unbind nulls before it removes the listeners.
        emailEditView = view;
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View p0, boolean p1) {
                target.onEditTextChanged(p0, p1);
            }
        });
        // Only afterTextChanged forwards to the fragment; the before and on callbacks are empty.
        // The watcher is stored so the exact instance can be removed in unbind.
        emailTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
                target.afterTextChanged(p0);
            }
        };
        ((TextView) view).addTextChangedListener(emailTextWatcher);
        target.textInputLayout = Utils.findRequiredViewAsType(source, R.id.textInputLayout, "field 'textInputLayout'", TextInputLayout.class);
        view = Utils.findRequiredView(source, R.id.submitButtonEmail, "field 'submitButton' and method 'onSubmitButtonClick'");
        target.submitButton = Utils.castView(view, R.id.submitButtonEmail, "field 'submitButton'", Button.class);
        submitView = view;
        // DebouncingOnClickListener drops further clicks until the main thread runs the reset it
        // posts after the first, so a fast double tap calls onSubmitButtonClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSubmitButtonClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.deleteButton, "field 'deleteButton' and method 'onDeleteButtonClick'");
        target.deleteButton = Utils.castView(view, R.id.deleteButton, "field 'deleteButton'", Button.class);
        deleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDeleteButtonClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.infoMessage, "field 'infoMessage' and method 'onInfoMessageClick'");
        target.infoMessage = Utils.castView(view, R.id.infoMessage, "field 'infoMessage'", InfoMessage.class);
        infoMessageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onInfoMessageClick();
            }
        });
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProfileEmailFragment target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headerTitle = null;
        target.primaryEmailEditText = null;
        target.textInputLayout = null;
        target.submitButton = null;
        target.deleteButton = null;
        target.infoMessage = null;
        target.scrollView = null;

        // Detaching the focus listener and the exact watcher instance stops callbacks into a
        // fragment whose view fields are now null.
        emailEditView.setOnFocusChangeListener(null);
        ((TextView) emailEditView).removeTextChangedListener(emailTextWatcher);
        emailTextWatcher = null;
        emailEditView = null;
        // The click listeners are removed through the saved views, since the fragment's button and
        // message fields were nulled above.
        submitView.setOnClickListener(null);
        submitView = null;
        deleteView.setOnClickListener(null);
        deleteView = null;
        infoMessageView.setOnClickListener(null);
        infoMessageView = null;
    }
}
