/*
 * Button that routes each style change through FontUtils to pick a typeface and can show an extra
 * error state for drawables. setTypeface and setTextStyle store the style and reapply the
 * typeface; setError sets the flag and onCreateDrawableState merges state_error.
 */
package com.rensatec.compassBuzz.commons.ui.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.core.fonts.FontLoader;

public class CustomButton extends AppCompatButton
{
    private static final int[] ERROR_STATE_SET = { R.attr.state_error };

    private FontLoader.FontFamily fontFamily;
    private FontLoader.FontStyle textStyle;
    private boolean error;

    public CustomButton (Context context, AttributeSet attrs)
    {
        super (context, attrs);
    }

    private void applyTypeface ()
    {
        final Typeface typeface = FontUtils.getTypeface (getContext (), fontFamily, textStyle);

        if (typeface != null)
        {
            setTypeface (typeface);
        }
    }

    @Override
    protected int[] onCreateDrawableState (int extraSpace)
    {
        // In the layout editor the custom error state is left out.
        if (isInEditMode ())
        {
            return super.onCreateDrawableState (extraSpace);
        }
        else
        {
            // One extra slot leaves room for state_error.
            final int[] drawableState = super.onCreateDrawableState (extraSpace + 1);

            if (error)
                mergeDrawableStates (drawableState, ERROR_STATE_SET);

            return drawableState;
        }
    }

    public void setError (boolean error)
    {
        this.error = error;

        refreshDrawableState ();
    }

    public void setTextStyle (FontLoader.FontStyle textStyle)
    {
        this.textStyle = textStyle;

        applyTypeface ();
    }

    @Override
    public void setTypeface (Typeface typeface, int style)
    {
        if (isInEditMode ())
        {
            super.setTypeface (typeface, style);
        }
        else
        {
            // Outside the editor the passed typeface is ignored; only the style is kept, and the
            // face is resolved again from fontFamily and textStyle, staying unchanged if FontUtils
            // returns null.
            textStyle = FontUtils.toTextStyle (style);

            applyTypeface ();
        }
    }
}
