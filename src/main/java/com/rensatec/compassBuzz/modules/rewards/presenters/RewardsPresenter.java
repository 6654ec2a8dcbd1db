/*
 * Drives the rewards home screen from one SimpleCashBackProcess, created on the first onViewReady,
 * and listens to it for loading, total rewards and redeem URLs. Loading callbacks also trigger the
 * total-rewards request, whose result is kept in balance. Balance accounts come from the session
 * when it has them and otherwise from the process. Choosing a cash-back account opens
 * RewardsAccountDetailsFragment with the process tag, so the detail screen works on the same
 * process.
 */
package com.rensatec.compassBuzz.modules.rewards.presenters;

import android.content.Intent;
import android.os.Bundle;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.tools.format.ListUtils;
import com.rensatec.compassBuzz.commons.ui.base.BasePresenter;
import com.rensatec.compassBuzz.commons.ui.base.PresenterView;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.injection.Visitor;
import com.rensatec.compassBuzz.model.whitelabel.RewardsBalanceAccount;
import com.rensatec.compassBuzz.model.whitelabel.SimpleCashBackAccount;
import com.rensatec.compassBuzz.modules.oao.ApplyNewSelectorFragment;
import com.rensatec.compassBuzz.modules.rewards.RewardWebActivity;
import com.rensatec.compassBuzz.modules.rewards.RewardsAccountDetailsFragment;
import com.rensatec.compassBuzz.modules.rewards.process.SimpleCashBackProcess;

import java.util.ArrayList;

public class RewardsPresenter extends BasePresenter implements
        SimpleCashBackProcess.LoadingListener,
        SimpleCashBackProcess.TotalRewardsListener,
        SimpleCashBackProcess.RedeemUrlListener {

    /**
     * Stays null until onTotalRewards receives a non-null total.
     */
    private Double balance;
    private SimpleCashBackProcess controller;
    private RewardsView view;

    public interface RewardsView extends PresenterView {
    }

    public RewardsPresenter(ActivityComponent component, RewardsView view) {
        super(component, view);
        this.view = view;
    }

    public void openAccountOffers(SimpleCashBackAccount account) {
        matTracker.trackAction("offerlist");
        if (controller != null) {
            // The selection is stored in the process before the fragment opens; the fragment gets
            // only the tag.
            controller.setSelectedAccount(account);
            Bundle bundle = new Bundle();
            RewardsAccountDetailsFragment fragment = RewardsAccountDetailsFragment.newInstance();
            fragment.saveScreenId(bundle, controller.getTag());
            fragment.setArguments(bundle);
            fragmentNavigator.showFragment(fragment);
        }
    }

    public void onNewAccountClick() {
        // When the session has balance accounts, the view only goes into loading; otherwise the
        // process picks its first card.
        if (sessionManager.getRewardsBalanceAccounts() != null) {
            setRefreshing(true);
        } else if (controller != null) {
            controller.selectFirstCard();
        }
    }

    @Override
    public void showLoading(boolean isLoading) {
        matTracker.trackState("rewards");
        view.setLoading(isLoading);
        // Total rewards are requested once, when there are accounts
        if (balance == null && !ListUtils.isEmpty(getAccounts())) {
            if (controller != null) {
                controller.setTotalRewardsListener(this);
                controller.requestTotalRewards();
            }
        }
    }

    @Override
    public void setRefreshing(boolean isRefreshing) {
        view.setLoading(isRefreshing);
    }

    @Override
    public void onTotalRewards(Double total) {
        if (total != null) {
            balance = total;
            // A null total leaves balance and the view untouched.
            if (view != null)
                view.setLoading(true);
        }
    }

    @Override
    public void onViewReady() {
        // The null check keeps later onViewReady calls from creating another process or reloading
        // accounts; view.refresh runs every time.
        if (controller == null) {
            controller = new SimpleCashBackProcess();
            controller.onResume2();
            controller.setLoadingListener(this);
            controller.setSelectedAccount(null);
            controller.loadAccounts();
            controller.setRedeemListener(this);
        }
        view.refresh();
    }

    @Override
    public void onResume() {
        if (controller != null) {
            // Re-registers as loading listener on each resume, once onViewReady has created the
            // process.
            controller.setLoadingListener(this);
        }
    }

    @Override
    public void injectComponents(Visitor visitor) {
        visitor.visit(this);
    }

    public ArrayList<RewardsBalanceAccount> getBalanceAccounts() {
        // Session accounts take priority over the process's list.
        if (sessionManager.getRewardsBalanceAccounts() != null) {
            return sessionManager.getRewardsBalanceAccounts();
        } else if (controller != null) {
            return controller.getBalanceAccounts();
        }
        return null;
    }

    public ArrayList<SimpleCashBackAccount> getAccounts() {
        if (controller != null) {
            return controller.getCashBackAccounts();
        }
        return null;
    }

    public Double getBalance() {
        return balance;
    }

    public void openCardSelector(String entryPoint) {
        fragmentNavigator.addFragment(ApplyNewSelectorFragment.newInstance(false, true, entryPoint));
    }

    public void onPointsRequested() {
        if (controller != null) {
            controller.selectFirstCard();
        }
    }

    public void onAccountSelected(RewardsBalanceAccount account) {
        // controller must already exist, so this needs onViewReady to have run first.
        controller.setBalanceAccount(account);
        // Only accounts flagged with a points URL load the balance; any other account shows
        // REWARDS_CENTER_ERROR.
        if (account.isGetPointsUrl()) {
            controller.matTracker.setFlag("pointsRequested");
            controller.loadBalance();
        } else {
            alertHelper.showError(getStringRes(R.string.REWARDS_CENTER_ERROR));
        }
    }

    @Override
    public void openRedeemUrl(String url) {
        Intent intent = new Intent(activity, RewardWebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", getStringRes(R.string.BBVA_COMPASS_REWARDS));
        // Request code 2213 marks the result coming back from the reward web page.
        navigator.startActivityForResult(intent, 2213);
    }
}
