/*
 * A row holding a left and a right text view, inflated from component_shdr_view. setData fills
 * both views and passes the left one to the application's connectivity checker. It also gives the
 * right view a spoken description built from a string resource. The setters let callers hide the
 * right text or reassign either view's id.
 */
package com.rensatec.compassBuzz.commons.ui.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.R;

public class ShdrView extends LinearLayout {

    @BindView(R.id.leftTextView)
    protected TextView leftTextView;

    @BindView(R.id.rightTextView)
    protected TextView rightTextView;

    public ShdrView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateAndBind(context);
    }

    private void inflateAndBind(Context context){
        LayoutInflater inflater;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.component_shdr_view, this);
        ButterKnife.bind(this, view);
    }

    /**
     * GONE removes the right text from the layout, so it takes up no space.
     */
    public void hideRightText() {
        rightTextView.setVisibility(View.GONE);
    }

    /**
     * buzzApplication must be non-null. The content description is the resource string followed
     * directly by rightText with no separator, so rightText "3" is appended right after the
     * resource text.
     */
    public void setData(String leftTextKey, String rightText, final BuzzApplication buzzApplication){
        leftTextView.setText(leftTextKey);
        buzzApplication.getConnectivityChecker().applyTo(leftTextView);
        rightTextView.setText(rightText);
        String contentDescription = getContext().getString(R.string.ALERTS_LIST_VIEW_NUMBER_OF_ALERTS_ADA);
        rightTextView.setContentDescription(contentDescription + rightText);
    }

    /**
     * After this call, lookups using R.id.leftTextView no longer find the view.
     */
    public void setLeftTextId(int id) {
        leftTextView.setId(id);
    }

    public void setRightTextId(int id) {
        rightTextView.setId(id);
    }
}
