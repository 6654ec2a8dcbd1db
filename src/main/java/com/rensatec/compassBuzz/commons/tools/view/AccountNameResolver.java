/*
 * Builds a display name and a category for the account behind an address entry and caches the
 * result in a static field for later reads. resolveAccountName looks for the entry's key among the
 * bootstrapper's accounts, then among their debit cards, and finally falls back to the name stored
 * on the entry. Each successful call replaces the cached AccountNameType. getLastAccountName
 * returns that value, so a caller must resolve before reading.
 */
package com.rensatec.compassBuzz.commons.tools.view;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.model.accounts.DebitCard;
import com.rensatec.compassBuzz.model.addresses.AccountNameType;
import com.rensatec.compassBuzz.model.addresses.AddressAccountsList;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;

import java.util.ArrayList;
import java.util.List;

/**
 * Responsible for resolving the name of an account
 * And for retaining information about the last account resolved
 */
public class AccountNameResolver {

    /**
     * Shared by every caller. It stays null until a call receives non-null arguments, and a call
     * with a null list keeps the previous value.
     */
    private static AccountNameType lastAccountName;

    /**
     * Resolves an account name based on the account key
     */
    public static void resolveAccountName(BuzzApplication app, AddressAccountsList accountList) {
        AccountNameType accountName = null;

        // The lookup runs in three tiers: bank accounts by key number, then debit cards by card
        // key, then the entry's stored display name. Only the first tier that matches sets the
        // name and category.
        ArrayList<CompassAccount> listAccountData = app.getBootstrapper().getAccounts();

        if (accountList != null && listAccountData != null) {
            String category = "";

            String displayName = "";
            boolean found = false;

            // Check bank accounts
            for (CompassAccount account : listAccountData) {
                // The break below stops at the first account whose key number matches.
                if (account.getKeyNumber().equals(accountList.getAccountKey())) {
                    // A nickname that already contains '*' is used as it is. Otherwise the last
                    // four digits are appended with no separator, so nickname "Checking" and
                    // digits "1234" give "Checking1234".
                    category = account.getAccountTypeDescription();

                    // Resolve name
                    if(account.getNickname() != null && account.getNickname().contains("*")) {
                        displayName = account.getNickname();
                    } else {
                        displayName = account.getNickname() + account.getLastFourDigits();
                    }

                    found = true;
                    break;
                }

            }

            // Check if it belongs to a debit card
            if (!found) {
                // Every account's card list is scanned. The break below leaves only the inner card
                // loop. Cards add a " *" separator, so nickname "Travel" with last four "5678"
                // gives "Travel *5678".
                for (CompassAccount compassAccount : listAccountData) {
                    if (compassAccount.getDebitCardsDashboardList() != null) {
                        List<DebitCard> listDebitCards = compassAccount.getDebitCardsDashboardList();
                        for (DebitCard card : listDebitCards) {
                            if (card.getCardKey().equals(accountList.getAccountKey())) {
                                category = app.getString(R.string.ENABLE_CARD_DEBIT);

                                if(card.getNickname() != null && card.getNickname().contains("*")) {
                                    displayName = card.getNickname();
                                } else {
                                    displayName = card.getNickname() + " *" + card.getCardLastFour();
                                }

                                found = true;
                                break;
                            }
                        }
                    }
                }

                // If not found, fall back to the stored display name
                if (!found) {
                    // The "Debit" check is case-sensitive. A null or non-matching stored name gets
                    // the generic "other" category.
                    displayName = accountList.getAccountDisplayName();
                    if(displayName != null && displayName.contains("Debit")) {
                        category = app.getString(R.string.ENABLE_CARD_DEBIT);
                    } else {
                        category = app.getString(R.string.BILL_PAY_OPTION_OTHER);
                    }
                }
            }

            accountName = new AccountNameType(displayName, category);
            lastAccountName = accountName;
        }
    }

    /**
     * Returns null if no call has completed with non-null arguments.
     */
    public static AccountNameType getLastAccountName() {
        return lastAccountName;
    }
}
