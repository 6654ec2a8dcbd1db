/*
 * Keeps the applications, a map grouping them by product account type, the featured and full
 * product lists, and one selected account type. setApplications fills both the list and the map,
 * so getApplicationsByType returns null until it has run once. setAccountTypeFromKey turns a
 * string key into the enum value. The getters hand back the stored lists and map themselves, so
 * callers share them with this object.
 */
package com.rensatec.compassBuzz.commons.tools.rows;

import com.rensatec.compassBuzz.model.oao.BankingProduct;
import com.rensatec.compassBuzz.model.oao.BankingProduct.AccountTypeKeyEnum;
import com.rensatec.compassBuzz.model.oao.OaoApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * Holds the OAO applications, grouped by account type, and the banking products
 */
public class AccountInputPresenter {

    private ArrayList<OaoApplication> applications;
    /**
     * Rebuilt from scratch on every setApplications call; each list keeps the input order of its
     * applications.
     */
    private HashMap<BankingProduct.AccountTypeKeyEnum, ArrayList<OaoApplication>> applicationsByType;
    private ArrayList<BankingProduct> featuredProducts;
    private AccountTypeKeyEnum accountTypeKey;
    private ArrayList<BankingProduct> products;


    public void setEmpty(boolean empty) { }


    public void setRefreshing(boolean refresh) { }


    public ArrayList<OaoApplication> getApplications() {
        return applications;
    }


    public HashMap<BankingProduct.AccountTypeKeyEnum, ArrayList<OaoApplication>> getApplicationsByType() {
        return applicationsByType;
    }


    public ArrayList<BankingProduct> getFeaturedProducts() {
        return featuredProducts;
    }


    public ArrayList<BankingProduct> getProducts() {
        return products;
    }


    public AccountTypeKeyEnum getAccountTypeKey() {
        return accountTypeKey;
    }


    public void setLoading(boolean show) { }


    /**
     * Stores the applications and groups them by product account type
     * @param applications
     */
    public void setApplications(ArrayList<OaoApplication> applications) {
        this.applications = applications;
        // A new map each time, so groups from an earlier call never linger.
        applicationsByType = new HashMap<>();

        // Example: applications [a CHK, b SAV, c CHK] give {CHK: [a, c], SAV: [b]}. A null list
        // throws a NullPointerException here.
        for (OaoApplication application : applications) {
            if (applicationsByType.containsKey(application.getProductAccountTypeKey())) {
                applicationsByType.get(application.getProductAccountTypeKey()).add(application);
            } else {
                // The singleton is copied into an ArrayList because the singleton list is
                // fixed-size, and the add above would fail on it for the second application of the
                // same type.
                applicationsByType.put(application.getProductAccountTypeKey(), new ArrayList<>(Collections.singletonList(application)));
            }
        }
    }


    public void setFeaturedProducts(ArrayList<BankingProduct> featuredProducts) {
        this.featuredProducts = featuredProducts;
    }


    public void setProducts(ArrayList<BankingProduct> products) {
        this.products = products;
    }


    /**
     * Sets the account type from its key, ignoring an "OAO_APPLY|" prefix
     * @param accountTypeKey
     */
    public void setAccountTypeFromKey(String accountTypeKey) {
        // replace drops every occurrence of the prefix, so "OAO_APPLY|SAV" becomes "SAV". A null
        // key throws a NullPointerException here.
        if (accountTypeKey.contains("OAO_APPLY|")) {
            accountTypeKey = accountTypeKey.replace("OAO_APPLY|", "");
        }

        // A key matching none of the six cases leaves the previous account type in place, which is
        // null if none was set yet.
        switch (accountTypeKey) {
            case "CRC": this.accountTypeKey = AccountTypeKeyEnum.CRC;
                        break;
            case "SAV": this.accountTypeKey = AccountTypeKeyEnum.SAV;
                        break;
            case "CHK": this.accountTypeKey = AccountTypeKeyEnum.CHK;
                        break;
            case "CDA": this.accountTypeKey = AccountTypeKeyEnum.CDA;
                        break;
            case "MMK": this.accountTypeKey = AccountTypeKeyEnum.MMK;
                        break;
            case "LOA": this.accountTypeKey = AccountTypeKeyEnum.LOA;
                        break;
        }
    }


    public void setErrorMessage(String errorMessage) { }

}
