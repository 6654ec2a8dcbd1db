/*
 * Edit text that picks its typeface through FontUtils from a stored style, adds an error state to
 * its drawable state and can cap its length. setTypeface and setTextStyle both reapply the
 * typeface, and setError flags the error and refreshes drawables.
 */
package com.rensatec.compassBuzz.commons.ui.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatEditText;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.core.fonts.FontLoader;

public class CustomEditText extends AppCompatEditText
{
    private static final int[] ERROR_STATE_SET = { R.attr.state_error };

    private FontLoader.FontFamily fontFamily;
    private FontLoader.FontStyle textStyle;
    private boolean error;

    public CustomEditText (Context context, AttributeSet attrs)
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
        // The layout editor gets the plain state without state_error.
        if (isInEditMode ())
        {
            return super.onCreateDrawableState (extraSpace);
        }
        else
        {
            // Reserves a slot for the merged state_error entry.
            final int[] drawableState = super.onCreateDrawableState (extraSpace + 1);

            if (error)
                EditText.mergeDrawableStates (drawableState, ERROR_STATE_SET);

            return drawableState;
        }
    }

    public void setError (boolean error)
    {
        this.error = error;

        refreshDrawableState ();
    }

    public void setMaxDigits (int digits)
    {
        // Replaces every current input filter, including any length limit from XML, with one that
        // caps the text at this many characters of any kind.
        setFilters (new InputFilter[] { new InputFilter.LengthFilter (digits) });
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
            // Outside the editor the typeface argument is dropped and only the style is used; the
            // face stays as is when FontUtils returns null.
            textStyle = FontUtils.toTextStyle (style);

            applyTypeface ();
        }
    }
}
