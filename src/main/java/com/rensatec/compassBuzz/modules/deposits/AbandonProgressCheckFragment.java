/*
 * Shows a dialog that asks whether to abandon the current deposit. Its panel slides up when the
 * dialog starts. The no button slides the panel down and dismisses only when that animation ends.
 * The yes button dismisses at once and then calls the listener.
 */
package com.rensatec.compassBuzz.modules.deposits;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.fragment.BaseDialogFragment;

/**
 * The panel and both buttons are bound by the generated binding class when onCreateView calls
 * ButterKnife.bind.
 */
public class AbandonProgressCheckFragment extends BaseDialogFragment {

    @BindView( R.id.hidden_panel)
    protected ViewGroup hiddenPanel;

    private Listener listener;

    public static AbandonProgressCheckFragment newInstance() {
        return new AbandonProgressCheckFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the WelcomeDialog theme before any view is created.
        setStyle( 1, R.style.WelcomeDialog );
    }

    @OnClick( R.id.noPayeeButton )
    protected void onNoPayeeClick() {
        final Animation animation = AnimationUtils.loadAnimation( getContext(), R.anim.msg_down );
        hiddenPanel.startAnimation( animation);
        // Dismissal waits for onAnimationEnd, so the panel finishes sliding out before the dialog
        // closes.
        animation.setAnimationListener( new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                AbandonProgressCheckFragment.this.dismissDialog();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();

        final Animation animation = AnimationUtils.loadAnimation( getContext(), R.anim.msg_up );
        hiddenPanel.startAnimation( animation);
        // The panel is made visible here, so it appears with its slide-in animation each time the
        // dialog starts.
        hiddenPanel.setVisibility( View.VISIBLE );
    }

    @OnClick( R.id.yesPayeeButton )
    protected void onYesPayeeClick() {
        dismissDialog();
        // A listener must be set before this click, or the call throws NullPointerException after
        // the dialog has been dismissed.
        listener.onAbandonConfirmed();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate( R.layout.fragment_abandon_progress_check, container, false);
        // Binding here fills hiddenPanel, which onStart needs before it can animate.
        ButterKnife.bind(this, view);
        return view;
    }

    public interface Listener {
        void onAbandonConfirmed();
    }
}
