/*
 * Compound button that inflates an icon, a label and a dot into itself and implements Checkable.
 * setChecked and toggle change the flag and refresh drawable state, and onCreateDrawableState adds
 * state_checked so selector drawables can react to it. The dot is driven only by setViewChecked,
 * so callers set it apart from the checked flag.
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

public class CheckableButton extends LinearLayout implements Checkable
{
    private static final int[] CHECKED_STATE_SET = { android.R.attr.state_checked };

    private boolean checked;

    protected TextView textView;
    protected ImageView iconView;
    protected ImageView dotView;

    public CheckableButton (Context context, AttributeSet attrs)
    {
        super (context, attrs);
        initView (attrs);
    }

    private void initView (AttributeSet attrs)
    {
        LayoutInflater inflater = (LayoutInflater) getContext ().getSystemService (Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as the root attaches the layout's children to this view, so the
        // lookups below search those children.
        View view = inflater.inflate (R.layout.widget_checkable_button, this);

        dotView = view.findViewById (R.id.dotView);
        iconView = view.findViewById (R.id.imageView);
        textView = view.findViewById (R.id.textView);

        if (attrs != null)
        {
            // Index 0 is read as the icon drawable and index 1 as the label, so the order of
            // entries in ResourceIdSets.dialogAttrs matters.
            TypedArray ta = getContext ().obtainStyledAttributes (attrs, ResourceIdSets.dialogAttrs);

            Drawable d = ta.getDrawable (0);
            String text = ta.getString (1);

            ta.recycle ();

            iconView.setBackground (d);
            textView.setText (text);
        }
    }

    @Override
    public boolean isChecked ()
    {
        return checked;
    }

    @Override
    protected int[] onCreateDrawableState (int extraSpace)
    {
        // One extra slot is reserved so mergeDrawableStates has room to append state_checked.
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

        // Makes the view rebuild its drawable state through onCreateDrawableState, so the checked
        // look shows at once.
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
