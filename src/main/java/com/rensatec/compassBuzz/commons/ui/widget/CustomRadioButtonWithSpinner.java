package com.rensatec.compassBuzz.commons.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatSpinner;

/**
 * A radio button (text from android:text) followed by a spinner of options.
 */
public class CustomRadioButtonWithSpinner extends LinearLayout
{
    private final CustomRadioButton radioButton;
    private final AppCompatSpinner spinner;

    public CustomRadioButtonWithSpinner (Context context, AttributeSet attrs)
    {
        super (context, attrs);
        setOrientation (HORIZONTAL);
        setGravity (Gravity.CENTER_VERTICAL);

        radioButton = new CustomRadioButton (context);
        radioButton.setId (generateViewId ());
        spinner = new AppCompatSpinner (context);

        final TypedArray ta = context.obtainStyledAttributes (attrs, new int[] { android.R.attr.text });
        radioButton.setText (ta.getText (0));
        ta.recycle ();

        addView (radioButton, new LayoutParams (LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView (spinner, new LayoutParams (0, LayoutParams.WRAP_CONTENT, 1));
    }

    public void setArrayAdapter (ArrayAdapter<?> adapter)
    {
        spinner.setAdapter (adapter);
    }

    public void setOnItemSelectedListener (AdapterView.OnItemSelectedListener listener)
    {
        spinner.setOnItemSelectedListener (listener);
    }

    public void setSelection (int position)
    {
        spinner.setSelection (position);
    }

    public void setOnCheckedChangedListener (CompoundButton.OnCheckedChangeListener listener)
    {
        radioButton.setOnCheckedChangeListener (listener);
    }

    public void setChecked (boolean checked)
    {
        radioButton.setChecked (checked);
    }
}
