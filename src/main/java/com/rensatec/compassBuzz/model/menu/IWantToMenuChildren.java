/*
 * Describes one entry of a menu tree: its label, the menu item it links to, its entitlement state,
 * an action type, nested child entries and the accounts it applies to. IWantToMenu finds children
 * by item type and reads allowedAccounts to test whether an account key is permitted.
 */
package com.rensatec.compassBuzz.model.menu;

import com.rensatec.compassBuzz.commons.tools.InternalConstants;

import java.util.ArrayList;

import org.json.JSONArray;

public class IWantToMenuChildren {
    private String label;
    private IWantToMenu.ItemType linkItemType;
    private InternalConstants.EntitlementState availability;
    private ArrayList<IWantToMenuChildren> childrenList;
    private String actionType;
    private ArrayList<String> allowedAccountList;
    /**
     * IWantToMenu walks this array by index with optString and looks for an exact match with an
     * account key; a null array means no account matches.
     */
    private JSONArray allowedAccounts;

    public IWantToMenuChildren(String label, IWantToMenu.ItemType linkItemType, InternalConstants.EntitlementState availability, ArrayList<IWantToMenuChildren> menuChildrenList, String actionType, ArrayList<String> allowedAccountList, JSONArray allowedAccounts) {
        this.label = label;
        this.linkItemType = linkItemType;
        this.availability = availability;
        this.childrenList = menuChildrenList;
        this.actionType = actionType;
        this.allowedAccountList = allowedAccountList;
        this.allowedAccounts = allowedAccounts;
    }

    public String getActionType() {
        return actionType;
    }

    public InternalConstants.EntitlementState getAvailability() {
        return availability;
    }
    /**
     * Searches only direct children, in list order, and returns the first whose item type equals
     * the argument. Returns null when nothing matches or the list is null.
     */
    public IWantToMenuChildren getChildrenList(IWantToMenu.ItemType linkItemType){
        if(childrenList != null){
            for (IWantToMenuChildren iWantToMenuChildren : childrenList)
                if(iWantToMenuChildren.getLinkItemType().equals(linkItemType))
                    return iWantToMenuChildren;
        }
        return null;
    }

    public String getLabel() {
        return label;
    }

    public IWantToMenu.ItemType getLinkItemType() {
        return linkItemType;
    }

    public JSONArray getAllowedAccounts() {
        return allowedAccounts;
    }
}
