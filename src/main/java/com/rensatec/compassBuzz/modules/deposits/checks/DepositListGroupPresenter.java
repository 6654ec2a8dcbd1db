/*
 * Backs the screen that lists one group of deposits, either personal or small business. Its list
 * process is fetched from sessionManager by the tag in the screen's arguments. That process's
 * forceReload flag, set before navigating here, picks which group and which title are shown. A
 * tapped deposit opens the detail screen with a new detail process.
 */
package com.rensatec.compassBuzz.modules.deposits.checks;

import android.os.Bundle;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.base.BasePresenter;
import com.rensatec.compassBuzz.commons.ui.base.PresenterView;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.injection.Visitor;
import com.rensatec.compassBuzz.model.deposits.DepositStatus;
import com.rensatec.compassBuzz.modules.deposits.DepositDetailFragment;
import com.rensatec.compassBuzz.modules.deposits.process.DepositDetailProcess;
import com.rensatec.compassBuzz.modules.deposits.process.DepositListProcess;

import java.util.ArrayList;

public class DepositListGroupPresenter extends BasePresenter
{

    /**
     * View driven by the deposit list group presenter
     */
    public interface DepositListGroupView extends PresenterView
    {
    }

    /**
     * Fetched in the constructor; it stays null when the arguments hold no tag, and then every
     * getter returns null and showDepositDetail does nothing but start its trace.
     */
    private DepositListProcess    listModel;
    private DepositDetailProcess  detailModel;
    private DepositListGroupView view;

    public DepositListGroupPresenter(ActivityComponent p, Bundle state, DepositListGroupView view)
    {
        super(p, view);
        this.view = view;

        final String selectedClass = state.getString("DepositListGroupFragment");
        if (selectedClass == null)
            return;

        //noinspection ConstantConditions
        listModel = (DepositListProcess) sessionManager.get(selectedClass);
    }

    @Override
    public void onViewReady()
    {
        view.onDataLoaded();
        view.setLoading(true);
    }

    @Override public void injectComponents(final Visitor visitor)
    {
        visitor.visit(this);
    }

    public ArrayList<DepositStatus> getDeposits()
    {
        if (listModel != null) {
            // forceReload is used as the group switch: true means personal.
            // DepositListPresenter.onGroupSelected sets it true only for the personal title, and
            // DepositsMainPresenter.onListUpdated sets it from which group alone has deposits.
            if (listModel.isForceReload())
                return listModel.getPersonalDeposits();

            return listModel.getBusinessDeposits();
        }

        return null;
    }

    public String getGroupTitle()
    {
        if (listModel != null) {
            // Uses the same flag test as getDeposits, so the title always matches the list that is
            // shown.
            if (listModel.isForceReload())
                return getStringRes(R.string.DEPOSITS_LIST_PERSONAL_DEPOSITS);
            else
                return getStringRes(R.string.DEPOSITS_LIST_SMALL_BUSINESS_DEPOSITS);
        }
        return null;
    }

    public void showDepositDetail(ArrayList<DepositStatus> list, DepositStatus status)
    {
        // Stopped in DepositDetailPresenter.onDepositUpdated once the detail arrives.
        matTracker.startTrace("mrdcdetail");
        if (listModel != null)
        {
            // Holds the whole list plus the tapped status. The detail screen reaches it only
            // through the tag saved in its arguments, which DepositDetailPresenter looks up in
            // sessionManager.
            detailModel = new DepositDetailProcess(list, status);
            detailModel.onResume2();

            Bundle state = new Bundle();
            DepositDetailFragment fragment = DepositDetailFragment.newInstance();
            fragment.saveScreenId(state, detailModel.getTag());
            fragment.setArguments(state);
            fragmentNavigator.navigateTo(fragment);
        }
    }

}
