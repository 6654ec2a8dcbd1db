/*
 * Holds one CompassAccountList, answers questions about it, and merges fresher data into it.
 * setAccountList installs the list that the queries and merges read. Most queries treat a null
 * list as having no accounts, but copyOriginationAndDebitCards, updateBalances and
 * fillOriginationAndDebitCards iterate it directly and need it set first. The merges match entries
 * by key number and set fields on existing objects rather than replacing them. Account groups come
 * from fixed type lists, plus an investment group that depends on the AccountListCache taken from
 * the application.
 */
package com.rensatec.compassBuzz.travelnotice.accounts;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.model.accounts.DebitCard;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccountGroupDefinition;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccountList;
import com.rensatec.compassBuzz.model.compassaccount.TransferAccountAssociation;
import com.rensatec.compassBuzz.modules.travel_notice.subprocesses.TravelAccountsInput;

import java.util.ArrayList;

public class CompassAccountManager {

    /**
     * Null until setAccountList runs, and null again after clearAccountList.
     */
    private CompassAccountList accountList;
    /**
     * Read only by buildAccountGroups, to decide whether an investment group is added.
     */
    private AccountListCache accountCache;
    /**
     * Used for its secure storage, which is read in buildAccountGroups and written in
     * hideDepositInstructions.
     */
    private BuzzApplication application;

    public CompassAccountManager(BuzzApplication applo) {
        this.application= applo;
        // The cache is the application's own instance, so accounts set or cleared on it elsewhere
        // change what buildAccountGroups sees here.
        this.accountCache = applo.getCardsRepository();
    }



