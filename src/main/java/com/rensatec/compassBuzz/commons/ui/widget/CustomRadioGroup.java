package com.rensatec.compassBuzz.commons.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

/**
 * Radio group of the app's forms; its radio buttons are CustomRadioButtons set in the layout or
 * added by the screens.
 */
public class CustomRadioGroup extends RadioGroup
{
    public CustomRadioGroup (Context context, AttributeSet attrs)
    {
        super (context, attrs);
    }
}
