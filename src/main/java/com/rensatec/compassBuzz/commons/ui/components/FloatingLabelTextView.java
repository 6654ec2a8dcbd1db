/*
 * A TextInputLayout that inflates its own nested TextInputLayout and TextInputEditText, and passes
 * text, hint, filter, selection and editor-action calls on to that inner field. setError chooses
 * one of three looks: error, highlighted or normal. The highlighted flag is stored by setLayout
 * and consulted when the error is cleared. The error flag also feeds a custom drawable state
 * through onCreateDrawableState, which is refreshed at the end of setError.
 */
package com.rensatec.compassBuzz.commons.ui.components;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rensatec.compassBuzz.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class FloatingLabelTextView extends TextInputLayout {

    private static final int[] errorState = {R.attr.state_error};

    /**
     * Bound by ButterKnife in bindViews, which the constructor calls; every forwarding method
     * below relies on that binding.
     */
    @BindView(R.id.floatingEditText)
    public TextInputEditText floatingEditText;

    @BindView(R.id.textInputLayout)
    public TextInputLayout textInputLayout;

    /**
     * Read by onCreateDrawableState; only setError changes it.
     */
    private boolean error;

    /**
     * Set by setLayout and read by setError(false) to choose between the highlighted and the
     * normal look.
     */
    private boolean highlighted;

    public FloatingLabelTextView(final Context context, final AttributeSet set) {
        super(context, set);
        bindViews(context);
    }

    private void bindViews(final Context context) {
        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        final View view = inflater.inflate(R.layout.component_floating_label, this);
        ButterKnife.bind(this, view);
    }

    /**
     * Returns the inner field's text, not anything held by this layout; getFilters and getText
     * likewise read the inner field.
     */
    public Editable getEditableText() {
        return floatingEditText.getEditableText();
    }

    public InputFilter[] getFilters() {
        return floatingEditText.getFilters();
    }

    public Editable getText() {
        return floatingEditText.getText();
    }

    @Override
    protected int[] onCreateDrawableState(final int extraSpace) {
        if (isInEditMode()) {
            return super.onCreateDrawableState(extraSpace);
        }
        final int[] drawableState =
                super.onCreateDrawableState(extraSpace + 1);
        if (error) {
            mergeDrawableStates(drawableState, errorState);
        }
        return drawableState;
    }

    /**
     * Example: setLayout(true) then setError(true) shows the error background. A later
     * setError(false) restores the highlighted look rather than the normal one, because
     * highlighted is still true.
     */
    public void setError(final boolean error) {
        this.error = error;
        if (error) {
            floatingEditText.setBackground(
                    ContextCompat.getDrawable(getContext(), R.drawable.txtf01_bkg_er));
            floatingEditText.setTextColor(ColorStateList.valueOf(getResources().getColor(R.color.km1)));
            textInputLayout.setDefaultHintTextColor(ColorStateList.valueOf(getResources().getColor(R.color.rm4)));
        } else {
            if (highlighted) {
                floatingEditText.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.background_txtf02));
                floatingEditText.setTextColor(ColorStateList.valueOf(getResources().getColor(R.color.kmw)));
                textInputLayout.setDefaultHintTextColor(ColorStateList.valueOf(getResources().getColor(R.color.kmw)));
            } else {
                floatingEditText.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.background_txtf01));
                floatingEditText.setTextColor(ColorStateList.valueOf(getResources().getColor(R.color.km1)));
                textInputLayout.setDefaultHintTextColor(ColorStateList.valueOf(getResources().getColor(R.color.km3)));
            }
        }
        // Recomputes the drawable state so the new error flag reaches onCreateDrawableState.
        refreshDrawableState();
    }

    public void setFilters(final InputFilter[] filter) {
        floatingEditText.setFilters(filter);
    }

    /**
     * Because this overload takes a String, String arguments resolve here and set the inner
     * field's hint; other CharSequence arguments still resolve to TextInputLayout.setHint.
     */
    public void setHint(final String hint) {
        floatingEditText.setHint(hint);
    }

    /**
     * Passing true applies the highlighted look at once. Passing false only records the flag, and
     * the normal look returns on the next setError(false).
     */
    public void setLayout(final boolean layoutHighlighted) {
        highlighted = layoutHighlighted;
        if (highlighted) {
            floatingEditText.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.background_txtf02));
            floatingEditText.setTextColor(ColorStateList.valueOf(getResources().getColor(R.color.kmw)));
            textInputLayout.setDefaultHintTextColor(ColorStateList.valueOf(getResources().getColor(R.color.kmw)));
        }
    }

    public void setOnEditorActionListener(final TextView.OnEditorActionListener listener) {
        floatingEditText.setOnEditorActionListener(listener);
    }

    public void setSelection(final int pos) {
        floatingEditText.setSelection(pos);
    }

    public void setText(final String text) {
        floatingEditText.setText(text);
    }

    public void setText(final SpannableStringBuilder sb) {
        floatingEditText.setText(sb);
    }
}
