package com.rensatec.compassBuzz.modules.approvals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.fragment.BaseDialogFragment;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.base.fragment.ConfirmationDialogFragment;
import com.rensatec.compassBuzz.modules.approvals.detail.ApprovalDetailFragment;
import com.rensatec.compassBuzz.modules.transfers.MakeDomesticFormFragment;

/**
 * Shared base for the approval screens. It wires the presenter into the lifecycle and owns the
 * decline confirmation dialog.
 */
public abstract class ApprovalsBaseFragment extends BaseFragment implements ApprovalDetailFragment.ApprovalDetailView {

    protected ApprovalDetailFragment presenter;
    protected BaseDialogFragment dialog;

    // 2: the decline button was pressed, 1: the cancel button was pressed
    private void onDeclineDialogResult(final ConfirmationDialogFragment confirmationDialogFragment, final int code, final View view) {
        // Any code other than 1 or 2 is ignored.
        if (code == 2) {
            progressIndicatorHelper.showLoading();
            presenter.submitSelection();
        } else if (code == 1) {
            progressIndicatorHelper.hideLoading();
            confirmationDialogFragment.dismiss();
        }
    }

    @Override
    public void refreshList() {
        // dialog stays null until onDeclineConfirmed has built one.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onDeclineConfirmed() {
        try {
            // Kept in a field so refreshList can reach the same dialog later.
            dialog = ConfirmationDialogFragment.newInstance(application.getString(R.string.APPROVAL_DECLINE_DIALOG_TITLE), application.getString(R.string.APPROVAL_DECLINE_WARNING_MESSAGE),
                    application.getString(R.string.DECLINE),
                    application.getString(R.string.CANCEL),
                    (fragment, code, view) -> onDeclineDialogResult(fragment, code, view));
            dialog.setCancelable(true);
            dialog.show(getFragmentManager(), "BuzzAlertDialogFragment");
        } catch (Exception e) {
            // The dialog could not be shown; nothing else to do
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the phone OTP request with RESULT_OK shows the success message. Others pass through
        // silently.
        if (requestCode == 721 && resultCode == Activity.RESULT_OK) {
            alertHelper.showSuccess(application.getString(R.string.SETTINGS_PHONE_SUCCESS));
        }
    }

    /**
     * Subclasses must call this before the presenter is used. It also registers the presenter for
     * the lifecycle callbacks.
     */
    public void setPresenter(final ApprovalDetailFragment presenter) {
        this.presenter = presenter;
        super.setLifecycleCallbacks(presenter);
    }

    @Override
    public Section getSection() {
        return Section.APPROVALS;
    }
}
