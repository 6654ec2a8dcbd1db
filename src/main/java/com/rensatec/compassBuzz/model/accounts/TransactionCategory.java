/*
 * Represents a transaction category as a node in a tree: an id, a display name, a flag marking it
 * as a default category and a list of child categories of the same type, all set once in the
 * constructor.
 */
package com.rensatec.compassBuzz.model.accounts;

import java.util.ArrayList;

public class TransactionCategory {
    private String categoryId;
    private String categoryName;
    /**
     * Whether a category is a leaf depends on what the caller passes here; the class neither
     * copies nor defaults this list.
     */
    private ArrayList<TransactionCategory> childListCategories;
    private boolean defaultCategory;

    public TransactionCategory(String categoryId, String categoryName, boolean defaultCategory,
                               ArrayList<TransactionCategory> childListCategories) {
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        this.defaultCategory = defaultCategory;
        this.childListCategories = childListCategories;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public ArrayList<TransactionCategory> getChildListCategories() {
        return childListCategories;
    }

    public boolean isDefaultCategory() {
        return defaultCategory;
    }
}
