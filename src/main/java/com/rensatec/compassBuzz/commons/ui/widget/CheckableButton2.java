/*
 * Checkable compound button with an extra right-hand count text. The checked flag feeds
 * state_checked into the drawable state, and setViewChecked shows or hides the dot apart from that
 * flag. setRightText writes a positive count as text and shows it, and getRightTextCount parses
 * that text back, so the two work as a pair.
 */
package com.rensatec.compassBuzz.commons.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.ResourceIdSets;
import com.rensatec.compassBuzz.commons.tools.StringUtils;

public class CheckableButton2 extends LinearLayout implements Checkable
{
    private static final int[] CHECKED_STATE_SET = { android.R.attr.state_checked };

    private boolean checked;

    protected TextView textView;
    protected CustomTextView rightTextView;
    protected ImageView iconView;
    protected ImageView dotView;

    public CheckableButton2 (Context context, AttributeSet attrs)
    {
        super (context, attrs);
        initView (attrs);
    }

    private void initView (AttributeSet attrs)
    {
        LayoutInflater inflater = (LayoutInflater) getContext ().getSystemService (Context.LAYOUT_INFLATER_SERVICE);
        // Attaching to this makes the inflated children part of this view, so the lookups below
        // find them.
        View view = inflater.inflate (R.layout.widget_checkable_button_2, this, true);

        dotView = view.findViewById (R.id.dotView);
        iconView = view.findViewById (R.id.imageView);
        textView = view.findViewById (R.id.textView);
        rightTextView = view.findViewById (R.id.rightTextView);

        if (attrs != null)
        {
            // Index 0 is read as the icon and index 1 as the label, so both depend on the order of
            // ResourceIdSets.dialogAttrs.
            TypedArray ta = getContext ().obtainStyledAttributes (attrs, ResourceIdSets.dialogAttrs);

            Drawable d = ta.getDrawable (0);
            String text = ta.getString (1);

            ta.recycle ();

            iconView.setBackground (d);
            textView.setText (text);
        }
    }

    public void setRightText(int txt, int id)
    {
        // Zero or negative counts hide the view but leave its last text in place; for example
        // setRightText(3, id) shows "3", and a later setRightText(0, id) hides it while
        // getRightTextCount still returns 3.
        rightTextView.setVisibility(GONE);
        if(txt>0)
        {
            rightTextView.setVisibility (VISIBLE);
            rightTextView.setText(txt+"");
            // The view's id is replaced with the caller's id, so later lookups by id must use that
            // value; the field keeps the reference either way.
            rightTextView.setId(id);
            rightTextView.setContentDescription (Integer.toString(txt));
        }
        else
        {
            rightTextView.setVisibility(GONE);
        }
    }

    public int getRightTextCount()
    {
        String txt = rightTextView.getText().toString();
        // Returns -1 only while the text is empty; any other text must be a whole number, since
        // Integer.valueOf throws NumberFormatException otherwise.
        if(StringUtils.isEmpty(txt))
            return -1;
        else
            return Integer.valueOf(txt);
    }

    @Override
    public boolean isChecked ()
    {
        return checked;
    }

    @Override
    protected int[] onCreateDrawableState (int extraSpace)
    {
        // Reserves one slot so mergeDrawableStates can append state_checked.
        final int[] drawableState = super.onCreateDrawableState (extraSpace + 1);

        if (isChecked ())
        {
            mergeDrawableStates (drawableState, CHECKED_STATE_SET);
        }

        return drawableState;
    }

    @Override
    public void setChecked (boolean checked)
    {
        this.checked = checked;

        refreshDrawableState ();
    }

    public void setIcon (Drawable icon)
    {
        iconView.setBackground (icon);
    }

    public void setText (String text)
    {
        textView.setText (text);
    }

    public void setViewChecked (boolean checked)
    {
        if (checked)
        {
            dotView.setVisibility (VISIBLE);
        }
        else
        {
            dotView.setVisibility (INVISIBLE);
        }
    }

    @Override
    public void toggle ()
    {
        setChecked (!checked);
    }
}
