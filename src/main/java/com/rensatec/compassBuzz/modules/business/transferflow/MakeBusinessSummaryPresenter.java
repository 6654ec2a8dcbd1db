/*
 * Backs the transfer summary screen. It loads the transfer process from the session by the bundle
 * key and exposes the process and its secondary status to the view. It can email a receipt image
 * and close the flow. fetchProfileThenSend loads the user profile and on success calls sendEmail,
 * which reads the email from the session manager; a load error shows an alert instead. onClose
 * resets progress, pauses the process and finishes the activity.
 */
package com.rensatec.compassBuzz.modules.business.transferflow;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.tools.rows.AnalyticsTracker;
import com.rensatec.compassBuzz.commons.tools.view.FileUtils;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.injection.Visitor;
import com.rensatec.compassBuzz.commons.ui.base.BasePresenter;
import com.rensatec.compassBuzz.commons.ui.base.PresenterView;
import com.rensatec.compassBuzz.transactions.summary.TransactionGroup;
import com.rensatec.compassBuzz.model.user_profile.UserProfile;
import com.rensatec.compassBuzz.modules.business.transfer.BusinessCompanyScreen;
import com.rensatec.compassBuzz.modules.business.transfer.BusinessTransferListScreen;

public class MakeBusinessSummaryPresenter extends BasePresenter {
    
    /**
     * Set through MakeBusinessSummaryInjector; onViewReady dereferences it.
     */
    AnalyticsTracker rowAnalyticsTracker;
    
    private SummaryView summaryView;
    private BusinessTransferListScreen transferModel;

    public MakeBusinessSummaryPresenter(ActivityComponent component, Bundle bundle, SummaryView view) {
        super(component, view);

        this.summaryView = view;

        String key;
        // Without the key, transferModel stays null. getTransferDetails then returns null, and
        // onClose only resets progress and finishes.
        if ((key = bundle.getString("MakeBusinessSummaryFragment")) != null)
            this.transferModel = (BusinessTransferListScreen) sessionManager.getProcess(key);
    }
    
    @Override
    public void onViewReady() {
        summaryView.refresh();
        rowAnalyticsTracker.setEnabled(true);
    }
    
    @Override
    public void injectComponents(Visitor visitor) {
        visitor.visit(this);
    }
    
    public BusinessTransferListScreen getTransferModel() {
        return transferModel;
    }
    
    public TransactionGroup getTransferDetails() {
        if (transferModel != null)
            return transferModel.getSecondaryStatus();
        return null;
    }
    
    public void sendEmail(Bitmap b, String ref) {
        // Addresses the mail to the user's own email. The subject is the subject text, a space and
        // the reference, so reference AB1 gives the subject text followed by " AB1".
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", sessionManager.getUserProfile().getEmail(), null));
        intent.putExtra(Intent.EXTRA_SUBJECT, getStringRes(R.string.MAKE_A_TRANSFER_SUBJECT_EMAIL) + " " + ref);
        intent.putExtra(Intent.EXTRA_TEXT, getStringRes(R.string.MAKE_A_TRANSFER_BODY_EMAIL));
        // Attaches the bitmap that FileUtils saves under the name MobileTransfer.pdf.
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(FileUtils.saveBitmapToFile(b, "MobileTransfer.pdf")));
        
        try {
            // Opens a chooser only when some activity can handle the intent; any exception while
            // launching is ignored.
            if (intent.resolveActivity(activity.getPackageManager()) != null)
                navigator.launch(Intent.createChooser(intent, ""));
        } catch (Exception exception) {
        }
    }
    
    public void onClose() {
        progressIndicatorHelper.reset();
        if (transferModel != null) {
            // Company screens set the transferClose flag on the activity's tracker before the
            // process is paused.
            if(transferModel instanceof BusinessCompanyScreen)
                activity.matTracker.setFlag("transferClose");
            transferModel.onPause();
        }
        activity.finish();
    }
    
    /**
     * The loaded profile is not read; sendEmail takes the email from the session manager. The
     * false flag is passed to loadUserProfile as is.
     */
    public void fetchProfileThenSend(final Bitmap bitmap, final String reference) {
        (new com.rensatec.compassBuzz.modules.accounts.process.UserProfileInteractor()).loadUserProfile(new com.rensatec.compassBuzz.modules.accounts.process.UserProfileInteractor.UserProfileCallback() {
            @Override
            public void onProfileLoaded(UserProfile profile) {
                sendEmail(bitmap, reference);
            }

            @Override
            public void onError(String message){
                alertHelper.showError(message);
            }
        }, false);
    }
    
    public interface SummaryView extends PresenterView {
    }
}