    /**
     * Returns false as soon as one CHECKING or SAVINGS entry is found, and true for a null,
     * null-inner or empty list. MONEY_MARKET does not count here, although buildAccountGroups puts
     * it in the deposit group.
     */
    public boolean hasNoDepositAccounts() {
        if (accountList != null) {
            ArrayList<CompassAccount> accounts = accountList.getAccountsList();
            if (accounts != null) {
                for (CompassAccount a : accounts) {
                    if (a.getAccountType() == CompassAccount.CompassAccountType.CHECKING ||
                            a.getAccountType() == CompassAccount.CompassAccountType.SAVINGS) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * True at the first account that can be a bill payment account, and false for a null or empty
     * list or when none can.
     */
    public boolean hasBillPaymentAccount() {
        if (accountList != null) {
            ArrayList<CompassAccount> accounts = accountList.getAccountsList();
            if (accounts != null) {
                for (CompassAccount account: accounts) {
                    if (account.isCanBeBillPaymentAccount()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public boolean hasSelectedBillPaymentAccount() {
        boolean result= false;
        if (accountList != null) {
            ArrayList<CompassAccount> accounts = accountList.getAccountsList();
            if (accounts != null) {
                for (CompassAccount account: accounts) {
                    // Null entries are skipped, so the scan carries on past them.
                    if (account == null)
                        continue;
                    // Both flags must hold on the same account: an account that is selected for
                    // bill payment but cannot be one does not count. The loop keeps going after a
                    // match, but the result only ever goes from false to true, so the answer is
                    // the same as an early return.
                    if (account.isSelectedForBillPayment() && account.isCanBeBillPaymentAccount()) {
                        result= true;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Only drops the list reference. accountCache is untouched, so buildAccountGroups can still
     * find investments after this.
     */
    public void clearAccountList() {
        accountList= null;
    }

    /***
     * Returns a list of account groups with their types
     */
    public ArrayList<CompassAccountGroupDefinition> buildAccountGroups(boolean forVWP) {

        // Four groups are always added, in this order: deposit, credit, CD and retirement, loan.
        // An investment group may follow as a fifth. A new list is built on each call, so a caller
        // changing it does not affect later calls.
        ArrayList<CompassAccountGroupDefinition> result = new ArrayList<>();

        ArrayList<CompassAccount.CompassAccountType> depositAccounts = new ArrayList<>();
        depositAccounts.add(CompassAccount.CompassAccountType.CHECKING);
        depositAccounts.add(CompassAccount.CompassAccountType.SAVINGS);
        depositAccounts.add(CompassAccount.CompassAccountType.MONEY_MARKET);
        CompassAccountGroupDefinition depositDef = new CompassAccountGroupDefinition(
                CompassAccountGroupDefinition.CompassAccountGroupType.DEPOSIT, depositAccounts);
        result.add(depositDef);

        ArrayList<CompassAccount.CompassAccountType> creditAccounts = new ArrayList<>();
        creditAccounts.add(CompassAccount.CompassAccountType.CREDIT_CARD);
        creditAccounts.add(CompassAccount.CompassAccountType.OVERDRAFT_PROTECTION);
        creditAccounts.add(CompassAccount.CompassAccountType.LINE_OF_CREDIT);
        CompassAccountGroupDefinition creditDef = new CompassAccountGroupDefinition(
                CompassAccountGroupDefinition.CompassAccountGroupType.CREDIT, creditAccounts);
        result.add(creditDef);

        ArrayList<CompassAccount.CompassAccountType> cdAccounts = new ArrayList<>();
        cdAccounts.add(CompassAccount.CompassAccountType.CD);
        cdAccounts.add(CompassAccount.CompassAccountType.IRA);
        CompassAccountGroupDefinition cdsDef = new CompassAccountGroupDefinition(
                CompassAccountGroupDefinition.CompassAccountGroupType.CD_AND_RETIREMENT, cdAccounts);
        result.add(cdsDef);

        ArrayList<CompassAccount.CompassAccountType> loanAccounts = new ArrayList<>();
        loanAccounts.add(CompassAccount.CompassAccountType.LOAN);
        loanAccounts.add(CompassAccount.CompassAccountType.MORTGAGE);
        CompassAccountGroupDefinition loanDef = new CompassAccountGroupDefinition(
                CompassAccountGroupDefinition.CompassAccountGroupType.LOAN, loanAccounts);
        result.add(loanDef);

        // With forVWP true, the investment group is always added. Otherwise it needs a cache that
        // is enabled and holding accounts (getAccounts returns null otherwise), plus the
        // showExternalAccounts storage flag, which counts as true when it was never stored.
        // Example: forVWP false, cache holding [CHECKING, INVESTMENT] and the flag unset gives
        // five groups. After the cache is cleared, the same call gives four.
        boolean foundInvestments= false;

        if (!forVWP) {

            if ((accountCache != null && accountCache.getAccounts() != null) &&
                    application.getSecureStorage().getBoolean("com.rensatec.compass.storage.showExternalAccounts",true)) {
                // getAccounts is called again here, so it reads the cache as it is now. Any single
                // INVESTMENT entry is enough, and later entries cannot undo it.
                for (CompassAccount account : accountCache.getAccounts()) {
                    if (account.getAccountType().equals(CompassAccount.CompassAccountType.INVESTMENT)) {
                        foundInvestments = true;
                    }
                }
            }
        }
        else {
            foundInvestments= true;
        }

        if (foundInvestments) {
            ArrayList<CompassAccount.CompassAccountType> investmentAccounts = new ArrayList<>();
            investmentAccounts.add(CompassAccount.CompassAccountType.INVESTMENT);
            CompassAccountGroupDefinition investmentsDef = new CompassAccountGroupDefinition(
                    CompassAccountGroupDefinition.CompassAccountGroupType.INVESTMENT, investmentAccounts);
            result.add(investmentsDef);
        }

        return result;
    }

    /**
     * Returns the held instance itself, so changes a caller makes to it show up in every query
     * here.
     */
    public CompassAccountList getAccountList() {
        return accountList;
    }

    /***
     *
     * @return boolean value, on whether it has accounts that are eligible for travel notification.
     */
    public boolean hasTravelNotificationAccounts(){

        // The wrappers are collected only to be counted. The list is discarded, and the method
        // returns only whether it is non-empty.
        ArrayList<TravelAccountsInput.SelectableAccount> travelAccounts= new ArrayList<>();
        if(accountList!=null) {
            for (CompassAccount account : accountList.getAccountsList()) {
                try{
                    // CHECKING accounts never count themselves. Each of their dashboard debit
                    // cards becomes a temporary DEBIT_CARD account that carries the card's name,
                    // last four digits, key and status plus the parent's available balance. It
                    // counts if its wrapper reports a debit card and the card allows travel
                    // notifications. Every other account is wrapped as it is and counts if the
                    // wrapper reports a credit card and the account allows travel notifications.
                    if(CompassAccount.CompassAccountType.CHECKING.equals(account.getAccountType())){

                        for (DebitCard debitCard: account.getDebitCardsDashboardList()){

                            CompassAccount debitCardAccount= new CompassAccount();
                            debitCardAccount.setAccountType(CompassAccount.CompassAccountType.DEBIT_CARD );
                            debitCardAccount.setNickname(debitCard.getCardDisplayName());
                            debitCardAccount.setLast4digits(debitCard.getCardLastFour());
                            debitCardAccount.setKeyNumber(debitCard.getCardKey());
                            debitCardAccount.setCardStatus(debitCard.getDisplayStatus());
                            debitCardAccount.setAvailableBalanceAmount(account.getAvailableBalanceAmount());
                            debitCardAccount.setAvailableBalanceAmountString(account.getAvailableBalanceAmountString());
                            // The wrapper is built before the check because isDebitCard is asked
                            // of the wrapper, not of the DebitCard.
                            TravelAccountsInput.SelectableAccount travelDebitCard = new TravelAccountsInput.SelectableAccount(debitCardAccount);

                            if(travelDebitCard.isDebitCard() && debitCard.allowTravelNotifications()) {
                                travelAccounts.add(travelDebitCard);

                            }
                        }
                    }else{
                        TravelAccountsInput.SelectableAccount travelCreditCard = new TravelAccountsInput.SelectableAccount(account);
                        if(travelCreditCard.isCreditCard()&& account.isAllowTravelNotifications()){
                            travelAccounts.add(travelCreditCard);
                        }
                    }
                }catch (Exception e){
                    // An exception from one account, such as a null debit card list in the
                    // for-each, is printed and that account is skipped. The loop goes on with the
                    // rest.
                    e.printStackTrace();
                }
            }

        }
        // Example: one CHECKING account with cards A and B, where only B allows notifications,
        // adds one entry, so the result is true. A null accountList gives false.
        return travelAccounts.size()>0;
    }

    /**
     * Copies origination permission and the debit card list from cardsAccount onto accountList
     * entries with the same key number. This happens only when the stored entry is CHECKING,
     * SAVINGS or MONEY_MARKET; other types and unmatched keys are left alone. A null cardsAccount
     * does nothing, but a non-null one needs setAccountList to have run first.
     */
    public void copyOriginationAndDebitCards(CompassAccountList cardsAccount) {
        if(cardsAccount != null){
            for(CompassAccount a: cardsAccount.getAccountsList()){
                for(CompassAccount b: accountList.getAccountsList()){
                    // Null entries on either side are skipped. An entry from cardsAccount with no
                    // key never matches, so two null keys are never paired.
                    if(a != null && a.getKeyNumber() != null &&
                            b != null && a.getKeyNumber().equals(b.getKeyNumber())){
                        // The switch reads the stored entry's type, not the incoming one's. A
                        // stored type missing from the cases matches no case and is left as it
                        // was.
                        switch (b.getAccountType()) {
                            case CHECKING:
                                b.setAllowOrigination(a.isAllowOrigination());
                                b.setDebitCardsDashboardList(a.getDebitCardsDashboardList());
                                break;
                            case SAVINGS:
                                b.setAllowOrigination(a.isAllowOrigination());
                                b.setDebitCardsDashboardList(a.getDebitCardsDashboardList());
                                break;
                            case MONEY_MARKET:
                                b.setAllowOrigination(a.isAllowOrigination());
                                b.setDebitCardsDashboardList(a.getDebitCardsDashboardList());
                                break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Replaces the list that all queries and merges use. The argument object itself is kept.
     */
    public void setAccountList(CompassAccountList accountList){
        this.accountList= accountList;
    }

    /** Account ids the "I want" menu allows, as sent with the menu. */
    private ArrayList<String> allowedAccounts;

    public void setAllowedAccounts(ArrayList<String> allowedAccounts) {
        this.allowedAccounts = allowedAccounts;
    }

    public ArrayList<String> getAllowedAccounts() {
        return allowedAccounts;
    }

    /**
     * Copies fresh balance fields from newList onto the stored entries that share a key number,
     * changing those objects in place. Which fields are copied depends on the stored entry's type.
     * Deposit types get available and ledger amounts. Loans and mortgages also get the available
     * balance date. CDs and IRAs get only ledger amounts. Credit types also get limit, ledger
     * date, overdue amount, minimum payment and the extension information. Other types, such as
     * INVESTMENT, keep their old values.
     */
    public void updateBalances(CompassAccountList newList) {
        // Both lists are walked in full, so every stored entry sharing a key is updated, and the
        // cost grows with the product of the two sizes. newList and accountList must both be
        // non-null.
        for(CompassAccount a: newList.getAccountsList()){
            for(CompassAccount b: accountList.getAccountsList()){
                if(a.getKeyNumber() != null && a.getKeyNumber().equals(b.getKeyNumber())){
                    // The switch is on the stored entry's type, so the stored type decides which
                    // fields are taken from the matching newList entry.
                    switch (b.getAccountType()) {
                        case CHECKING:
                            b.setAvailableBalanceAmount(a.getAvailableBalanceAmount());
                            b.setAvailableBalanceAmountString(a.getAvailableBalanceAmountString());
                            b.setLedgerBalanceAmount(a.getLedgerBalanceAmount());
                            b.setLedgerBalanceAmountString(a.getLedgerBalanceAmountString());
                            break;
                        case SAVINGS:
                            b.setAvailableBalanceAmount(a.getAvailableBalanceAmount());
                            b.setAvailableBalanceAmountString(a.getAvailableBalanceAmountString());
                            b.setLedgerBalanceAmount(a.getLedgerBalanceAmount());
                            b.setLedgerBalanceAmountString(a.getLedgerBalanceAmountString());
                            break;
                        case MONEY_MARKET:
                            b.setAvailableBalanceAmount(a.getAvailableBalanceAmount());
                            b.setAvailableBalanceAmountString(a.getAvailableBalanceAmountString());
                            b.setLedgerBalanceAmount(a.getLedgerBalanceAmount());
                            b.setLedgerBalanceAmountString(a.getLedgerBalanceAmountString());
                            break;
                        case LOAN:
                            b.setAvailableBalanceAmount(a.getAvailableBalanceAmount());
                            b.setAvailableBalanceAmountString(a.getAvailableBalanceAmountString());
                            b.setAvailableBalanceDate(a.getAvailableBalanceDate());
                            b.setLedgerBalanceAmount(a.getLedgerBalanceAmount());
                            b.setLedgerBalanceAmountString(a.getLedgerBalanceAmountString());
                            break;
                        case MORTGAGE:
                            b.setAvailableBalanceAmount(a.getAvailableBalanceAmount());
                            b.setAvailableBalanceAmountString(a.getAvailableBalanceAmountString());
                            b.setAvailableBalanceDate(a.getAvailableBalanceDate());
                            b.setLedgerBalanceAmount(a.getLedgerBalanceAmount());
                            b.setLedgerBalanceAmountString(a.getLedgerBalanceAmountString());
                            break;
                        case IRA:
                            b.setLedgerBalanceAmount(a.getLedgerBalanceAmount());
                            b.setLedgerBalanceAmountString(a.getLedgerBalanceAmountString());
                            break;
                        case CD:
                            b.setLedgerBalanceAmount(a.getLedgerBalanceAmount());
                            b.setLedgerBalanceAmountString(a.getLedgerBalanceAmountString());
                            break;
                        case LINE_OF_CREDIT:
                            b.setAvailableBalanceAmount(a.getAvailableBalanceAmount());
                            b.setAvailableBalanceAmountString(a.getAvailableBalanceAmountString());
                            b.setLedgerBalanceAmount(a.getLedgerBalanceAmount());
                            b.setLedgerBalanceAmountString(a.getLedgerBalanceAmountString());
                            b.setCreditLimit(a.getCreditLimit());
                            b.setLedgerBalanceDate(a.getLedgerBalanceDate());
                            b.setOverduePaymentsAmountDue(a.getOverduePaymentsAmountDue());
                            b.setPaymentDueMinimunAmount(a.getPaymentDueMinimunAmount());
                            b.setTSYSExtensionInformation(a.getTsysAccountExtensionInformation());
                            break;
                        case CREDIT_CARD:
                            b.setAvailableBalanceAmount(a.getAvailableBalanceAmount());
                            b.setAvailableBalanceAmountString(a.getAvailableBalanceAmountString());
                            b.setLedgerBalanceAmount(a.getLedgerBalanceAmount());
                            b.setLedgerBalanceAmountString(a.getLedgerBalanceAmountString());
                            b.setCreditLimit(a.getCreditLimit());
                            b.setLedgerBalanceDate(a.getLedgerBalanceDate());
                            b.setOverduePaymentsAmountDue(a.getOverduePaymentsAmountDue());
                            b.setPaymentDueMinimunAmount(a.getPaymentDueMinimunAmount());
                            b.setTSYSExtensionInformation(a.getTsysAccountExtensionInformation());
                            break;
                        case OVERDRAFT_PROTECTION:
                            b.setAvailableBalanceAmount(a.getAvailableBalanceAmount());
                            b.setAvailableBalanceAmountString(a.getAvailableBalanceAmountString());
                            b.setLedgerBalanceAmount(a.getLedgerBalanceAmount());
                            b.setLedgerBalanceAmountString(a.getLedgerBalanceAmountString());
                            b.setCreditLimit(a.getCreditLimit());
                            b.setLedgerBalanceDate(a.getLedgerBalanceDate());
                            b.setOverduePaymentsAmountDue(a.getOverduePaymentsAmountDue());
                            b.setPaymentDueMinimunAmount(a.getPaymentDueMinimunAmount());
                            b.setTSYSExtensionInformation(a.getTsysAccountExtensionInformation());
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }

    public void hideDepositInstructions(ArrayList<String> ids) {
        // Stores false under the deposit instructions key in secure storage.
        application.getSecureStorage().putBoolean("com.rensatec.compass.deposits_instructions_have_been_show", false);
    }

    /**
     * Works the other way from updateBalances: it fills the given account from the stored entry
     * with the same key. Fields are chosen by the given account's type, using the same per-type
     * rules. The argument itself is changed and returned. With no stored list or no matching key,
     * it comes back unchanged. If several entries match, the last one's values win.
     */
    public CompassAccount fillBalances(CompassAccount account) {
        if(accountList != null){
            for(CompassAccount a: accountList.getAccountsList()){
                if(a.getKeyNumber() != null && a.getKeyNumber().equals(account.getKeyNumber())){
                    switch (account.getAccountType()) {
                        case CHECKING:
                            account.setAvailableBalanceAmount(a.getAvailableBalanceAmount());
                            account.setAvailableBalanceAmountString(a.getAvailableBalanceAmountString());
                            account.setLedgerBalanceAmount(a.getLedgerBalanceAmount());
                            account.setLedgerBalanceAmountString(a.getLedgerBalanceAmountString());
                            break;
                        case SAVINGS:
                            account.setAvailableBalanceAmount(a.getAvailableBalanceAmount());
                            account.setAvailableBalanceAmountString(a.getAvailableBalanceAmountString());
                            account.setLedgerBalanceAmount(a.getLedgerBalanceAmount());
                            account.setLedgerBalanceAmountString(a.getLedgerBalanceAmountString());
                            break;
                        case MONEY_MARKET:
                            account.setAvailableBalanceAmount(a.getAvailableBalanceAmount());
                            account.setAvailableBalanceAmountString(a.getAvailableBalanceAmountString());
                            account.setLedgerBalanceAmount(a.getLedgerBalanceAmount());
                            account.setLedgerBalanceAmountString(a.getLedgerBalanceAmountString());
                            break;
                        case LOAN:
                            account.setAvailableBalanceAmount(a.getAvailableBalanceAmount());
                            account.setAvailableBalanceAmountString(a.getAvailableBalanceAmountString());
                            account.setAvailableBalanceDate(a.getAvailableBalanceDate());
                            account.setLedgerBalanceAmount(a.getLedgerBalanceAmount());
                            account.setLedgerBalanceAmountString(a.getLedgerBalanceAmountString());
                            break;
                        case MORTGAGE:
                            account.setAvailableBalanceAmount(a.getAvailableBalanceAmount());
                            account.setAvailableBalanceAmountString(a.getAvailableBalanceAmountString());
                            account.setAvailableBalanceDate(a.getAvailableBalanceDate());
                            account.setLedgerBalanceAmount(a.getLedgerBalanceAmount());
                            account.setLedgerBalanceAmountString(a.getLedgerBalanceAmountString());
                            break;
                        case IRA:
                            account.setLedgerBalanceAmount(a.getLedgerBalanceAmount());
                            account.setLedgerBalanceAmountString(a.getLedgerBalanceAmountString());
                            break;
                        case CD:
                            account.setLedgerBalanceAmount(a.getLedgerBalanceAmount());
                            account.setLedgerBalanceAmountString(a.getLedgerBalanceAmountString());
                            break;
                        case LINE_OF_CREDIT:
                            account.setAvailableBalanceAmount(a.getAvailableBalanceAmount());
                            account.setAvailableBalanceAmountString(a.getAvailableBalanceAmountString());
                            account.setLedgerBalanceAmount(a.getLedgerBalanceAmount());
                            account.setLedgerBalanceAmountString(a.getLedgerBalanceAmountString());
                            account.setCreditLimit(a.getCreditLimit());
                            account.setLedgerBalanceDate(a.getLedgerBalanceDate());
                            account.setOverduePaymentsAmountDue(a.getOverduePaymentsAmountDue());
                            account.setPaymentDueMinimunAmount(a.getPaymentDueMinimunAmount());
                            account.setTSYSExtensionInformation(a.getTsysAccountExtensionInformation());
                            break;
                        case CREDIT_CARD:
                            account.setAvailableBalanceAmount(a.getAvailableBalanceAmount());
                            account.setAvailableBalanceAmountString(a.getAvailableBalanceAmountString());
                            account.setLedgerBalanceAmount(a.getLedgerBalanceAmount());
                            account.setLedgerBalanceAmountString(a.getLedgerBalanceAmountString());
                            account.setCreditLimit(a.getCreditLimit());
                            account.setLedgerBalanceDate(a.getLedgerBalanceDate());
                            account.setOverduePaymentsAmountDue(a.getOverduePaymentsAmountDue());
                            account.setPaymentDueMinimunAmount(a.getPaymentDueMinimunAmount());
                            account.setTSYSExtensionInformation(a.getTsysAccountExtensionInformation());
                            break;
                        case OVERDRAFT_PROTECTION:
                            account.setAvailableBalanceAmount(a.getAvailableBalanceAmount());
                            account.setAvailableBalanceAmountString(a.getAvailableBalanceAmountString());
                            account.setLedgerBalanceAmount(a.getLedgerBalanceAmount());
                            account.setLedgerBalanceAmountString(a.getLedgerBalanceAmountString());
                            account.setCreditLimit(a.getCreditLimit());
                            account.setLedgerBalanceDate(a.getLedgerBalanceDate());
                            account.setOverduePaymentsAmountDue(a.getOverduePaymentsAmountDue());
                            account.setPaymentDueMinimunAmount(a.getPaymentDueMinimunAmount());
                            account.setTSYSExtensionInformation(a.getTsysAccountExtensionInformation());
                            break;
                        default:
                            break;
                    }
                }
            }
        }
        return account;
    }

    /**
     * Sets origination permission and debit cards on the given account from each stored entry with
     * a matching key, for any type, unlike copyOriginationAndDebitCards. The last match wins. A
     * null key on the account leaves it unchanged, and accountList must be set.
     */
    public CompassAccount fillOriginationAndDebitCards(CompassAccount account) {
        for(CompassAccount a: accountList.getAccountsList()){
            if(account.getKeyNumber() != null && account.getKeyNumber().equals(a.getKeyNumber())){
                account.setAllowOrigination(a.isAllowOrigination());
                account.setDebitCardsDashboardList(a.getDebitCardsDashboardList());
            }
        }

        return account;
    }

    /**
     * Resolves each transfer association to the stored account found for its origin account's key
     * number, keeping association order. An unset or empty stored list, or a null argument, gives
     * an empty list.
     */
    public ArrayList<CompassAccount> getTransferOriginAccounts(ArrayList<TransferAccountAssociation> originAccounts) {

        ArrayList<CompassAccount> result= new ArrayList<>();
        if(accountList == null || accountList.getAccountsList().size() == 0 || originAccounts == null){
            return result;
        }
        for(TransferAccountAssociation association: originAccounts){
            // Associations with a null link anywhere in the chain from association to origin
            // account are skipped.
            if(association != null && association.getTransferOriginAccount() != null
                    && association.getTransferOriginAccount().getCompassAccount() != null){

                CompassAccount local = null;
                // Associations with no stored match are skipped. Two associations naming the same
                // key each add an entry.
                if((local = accountList.getAccountForAccountNumber(association.getTransferOriginAccount().getCompassAccount().getKeyNumber())) != null){
                    result.add(local);
                }
            }
        }
        return result;
    }
}
