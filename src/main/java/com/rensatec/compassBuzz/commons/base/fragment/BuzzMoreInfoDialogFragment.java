/*
 * Shows an informational dialog whose title and body are handed over with setTitleAndInfo before
 * the view exists and are applied once onViewCreated runs. The parent class builds the view from a
 * fixed layout, and the window gets a custom animation style.
 */
package com.rensatec.compassBuzz.commons.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.tools.StringUtils;

public class BuzzMoreInfoDialogFragment extends CustomizableDialogFragment {
    /**
     * UI Vars
     */
    @BindView(R.id.infoTextView)
    protected TextView infoTextView;
    private String title;
    private String infoText;

    public static BuzzMoreInfoDialogFragment newInstance() {
        return new BuzzMoreInfoDialogFragment();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Changes the animation style on the attributes object the window returns; getDialog must
        // already hold a dialog at this point.
        Window window = this.getDialog().getWindow();
        WindowManager.LayoutParams windowAttributes = window.getAttributes();
        windowAttributes.windowAnimations = R.style.DialogAnimation;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.createViewWithLayout(inflater, container, savedInstanceState,
                R.layout.dialogfragment_buzz_more_info);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Empty values are skipped, so the layout's own text stays in place.
        if(!StringUtils.isEmpty(title)){
            setTitleText(title);
        }
        if(!StringUtils.isEmpty(infoText)){
            infoTextView.setText(infoText);
        }
    }

    /**
     * Only stores the values; once the view has been created, calling this again does not update
     * what is shown.
     */
    public void setTitleAndInfo(String title, String infoText) {
        this.title = title;
        this.infoText = infoText;
    }
}
