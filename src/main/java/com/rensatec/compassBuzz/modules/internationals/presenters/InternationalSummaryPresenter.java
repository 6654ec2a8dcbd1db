/*
 * Shows one international transfer chosen on the list screen and lets the user cancel it. The
 * constructor finds the shared InternationalListProcess by the tag in the arguments and subscribes
 * to its totals. onViewReady requests the data for the selected transfer. onTotalsUpdated sets
 * charges, total and rate on that transfer before handing it to the view. Cancellation builds a
 * separate InternationalCancellationProcess from the transfer's fields and goes back to the
 * previous screen once onCancelled arrives.
 */
package com.rensatec.compassBuzz.modules.internationals.presenters;

import android.os.Bundle;
import android.widget.ScrollView;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.fragment.BuzzMoreInfoDialogFragment;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.injection.Visitor;
import com.rensatec.compassBuzz.commons.ui.base.BasePresenter;
import com.rensatec.compassBuzz.commons.ui.base.PresenterView;
import com.rensatec.compassBuzz.transactions.summary.SummaryItem;
import com.rensatec.compassBuzz.model.internationals.InternationalTransferSummary;
import com.rensatec.compassBuzz.modules.internationals.adddestination.InternationalCancellationProcess;
import com.rensatec.compassBuzz.modules.internationals.adddestination.InternationalListProcess;

import java.util.ArrayList;

public class InternationalSummaryPresenter extends BasePresenter implements InternationalCancellationProcess.CancellationListener, InternationalListProcess.TotalsListener {
    private SummaryView summaryView;
    private InternationalListProcess summaryFlow;
    private InternationalCancellationProcess cancellationProcess;
    private boolean business;

    /**
     * The scrollView parameter is not kept. icicle must not be null, since the tag is read from it
     * directly.
     */
    public InternationalSummaryPresenter(ActivityComponent injector, Bundle icicle, SummaryView view, ScrollView scrollView, boolean business) {
        super(injector, view);
        summaryView = view;
        String processTag = icicle.getString("InternationalDetailFragment");

        if (processTag != null) {
            summaryFlow = (InternationalListProcess) sessionManager.getProcess(processTag);
            if (summaryFlow != null) {
                summaryFlow.setTotalsListener(this);
            }
        }
        this.business = business;
    }

    public interface SummaryView extends PresenterView {
        void showSummary(InternationalTransferSummary detail);

        void showCancelDialog();
    }

    @Override
    public void injectComponents(Visitor visitor) {
        visitor.visit(this);
    }

    @Override
    public void onViewReady() {
        if (summaryFlow != null) {
            // The totals for the selected transfer come back through onTotalsUpdated.
            summaryFlow.requestTransferData(summaryFlow.getSelectedTransfer());
        }
        summaryView.refresh();
    }

    public void startSummaryFlow() {
        // Requires a found process with a selected transfer. The request carries the confirmation
        // number, "BUSINESS" or "PERSONAL" from the flag, the wire flag, the sender account key
        // and the origin amount as text; for example, 150.5 becomes "150.5".
        InternationalTransferSummary summary = summaryFlow.getSelectedTransfer();
        cancellationProcess = new InternationalCancellationProcess(summary.getConfirmationNumber(),
                (this.business ? "BUSINESS" : "PERSONAL"), summary.isWireTransaction(),
                summary.getSenderAccountKey(), "" + summary.getOriginAmount());
        cancellationProcess.onResume2();
        // The listener is set before the request so that the result reaches onCancelled.
        cancellationProcess.setCancellationListener(this);
        cancellationProcess.requestCancellation();
    }

    @Override
    public void onCancelled() {
        if (summaryFlow != null) {
            // The cancellation process is paused before leaving the screen.
            cancellationProcess.onPause();
        }
        fragmentNavigator.back();
    }

    public InternationalTransferSummary getSummary() {
        if (summaryFlow != null) {
            return summaryFlow.getSelectedTransfer();
        }
        return null;
    }

    @Override
    public void onTotalsUpdated(double charges, double total, double rate) {
        // Each setter reads the selected transfer from the process again and sets one value on it;
        // the same object is then shown.
        getSummary().setOriginTransferFee(charges);
        getSummary().setOriginTotalAmount(total);
        getSummary().setExchangeRate(rate);
        summaryView.showSummary(getSummary());
    }

    public void onShowCancel() {
        // Only asks the view to show its cancel dialog; the cancellation itself starts in
        // startSummaryFlow.
        summaryView.showCancelDialog();
    }

    public void showCancellationInfo() {
        try {
            // Shows the transaction detail title with the cancellation disclosure text. Exceptions
            // thrown while showing it are caught and nothing else happens.
            BuzzMoreInfoDialogFragment moreInfoDialog = BuzzMoreInfoDialogFragment.newInstance();
            moreInfoDialog.setTitleAndInfo(getStringRes(R.string.TRANSACTION_DETAIL),
                    getStringRes(R.string.MAKE_INTERNATIONAL_TRANSFER_DISCLOSURE_CANCELLATION_INFORMATION));
            moreInfoDialog.showDialog(activity.getSupportFragmentManager(), moreInfoDialog.getTag());
        } catch (Exception e) {
        }
    }

    public ArrayList<SummaryItem> buildSummaryItems(InternationalTransferSummary transfer) {
        // Builds two rows in fixed order, today's payment date and then the confirmation code,
        // both taken from the given transfer.
        ArrayList<SummaryItem> dataItems = new ArrayList<>();
        String todaysDate = transfer.getTodaysDateString();
        dataItems.add(new SummaryItem(getStringRes(R.string.MAKE_DOMESTIC_TRANSFER_TODAY_PAYMENT),
                todaysDate));
        dataItems.add(new SummaryItem(getStringRes(R.string.MAKE_INTERNATIONAL_TRANSFER_INFORMATION_CONFIRMATION_CODE),
                transfer.getConfirmationNumber()));
        return dataItems;
    }
}
