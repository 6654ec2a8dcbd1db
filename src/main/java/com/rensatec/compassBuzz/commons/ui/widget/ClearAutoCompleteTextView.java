/*
 * Text field that shows a clear icon at its right end while it holds text and empties itself when
 * that end is touched. onTextChanged adds or removes the icon, and onTouch clears the text, which
 * calls onTextChanged again and removes the icon.
 */
package com.rensatec.compassBuzz.commons.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.tools.StringUtils;

public class ClearAutoCompleteTextView extends FontEditText implements View.OnTouchListener
{
    private Drawable clearIcon;

    public ClearAutoCompleteTextView (Context context, AttributeSet attrs)
    {
        super (context, attrs);

        initClearIcon ();
    }

    private void initClearIcon ()
    {
        clearIcon = ContextCompat.getDrawable (getContext (), R.drawable.transactions_clear_search);

        setOnTouchListener (this);

        if (clearIcon != null)
        {
            // Keeps the field at least as tall as the icon.
            setMinHeight (clearIcon.getIntrinsicHeight ());
        }
    }

    @Override
    public void onTextChanged (CharSequence text, int start, int before, int after)
    {
        super.onTextChanged (text, start, before, after);

        final Drawable[] compoundDrawables = getCompoundDrawables ();

        if (StringUtils.isEmpty (text))
        {
            // Index 2 is the right-hand drawable; the left, top and bottom ones at 0, 1 and 3 are
            // kept as they were.
            setCompoundDrawablesWithIntrinsicBounds (
                compoundDrawables[0],
                compoundDrawables[1],
                null,
                compoundDrawables[3]);
        }
        else
        {
            setCompoundDrawablesWithIntrinsicBounds (
                compoundDrawables[0],
                compoundDrawables[1],
                clearIcon,
                compoundDrawables[3]);
        }
    }

    @Override
    public boolean onTouch (View view, MotionEvent event)
    {
        final ClearAutoCompleteTextView ct = (ClearAutoCompleteTextView) view;

        // A touch right of width minus padding minus icon width hits the icon; for example width
        // 600, padding 8 and a 48-wide icon give a threshold of 544.
        if (event.getX () > ct.getWidth() - ct.getCompoundDrawablePadding () - clearIcon.getIntrinsicWidth())
        {
            if (!StringUtils.isEmpty (ct.getText ()))
            {
                ct.setText ("");
            }
        }

        // Returning false lets the field handle the touch as usual, such as placing the cursor.
        return false;
    }
}
