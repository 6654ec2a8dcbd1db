/*
 * Holds one origin account together with the lists of accounts and contacts it can send money to,
 * grouped by kind. There are two constructors, and they fill different fields. The first sets the
 * internal and external destination lists and leaves ownAccountsList null. The second sets
 * ownAccountsList and leaves the internal and external lists null. Callers must therefore know
 * which constructor built an object before they read those lists. The getters hand back the stored
 * list objects themselves, so any change a caller makes to a returned list is seen through this
 * object.
 */
package com.rensatec.compassBuzz.model.compassaccount;

import com.rensatec.compassBuzz.model.popmoney.PopMoneyContact;
import com.rensatec.compassBuzz.model.transfers.TransferAccount;

import java.util.ArrayList;

/**
 * This class is for transfer accounts
 */

public class TransferAccountAssociation {
    /**
     * Set by both constructors and never replaced afterwards.
     */
    private TransferAccount transferOriginAccount;

    /**
     * Only the second constructor assigns this list, so it stays null for objects built by the
     * first one.
     */
    private ArrayList<TransferAccount> ownAccountsList;
    private ArrayList<TransferAccount> thirdPartyPayeesList;
    private ArrayList<TransferAccount> achPayeesList;
    private ArrayList<TransferAccount> domesticWirePayeesList;
    private ArrayList<PopMoneyContact> popMoneyAccountList;

    /**
     * These two lists are assigned only by the first constructor, and the second leaves them null.
     */
    private ArrayList<TransferAccount> internalDestinationAccountsList;
    private ArrayList<TransferAccount> externalDestinationAccountsList;


    /**
     * Leaves ownAccountsList null, so getOwnAccountsList returns null for objects built here.
     */
    public TransferAccountAssociation(TransferAccount transferOriginAccount,
                                      ArrayList<TransferAccount> internalDestinationAccounts,
                                      ArrayList<TransferAccount> externalDestinationAccounts,
                                      ArrayList<TransferAccount> thirdPartyPayeesList,
                                      ArrayList<TransferAccount> achPayeesList,
                                      ArrayList<TransferAccount> domesticWirePayeesList,
                                      ArrayList<PopMoneyContact> popMoneyAccountList) {

        this.transferOriginAccount = transferOriginAccount;

        this.internalDestinationAccountsList = internalDestinationAccounts;
        this.externalDestinationAccountsList = externalDestinationAccounts;

        this.thirdPartyPayeesList = thirdPartyPayeesList;
        this.achPayeesList = achPayeesList;
        this.domesticWirePayeesList = domesticWirePayeesList;
        this.popMoneyAccountList = popMoneyAccountList;
    }

    /**
     * Returns the caller's original list, so adding to it or removing from it changes this
     * association.
     */
    public ArrayList<TransferAccount> getAchPayeesList() {
        return this.achPayeesList;
    }

    public ArrayList<TransferAccount> getDomesticWirePayeesList() {
        return this.domesticWirePayeesList;
    }

    public ArrayList<TransferAccount> getExternalDestinationAccountsList() {
        return this.externalDestinationAccountsList;
    }

    public ArrayList<TransferAccount> getOwnAccountsList() {
        return this.ownAccountsList;
    }

    public ArrayList<PopMoneyContact> getPopMoneyAccountList() {
        return this.popMoneyAccountList;
    }

    public ArrayList<TransferAccount> getThirdPartyPayeesList() {
        return this.thirdPartyPayeesList;
    }

    public TransferAccount getTransferOriginAccount() {
        return this.transferOriginAccount;
    }

    /**
     * Only the PopMoney list can be replaced after construction; no other field has a setter.
     */
    public void setPopMoneyAccountList(ArrayList<PopMoneyContact> popMoneyAccountList) {
        this.popMoneyAccountList = popMoneyAccountList;
    }

    /**
     * Leaves both the internal and the external destination lists null, so
     * getExternalDestinationAccountsList returns null for objects built here.
     */
    public TransferAccountAssociation(TransferAccount transferOriginAccount,
                                      ArrayList<TransferAccount> ownAccountsList,
                                      ArrayList<TransferAccount> thirdPartyPayeesList,
                                      ArrayList<TransferAccount> achPayeesList,
                                      ArrayList<TransferAccount> domesticWirePayeesList,
                                      ArrayList<PopMoneyContact> popMoneyAccountList) {

        this.transferOriginAccount = transferOriginAccount;
        this.ownAccountsList = ownAccountsList;
        this.thirdPartyPayeesList = thirdPartyPayeesList;
        this.achPayeesList = achPayeesList;
        this.domesticWirePayeesList = domesticWirePayeesList;
        this.popMoneyAccountList = popMoneyAccountList;
    }

}
