/*
 * Stacked counterpart of AdditionalInfoComponent that inflates component_additional_info_stacked
 * and shows its text in a DecimalTextView. Unlike that class, no colours are set here, so title
 * and text keep the layout's colours. The first constructor sets the title and the hyphen option,
 * then the text, can make the text bold and hides the divider. The second only shows the divider.
 * Each constructor runs inflateLayout first, because the bound fields are null until then.
 */
package com.rensatec.compassBuzz.commons.ui.components;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.commons.ui.widget.DecimalTextView;

public class AdditionalInfoComponentStacked extends LinearLayout {

    @BindView(R.id.titleTextView)
    protected CustomTextView titleTextView;

    @BindView(R.id.textTextView)
    protected DecimalTextView textTextView;

    @BindView(R.id.dividerLine)
    protected View dividerLine;

    public AdditionalInfoComponentStacked(
            Context context, String title, String text, boolean useTwoHyphen, boolean hasDividerLine, boolean isBold) {
        super(context);

        inflateLayout(context);

        titleTextView.setText(title);

        // This is called before setText, so the option is already in place when the text is
        // assigned.
        textTextView.setUseTwoHyppen(useTwoHyphen);
        textTextView.setText(text);

        if (isBold) {
            textTextView.setTypeface(null, Typeface.BOLD);
        }

        dividerLine.setVisibility(View.GONE);
    }

    private void inflateLayout(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as root attaches the layout's children here, so the bind call finds
        // the stacked layout's ids inside this component.
        View view = inflater.inflate(R.layout.component_additional_info_stacked, this);
        ButterKnife.bind(this, view);
    }

    public AdditionalInfoComponentStacked(Context context, boolean hasDividerLine) {
        super(context);
        inflateLayout(context);
        dividerLine.setVisibility(View.VISIBLE);
    }
}
