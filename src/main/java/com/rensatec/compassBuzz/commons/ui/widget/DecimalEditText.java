/*
 * A number field whose text is a plain decimal with a point. getDecimal parses the text back,
 * setText writes an amount in that form, and setDecimalLimits installs one input filter that
 * checks the whole would-be text against a digit-count pattern. shownDecimals ties these together
 * by keeping written amounts within the decimals the filter accepts. The prefix is drawn by a
 * PrefixDrawable set as a compound drawable, so it never becomes part of the text that getDecimal
 * parses.
 */
package com.rensatec.compassBuzz.commons.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.util.AttributeSet;

import com.rensatec.compassBuzz.commons.tools.StringUtils;

/**
 * Edit text for amounts: it takes a decimal number, can limit its integer and decimal digits, and
 * shows a prefix such as "$" (or a sign such as "%") beside the number, outside the text.
 */
public class DecimalEditText extends CustomEditText
{
    /**
     * Number of decimals setText writes; setDecimalLimits sets it, and it stays 2 when no limits
     * were set.
     */
    private int shownDecimals = 2;

    public DecimalEditText (Context context, AttributeSet attrs)
    {
        super (context, attrs);

        // Decimal by default; a field for whole numbers sets TYPE_CLASS_NUMBER itself.
        setInputType (InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
    }

    /**
     * @return the number in the field, or null when it is empty or not a number (e.g. ".").
     */
    public Double getDecimal ()
    {
        try
        {
            // Double.valueOf parses the whole text: "" and "." throw and give null, while "12.5"
            // gives 12.5.
            return Double.valueOf (getText ().toString ());
        }
        catch (NumberFormatException e)
        {
            return null;
        }
    }

    /**
     * Shows an amount the way getDecimal reads it back: two decimals (fewer when setDecimalLimits
     * allows fewer) with a point; null empties the field.
     */
    public void setText (Double value)
    {
        // Locale.US keeps the point as the separator whatever the device locale, so getDecimal can
        // parse the text back; for example, 12.5 with two decimals becomes "12.50".
        setText (value == null ? "" : String.format (java.util.Locale.US, "%." + shownDecimals + "f", value));
    }

    public void setText (double value)
    {
        // Boxes the value and goes through the Double overload, so both overloads format alike.
        setText (Double.valueOf (value));
    }

    /**
     * Replaces every input filter with one that takes at most integerDigits digits before the
     * decimal point and decimalDigits after it (no point at all when decimalDigits is 0).
     */
    public void setDecimalLimits (int integerDigits, int decimalDigits)
    {
        // Capped to the range 0 to 2 and never above decimalDigits, so text written by setText
        // fits the filter. With limits (5, 0), an amount of 12.6 is written as "13", which has no
        // point to reject.
        shownDecimals = Math.max (0, Math.min (decimalDigits, 2));

        // For limits (5, 2) this gives \d{0,5}(\.\d{0,2})?, which accepts "", "12345", "12.", ".5"
        // and "12.34" but not "123456" or "12.345".
        final String pattern = "\\d{0," + integerDigits + "}"
            + (decimalDigits > 0 ? "(\\.\\d{0," + decimalDigits + "})?" : "");

        setFilters (new InputFilter[] { new InputFilter ()
        {
            @Override
            public CharSequence filter (CharSequence source, int start, int end, Spanned dest, int dstart, int dend)
            {
                // Rebuilds the text as it would be after the edit (text before dstart, then the
                // new characters, then text after dend), so the pattern judges the full result of
                // typing, deleting or pasting. Inserting "3" at the end of "12.4" gives "12.43",
                // which passes under (5, 2), while one more digit would give "12.435" and be
                // dropped. A deletion can be refused too: under (2, 2), removing the point from
                // "12.34" would leave "1234".
                final String result = dest.subSequence (0, dstart).toString ()
                    + source.subSequence (start, end) + dest.subSequence (dend, dest.length ());

                // null keeps the change, "" drops it.
                return result.matches (pattern) ? null : "";
            }
        } });
    }

    /**
     * Shows the prefix beside the number: at the start when atStart is true (e.g. "$"), else at
     * the end (e.g. "%"). An empty prefix removes the one on that side.
     */
    public void setPrefix (String prefix, boolean atStart)
    {
        // An empty prefix gives a null drawable, which clears that side.
        final Drawable drawable = StringUtils.isEmpty (prefix) ? null : new PrefixDrawable (prefix, getPaint ());
        // The array is left, top, right, bottom; the top and bottom drawables and the other side
        // are passed back unchanged, so only one side changes.
        final Drawable[] drawables = getCompoundDrawables ();

        if (atStart)
        {
            setCompoundDrawablesWithIntrinsicBounds (drawable, drawables[1], drawables[2], drawables[3]);
        }
        else
        {
            setCompoundDrawablesWithIntrinsicBounds (drawables[0], drawables[1], drawable, drawables[3]);
        }
    }

    /**
     * Draws a short text with the field's own paint, so the prefix looks like the number.
     */
    private static class PrefixDrawable extends Drawable
    {
        private final String text;
        private final Paint paint;

        PrefixDrawable (String text, Paint fieldPaint)
        {
            this.text = text;
            // A copy, so setting its alignment here leaves the field's own paint as it was. Size
            // and colour are taken as they are at this moment.
            this.paint = new Paint (fieldPaint);
            this.paint.setTextAlign (Paint.Align.LEFT);
        }

        @Override
        public void draw (Canvas canvas)
        {
            final Paint.FontMetrics fm = paint.getFontMetrics ();
            // Centres the text vertically on the bounds. Ascent is negative, so with ascent -30,
            // descent 8 and a centre of 50, the baseline is 61 and the glyphs span 31 to 69.
            final float baseline = getBounds ().exactCenterY () - (fm.ascent + fm.descent) / 2;

            canvas.drawText (text, getBounds ().left, baseline, paint);
        }

        @Override
        public int getIntrinsicWidth ()
        {
            // Rounded up so that the last glyph is not cut off.
            return (int) Math.ceil (paint.measureText (text));
        }

        @Override
        public int getIntrinsicHeight ()
        {
            final Paint.FontMetrics fm = paint.getFontMetrics ();

            // The full height from ascent to descent; in the example above it is 38.
            return (int) Math.ceil (fm.descent - fm.ascent);
        }

        @Override
        public void setAlpha (int alpha)
        {
            paint.setAlpha (alpha);
        }

        @Override
        public void setColorFilter (ColorFilter colorFilter)
        {
            paint.setColorFilter (colorFilter);
        }

        @Override
        public int getOpacity ()
        {
            // Only the glyphs are painted and the rest stays transparent.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
