package com.rensatec.compassBuzz.commons.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSpinner;

/**
 * Spinner of the app's forms.
 */
public class CustomSpinner extends AppCompatSpinner
{
    public CustomSpinner (Context context, AttributeSet attrs)
    {
        super (context, attrs);
    }
}
