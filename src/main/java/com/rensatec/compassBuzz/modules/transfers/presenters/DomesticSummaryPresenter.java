/*
 * Runs the screen that closes a domestic transfer. The constructor looks up the transfer process
 * stored in the session under the key passed in the bundle and keeps that process's current step
 * as the summary model; if no process is found, the screen is popped. The view reads the model
 * through getTransferSummary. The user can email the summary as an attached file, either directly
 * or after reloading the profile. Closing clears the origin account's autopay date info, resets
 * analytics, pauses the process and finishes the activity.
 */
package com.rensatec.compassBuzz.modules.transfers.presenters;

import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.content.FileProvider;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.tools.format.BitmapUtils;
import com.rensatec.compassBuzz.commons.tools.view.ViewStateHelper;
import com.rensatec.compassBuzz.commons.ui.base.BasePresenter;
import com.rensatec.compassBuzz.commons.ui.base.PresenterView;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.injection.Visitor;
import com.rensatec.compassBuzz.model.user_profile.UserProfile;
import com.rensatec.compassBuzz.modules.accounts.process.UserProfileInteractor;
import com.rensatec.compassBuzz.modules.transfers.process.BaseTransferProcess;
import com.rensatec.compassBuzz.modules.transfers.process.MakeDomesticTransferProcess;

public class DomesticSummaryPresenter extends BasePresenter {

    /**
     * Package-private so DomesticSummaryBinder can assign it. The constructor never sets it, so it
     * must be bound before onViewReady.
     */
    ViewStateHelper viewStateHelper;
    private BaseTransferProcess summaryModel;
    private MakeDomesticTransferProcess transferProcess;
    private SummaryCallbacks callbacks;

    public interface SummaryCallbacks extends PresenterView {}

    public DomesticSummaryPresenter(ActivityComponent activityComponent,
                                    Bundle dataFromPreviousScreen,
                                    SummaryCallbacks callbacks) {

        super(activityComponent, callbacks);

        this.callbacks = callbacks;
        // The bundle holds only a session key, not the process itself; the process object is
        // fetched from sessionManager under that key.
        String fragment = dataFromPreviousScreen.getString("MakeDomesticSummaryFragment");

        // The cast expects the session entry to be a MakeDomesticTransferProcess; an entry of any
        // other type throws ClassCastException here.
        if (fragment != null)
            transferProcess = (MakeDomesticTransferProcess) sessionManager.get(fragment);

        // When no process is found, summaryModel stays null, so getTransferSummary returns null
        // and closeSummary skips the autopay reset.
        if (transferProcess != null)
            summaryModel = transferProcess.getCurrentProcess();
        else
            fragmentNavigator.popBackStack();

    }

    @Override
    public void onViewReady() {
        callbacks.refresh();
        // viewStateHelper is assigned through DomesticSummaryBinder and must be set before this runs.
        viewStateHelper.update(true);
    }

    @Override
    public void injectComponents(Visitor polyglotVisitor) {
        polyglotVisitor.visit(this);
    }

    public BaseTransferProcess getTransferSummary() {
        return summaryModel;
    }

    public void sendEmailWithPdf(Bitmap bitmap, String currentDate) {
        // The recipient is the email of the profile held by sessionManager, not a profile passed
        // in; the subject is the subject string, a space, then currentDate.
        final Intent sendIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", sessionManager.getUserProfile().getEmail(), null));
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, getStringRes(R.string.MAKE_A_TRANSFER_SUBJECT_EMAIL) + " " + currentDate);
        sendIntent.putExtra(Intent.EXTRA_TEXT, getStringRes(R.string.MAKE_A_TRANSFER_BODY_EMAIL));
        // The bitmap is written to a file named "MobileTransfer.pdf" and attached as the stream,
        // through the app's FileProvider, with read access for the app that sends the email.
        final Uri pdf = FileProvider.getUriForFile(activity.getApplicationContext(), "com.rensatec.compassBuzz.fileprovider", BitmapUtils.saveBitmapToFile(bitmap, "MobileTransfer.pdf"));
        sendIntent.putExtra(Intent.EXTRA_STREAM, pdf);
        // The same URI goes into the ClipData so that the read-permission flag added next also
        // covers the attachment, since URI grants apply to the intent's data and clip data.
        sendIntent.setClipData(ClipData.newRawUri("", pdf));
        sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            // The chooser opens only if some installed activity handles the mailto intent;
            // otherwise nothing is shown, and exceptions from resolving or starting are ignored.
            if (sendIntent.resolveActivity(activity.getPackageManager()) != null) {
                navigator.startActivity(Intent.createChooser(sendIntent, ""));
            }
        } catch (Exception e) {
        }
    }

    public void closeSummary() {

        BaseTransferProcess processSummary = getTransferSummary();
        // Each link of the chain is null-checked, down to the selected origin account's
        // getCompassAccount object, before its autopay date info is cleared.
        if (processSummary != null && processSummary.getAccountSubprocess() != null &&
                processSummary.getAccountSubprocess().getSelectedAccount() != null && processSummary.getAccountSubprocess().getSelectedAccount().getCompassAccount() != null) {
            processSummary.getAccountSubprocess().getSelectedAccount().getCompassAccount().setCreditCardAutopayDateInfo(null);
        }
        analyticsTracker.reset();
        if (transferProcess != null)
            transferProcess.onPause();

        this.activity.matTracker.trackEvent("transferClose");
        this.activity.finish();
        this.activity.finish();
    }
    /**
     * Consigue el perfil del usuario y envia un email con el pdf adjunto
     */
    public void fetchProfileAndSendEmail(final Bitmap bitmap, final String currentDate) {
        // The loaded profile is not passed on; on success sendEmailWithPdf still reads the email
        // from sessionManager. On error, only the message is shown and no email is sent.
        new UserProfileInteractor().loadUserProfile(new UserProfileInteractor.UserProfileCallback() {
            @Override
            public void onProfileLoaded(UserProfile profile) {
                sendEmailWithPdf(bitmap, currentDate);
            }

            @Override
            public void onError(String message) {
                alertHelper.showError(message);
            }
        }, false);
    }
}
