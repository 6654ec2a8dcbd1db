package com.rensatec.compassBuzz.commons.ui.widget;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.rensatec.compassBuzz.commons.ui.base.ViewUtils;

/**
 * A radio button row with two lines of text, the second one smaller. Rows put in one parent check
 * one at a time; each row's tag holds its index.
 */
public class CustomRadioButton2Lines extends ViewUtils
{
    public static View inflate (Context context, ViewGroup parent)
    {
        final CustomRadioButton radioButton = new CustomRadioButton (context);
        radioButton.setLayoutParams (new ViewGroup.LayoutParams (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return radioButton;
    }

    public static void bind (View view, boolean checked, String primaryText, String secondaryText, int index)
    {
        final RadioButton radioButton = (RadioButton) view;
        final SpannableStringBuilder text = new SpannableStringBuilder (primaryText).append ('\n');
        final int start = text.length ();

        text.append (secondaryText);
        text.setSpan (new RelativeSizeSpan (0.85f), start, text.length (), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        radioButton.setText (text);
        radioButton.setChecked (checked);
        radioButton.setTag (index);
        radioButton.setOnClickListener (v -> {
            final ViewGroup parent = (ViewGroup) v.getParent ();
            for (int i = 0; parent != null && i < parent.getChildCount (); i++)
            {
                final View row = parent.getChildAt (i);
                if (row != v && row instanceof RadioButton && row.getTag () instanceof Integer)
                {
                    ((RadioButton) row).setChecked (false);
                }
            }
        });
    }
}
