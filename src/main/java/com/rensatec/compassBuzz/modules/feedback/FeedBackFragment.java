/*
 * Shows a yes / not-now prompt in a dialog, with a panel that slides up when the dialog starts and
 * slides down before it closes. The generated binding fills the view fields and routes clicks on
 * the container and on the positive and negative buttons to the three click handlers. Each handler
 * plays the slide-down animation, and only when it ends dismisses the dialog and reports one
 * outcome to the Listener. setListener must be called before any of these animations can end,
 * because the end callbacks call the listener directly.
 */
package com.rensatec.compassBuzz.modules.feedback;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.fragment.BaseDialogFragment;
import com.rensatec.compassBuzz.commons.ui.widget.CustomButton;

public class FeedBackFragment extends BaseDialogFragment {

    @BindView(R.id.hidden_panel)
    protected ViewGroup hiddenPanel;
    @BindView(R.id.container)
    protected RelativeLayout container;
    @BindView(R.id.title_textview)
    protected TextView titleTextView;
    @BindView(R.id.message_textview)
    protected TextView messageTextView;
    @BindView(R.id.positive_button)
    protected CustomButton positiveButton;
    @BindView(R.id.negative_button)
    protected CustomButton negativeButton;

    private Listener listener;

    /**
     * Receives one outcome per close: onYes for the positive button, onNotNow for the negative
     * button, and onDismiss for a tap on the container.
     */
    public interface Listener {
        void onYes();
        void onNotNow();
        void onDismiss();
    }

    public static FeedBackFragment newInstance(){
        FeedBackFragment fragment = new FeedBackFragment();
        return fragment;
    }

    @OnClick(R.id.container)
    public void onContainerClick() {
        // The animation listener is attached right after startAnimation. This works because the
        // animation only advances on later frames, so onAnimationEnd always runs after the
        // listener is in place.
        Animation slideDown = AnimationUtils.loadAnimation(getContext(), R.anim.msg_down);
        hiddenPanel.startAnimation(slideDown);

        slideDown.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation a) {
            }

            @Override
            public void onAnimationRepeat(Animation a) {
            }

            @Override
            public void onAnimationEnd(Animation a) {
                // The dialog is dismissed first and the listener is notified second, so the
                // listener runs with the dialog already closing.
                dismissDialog();
                listener.onDismiss();
            }
        });
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(1, R.style.WelcomeDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without attaching it to the parent, because the dialog attaches the
        // returned view itself. ButterKnife.bind must run before the setText calls below, since it
        // is what fills the TextView and button fields.
        View rootView = inflater.inflate(R.layout.fragment_dialog_confirmation, container, false);
        ButterKnife.bind(this, rootView);

        // The shared confirmation layout is reused here, and its title, message and button labels
        // are replaced with the feedback strings.
        titleTextView.setText(getString(R.string.FEEDBACK));
        messageTextView.setText(getString(R.string.FEEDBACK_TITLE));
        positiveButton.setText(getString(R.string.YES));
        negativeButton.setText(getString(R.string.NOT_NOW));

        return rootView;
    }

    @OnClick(R.id.negative_button)
    protected void onNoPayeeClick() {
        // Same slide-down-then-close sequence as the container tap, ending in onNotNow.
        Animation slideDown = AnimationUtils.loadAnimation(getContext(), R.anim.msg_down);
        hiddenPanel.startAnimation(slideDown);

        slideDown.setAnimationListener(new Animation.AnimationListener() {
            @Override public void onAnimationStart(Animation a) {}
            @Override public void onAnimationRepeat(Animation a) {}
            @Override public void onAnimationEnd(Animation a) {
                dismissDialog();
                listener.onNotNow();
            }
        });
    }

    /**
     * Runs on every start, so the panel slides up again each time the dialog becomes visible. It
     * is made visible as the slide-up animation begins.
     */
    @Override public void onStart() {
        super.onStart();

        Animation slideUp = AnimationUtils.loadAnimation(getContext(), R.anim.msg_up);
        hiddenPanel.startAnimation(slideUp);
        hiddenPanel.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.positive_button)
    protected void onYesPayeeClick() {
        // Same slide-down-then-close sequence, ending in onYes.
        Animation slideDown = AnimationUtils.loadAnimation(getContext(), R.anim.msg_down);
        hiddenPanel.startAnimation(slideDown);

        slideDown.setAnimationListener(new Animation.AnimationListener() {
            @Override public void onAnimationStart(Animation a) {}
            @Override public void onAnimationRepeat(Animation a) {}
            @Override public void onAnimationEnd(Animation a) {
                dismissDialog();
                listener.onYes();
            }
        });
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }
}
