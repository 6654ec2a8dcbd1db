/*
 * Dialog shown while the presenter listens for a fingerprint. Listening starts in onResume and
 * stops in onPause. The dialog closes when the presenter delivers a password through showMessage,
 * when the user cancels or chooses the password, when fingerprint is unavailable, or when request
 * 88 returns a non-OK result. Each of these exits resets the showing flag. The presenter is built
 * in onCreate with the callback from setCallback, so setCallback must come first.
 */
package com.rensatec.compassBuzz.modules.finger_print;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.fragment.BaseDialogFragment;
import com.rensatec.compassBuzz.commons.tools.rows.AccountListPresenter;
import com.rensatec.compassBuzz.model.LastLoggedUser;
import com.rensatec.compassBuzz.modules.finger_print.wizard.FingerPrintWizardPresenter;

/**
 * Dialog that asks the user to authenticate with the fingerprint.
 */
@TargetApi(Build.VERSION_CODES.M)
public class FingerPrintDialogFragment extends BaseDialogFragment implements FingerPrintWizardPresenter.WizardView {

    @BindView(R.id.fingerprintDialogContainer)
    protected LinearLayout dialogContainer;
    @BindView(R.id.enter_passwrod)
    protected Button enterPasswordButton;
    @BindView(R.id.firstTextViewFingerPrint)
    protected TextView fingerPrintForBankingTv;
    @BindView(R.id.secondTextViewFingerPrint)
    protected TextView userNameTv;

    private FingerPrintWizardPresenter.WizardNavigator callback;

    /**
     * Only this class resets it to false; callers set it true through setShowing, and isShowing
     * reports it.
     */
    private boolean showing = false;

    /**
     * Set by showDialog; when it is null, showMessage only dismisses the dialog.
     */
    private FingerPrintDialogFragment.PasswordListener listener;

    private FingerPrintWizardPresenter presenter;

    public static FingerPrintDialogFragment newInstance() {
        return new FingerPrintDialogFragment();
    }

    @Override
    public void showMessage(String password) {
        if (listener != null) {
            listener.onPassword(password);
        }

        // Dismisses only while a fragment manager is attached; otherwise the flag keeps its value.
        if (getFragmentManager() != null) {
            showing = false;
            dismissDialog();
        }
    }

    @Override
    public void showFailureMessage() {

        // The enter password button appears after the first failed attempt and stays visible
        // afterwards.
        if (enterPasswordButton.getVisibility() != View.VISIBLE) {
            enterPasswordButton.setVisibility(View.VISIBLE);
        }
        // Any IllegalStateException thrown while setting the text or starting the shake is
        // ignored, and the failure then shows no message.
        try {
            fingerPrintForBankingTv.setText(getApplicationInstance().getString(R.string.TRY_AGAIN));
            Animation shake = AnimationUtils.loadAnimation(getBaseActivity(), R.anim.shake);
            fingerPrintForBankingTv.startAnimation(shake);

        } catch (IllegalStateException e) {

        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        final Dialog dialog = new Dialog(getBaseActivity(), R.style.BuzzDialog);
        View view = LayoutInflater.from(getBaseActivity()).inflate(R.layout.dialogfragment_fingerprint, null);

        // Views must be bound before they are used below.
        ButterKnife.bind(this, view);
        dialog.setContentView(view);
        // Both the dialog and the fragment are made non-cancelable, so back presses and outside
        // touches do not close it; only the buttons and handlers do.
        dialog.setCancelable(false);
        setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        LastLoggedUser lastUser = LastLoggedUser.loadFromPersistence(getBaseActivity());
        String username = lastUser.getUserName();
        // The stored user name is appended after a space to the layout's text, e.g. "Welcome" with
        // user "user1" becomes "Welcome user1".
        userNameTv.setText(userNameTv.getText() + " " + username);

        // On API level 28 and above the container is hidden; below it, it is shown.
        dialogContainer.setVisibility(Build.VERSION.SDK_INT >= 28 ? View.GONE : View.VISIBLE);
        // Shows the dialog only when an activity is present and not finishing.
        if (getBaseActivity() != null && !getBaseActivity().isFinishing()) {
            dialog.show();
        }

        return dialog;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 88 with a result other than RESULT_OK stops listening and closes; an OK
        // result is left alone.
        if (requestCode == 88 && resultCode != Activity.RESULT_OK) {
            presenter.stopAuthentication();
            showing = false;
            dismissDialog();
        }
    }

    @Override
    public void onCancel() {
        // Handled like a tap on cancel, declining and dismissing, then followed by a further safe
        // dismissal.
        onCancelButtonClick();
        dismissSafely();
    }

    @OnClick(R.id.cancel_button)
    protected void onCancelButtonClick() {
        presenter.onClickDecline();
        showing = false;
        dismissDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without an activity or its component no presenter can be built, so the dialog closes
        // itself; onResume then returns early because the presenter is null.
        if (getBaseActivity() == null || getBaseActivity().getActivityComponent() == null) {
            dismissSafely();
            return;
        }
        // Built only once, so a later setCallback does not reach an existing presenter.
        if (presenter == null) {
            presenter = new FingerPrintWizardPresenter(getBaseActivity().getActivityComponent(), this, callback);
        }
    }

    @OnClick(R.id.enter_passwrod)
    protected void onEnterPasswordButtonClick() {
        presenter.onClickAccept();
        showing = false;
        dismissDialog();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Listening stops on every pause, and onResume starts it again.
        if (presenter != null) {
            presenter.stopAuthentication();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter == null) {
            return;
        }
        final AccountListPresenter fm = BuzzApplication.from(getContext()).getFingerprintHelper();
        if (fm.isFingerprintAvailable()) {
            presenter.startListening();
        } else {
            // When fingerprint is unavailable, the stored token is set to an empty string, the
            // presenter is told, and the dialog closes.
            fm.saveFingerprintToken("");
            presenter.onFingerprintUnavailable();
            showing = false;
            dismissDialog();
        }
    }

    /**
     * Stops listening without closing the dialog or changing the showing flag.
     */
    public void cancelAuthentication() {
        presenter.stopAuthentication();
    }

    public boolean isShowing() {
        return showing;
    }

    public void setCallback(FingerPrintWizardPresenter.WizardNavigator callback) {
        this.callback = callback;
    }

    public void setShowing(boolean showing) {
        this.showing = showing;
    }

    public void showDialog(FragmentManager manager, String tag, PasswordListener listener) {
        // The listener is stored before showing, so it is ready when a password arrives.
        this.listener = listener;
        show(manager, tag);
    }

    /**
     * Loading, data and refresh calls from the presenter have no effect on this dialog.
     */
    @Override
    public void setLoading(boolean loading) {
    }

    @Override
    public void onDataLoaded() {
    }

    @Override
    public void refresh() {
    }

    public interface PasswordListener {
        void onPassword(String password);
    }

}
