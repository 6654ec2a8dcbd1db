/*
 * Shows a two-option bottom panel with a cancel button and reports which option was chosen.
 * Callers create it with newInstance, then call setOptions and setListener before the view exists,
 * because onViewCreated copies the option texts into the buttons only once. ButterKnife binding in
 * onCreateView fills the view fields and click handlers. onStart slides the panel up. Cancel or a
 * tap on the surrounding container slides it down and dismisses it when the animation ends. Either
 * option button dismisses at once and then notifies the listener.
 */
package com.rensatec.compassBuzz.modules.transfers.selectors;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.fragment.BaseDialogFragment;
import com.rensatec.compassBuzz.commons.ui.widget.CustomButton;

public class BottomOptionsSelectorFragment extends BaseDialogFragment {

    /**
     * May stay null, in which case choosing an option only closes the dialog.
     */
    private OptionListener listener;
    /**
     * Read only in onViewCreated, so a later setOptions call does not change the buttons already
     * shown.
     */
    private String option1Text;
    private String option2Text;
    @BindView(R.id.firstOptionButton)
    protected CustomButton firstOptionButton;
    @BindView(R.id.secondOptionButton)
    protected CustomButton secondOptionButton;
    @BindView(R.id.cancelButton)
    protected CustomButton cancelButton;
    @BindView(R.id.llPanel)
    protected LinearLayout llPanel;

    /**
     * Set when the exit animation starts so that repeated cancel taps don't restart it. It is
     * never reset.
     */
    private boolean dismissing = false;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void animateOut() {
        if (!dismissing) {
            dismissing = true;
            // dismiss runs from onAnimationEnd, so the dialog stays open until the slide-down has
            // finished.
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.msg_down_faster);
            llPanel.startAnimation(animation);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    dismiss();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
    }

    /**
     * The cancel button and the background container both land here, so tapping outside the panel
     * also plays the exit animation.
     */
    @OnClick({R.id.cancelButton, R.id.rlContainer})
    protected void onCancelClicked() {
        animateOut();
    }

    public static BottomOptionsSelectorFragment newInstance() {
        return new BottomOptionsSelectorFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_TITLE removes the dialog's title area, and the window takes the WelcomeDialog
        // theme.
        setStyle(STYLE_NO_TITLE, R.style.WelcomeDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialogfragment_bottom_options_selector, container, false);
        // Fills the @BindView fields and click handlers, which onViewCreated and onStart use next.
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick(R.id.firstOptionButton)
    protected void onFirstOptionButtonClicked() {
        // Unlike cancel, the option buttons skip the exit animation. The listener is called after
        // dismiss has been requested.
        dismiss();
        if (listener != null) {
            listener.onFirstOptionSelected();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick(R.id.secondOptionButton)
    protected void onSecondOptionButtonClicked() {
        dismiss();
        if (listener != null) {
            listener.onSecondOptionSelected();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every onStart, so the slide-up also plays when the fragment starts again after
        // being stopped.
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.msg_up_faster);
        llPanel.startAnimation(animation);
        // Makes sure the panel is shown while it slides in.
        llPanel.setVisibility(View.VISIBLE);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        firstOptionButton.setText(option1Text);
        secondOptionButton.setText(option2Text);
    }

    public void setListener(OptionListener listener) {
        this.listener = listener;
    }

    public void setOptions(String option1Text, String option2Text) {
        this.option1Text = option1Text;
        this.option2Text = option2Text;
    }

    public interface OptionListener {
        void onFirstOptionSelected();

        void onSecondOptionSelected();
    }
}
