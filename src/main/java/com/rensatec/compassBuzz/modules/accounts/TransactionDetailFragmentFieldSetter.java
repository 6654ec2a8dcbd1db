/*
 * Static helpers that assign an analytics tracker and account type labels directly onto a
 * TransactionDetailFragment's fields, one per call, without any null check.
 */
package com.rensatec.compassBuzz.modules.accounts;

import com.rensatec.compassBuzz.commons.tools.AnalyticsTracker;
import com.rensatec.compassBuzz.accounts.AccountTypeLabels;

public final class TransactionDetailFragmentFieldSetter {
	public static void setAnalytics(TransactionDetailFragment instance, AnalyticsTracker value) {
		instance.analytics = value;
	}

	public static void setAccountTypeLabels(TransactionDetailFragment instance, AccountTypeLabels value) {
		instance.accountTypeLabels = value;
	}
}
