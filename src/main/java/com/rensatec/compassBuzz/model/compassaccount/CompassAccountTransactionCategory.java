/*
 * Holds one category entry for a transaction: an id, a transaction id, a name, a memo and an
 * amount. It also holds an optional list of nested entries of the same type, so categories can
 * form a tree. Both constructors set the same five values, and only the six-argument one sets
 * subcategories. Every field can be replaced through its setter afterward.
 */
package com.rensatec.compassBuzz.model.compassaccount;

import java.io.Serializable;
import java.util.ArrayList;

public class CompassAccountTransactionCategory implements Serializable {


    private String id;
    private String transactionId;
    private String categoryName;
    private String categoryMemo;
    /**
     * Boxed so that an amount can be absent; callers that unbox it must handle null.
     */
    private Double amount;

    /**
     * Stays null when the entry is built with the five-argument constructor, and it is never
     * created empty here, so readers must check for null before iterating.
     */
    private ArrayList<CompassAccountTransactionCategory> subcategories;

    public CompassAccountTransactionCategory(String id, String transactionId, String categoryName, String categoryMemo, Double amount) {
        this.id = id;
        this.transactionId = transactionId;
        this.categoryName = categoryName;
        this.categoryMemo = categoryMemo;
        this.amount = amount;
    }

    public CompassAccountTransactionCategory(String id, String transactionId, String categoryName, String categoryMemo, Double amount, ArrayList<CompassAccountTransactionCategory> subcategories) {
        this.id = id;
        this.transactionId = transactionId;
        this.categoryName = categoryName;
        this.categoryMemo = categoryMemo;
        this.amount = amount;
        this.subcategories = subcategories;
    }

    public Double getAmount() {
        return amount;
    }

    public String getCategoryMemo() {
        return categoryMemo;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getId() {
        return id;
    }

    public ArrayList<CompassAccountTransactionCategory> getSubcategories() {
        return subcategories;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public void setCategoryMemo(String categoryMemo) {
        this.categoryMemo = categoryMemo;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Stores the list reference it is given, so later changes to that list show through
     * getSubcategories.
     */
    public void setSubcategories(ArrayList<CompassAccountTransactionCategory> subcategories) {
        this.subcategories = subcategories;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

}
