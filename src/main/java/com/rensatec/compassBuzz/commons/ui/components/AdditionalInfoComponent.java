/*
 * Inflates component_additional_info into this layout and fills its title and text views, both
 * coloured with R.color.kmw, so the row can be built in code. Each constructor must call
 * inflateLayout before it touches a bound field, because the fields stay null until ButterKnife
 * binds them. The six-argument constructor can also make the text bold and hides the divider. The
 * seven-argument one delegates to it and can then give the text view a new id. The two-argument
 * constructor sets no texts and only makes the divider visible.
 */
package com.rensatec.compassBuzz.commons.ui.components;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;

public class AdditionalInfoComponent extends LinearLayout {

    @BindView(R.id.titleTextView)
    protected CustomTextView titleTextView;

    @BindView(R.id.textTextView)
    protected TextView textTextView;

    @BindView(R.id.dividerLine)
    protected View dividerLine;

    public AdditionalInfoComponent(Context context, String title, String text) {
        super(context);

        inflateLayout(context);

        titleTextView.setText(title);
        titleTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.kmw));

        textTextView.setText(text);
        textTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.kmw));
    }

    private void inflateLayout(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as root attaches the inflated children to this component and returns this,
        // so the bind call below searches this component's own children.
        View view = inflater.inflate(R.layout.component_additional_info, this);
        ButterKnife.bind(this, view);
    }

    /**
     * The bound field still points at the same view after this, but a lookup by R.id.textTextView
     * no longer finds it.
     */
    public void setTextId(int id) {
        textTextView.setId(id);
    }

    public AdditionalInfoComponent(
            Context context, String title, String text, boolean isUrlTitle, boolean displayInfoAction, boolean isBold) {
        super(context);

        inflateLayout(context);

        titleTextView.setText(title);
        titleTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.kmw));

        textTextView.setText(text);
        textTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.kmw));

        if (isBold) {
            textTextView.setTypeface(null, Typeface.BOLD);
        }

        // The divider is hidden whatever visibility the layout gives it.
        dividerLine.setVisibility(View.GONE);
    }

    public AdditionalInfoComponent(Context context, boolean hasDividerLine) {
        super(context);
        inflateLayout(context);
        dividerLine.setVisibility(View.VISIBLE);
    }

    public AdditionalInfoComponent(
            Context context, String title, String text, boolean isUrlTitle, boolean displayInfoAction, boolean isBold,
            int textTextViewId) {
        this(context, title, text, isUrlTitle, displayInfoAction, isBold);

        // Zero means no new id: passing 0 keeps the layout's R.id.textTextView, while any other
        // value replaces it after the delegated constructor has bound the view.
        if (textTextViewId != 0) {
            textTextView.setId(textTextViewId);
        }
    }
}
