/*
 * Drives the transaction detail screen, where the user moves between transactions held by an
 * AccountTransactionsProcess found in the session. The process reports loaded data through
 * onResult, which shows the current transaction. onTransactionSelected switches the process's
 * current transaction, refreshes the menu and updates the view. An OrientationWatcher created in
 * onViewReady is enabled in onResume and disabled in onStop. Turning to portrait opens the
 * full-screen check activity when the current transaction has a check image.
 */
package com.rensatec.compassBuzz.modules.accounts.presenters;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.rensatec.compassBuzz.commons.menu.AccountMenuBuilder;
import com.rensatec.compassBuzz.commons.tools.view.OrientationWatcher;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.injection.Visitor;
import com.rensatec.compassBuzz.commons.ui.base.BasePresenter;
import com.rensatec.compassBuzz.commons.ui.base.PresenterView;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccountTransaction;
import com.rensatec.compassBuzz.model.deposits.CheckImages;
import com.rensatec.compassBuzz.modules.accounts.EditCategoriesActivity;
import com.rensatec.compassBuzz.modules.accounts.MainActivity;
import com.rensatec.compassBuzz.modules.accounts.TransactionCheckActivity;
import com.rensatec.compassBuzz.modules.accounts.process.AccountTransactionsProcess;
import com.rensatec.compassBuzz.modules.transfers.process.MakeDomesticController;

import java.util.ArrayList;

public class TransactionDetailPresenter extends BasePresenter implements AccountTransactionsProcess.ResultListener, OrientationWatcher.OrientationCallback, MakeDomesticController.Callback {
	private TransactionDetailView view;
	private AccountTransactionsProcess transactions;
	/**
	 * Request code passed when starting the category editor, so its result can be told apart from
	 * others.
	 */
	public static int EDIT_CATEGORIES_REQUEST = 987;


	/**
	 * Package-private so TransactionDetailMenuBinder can set it; it must be set before
	 * onTransactionSelected runs, which refreshes it.
	 */
	AccountMenuBuilder menu;

	/**
	 * Null until onViewReady runs, so onResume and onStop skip it before the view is ready.
	 */
	private OrientationWatcher orientationListener;

	public TransactionDetailPresenter(ActivityComponent host, Bundle arguments, TransactionDetailView view) {
		super(host, view);
		this.view = view;

		String key = arguments.getString("TransactionDetailFragment");
		if(key != null) {
			transactions = (AccountTransactionsProcess) sessionManager.findProcess(key);
			if(transactions != null) {
				transactions.setResultListener(this);
			}
		}
	}

	@Override
	public void onPortrait() {
		CompassAccountTransaction tx = getTransaction();
		// The full-screen activity opens only with a process, a transaction that has a check and
		// at least one side image. It receives the process tag rather than the images.
		if(tx != null && tx.hasCheck() && transactions != null) {
			CheckImages checks = transactions.getCheckImages(tx);
			if(checks != null) {
				Bitmap front = checks.getFrontImage();
				Bitmap back = checks.getBackImage();

				if(front != null || back != null) {
					Intent openFullScreen = new Intent(activity, TransactionCheckActivity.class);
					openFullScreen.putExtra("processId", transactions.getTag());
					navigator.startActivitySafely(openFullScreen);
				}
			}
		}
	}

	@Override
	public void onLandscape() {
	}

	@Override
	public void onViewReady() {
		// Watches the activity that is current when the view becomes ready; orientation changes
		// arrive at onPortrait and onLandscape.
		orientationListener = new OrientationWatcher(application.getCurrentActivity(), this);
		view.refresh();
	}

	@Override
	public void injectComponents(Visitor visitor) {
		visitor.visit(this);
	}

	/**
	 * Called by the process once its data is ready; loading ends only when the process exists.
	 */
	@Override
	public void onResult() {
		if(transactions != null) {
			view.showTransaction(transactions.getTransaction());
			view.setLoading(false);
		}
	}

	@Override
	public void onFinished() {

	}

	@Override
	public void onStop() {
		if (orientationListener != null) {
			orientationListener.disable();
		}
	}

	@Override
	public void onResume() {
		if (orientationListener != null) {
			orientationListener.enable();
		}
	}

	public CheckImages getCheckImages(CompassAccountTransaction transaction) {
		return transactions != null
				? transactions.getCheckImages(transaction)
				: null;
	}

	public CompassAccount getAccount() {
		if(transactions != null) {
			return transactions.getAccount();
		}
		return null;
	}

	public CompassAccountTransaction getTransaction() {
		if(transactions != null) {
			return transactions.getTransaction();
		}
		return null;
	}

	/**
	 * Returns -1 when there is no process, a value no real index can take.
	 */
	public int getTransactionIndex() {
		if(transactions != null) {
			return transactions.getTransactionIndex();
		}
		return -1;
	}

	/**
	 * Null is returned only for a missing process or a null or empty list; otherwise the index
	 * goes straight to get.
	 */
	public CompassAccountTransaction getTransactionAt(int i) {
		if(transactions != null) {
			ArrayList<CompassAccountTransaction> txs = transactions.getTransactions();
			if(txs != null && txs.size() > 0) {
				return txs.get(i);
			}
		}
		return null;
	}

	/**
	 * Counts zero when there is no process.
	 */
	public int getTransactionCount() {
		if(transactions != null) {
			return transactions.getTransactions().size();
		}
		return 0;
	}

	/**
	 * The index is set as the activity result before the list is checked, so the caller receives
	 * it even when the list is empty. The process's current transaction then moves to the selected
	 * one, so later getTransaction and onPortrait calls see it.
	 */
	public void onTransactionSelected(int i) {
		matTracker.trackEvent("txswipe");
		// Report the selected index back to the calling screen
		activity.setResult(i);

		if (transactions != null) {
			ArrayList<CompassAccountTransaction> txs = transactions.getTransactions();
			if (txs != null && txs.size() > 0) {
				CompassAccountTransaction transaction = txs.get(i);
				menu.refreshMenu();
				transactions.setTransaction(transaction);
				view.showTransaction(transaction);
				view.selectTransaction(i);
			}
		}
	}

	/**
	 * The transaction travels as an extra, and the editor is started for a result under
	 * EDIT_CATEGORIES_REQUEST; updateTransaction can then store the edited transaction in the
	 * process.
	 */
	public void openEditCategories(CompassAccountTransaction transaction) {
		Intent i = new Intent(application.getCurrentActivity(),
				EditCategoriesActivity.class);
		i.putExtra("selectedMovement",
				transaction);
		navigator.startActivityForResultSafely(i,
				EDIT_CATEGORIES_REQUEST);
	}

	public void updateTransaction(CompassAccountTransaction transaction) {
		if (transactions!=null) {
			transactions.setTransaction(transaction);
		}
	}

	/**
	 * Clears the detail, search and filter session flags and the pending process id, marks a
	 * return to main, then resets the main activity's tools state. The current activity must be a
	 * MainActivity for the cast to hold.
	 */
	public void goBackToMain(){
		sessionManager.setReturningToMain(true);
		sessionManager.setDetailOpen(false);
		sessionManager.setSearchOpen(false);
		sessionManager.setFilterOpen(false);
		sessionManager.setPendingProcessId(null);

		MainActivity main = (MainActivity) application.getCurrentActivity();
		main.resetFinancialToolsState();
	}

	public interface TransactionDetailView extends PresenterView {
		void showTransaction(CompassAccountTransaction transaction);
		void selectTransaction(int index);
	}
}
