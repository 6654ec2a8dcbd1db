/*
 * A LinearLayout that inflates an error message layout into itself and shows text in the bound
 * message view. The XML constructor binds first and then reads an optional message from the
 * attributes, so setData has a bound view to write to.
 */
package com.rensatec.compassBuzz.commons.ui.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.ResourceIdSets;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;

public class ErrorMessage extends LinearLayout {

    /**
     * Assigned through ErrorMessage_ViewBinding when ButterKnife.bind runs in bindViews; null
     * before that.
     */
    @BindView(R.id.messageTextView)
    protected CustomTextView messageTextView;

    public ErrorMessage(final Context context) {
        super(context);
        bindViews(context);
    }

    private void bindViews(final Context context) {
        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        final View view = inflater.inflate(R.layout.view_message_error, this);
        ButterKnife.bind(this, view);
    }

    /**
     * Reads the string at index 2 of ResourceIdSets.chipAttrs. When that string is absent, the
     * inflated text stays as it is. The TypedArray is recycled after the read.
     */
    private void readAttributes(final Context context, final AttributeSet set) {
        final TypedArray attributes =
                context.obtainStyledAttributes(set, ResourceIdSets.chipAttrs);
        final String message = attributes.getString(2);
        if (message != null) {
            setData(message);
        }
        attributes.recycle();
    }

    public void setData(final String messageText) {
        messageTextView.setText(messageText);
    }

    public void setData(final Spanned messageText) {
        messageTextView.setText(messageText);
    }

    /**
     * Order matters: readAttributes may call setData, which needs messageTextView already bound.
     */
    public ErrorMessage(final Context context, final AttributeSet set) {
        super(context, set);
        bindViews(context);
        readAttributes(context, set);
    }
}
