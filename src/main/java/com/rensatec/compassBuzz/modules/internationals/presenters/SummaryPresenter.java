/*
 * Backs the international transfer summary screen by looking up a MakeInternationalSbaProcess
 * under a bundle tag. It exposes the process's recipient summary, destination panel and transfer
 * data to the view, and each getter returns null when no process was found. It can also email the
 * voucher bitmap as an attachment and close the screen. SummaryViewBinder assigns the tracker
 * field, and onViewReady enables the tracker.
 */
package com.rensatec.compassBuzz.modules.internationals.presenters;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.tools.format.BitmapUtils;
import com.rensatec.compassBuzz.commons.tools.rows.AnalyticsTracker;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.injection.Visitor;
import com.rensatec.compassBuzz.commons.ui.base.BasePresenter;
import com.rensatec.compassBuzz.commons.ui.base.PresenterView;
import com.rensatec.compassBuzz.transfer.form.field.AccountSelectionField;
import com.rensatec.compassBuzz.transactions.summary.TransactionGroup;
import com.rensatec.compassBuzz.model.internationals.InternationalTransferData;
import com.rensatec.compassBuzz.model.user_profile.UserProfile;
import com.rensatec.compassBuzz.modules.accounts.process.UserProfileInteractor;
import com.rensatec.compassBuzz.modules.internationals.adddestination.InternationalCancellationProcess;
import com.rensatec.compassBuzz.modules.internationals.adddestination.MakeInternationalSbaProcess;

public class SummaryPresenter extends BasePresenter implements InternationalCancellationProcess.CancellationListener {

    /**
     * Package-private and never assigned in this class. SummaryViewBinder sets it, and onViewReady
     * dereferences it, so binding must happen before the view is ready.
     */
    AnalyticsTracker opinatorTracker;

    private MakeInternationalSbaProcess transferModel;
    private SummaryView summaryView;

    public SummaryPresenter(ActivityComponent component, Bundle bundle, SummaryView view) {
        super(component, view);

        summaryView = view;

        // If the key is missing or has no matching process, transferModel stays null and the
        // getters below return null.
        String transferTag = bundle.getString("MakeInternationalSummaryFragment");
        if (transferTag != null) {
            transferModel = (MakeInternationalSbaProcess) sessionManager.getProcess(transferTag);
        }
    }

    @Override
    public void onViewReady() {
        // The view is refreshed before the tracker is enabled.
        summaryView.refresh();
        opinatorTracker.setEnabled(true);
    }

    @Override
    public void injectComponents(Visitor visitor) {
        visitor.visit(this);
    }

    public TransactionGroup getRecipient() {
        if (transferModel != null) {
            return transferModel.getSecondSummary();
        }
        return null;
    }

    public AccountSelectionField getAccountSelection() {
        if (transferModel != null) {
            return transferModel.getDestinationPanel();
        }
        return null;
    }

    public InternationalTransferData getTransferData() {
        if (transferModel != null) {
            return transferModel.getTransferData();
        }
        return null;
    }

    /**
     * Share method for share voucher
     *
     * @param bitmap            of the voucher
     */
    public void sharePdf(Bitmap bitmap) {
        StringBuilder textEmailStringBuilder = new StringBuilder();
        // A mailto URI addressed to the email in the session's user profile, so the voucher goes
        // to the user's own address.
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", sessionManager.getUserProfile().getEmail(), null));

        // The subject is the subject resource string followed by " International Transfer".
        textEmailStringBuilder.append(getStringRes(R.string.MAKE_A_TRANSFER_SUBJECT_EMAIL))
                .append(" International Transfer");
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, textEmailStringBuilder.toString());

        // The same builder is cleared and reused for the body.
        textEmailStringBuilder.setLength(0);
        textEmailStringBuilder.append(getStringRes(R.string.MAKE_A_TRANSFER_BODY_EMAIL));
        emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, textEmailStringBuilder.toString());

        // The bitmap is written to a file named InternationalTransfer.pdf, and that file's URI is
        // attached.
        emailIntent.putExtra(Intent.EXTRA_STREAM,
                Uri.fromFile(BitmapUtils.saveBitmapToFile(bitmap, "InternationalTransfer.pdf")));

        Intent chooserIntent = null;

        try {

            // The chooser opens only when some app can handle the mailto intent; otherwise, or if
            // launching throws, nothing happens.
            if (emailIntent.resolveActivity(activity.getPackageManager()) != null) {
                chooserIntent = Intent.createChooser(emailIntent, "");
                navigator.startActivity(chooserIntent);
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Closes summary view.
     */
    public void closeSummary() {
        // Resets the progress indicator and pauses the process before finishing the activity.
        progressIndicatorHelper.reset();
        if (transferModel != null) {
            transferModel.onPause();
        }
        activity.finish();
    }

    public void shareWithProfile(final Bitmap bitmap) {
        UserProfileInteractor userProfileInteractor = new UserProfileInteractor();
        // sharePdf runs only after the profile loads, although the loaded profile is not used; a
        // load failure shows the error message instead.
        userProfileInteractor.loadUserProfile(new UserProfileInteractor.UserProfileCallback() {
            @Override
            public void onProfileLoaded(UserProfile userProfile) {
                sharePdf(bitmap);
            }


            @Override
            public void onError(String message) {
                alertHelper.showError(message);
            }
        }, false);
    }

    @Override
    public void onCancelled() {

    }

    public interface SummaryView extends PresenterView {

    }
}
