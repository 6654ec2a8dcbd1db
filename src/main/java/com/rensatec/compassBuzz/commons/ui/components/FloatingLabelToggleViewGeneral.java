/*
 * A TextInputLayout that inflates a nested TextInputLayout and TextInputEditText and copies its
 * own hint onto the inner layout. It offers the same focus control and three-way error,
 * highlighted and normal styling as FloatingLabelToggleView. setError refreshes the drawable state
 * so onCreateDrawableState can merge state_error in.
 */
package com.rensatec.compassBuzz.commons.ui.components;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rensatec.compassBuzz.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class FloatingLabelToggleViewGeneral extends TextInputLayout {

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
     * Stored by setLayout and consulted by setError(false) to pick the highlighted or the normal
     * look.
     */
    private boolean highlighted;

    public FloatingLabelToggleViewGeneral(final Context context,
                                          final AttributeSet set) {
        super(context, set);
        bindViews(context);
    }

    private void bindViews(final Context context) {
        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        final View view =
                inflater.inflate(R.layout.component_floating_view_toggle_general,
                        this);
        // Binding must come before the hint copy below, since textInputLayout is null until bind
        // assigns it.
        ButterKnife.bind(this, view);
        // The layout's android:hint is for the inner field, whose layout shows it.
        textInputLayout.setHint(getHint());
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

    public void setAllDigitsInput(final boolean all) {
    }

    /**
     * true makes the field focusable by touch, which also makes it focusable; false clears
     * focusability and with it touch-mode focusability.
     */
    public void setEnable(final boolean active) {
        if (active) {
            floatingEditText.setFocusableInTouchMode(true);
        } else {
            floatingEditText.setFocusable(false);
        }
    }

    /**
     * The error look wins over the highlight. Only when clearing the error does the highlighted
     * flag choose between the two other looks, and refreshDrawableState then updates the custom
     * state.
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
        refreshDrawableState();
    }

    /**
     * Passing false only records the flag; the normal colors come back on the next
     * setError(false).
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
