package com.rensatec.compassBuzz.commons.ui.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.core.fonts.FontLoader;

/**
 * Text view that draws its text with the app's fonts: the font family and the text style are read
 * from the layout attributes through FontUtils.
 */
public class CustomTextView extends AppCompatTextView
{
    private static final int[] ERROR_STATE_SET = { R.attr.state_error };

    private FontLoader.FontFamily fontFamily;
    private boolean error;
    private FontLoader.FontStyle textStyle;

    public CustomTextView (Context context)
    {
        super (context);
        initFont (null, 0);
    }

    public CustomTextView (Context context, AttributeSet attrs)
    {
        super (context, attrs);
        initFont (attrs, 0);
    }

    public CustomTextView (Context context, AttributeSet attrs, int defStyle)
    {
        super (context, attrs, defStyle);
        initFont (attrs, defStyle);
    }

    private void initFont (AttributeSet attrs, int defStyle)
    {
        fontFamily = FontUtils.readFontFamily (getContext (), attrs, defStyle);
        textStyle = FontUtils.readTextStyle (attrs);

        if (!isInEditMode ())
        {
            applyFont (fontFamily, textStyle);
        }
    }

    /**
     * Applies the typeface of the given font family and style; keeps the current one when none is
     * found.
     */
    public void applyFont (FontLoader.FontFamily fontFamily, FontLoader.FontStyle textStyle)
    {
        final Typeface typeface = FontUtils.getTypeface (getContext (), fontFamily, textStyle);

        if (typeface != null)
        {
            setTypeface (typeface);
        }
    }

    public void setTextStyle (FontLoader.FontStyle textStyle)
    {
        this.textStyle = textStyle;

        applyFont (fontFamily, textStyle);
    }

    /**
     * The style picks the app font of this view's family; without one (edit mode, no family or no
     * font found) the platform typeface is used.
     */
    @Override
    public void setTypeface (Typeface typeface, int style)
    {
        final Typeface font = isInEditMode () ? null
            : FontUtils.getTypeface (getContext (), fontFamily, FontUtils.toTextStyle (style));

        if (font != null)
        {
            textStyle = FontUtils.toTextStyle (style);

            setTypeface (font);
        }
        else
        {
            super.setTypeface (typeface, style);
        }
    }

    /**
     * Like CustomEditText, the error is a drawable state (state_error) that the view's background
     * and text colour selectors show.
     */
    @Override
    protected int[] onCreateDrawableState (int extraSpace)
    {
        if (isInEditMode ())
        {
            return super.onCreateDrawableState (extraSpace);
        }
        else
        {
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
}
