/*
 * Confirmation dialog for deleting a payee, with a panel that slides up when the dialog starts.
 * Tapping no slides the panel down and dismisses the dialog once that animation ends. Tapping yes
 * dismisses at once, records a tracking action and tells the listener set through setListener to
 * delete.
 */
package com.rensatec.compassBuzz.modules.bill_payments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.fragment.BaseDialogFragment;

public class RemoveBillPayeeFragment extends BaseDialogFragment {

    /**
     * Must be set before the yes button is tapped, since onYesPayeeClick calls it without a null
     * check.
     */
    private RemoveBillPayeeListener listener;

    @BindView(R.id.hidden_panel)
    protected ViewGroup hiddenPanel;

    @BindView(R.id.parentLayout)
    protected RelativeLayout parentLayout;

    public interface RemoveBillPayeeListener {

        void onConfirmDelete();
    }

    public static RemoveBillPayeeFragment newInstance() {
        return new RemoveBillPayeeFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(1, R.style.WelcomeDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_remove_payee, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @OnClick(R.id.noPayeeButton)
    protected void onNoPayeeClick() {
        Animation slide2 = AnimationUtils.loadAnimation(getContext(), R.anim.msg_down);

        hiddenPanel.startAnimation(slide2);
        // Dismissal waits for onAnimationEnd, so the panel is seen sliding down before the dialog
        // closes.
        slide2.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation anim) {

            }

            @Override
            public void onAnimationRepeat(Animation anim) {

            }

            @Override
            public void onAnimationEnd(Animation anim) {

                dismissDialog();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();

        Animation slide = AnimationUtils.loadAnimation(getContext(), R.anim.msg_up);
        // Runs on every onStart, so the panel slides up again whenever the dialog becomes visible.
        hiddenPanel.startAnimation(slide);
        hiddenPanel.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.yesPayeeButton)
    protected void onYesPayeeClick() {

        // The dialog is dismissed before the listener is notified, so the delete callback runs
        // after the dismiss request.
        dismissDialog();
        getApplicationInstance().getTracker().trackAction("delete payee", "bill pay:manage bill pay payees:payee details");
        listener.onConfirmDelete();
    }

    public void setListener(RemoveBillPayeeListener listener) {
        this.listener = listener;
    }
}
