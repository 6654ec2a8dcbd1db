/*
 * A two-segment toggle: the inflated layout supplies a left and a right text view, and the checked
 * flag selects the left one when true and the right one when false. Clicking the unselected side
 * calls setChecked, which stores the flag, refreshes the drawable state so state_checked is merged
 * in, and recolours both sides from the three stored colours. Each recolouring also notifies the
 * listener, so setChecked and setViewChecked report to it even when nothing changed. initViews,
 * run inside the constructor, reads texts, colours and the initial state from layout attributes
 * before any listener can be set.
 */
package com.rensatec.compassBuzz.commons.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Checkable;
import android.widget.LinearLayout;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.ResourceIdSets;

public class TwoStateButton extends LinearLayout implements Checkable {

    /**
     * Merged into the drawable state while checked, so drawable selectors can react to
     * state_checked.
     */
    private static final int[] CHECKED_STATE_SET = {
        android.R.attr.state_checked
    };

    /**
     * The listener to notify the checked state changes.
     */
    protected OnCheckChangedListener listener;

    /**
     * The left button.
     */
    protected CustomTextView leftButton;

    /**
     * The right button.
     */
    protected CustomTextView rightButton;

    /**
     * Holder of the checked state.
     */
    private boolean checked;

    /**
     * Colours start at 0, which Android treats as transparent, until attributes or the setters
     * fill them; the setters do not restyle, so a change shows only on the next style application.
     */
    private int primaryColor;
    private int secondaryColor;
    private int tertiaryColor;

    /**
     * @param context
     * @param attrs
     */
    public TwoStateButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(attrs);
    }

    /**
     * @return whether a listener is set.
     */
    public boolean hasListener() {
        return listener != null;
    }

    /**
     * @return the listener
     */
    public OnCheckChangedListener getOnCheckChangedListener() {
        return listener;
    }

    /**
     * @see android.widget.Checkable#isChecked()
     */
    @Override
    public boolean isChecked() {
        return checked;
    }

    /**
     * @see android.view.View#onCreateDrawableState(int)
     */
    @Override
    protected int[] onCreateDrawableState(final int extraSpace) {
        // Asks for one extra slot so mergeDrawableStates has room for the checked state.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }

    /**
     * @see android.widget.Checkable#setChecked(boolean)
     */
    @Override
    public void setChecked(final boolean checked) {
        this.checked = checked;
        // Refreshing before restyling lets onCreateDrawableState read the new flag.
        refreshDrawableState();
        if (this.checked) {
            applyCheckedStyle();
        } else {
            applyUncheckedStyle();
        }
    }

    /**
     * @param text the name of checked
     */
    public void setLeftText(final String text) {
        leftButton.setText(text);
    }

    /**
     *
     * @param l checked listener
     */
    public void setOnCheckChangedListener(final OnCheckChangedListener l) {
        this.listener = l;
    }

    /**
     * @param color, primary color
     */
    public void setPrimaryColor(final int color) {
        this.primaryColor = color;
    }

    /**
     * @param text the name of unchecked
     */
    public void setRightText(final String text) {
        rightButton.setText(text);
    }

    /**
     * @param color, secondary color
     */
    public void setSecondaryColor(final int color) {
        this.secondaryColor = color;
    }

    /**
     * @param color, tertiary color
     */
    public void setTertiaryColor(final int color) {
        this.tertiaryColor = color;
    }

    /**
     * @param checked to view checked style
     */
    public void setViewChecked(final boolean checked) {
        // Changes only the look and notifies the listener; the checked flag and drawable state
        // stay as they were.
        if (checked) {
            applyCheckedStyle();
        } else {
            applyUncheckedStyle();
        }
    }

    /**
     * @see android.widget.Checkable#toggle()
     */
    @Override
    public void toggle() {
        this.setChecked(!checked);
    }

    /**
     * @param attrs
     */
    private void initViews(final AttributeSet attrs) {
        final LayoutInflater layoutInflater =
                (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.widget_checkable_two_state_button, this, true);

        leftButton = (CustomTextView) findViewById(R.id.receivedTabButton); // Main button, checked behavior by default
        rightButton = (CustomTextView) findViewById(R.id.sentTabButton); // sent button

        if (null != attrs) {
            // Attribute indexes: 0 initial state (default checked), 1 left text, 2 primary colour
            // (default black), 3 right text, 4 secondary colour (default grey), 5 tertiary colour
            // (default white).
            final TypedArray array = getContext().obtainStyledAttributes(attrs, ResourceIdSets.menuAttrs);
            final String left = array.getString(1);
            final String right = array.getString(3);
            final int primary = array.getColor(2, Color.BLACK);
            final int secondary = array.getColor(4, Color.GRAY);
            final int tertiary = array.getColor(5, Color.WHITE);
            checked = array.getBoolean(0, true);
            // Values are copied to locals first because the array must not be read after recycle.
            array.recycle();

            setLeftText(left);
            setRightText(right);
            setPrimaryColor(primary);
            setSecondaryColor(secondary);
            setTertiaryColor(tertiary);

            // No listener can be set yet, so this first styling notifies nobody. Without
            // attributes this block is skipped: checked stays false and no colours are applied.
            if (checked) {
                applyCheckedStyle();
            } else {
                applyUncheckedStyle();
            }
        }

        leftButton.setOnClickListener(this::onLeftClick);
        rightButton.setOnClickListener(this::onRightClick);
    }

    /**
     * @param v left click handler
     */
    private void onLeftClick(View v) {
        // Only a click on the unselected side acts, so tapping the selected side neither restyles
        // nor notifies.
        if (!checked) {
            setChecked(true);
        }
    }

    /**
     * @param v Right click handler
     */
    private void onRightClick(View v) {
        if (checked) {
            setChecked(false);
        }
    }

    private void applyCheckedStyle() {
        // Checked look: left side has primary background and secondary text, right side has
        // secondary background and tertiary text; applyUncheckedStyle mirrors this.
        leftButton.setTextColor(secondaryColor);
        leftButton.setBackgroundColor(primaryColor);
        // The content descriptions tell accessibility services which side is selected.
        leftButton.setContentDescription("enabled");

        rightButton.setContentDescription("disabled");
        rightButton.setTextColor(tertiaryColor);
        rightButton.setBackgroundColor(secondaryColor);
        if (hasListener()) {
            listener.onChecked();
        }
    }

    private void applyUncheckedStyle() {
        leftButton.setTextColor(tertiaryColor);
        leftButton.setBackgroundColor(secondaryColor);
        leftButton.setContentDescription("disabled");

        rightButton.setContentDescription("enabled");
        rightButton.setTextColor(secondaryColor);
        rightButton.setBackgroundColor(primaryColor);

        if (hasListener()) {
            listener.onUnchecked();
        }
    }


    /**
     * Interface that define new capabilities for checked elements.
     */
    public interface OnCheckChangedListener {
        /**
         * Method to notify if the widget is checked.
         */
        void onChecked();

        /**
         * Method to notify if the widget is unchecked.
         */
        void onUnchecked();
    }
}
