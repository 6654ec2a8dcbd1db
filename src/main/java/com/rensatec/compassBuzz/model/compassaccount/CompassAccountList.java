package com.rensatec.compassBuzz.model.compassaccount;

import com.rensatec.compassBuzz.model.accounts.DebitCard;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Model for storage of a list of CompassAccounts
 */
public class CompassAccountList {

    private ArrayList<CompassAccount> accountsList;

    public CompassAccountList(ArrayList<CompassAccount> theAccountList) {
        accountsList = theAccountList;
    }

    /**
     * Search the list of CompassAccounts for an account that matches the given account number.
     *
     * @param anAccountNumber The account number to search for.
     * @return The matching account, or null if there isn't one found.
     */
    public CompassAccount getAccountForAccountNumber(String anAccountNumber) {

        CompassAccount compassAccount = null;

        // Returns the first account whose key number matches exactly. A null argument matches only
        // an account with a null key number.
        for (CompassAccount anAccount : this.accountsList) {

            String accountNumber = anAccount.getKeyNumber();

            if (accountNumber != null &&  accountNumber.equals(anAccountNumber) || accountNumber == null && anAccountNumber == null){
                compassAccount = anAccount;
                break;
            } else if (anAccount.getDebitCardsDashboardList() != null) {
                for (DebitCard debitCard : anAccount.getDebitCardsDashboardList() ) {
                    // A null anAccountNumber makes contains throw NullPointerException when a card
                    // key is non-null.
                    if (debitCard.getCardKey() != null && debitCard.getCardKey().contains(anAccountNumber)) {
                        compassAccount = new CompassAccount();
                        compassAccount.setAccountType(CompassAccount.CompassAccountType.DEBIT_CARD);
                        compassAccount.setNickname(debitCard.getCardDisplayName());
                        compassAccount.setKeyNumber(anAccountNumber);
                        // This break leaves only the card loop. The outer loop goes on, so a later
                        // account whose key number matches exactly replaces the synthesized debit
                        // card account.
                        break;
                    }
                }
            }
        }

        return compassAccount;
    }

    /**
     * Search the list of CompassAccounts for an account that matches the given account number and the given account type.
     *
     * @param anAccountNumber The account number to search for.
     * @param anAccountType The CompassAccountType to search for.
     * @return The matching account, or null if there isn't one found.
     */
    public CompassAccount getAccountForAccountNumberAndType(String anAccountNumber, CompassAccount.CompassAccountType anAccountType) {

        CompassAccount compassAccount = null;

        for (CompassAccount anAccount : this.accountsList) {
            // Types are compared by identity, so a null type matches only accounts with a null
            // type.
            if (anAccount.getAccountType() == anAccountType){
                //Account type matched, see if account number matches also
                String accountNumber = anAccount.getKeyNumber();
                if (accountNumber != null && accountNumber.equals(anAccountNumber) || accountNumber == null && anAccountNumber == null){
                    compassAccount = anAccount;
                    break;
                }
            }
        }

        return compassAccount;
    }

    /**
     * Search for the list of accounts for one that contains the given lastFourDigits
     *
     * @param lastFourDigits Four digit string.
     *
     * @return The account whose last4digits value matches.  Null if nothing is found.
     */
    public CompassAccount getAccountForLastFourDigits(String lastFourDigits) {

        CompassAccount compassAccount = null;

        for (CompassAccount anAccount : this.accountsList) {
            // Calls equals on the account's value, so an account with null last four digits throws
            // before any later match is reached.
            if (anAccount.getLast4digits().equals(lastFourDigits)){
                compassAccount = anAccount;
                break;
            }
        }

        return compassAccount;
    }

    /**
     * Returns true when any card key on any account contains cardKey as a substring, not only on
     * an exact match.
     */
    public boolean getAccountWithDebitCards(String cardKey) {

        for (CompassAccount anAccount : this.accountsList) {
            if (anAccount.getDebitCardsDashboardList() != null) {
                for (DebitCard debitCard : anAccount.getDebitCardsDashboardList() ) {
                    if (debitCard.getCardKey() != null && debitCard.getCardKey().contains(cardKey)) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    public ArrayList<CompassAccount> getAccountsList(){
        return accountsList;
    }
}
