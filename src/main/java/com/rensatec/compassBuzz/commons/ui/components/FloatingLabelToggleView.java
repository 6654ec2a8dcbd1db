/*
 * A TextInputLayout that inflates a nested TextInputLayout and TextInputEditText, and controls the
 * inner field's focusability, keyboard and text. It styles the field in one of three looks (error,
 * highlighted or normal) chosen from the flags set by setError and setLayout. It also exposes an
 * error drawable state through onCreateDrawableState.
 */
package com.rensatec.compassBuzz.commons.ui.components;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rensatec.compassBuzz.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class FloatingLabelToggleView extends TextInputLayout {

    private static final int[] errorState = {R.attr.state_error};

    @BindView(R.id.floatingEditText)
    public TextInputEditText floatingEditText;

    @BindView(R.id.textInputLayout)
    public TextInputLayout textInputLayout;

    /**
     * Read by onCreateDrawableState; only setError changes it.
     */
    private boolean error;

    /**
     * Stored by setLayout so setError(false) can return to the highlighted look instead of the
     * normal one.
     */
    private boolean highlighted;

    public FloatingLabelToggleView(final Context context, final AttributeSet set) {
        super(context, set);
        bindViews(context);
    }

    private void bindViews(final Context context) {
        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        final View view = inflater.inflate(R.layout.component_floating_view_toggle, this);
        ButterKnife.bind(this, view);
    }

    /**
     * Focus is requested before the keyboard is shown, so typed input goes to this field.
     * SHOW_FORCED asks the input method to stay open until it is closed explicitly.
     */
    public void focusAndShowKeyboard() {
        floatingEditText.requestFocus();
        final InputMethodManager inputMethodManager =
                (InputMethodManager) getContext().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    /**
     * Empties the field.
     */
    public void clearText() {
        floatingEditText.setText("");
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

    public void setAllDigitsInput(boolean all) {
    }

    /**
     * true makes the field focusable by touch, which also makes it focusable. false clears
     * focusability, which also drops touch-mode focusability, so the field can no longer take
     * focus for typing.
     */
    public void setEnable(boolean active) {
        if (active) {
            floatingEditText.setFocusableInTouchMode(true);
        } else {
            floatingEditText.setFocusable(false);
        }
    }

    /**
     * Example: with highlighted true, setError(false) applies the highlighted background and
     * colors; with highlighted false, it applies the normal ones. refreshDrawableState then passes
     * the new flag to onCreateDrawableState.
     */
    public void setError(final boolean error) {
        this.error = error;
        if (error) {
            floatingEditText.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.txtf01_bkg_er));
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
        refreshDrawableState();
    }

    /**
     * Only true changes the look at once; false is just recorded, and the normal look appears on
     * the next setError(false).
     */
    public void setLayout(final boolean layoutHighlighted) {
        highlighted = layoutHighlighted;
        if (highlighted) {
            floatingEditText.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.background_txtf02));
            floatingEditText.setTextColor(ColorStateList.valueOf(getResources().getColor(R.color.kmw)));
            textInputLayout.setDefaultHintTextColor(ColorStateList.valueOf(getResources().getColor(R.color.kmw)));
        }
    }
}
