/*
 * Shows pending transactions and holds for an account, using a TransactionHoldsProcess that the
 * presenter creates and listens to. loadAccount and setAccount ask the process for data. Either
 * transactions are loaded, or, when a transaction is given, a hold is built from its fields. The
 * process answers through onTransactionsLoaded, onHoldsLoaded or onLoadFailed; each removes the
 * progress indicator and ends loading on the view. A non-empty transactions cursor is passed to
 * the view as the pending flag.
 */
package com.rensatec.compassBuzz.modules.accounts.presenters;

import android.os.Bundle;

import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.ui.items.TransactionItem;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.injection.Visitor;
import com.rensatec.compassBuzz.commons.ui.base.BasePresenter;
import com.rensatec.compassBuzz.commons.ui.base.PresenterView;
import com.rensatec.compassBuzz.model.accounts.HoldTransactions;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccountTransaction;
import com.rensatec.compassBuzz.modules.accounts.process.TransactionHoldsProcess;

import java.util.ArrayList;

public class TransactionListPresenter extends BasePresenter implements TransactionHoldsProcess.HoldsListener, TransactionItem.WarningClickListener {

	private TransactionListView view;

	/**
	 * Created in the constructor with this presenter as its listener.
	 */
	private TransactionHoldsProcess holds;

	private ActivityComponent host;

	private CompassAccountTransaction selectedTransaction;

	public TransactionListPresenter(ActivityComponent host, Bundle arguments, TransactionListView list) {
		super(host, list);
		this.view = list;
		this.host = host;

		if (holds == null) {
			holds = new TransactionHoldsProcess();
			holds.setListener(this);
		}
	}

	/**
	 * With no transaction, further transactions for the account are loaded. Otherwise a hold
	 * request is built from the account key number, the getTime value of the transaction time, its
	 * id, amount, NSF timestamp and pending holds. The view refreshes at once, before the process
	 * answers.
	 */
	public void setAccount(CompassAccount account, CompassAccountTransaction transaction) {
		if (transaction==null) {
			holds.loadMoreTransactions(account);
		} else {
			holds.createHold(account.getKeyNumber(), transaction.getTrxTime().getTime(),
					transaction.getTransactionId(), transaction.getAmount(),transaction.getNsfTrxTimeStamp(),
					transaction.getPendingTrxHolds());

		}
		view.refresh();
	}

	/**
	 * Returns the cursor itself, or null when it is empty, so callers need to test only for null.
	 */
	public String getPendingHoldsText() {
		String pendingHoldsCursor = null;
		if (!StringUtils.isEmpty(holds.getTransactionsCursor())){
			pendingHoldsCursor = holds.getTransactionsCursor();
		}
		return pendingHoldsCursor;
	}

	/**
	 * Returns this presenter, whose onWarningClick does nothing.
	 */
	public TransactionItem.WarningClickListener getItemListener() {
		return this;
	}

	public void loadAccount(CompassAccount account) {
		if (holds != null) {
			holds.loadTransactions(account);
		}
	}

	@Override
	public void onLoadFailed() {
		progressIndicatorHelper.removeProgressIndicator();
		view.setLoading(false);
	}

	@Override
	public void onViewReady() {
		if(selectedTransaction != null) {
			view.refresh();
		}
	}

	@Override
	protected void injectComponents(Visitor visitor) {
		visitor.visit(this);
	}

	@Override
	public void onTransactionsLoaded(ArrayList<CompassAccountTransaction> transactions) {
		progressIndicatorHelper.removeProgressIndicator();

		// The same cursor test as getPendingHoldsText decides the flag passed with the
		// transactions.
		boolean hasPending = !StringUtils.isEmpty(holds.getTransactionsCursor());
		view.showPendingTransactions(transactions, hasPending);
		view.setLoading(false);
	}

	@Override
	public void onHoldsLoaded(HoldTransactions pendingHolds) {
		progressIndicatorHelper.removeProgressIndicator();

		view.showHolds(pendingHolds);
		view.setLoading(false);
	}

	/**
	 * Loading is turned on at resume and turned off by whichever process callback arrives.
	 */
	@Override
	public void onResume() {
		view.setLoading(true);
	}

	@Override
	public void onWarningClick() {

	}

	public interface TransactionListView extends PresenterView {
		void showPendingTransactions(ArrayList<CompassAccountTransaction> transactions, boolean hasPendingHolds);
		void showHolds(HoldTransactions pendingHolds);
	}
}
