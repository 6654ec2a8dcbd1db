package com.rensatec.compassBuzz.commons.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.rensatec.compassBuzz.R;

/**
 * A radio button (id dateSelectorRadioButton, text from android:text) followed by a date button
 * that shows the chosen date and opens the date picker when clicked.
 */
public class CustomRadioButtonWithDateSelector extends LinearLayout
{
    private final CustomRadioButton radioButton;
    private final CustomTextView dateButton;

    public CustomRadioButtonWithDateSelector (Context context, AttributeSet attrs)
    {
        super (context, attrs);
        setOrientation (HORIZONTAL);
        setGravity (Gravity.CENTER_VERTICAL);

        radioButton = new CustomRadioButton (context);
        radioButton.setId (R.id.dateSelectorRadioButton);
        dateButton = new CustomTextView (context);
        dateButton.setGravity (Gravity.CENTER_VERTICAL);

        final TypedArray ta = context.obtainStyledAttributes (attrs, new int[] { android.R.attr.text });
        radioButton.setText (ta.getText (0));
        ta.recycle ();

        addView (radioButton, new LayoutParams (LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView (dateButton, new LayoutParams (0, LayoutParams.WRAP_CONTENT, 1));
    }

    public void setDateButtonText (String text)
    {
        dateButton.setText (text);
    }

    public void setOnDateClickListener (OnClickListener listener)
    {
        dateButton.setOnClickListener (listener);
    }

    public void setOnCheckedChangedListener (CompoundButton.OnCheckedChangeListener listener)
    {
        radioButton.setOnCheckedChangeListener (listener);
    }

    public void setChecked (boolean checked)
    {
        radioButton.setChecked (checked);
    }

    public boolean isChecked ()
    {
        return radioButton.isChecked ();
    }
}
