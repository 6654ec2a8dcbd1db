/*
 * Backs the rewards account-detail screen with a SimpleCashBackProcess shared through the session.
 * The constructor finds the process by the tag in the RewardsAccountDetailsFragment argument and
 * registers itself as its view listener. With no tag or process, the methods that use it fall back
 * to null, 0 or no action. Account selection, opt-in and offer activation write into the process,
 * and process events become loading and account-change calls on the view.
 */
package com.rensatec.compassBuzz.modules.rewards.presenters;

import android.os.Bundle;

import com.rensatec.compassBuzz.commons.ui.base.BasePresenter;
import com.rensatec.compassBuzz.commons.ui.base.PresenterView;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.injection.Visitor;
import com.rensatec.compassBuzz.model.whitelabel.SimpleCashBackAccount;
import com.rensatec.compassBuzz.model.whitelabel.SimpleCashBackOffer;
import com.rensatec.compassBuzz.modules.rewards.ActivateOfferActivity;
import com.rensatec.compassBuzz.modules.rewards.process.SimpleCashBackProcess;

import java.util.ArrayList;

public class RewardsAccountDetailPresenter extends BasePresenter implements SimpleCashBackProcess.ViewListener {

    private AccountDetailView parent;
    private SimpleCashBackProcess controller;

    public interface AccountDetailView extends PresenterView {
        void onAccountsChanged();
    }

    public RewardsAccountDetailPresenter(ActivityComponent component, Bundle arguments, AccountDetailView view) {
        super(component, view);
        parent = view;
        // Without this argument the presenter keeps no process at all.
        String tagFragment = arguments.getString("RewardsAccountDetailsFragment");
        if (tagFragment != null) {
            controller = (SimpleCashBackProcess) sessionManager.findProcess(tagFragment);
            if (controller != null) {
                controller.setViewListener(this);
            }
        }
    }

    @Override
    public void onDataUpdated() {
        // Any data update from the process only puts the view into loading state.
        parent.setLoading(true);
    }

    public void onAccountOptIn(SimpleCashBackAccount account) {
        if ((controller != null) && (account != null) && (account.getCardlyticsInformation() != null)) {
            // Accounts already opted in are skipped, so tracking and the opt-in request happen
            // only for accounts not yet opted in.
            if (!account.getCardlyticsInformation().isAccountOptedIn()) {
                matTracker.trackAction("accountoptin");
                matTracker.trackEvent("simple cash back opt in", "simple cash back offers opt in");
                controller.requestOptIn(account);
            }
        }
    }

    public void onOfferActivate(SimpleCashBackOffer offerSelected) {
        // Tracked even when no process is attached.
        matTracker.trackAction("offeractivation");
        if (controller != null) {
            controller.setSelectedOffer(offerSelected);
            // The process tag travels as the extra so the activity can reach the same process and
            // the offer just selected in it.
            navigator.openActivityWithExtra(ActivateOfferActivity.class, "ActivateOfferActivity", controller.getTag());
        }
    }

    public void onAccountSelected(int position) {
        if ((controller != null) && (controller.getCashBackAccounts() != null)) {
            // position must be a valid index into the process list; refreshAccountDetails runs
            // even without a process.
            controller.setSelectedAccount(controller.getCashBackAccounts().get(position));
        }
        refreshAccountDetails();
    }

    // Loads marketing offers only for opted-in accounts that have any offers
    public void refreshAccountDetails() {
        if (controller != null) {
            SimpleCashBackAccount account = controller.getSelectedAccount();
            // Example: an opted-in account with no active offers but two current offers loads
            // marketing offers; an account not opted in, or one whose two lists are both null or
            // empty, does not.
            if ((account != null)
                    && (account.getCardlyticsInformation().isAccountOptedIn())
                    && (((account.getActiveOffersList() != null) && (account.getActiveOffersList().size() > 0))
                    || ((account.getCurrentOffersList() != null) && (account.getCurrentOffersList().size() > 0)))) {
                controller.loadMarketingOffers(controller.getSelectedAccount());
            }
        }
    }

    @Override
    public void onViewReady() {
        parent.refresh();
    }

    @Override
    public void onLoadingStarted() {

        // Accounts-changed is signalled only once the process has an account list; loading is set
        // either way.
        if (controller != null && controller.getCashBackAccounts() != null)
            parent.onAccountsChanged();

        parent.setLoading(true);
    }

    public void onBackPressed() {
        if (controller != null) {
            // Pauses the shared process when the user backs out of the screen.
            controller.onPause();
        }
    }

    @Override
    public void injectComponents(Visitor visitor) {
        visitor.visit(this);
    }

    public ArrayList<SimpleCashBackAccount> getAccounts() {
        if (controller != null) {
            return controller.getCashBackAccounts();
        }
        return null;
    }

    public SimpleCashBackAccount getSelectedAccount() {
        if (controller != null) {
            return controller.getSelectedAccount();
        }
        return null;
    }

    public int getSelectedAccountIndex() {
        int selectedIndex = 0;
        if (controller != null) {
            if (controller.getCashBackAccounts() != null) {
                // Example: a selected account third in the list gives 2; a selected account
                // missing from the list, or none, gives -1 from indexOf; no process or list gives
                // 0.
                selectedIndex = controller.getCashBackAccounts().indexOf(controller.getSelectedAccount());
            }
        }
        return selectedIndex;
    }

    /**
     * Yields 0 if the process has no account list yet, as getAccountAt returns null then.
     */
    public int getAccountCount() {
        if ((controller != null) && (controller.getCashBackAccounts() != null)) {
            return controller.getCashBackAccounts().size();
        }
        return 0;
    }

    public SimpleCashBackAccount getAccountAt(int position) {
        if (controller != null) {
            ArrayList<SimpleCashBackAccount> accountsList = controller.getCashBackAccounts();
            if (accountsList != null && accountsList.size() > 0) {
                // position must be below getAccountCount, or ArrayList.get throws.
                return accountsList.get(position);
            }
        }
        return null;
    }
}
