/*
 * Node of a main menu tree: each item has a label, an entitlement state, the feature screen it
 * opens and an optional list of child items of the same type, which forms nested menus. The
 * account key and product group are set at construction but have no getters.
 */
package com.rensatec.compassBuzz.model.menu;

import com.rensatec.compassBuzz.commons.tools.InternalConstants;

import java.util.ArrayList;

public class MainMenu {

    private String label;
    private String accountKey;
    private InternalConstants.EntitlementState availability;
    private InternalConstants.ProductGroup moduleId;
    private InternalConstants.FeatureScreen linkItemType;
    private ArrayList<MainMenu> childrens;

    public MainMenu(String label, String accountKey, InternalConstants.EntitlementState availability, InternalConstants.ProductGroup moduleId, InternalConstants.FeatureScreen linkItemType, ArrayList<MainMenu> childrens) {
        this.label = label;
        this.accountKey = accountKey;
        this.availability = availability;
        this.moduleId = moduleId;
        this.linkItemType = linkItemType;
        this.childrens = childrens;
    }

    public InternalConstants.EntitlementState getAvailability() {
        return availability;
    }

    /**
     * Returns the stored list itself, which may be null because the constructor accepts whatever
     * is passed.
     */
    public ArrayList<MainMenu> getChildrens() {
        return childrens;
    }

    public String getLabel() {
        return label;
    }

    public InternalConstants.FeatureScreen getLinkItemType() {
        return linkItemType;
    }

}
