/*
 * Shows a title made of the current year, a space and the CLOSING_DAYS_TITLE string above the
 * closing days layout.
 */
package com.rensatec.compassBuzz.commons.ui.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;

import java.util.Calendar;

/**
 * Customized view to display the closing days of the current year
 */
public class ClosingDaysComponent extends LinearLayout {

    @BindView(R.id.titleTextView) protected CustomTextView titleTextView;

    public ClosingDaysComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as parent attaches the layout to the component.
        View root = inflater.inflate(R.layout.component_closing_days, this);

        BuzzApplication app = BuzzApplication.from(getContext());

        // Calendar.getInstance uses the default time zone and locale, so the year is the device's
        // current year.
        Calendar cal = Calendar.getInstance();

        // The title is looked up directly and set before ButterKnife.bind. bind then assigns the
        // same view to titleTextView from the same id, so the text set here stays.
        titleTextView = (CustomTextView) root.findViewById(R.id.titleTextView);
        titleTextView.setText(cal.get(Calendar.YEAR) + " " + app.getString(R.string.CLOSING_DAYS_TITLE));

        ButterKnife.bind(this, root);
    }
}
