/*
 * A LinearLayout that inflates a floating hint, a selection text and a drop-down frame, and adds a
 * custom error drawable state. setError stores the flag and refreshes the drawable state. That
 * refresh reruns onCreateDrawableState, which merges state_error in so drawables keyed on that
 * state can react.
 */
package com.rensatec.compassBuzz.commons.ui.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rensatec.compassBuzz.R;

public class FloatingDropDown extends LinearLayout {

    private static final int[] errorState = {R.attr.state_error};

    @BindView(R.id.dropDownLayout)
    public FrameLayout dropDownLayout;

    @BindView(R.id.floatingHint)
    public TextView floatingHint;

    @BindView(R.id.selectionCombo)
    public TextView selectionCombo;

    private boolean error;

    public FloatingDropDown(final Context context, final AttributeSet set) {
        super(context, set);
        bindViews(context);
    }

    private void bindViews(final Context context) {
        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        final View view = inflater.inflate(R.layout.component_floating_dropdown, this);
        ButterKnife.bind(this, view);
    }

    @Override
    protected int[] onCreateDrawableState(final int extraSpace) {
        // In the layout editor, the custom state is skipped and the default states are returned.
        if (isInEditMode()) {
            return super.onCreateDrawableState(extraSpace);
        }
        // One extra slot is reserved, because mergeDrawableStates copies errorState's single entry
        // into free space at the end of the array.
        final int[] drawableState =
                super.onCreateDrawableState(extraSpace + 1);
        if (error) {
            mergeDrawableStates(drawableState, errorState);
        }
        return drawableState;
    }

    public void setError(final boolean error) {
        this.error = error;
        refreshDrawableState();
    }

    public void setFloatingHint(final String hint) {
        floatingHint.setHint(hint);
    }

    public void setSelectionComboText(final String selection) {
        selectionCombo.setText(selection);
    }
}
