/*
 * A FrameLayout that reads its settings from styled attributes and holds one inner LinearLayout
 * for bars, vertical when orientation is 0 and horizontal otherwise. Only that one layout is
 * created, so the other stays null, which clearBars allows for. clearBars empties both the bar
 * list and the layout's children, and setting a new maximum value triggers it.
 */
package com.rensatec.compassBuzz.modules.mx_pulse;

import android.animation.LayoutTransition;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.rensatec.compassBuzz.ResourceIdSets;

import java.util.ArrayList;
import java.util.List;

public class Graphic extends FrameLayout {
    private List<Object> bars = new ArrayList<>();
    private Context context;
    private LinearLayout rowLayout, columnLayout;
    private boolean animateChanges = true;
    private int orientation, barWidth, barMaxValue;

    public Graphic(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        // Attributes are read by position in ResourceIdSets.themeAttrs, so the indexes below must
        // match that array's order.
        TypedArray customAttrs = context.obtainStyledAttributes(attrs, ResourceIdSets.themeAttrs, 0, 0);

        // Defaults to 1, the horizontal row layout, when the attribute is absent.
        orientation = customAttrs.getInt(8, 1);
        animateChanges = customAttrs.getBoolean(2, true);
        int barHeight = customAttrs.getDimensionPixelSize(9, (int) ScreenMetrics.dpToPx(200, context));
        int barColor = customAttrs.getColor(0, ScreenMetrics.darkGrey);
        barWidth = customAttrs.getDimensionPixelSize(7, (int) ScreenMetrics.dpToPx(13, context));
        // Converted back from pixels, so barWidth ends up in dp; the 13 dp default at density 2
        // becomes 26 px and then 13 again.
        barWidth = (int) ScreenMetrics.pxToDp(barWidth, context);
        boolean showBarLabel = customAttrs.getBoolean(3, false);
        int barLabelColor = customAttrs.getColor(6, ScreenMetrics.grey);
        boolean showBarValue = customAttrs.getBoolean(4, true);
        barMaxValue = customAttrs.getInt(1, 0);
        int barLabelTextSize = customAttrs.getDimensionPixelSize(5, (int) ScreenMetrics.dpToPx(ScreenMetrics.iconSize, context));

        // Recycled after the last read; the TypedArray can't be used afterwards.
        customAttrs.recycle();
        setupLayout();
    }

    private void setupLayout() {
        if (orientation == 0) {
            addColumnLayout();
        } else {
            addRowLayout();
        }
    }

    private void addColumnLayout() {

        columnLayout = new LinearLayout(context);
        columnLayout.setOrientation(LinearLayout.VERTICAL);
        columnLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        columnLayout.setGravity(Gravity.START);

        if (animateChanges) columnLayout.setLayoutTransition(new LayoutTransition());

        addView(columnLayout);
    }

    private void addRowLayout() {
        rowLayout = new LinearLayout(context);
        rowLayout.setOrientation(LinearLayout.HORIZONTAL);
        rowLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        if (animateChanges) rowLayout.setLayoutTransition(new LayoutTransition());

        addView(rowLayout);
    }

    public void clearBars() {
        bars.clear();

        if (rowLayout != null) {
            rowLayout.removeAllViews();
        }
        if (columnLayout != null) {
            columnLayout.removeAllViews();
        }
    }

    /**
     * Returns the live list, not a copy, so changes made by the caller affect the chart's own
     * list.
     */
    public List<Object> getBar() {
        return bars;
    }

    public int getBarMaxValue() {
        return barMaxValue;
    }

    public void setBarMaxValue(int barMaxValue) {
        this.barMaxValue = barMaxValue;
        // Any new maximum discards the existing bars and their views.
        clearBars();
    }

    public void setOnBarClickListener(OnBarClickListener onBarClickListener) {

    }

    public interface OnBarClickListener {

    }
}
