package com.rensatec.compassBuzz.commons.ui.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.core.fonts.FontLoader;

/**
 * Edit text with font styling support.
 *
 */
public class FontEditText extends AppCompatAutoCompleteTextView {

    /**
     * Custom state merged in while error is set, so backgrounds can show an error look.
     */
    private static final int[] ERROR_STATE_SET = {
        R.attr.state_error
    };

    //determine if the input has got an error.
    private boolean error;

    private FontLoader.FontFamily fontFamily;
    private FontLoader.FontStyle textStyle;

    /**
     * init the edit for editing
     *
     * @param context
     * @param attrs
     */
    public FontEditText(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * apply the type font for edit
     */
    private void applyTypeface() {
        final Typeface typeface = FontUtils.getTypeface(getContext(), fontFamily, textStyle);
        if (typeface != null) {
            setTypeface(typeface);
        }
    }

    /**
     * Create the array of actual state of the view.
     *
     * @param extraSpace The count of aditional state info.
     * @return The Array with values inside.
     */
    @Override
    protected int[] onCreateDrawableState(final int extraSpace) {
        // The layout preview skips the custom error state.
        if (isInEditMode()) {
            return super.onCreateDrawableState(extraSpace);
        } else {
            // One extra slot is reserved for the error state.
            final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
            if (error) {
                mergeDrawableStates(drawableState, ERROR_STATE_SET);
            }
            return drawableState;
        }
    }

    /**
     * @param error - if the edit has got error or not
     */
    public void setError(final boolean error) {
        this.error = error;
        refreshDrawableState();
    }

    /**
     * @param fontFamily - Font style to apply
     */
    public void setFontStyle(final FontLoader.FontFamily fontFamily) {
        this.fontFamily = fontFamily;
        applyTypeface();
    }

    /**
     * @param textStyle - Text style to apply
     */
    public void setTextStyle(final FontLoader.FontStyle textStyle) {
        this.textStyle = textStyle;
        applyTypeface();
    }

    /**
     * Set the typeFace. If edit mode, call the superclass method
     *
     * @param tf - The TypeFace to apply
     * @param style
     */
    @Override
    public void setTypeface(final Typeface tf, final int style) {
        // Outside the layout preview the Typeface argument is ignored; only the style is kept and
        // the font comes from FontUtils.
        if (isInEditMode()) {
            super.setTypeface(tf, style);
        } else {
            // Bold-italic and other combined styles map to NORMAL.
            this.textStyle = FontUtils.toTextStyle(style);
            applyTypeface();
        }
    }

}
