/*
 * Reads a process tag from its arguments, looks up the MakeInternationalSbaProcess in
 * sessionManager, and on submit passes it the typed text and starts submitting. attachProcess must
 * put the tag into the arguments bundle before the fragment is shown, because onViewCreated is the
 * only place that reads it.
 */
package com.rensatec.compassBuzz.modules.transfers;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.ui.components.FloatingLabelToggleViewGeneral;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.modules.internationals.adddestination.MakeInternationalSbaProcess;

/**
 * Password step of a transfer shown inside the flow's activity (the fragment counterpart of
 * PasswordAuthActivity): the password entered is sent with the pending international transfer
 * named in the arguments.
 */
public class TransfersPasswordAuthFragment extends BaseFragment {

    @BindView(R.id.submitButton)
    protected Button submitButton;

    @BindView(R.id.passwordEditText)
    protected FloatingLabelToggleViewGeneral passwordEditText;

    private MakeInternationalSbaProcess transferProcess;

    public static TransfersPasswordAuthFragment newInstance() {
        return new TransfersPasswordAuthFragment();
    }

    /** Names the pending process whose transfer the password confirms. */
    public void attachProcess(Bundle bundle, String processTag) {
        // Uses the same key that onViewCreated reads. It writes only into the given bundle, so the
        // caller must still set that bundle as the fragment's arguments.
        bundle.putString("TransfersPasswordAuthFragment", processTag);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_password_auth;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String processKey = getArguments() != null ? getArguments().getString("TransfersPasswordAuthFragment") : null;
        if (processKey != null) {
            // The cast throws ClassCastException if the stored object is of another type. Without
            // a tag, transferProcess stays null and submit does nothing beyond checking for an
            // empty field.
            transferProcess = (MakeInternationalSbaProcess) sessionManager.get(processKey);
        }
    }

    @OnClick(R.id.submitButton)
    protected void onSubmitClicked() {
        String password = passwordEditText.floatingEditText.getText().toString();
        // An empty field shows the error state and stops; a non-empty field with no process does
        // nothing.
        if (password.isEmpty()) {
            passwordEditText.setError(true);
        } else if (transferProcess != null) {
            transferProcess.setTransferReason(password);
            transferProcess.startSubmit(null, null);
        }
    }

    @Override
    public void injectComponent(FragmentNavigator fragmentNavigator) {
        fragmentNavigator.showTransfersPasswordAuth(this);
    }

    @Override
    public BaseFragment.Section getSection() {
        return BaseFragment.Section.TRANSFERS;
    }

    @Override
    public String getNavigationKey() {
        return application.getString(R.string.PASSWORD);
    }

    @Override
    public String getSavedStateKey() {
        return "TransfersPasswordAuthFragment";
    }
}
