/*
 * Radio button whose typeface comes from FontUtils using a font family and a style. The XML
 * constructor reads the family from attributes; the code constructor wraps the context in
 * CustomRadioButtonStyle, sets the radio drawable and uses the default font. Style changes from
 * setTypeface or setTextStyle reapply the typeface.
 */
package com.rensatec.compassBuzz.commons.ui.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.core.fonts.FontLoader;

public class CustomRadioButton extends AppCompatRadioButton
{
    private FontLoader.FontFamily fontFamily;
    /**
     * Has no initializer, so a style stored by setTypeface while the superclass constructor runs
     * is not reset afterwards.
     */
    private FontLoader.FontStyle textStyle;

    public CustomRadioButton (Context context, AttributeSet attrs)
    {
        super (context, attrs);
        fontFamily = FontUtils.readFontFamily (getContext (), attrs, 0);
        applyTypeface ();
    }

    public CustomRadioButton (Context context)
    {
        super(new androidx.appcompat.view.ContextThemeWrapper(context, R.style.CustomRadioButtonStyle ));

        setButtonDrawable (R.drawable.background_radio_btn);
        fontFamily = FontLoader.DEFAULT_FONT;
        applyTypeface ();
    }

    private void applyTypeface ()
    {
        // fontFamily is set by the constructors; the style set while the superclass was built
        // is applied then.
        final Typeface typeface = FontUtils.getTypeface (getContext (), fontFamily, textStyle);

        if (typeface != null)
        {
            setTypeface (typeface);
        }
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
            // The typeface argument is ignored here; only its style is mapped and kept.
            textStyle = FontUtils.toTextStyle (style);

            applyTypeface ();
        }
    }
}
