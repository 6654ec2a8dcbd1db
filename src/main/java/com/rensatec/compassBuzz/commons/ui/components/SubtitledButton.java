/*
 * Shows an image and three lines of text, inflated from component_subtitled_button. bindData fills
 * all four views and colours the status line through getStatusColor, which compares the status
 * with localized string resources. The title is recoloured only for the exact literal "Enabled".
 * setIdStatus and setTagStatus let callers find the status view.
 */
package com.rensatec.compassBuzz.commons.ui.components;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;

public class SubtitledButton extends LinearLayout {
    @BindView(R.id.imageView)
    protected ImageView imageView;

    @BindView(R.id.textView03)
    protected TextView textView03;

    @BindView(R.id.textView01)
    protected CustomTextView textView01;

    @BindView(R.id.textView02)
    protected CustomTextView textView02;

    public SubtitledButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateAndBind(context);
    }

    /**
     * Resources are checked in order and the first match sets the colour; any unmatched string
     * keeps the initial colour. Recommended, disabled and optional match both a plain and a
     * capitals resource, while enabled matches only the capitals one. statusString must be
     * non-null.
     */
    private int getStatusColor(String statusString) {
        int statusColor = Color.parseColor("#FF797F85");
        if (statusString.equals(getContext().getResources().getString(R.string.RECOMMENDED)) || statusString
            .equals(getContext().getResources().getString(R.string.RECOMMENDED_CAPITALS))) {
            statusColor = Color.parseColor("#1973B8");
        } else if (statusString.equals(getContext().getResources().getString(R.string.ENABLED_CAPITALS))) {
            statusColor = Color.parseColor("#347201");
        } else if (statusString.equals(getContext().getResources().getString(R.string.DISABLED_CAPITALS)) || statusString
            .equals(getContext().getResources().getString(R.string.DISABLED))) {
            statusColor = Color.parseColor("#FF9D004A");
        } else if (statusString.equals(getContext().getResources().getString(R.string.OPTIONAL_CAPITALS)) || statusString
            .equals(getContext().getResources().getString(R.string.OPTIONAL))) {
            statusColor = Color.parseColor("#000000");
        }
        return statusColor;
    }

    private void inflateAndBind(Context context){
        LayoutInflater inflater;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.component_subtitled_button, this);
        ButterKnife.bind(this, view);
    }

    /**
     * The title colour changes only when statusString is exactly "Enabled", so a later call with
     * another status leaves the earlier colour in place. That colour is getStatusColor("Enabled"),
     * which differs from the initial colour only if ENABLED_CAPITALS reads "Enabled".
     */
    public void bindData(int imageId, String text1, String text2, String statusString) {
        textView01.setText(text1);
        if (statusString.equals("Enabled")) {
            textView01.setTextColor(getStatusColor(statusString));
        }
        textView02.setText(text2);
        textView03.setText(statusString);
        textView03.setTextColor(getStatusColor(statusString));
        imageView.setImageResource(imageId);
    }

    /**
     * Replaces the status view's id, so lookups using R.id.textView03 no longer find it.
     */
    public void setIdStatus(int id) {
        textView03.setId(id);
    }

    public void setTagStatus(String tag) {
        textView03.setTag(tag);
    }
}
