/*
 * A switch with a description line and an image, inflated from view_switch_description. Callers
 * set the switch label and the description together, read or set the checked state, and tag the
 * switch. They can also take the Switch itself, for example to attach their own listener.
 */
package com.rensatec.compassBuzz.commons.ui.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;

public class SwitchDescriptionComponent extends LinearLayout {

    @BindView(R.id.btSwitch)
    protected Switch btSwitch;

    @BindView(R.id.tvDescription)
    protected CustomTextView tvDescription;

    @BindView(R.id.cardImage)
    protected ImageView cardIv;

    public SwitchDescriptionComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateAndBind(context);
    }

    private void inflateAndBind(Context context) {
        LayoutInflater inflater;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.view_switch_description, this);
        ButterKnife.bind(this, view);
    }

    public boolean isChecked(){
        return btSwitch.isChecked();
    }

    /**
     * The title becomes the switch's own label, and the description goes in the separate text
     * view.
     */
    public void setTexts(String titleTxt,String descriptionTxt){
        btSwitch.setText(titleTxt);
        tvDescription.setText(descriptionTxt);
    }

    public Switch getBtSwitch() {
        return btSwitch;
    }

    /**
     * Changing the state runs any OnCheckedChangeListener attached to the switch through
     * getBtSwitch.
     */
    public void setChecked(boolean isChecked){
        btSwitch.setChecked(isChecked);
    }

    /**
     * The tag lets callers identify this switch among several, for example when one handler serves
     * many switches.
     */
    public void setTagSwitch(String tag){
        btSwitch.setTag(tag);
    }
}
