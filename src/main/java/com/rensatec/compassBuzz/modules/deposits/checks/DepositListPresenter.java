/*
 * Backs the deposits screen that shows personal and small business deposits together. It fetches
 * its list process from sessionManager by the tag in its arguments and returns each group's list
 * from it. A tapped deposit opens the detail screen. A tapped group header first sets the
 * process's forceReload flag to name the group, then opens the group screen with the same process
 * tag.
 */
package com.rensatec.compassBuzz.modules.deposits.checks;

import android.os.Bundle;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.items.TitleWithAmountItem;
import com.rensatec.compassBuzz.commons.ui.base.BasePresenter;
import com.rensatec.compassBuzz.commons.ui.base.PresenterView;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.injection.Visitor;
import com.rensatec.compassBuzz.model.deposits.DepositStatus;
import com.rensatec.compassBuzz.modules.deposits.DepositDetailFragment;
import com.rensatec.compassBuzz.modules.deposits.DepositListGroupFragment;
import com.rensatec.compassBuzz.modules.deposits.process.DepositDetailProcess;
import com.rensatec.compassBuzz.modules.deposits.process.DepositListProcess;

import java.util.ArrayList;

public class DepositListPresenter extends BasePresenter
{

    /**
     * View driven by the deposit list presenter
     */
    public interface DepositListView extends PresenterView
    {
    }

    /**
     * Stays null when the arguments hold no tag; the getters then return null and the navigation
     * methods do nothing.
     */
    private DepositListProcess listModel;
    private DepositDetailProcess detailModel;
    private DepositListView view;

    public DepositListPresenter(ActivityComponent p, Bundle state, DepositListView view)
    {
        super(p, view);
        this.view = view;

        final String selectedClass = state.getString("DepositListFragment");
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

    public ArrayList<DepositStatus> getPersonalDeposits()
    {
        if (listModel != null)
            return listModel.getPersonalDeposits();

        return null;
    }

    public ArrayList<DepositStatus> getSmallBusinessDeposits()
    {
        if (listModel != null)
            return listModel.getBusinessDeposits();

        return null;
    }

    public void showDepositDetail(ArrayList<DepositStatus> list, DepositStatus status, boolean selected)
    {
        // Stopped in DepositDetailPresenter.onDepositUpdated once the detail arrives.
        matTracker.startTrace("mrdcdetail");
        if (listModel != null)
        {
            detailModel = new DepositDetailProcess(list, status);
            detailModel.onResume2();

            Bundle state = new Bundle();
            DepositDetailFragment fragment = DepositDetailFragment.newInstance();
            // The caller's selected flag travels to the detail screen under the key isBusiness, in
            // the same Bundle that holds the screen id.
            state.putBoolean("isBusiness", selected);
            fragment.saveScreenId(state, detailModel.getTag());
            fragment.setArguments(state);
            fragmentNavigator.navigateTo(fragment);
        }
    }

    public void onGroupSelected(TitleWithAmountItem.TitleWithAmountModel model)
    {
        // A null model does nothing.
        if (listModel != null && model != null) {
            // The group is told apart only by comparing the visible title with the personal string
            // resource, so the item's title must come from that same resource. Any other title,
            // such as the small business one, sets the flag false.
            if (model.getTitle().equals(getStringRes(R.string.DEPOSITS_LIST_PERSONAL_DEPOSITS)))
                listModel.setForceReload(true);
            else
                listModel.setForceReload(false);

            Bundle state = new Bundle();
            DepositListGroupFragment fragment = DepositListGroupFragment.newInstance();
            // Passing the same process tag lets DepositListGroupPresenter read the flag set just
            // above.
            fragment.saveScreenId(state, listModel.getTag());
            fragment.setArguments(state);
            fragmentNavigator.navigateTo(fragment);
        }
    }

}
