/*
 * A text span that draws and measures text with a given Typeface object. When the paint asked for
 * bold or italic and the new typeface lacks that style, the span fakes it. Drawing and measuring
 * call the same helper, so measured widths match the drawn text.
 */
package com.rensatec.compassBuzz.commons.ui.components;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

public class CustomTypefaceSpan extends TypefaceSpan {

    private final Typeface typeface;

    public CustomTypefaceSpan(final String family, final Typeface type) {
        super(family);
        this.typeface = type;
    }

    private static void applyTypeface(final Paint p, final Typeface typeface) {
        final Typeface originalTypeface = p.getTypeface();
        final int originalStyle = originalTypeface == null ? 0 : originalTypeface.getStyle();
        final int styleMask = ~typeface.getStyle();
        // style bits the paint had that the new typeface does not provide
        final int fakeStyle = originalStyle & styleMask;
        // Example: paint bold (style 1) and a plain new typeface (style 0) make the mask ~0, so
        // fakeStyle is 1 and fake bold is turned on. A bold typeface clears that bit, so nothing
        // is faked.
        if ((fakeStyle & Typeface.BOLD) != 0) {
            // emulate bold
            p.setFakeBoldText(true);
        }
        // A negative horizontal skew slants the glyphs rightward in place of a real italic face.
        if ((fakeStyle & Typeface.ITALIC) != 0) {
            // emulate italic
            p.setTextSkewX(-0.25f);
        }
        p.setTypeface(typeface);
    }

    @Override
    public void updateDrawState(final TextPaint ds) {
        applyTypeface(ds, typeface);
    }

    @Override
    public void updateMeasureState(final TextPaint paint) {
        applyTypeface(paint, typeface);
    }
}
