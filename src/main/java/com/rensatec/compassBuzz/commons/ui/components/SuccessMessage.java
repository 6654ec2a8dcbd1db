/*
 * A message view inflated from view_message_success whose text can come from a layout attribute or
 * from setData. The constructor inflates and binds before reading attributes, because
 * readAttributes may call setData, which needs the bound text view.
 */
package com.rensatec.compassBuzz.commons.ui.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.ResourceIdSets;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;

public class SuccessMessage extends LinearLayout {
    @BindView(R.id.messageTextView)
    protected CustomTextView messageTextView;

    public SuccessMessage(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateAndBind(context);
        readAttributes(context,attrs);
    }

    private void inflateAndBind(Context context){
        LayoutInflater inflater;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.view_message_success, this);
        ButterKnife.bind(this, view);
    }

    /**
     * Reads index 2 of ResourceIdSets.chipAttrs. When that attribute is absent, the text is left
     * as the layout defines it. The TypedArray is recycled once the value has been read.
     */
    private void readAttributes(Context context, AttributeSet attrs){
        TypedArray attributes = context.obtainStyledAttributes(attrs, ResourceIdSets.chipAttrs);
        String message = attributes.getString(2);
        if(message != null) setData(message);
        attributes.recycle();
    }

    public void setData(String message){
        messageTextView.setText(message);
    }

}
