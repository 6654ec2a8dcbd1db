/*
 * Assigns the menu builder that TransactionDetailPresenter.onTransactionSelected refreshes,
 * writing the presenter's package-private field directly.
 */
package com.rensatec.compassBuzz.modules.accounts.presenters;

import com.rensatec.compassBuzz.commons.menu.AccountMenuBuilder;

public final class TransactionDetailMenuBinder {
	public static void bindMenu(TransactionDetailPresenter presenter, AccountMenuBuilder menu) {
		presenter.menu = menu;
	}
}
