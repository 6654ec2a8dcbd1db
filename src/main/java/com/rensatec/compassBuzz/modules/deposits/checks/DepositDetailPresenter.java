package com.rensatec.compassBuzz.modules.deposits.checks;

import android.os.Bundle;
import android.view.View;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.fragment.BuzzAlertDialogCheckFragment;
import com.rensatec.compassBuzz.commons.ui.base.BasePresenter;
import com.rensatec.compassBuzz.commons.ui.base.PresenterView;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.injection.Visitor;
import com.rensatec.compassBuzz.model.deposits.DepositStatus;
import com.rensatec.compassBuzz.modules.deposits.process.DepositDetailProcess;

import java.util.ArrayList;

/**
 * Presenter for one deposit's detail screen. It shares the DepositDetailProcess registered by the
 * list screens, looked up through the fragment registry, and listens to it for detail updates.
 */
public class DepositDetailPresenter extends BasePresenter implements DepositDetailProcess.DepositDetailListener
{
    /**
     * View driven by the deposit detail presenter
     */
    public interface DepositDetailView extends PresenterView
    {
        /**
         * Shows the detail of the given deposit
         */
        void showDepositDetail(DepositStatus depositStatus);

        /**
         * Called when the direct deposit warning was accepted or had already been dismissed
         */
        void onWarningAccepted();

    }

    private DepositDetailProcess detailModel;
    private DepositDetailView    view;

    public DepositDetailPresenter(ActivityComponent p, Bundle state, DepositDetailView view)
    {
        super(p, view);
        this.view = view;
        // The bundle key is the fragment's name and its value is the registry tag. With no tag,
        // detailModel stays null and every getter falls back to null or 0.
        final String selectedClass = state.getString("DepositDetailFragment");
        if (selectedClass == null)
            return;
        //noinspection ConstantConditions
        detailModel = (DepositDetailProcess) sessionManager.get(selectedClass);
        // A registry miss leaves detailModel null, so nothing is requested and no listener is set.
        if (detailModel != null)
            detailModel.setListener(this);
    }

    public void showDirectDepositWarning()
    {
        // The preference is written only when the dialog is accepted, so a user who ticked the
        // check box skips straight to onWarningAccepted.
        if (application.getPreferences().getBoolean("direct_deposit_warning", false))
            view.onWarningAccepted();
        else
        {
            final String title = application.getString(R.string.WARNING);
            final String message = application.getString(R.string.DIRECT_DEPOSIT_FORM_WARNING);
            final String accept = application.getString(R.string.ACCEPT);
            final String cancel = application.getString(R.string.CANCEL);
            // Any exception while building or showing the dialog is swallowed. onWarningAccepted
            // is then never called, so the flow stops at this point.
            try
            {
                BuzzAlertDialogCheckFragment.newInstance(
                    title,
                    message,
                    accept,
                    cancel,
                    (fragment, which, clickedView) -> onWarningResult(fragment, which, clickedView),
                    "direct_deposit_warning",
                    getStringRes(R.string.DIRECT_DEPOSIT_FORM_WARNING_CHECK))
                    .showDialog(application.getCurrentActivity().getSupportFragmentManager(), "BuzzAlertDialogFragment");
            }
            catch (final Exception ignored)
            {
                // the warning is simply not shown if the dialog cannot be opened
            }
        }
    }

    @Override
    public void onViewReady()
    {
        if (detailModel != null)
            detailModel.requestDetail();
        view.refresh();
    }

    @Override public void injectComponents(final Visitor visitor)
    {
        visitor.visit(this);
    }

    /**
     * Gets the status of a deposit from the deposit's statuses list previously retrieved.
     *
     * @param index the index in the detail
     * @return status of the deposit
     */
    public DepositStatus getDepositStatus(final int index)
    {
        // Returns null when there is no model or the list is empty. An index outside a non-empty
        // list still throws IndexOutOfBoundsException.
        if (detailModel != null)
        {
            final ArrayList<DepositStatus> list = detailModel.getStatuses();
            if (list != null && list.size() > 0)
                return list.get(index);
        }

        return null;
    }

    /**
     * Gets the deposit count
     *
     * @return the number of deposits.
     */
    public int getDepositCount()
    {
        if (detailModel != null && detailModel.getStatuses() != null)
            return detailModel.getStatuses().size();

        return 0;
    }

    /**
     * Gets the selectedPosition
     *
     * @return the selected one.
     */
    public int getSelectedPosition()
    {
        if (detailModel != null)
            return detailModel.getSelectedIndex();

        return 0;
    }

    /**
     * Called when the deposit details have been updated.
     *
     * @param depositStatus Status of the deposit
     */
    @Override
    public void onDepositUpdated(final DepositStatus depositStatus)
    {
        // Closes the "mrdcdetail" trace started by the list presenters when they open this screen.
        matTracker.stopTrace("mrdcdetail");
        progressIndicatorHelper.hide();
        view.showDepositDetail(depositStatus);
    }

    /**
     * Called when a deposit from the list has been clicked.
     *
     * @param clickedPosition Position of the list item that was clicked
     */
    public void onDepositClicked(final int clickedPosition)
    {
        // The clicked position is set as the activity result before any check, so it is reported
        // even if the list is missing.
        activity.setResult(clickedPosition);

        if (detailModel != null)
        {
            ArrayList<DepositStatus> list = detailModel.getStatuses();
            if (list != null && list.size() > 0)
            {
                DepositStatus status = list.get(clickedPosition);
                detailModel.selectStatus(status);
                // A status whose deposit has not been loaded yet is fetched first. The view is
                // updated later through onDepositUpdated; otherwise the cached deposit is shown at
                // once.
                if (status.getDeposit() == null)
                    detailModel.requestDetail();
                else
                    view.showDepositDetail(status);
            }
        }
    }

    private void onWarningResult(final BuzzAlertDialogCheckFragment fragment, final int which, final View clickedView)
    {
        // Only button value 2 counts as acceptance. Any other value just dismisses the dialog
        // without storing the check box state.
        if (which == 2)
        {
            application.getPreferences().putBoolean("direct_deposit_warning", fragment.isChecked());
            view.onWarningAccepted();
        }
        fragment.dismissDialog();
    }
}
