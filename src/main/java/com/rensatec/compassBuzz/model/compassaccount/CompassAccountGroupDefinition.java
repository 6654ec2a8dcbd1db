package com.rensatec.compassBuzz.model.compassaccount;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A definition for a 'group' or 'section' of accounts.
 */
public class CompassAccountGroupDefinition implements Serializable {

    private CompassAccountGroupType accountGroupType;
    private ArrayList<CompassAccount.CompassAccountType> accountTypesInGroupList;

    /**
     * Constructor
     *
     * @param theAccountGroupType The enum value representing the account group.
     * @param theAccountTypesInGroupList List of the CompassAccountTypes that fall into this account group.
     */
    public CompassAccountGroupDefinition(CompassAccountGroupType theAccountGroupType, ArrayList<CompassAccount.CompassAccountType> theAccountTypesInGroupList){
        accountGroupType = theAccountGroupType;
        accountTypesInGroupList = theAccountTypesInGroupList;
    }

    /**
     * Returns true if the given CompassAccountType falls into this group.
     *
     * @param anAccountType The account type to check.
     * @return TRUE if the account is in this group.
     */
    public boolean accountTypeBelongsToGroup(CompassAccount.CompassAccountType anAccountType){
        // A null type list means no account type belongs to the group, and the method returns
        // false rather than throwing.
        return accountTypesInGroupList != null && accountTypesInGroupList.contains(anAccountType);
    }

    /**
     * Getter
     *
     * @return The account group type enum value.
     */
    public CompassAccountGroupType getAccountGroupType(){
        return accountGroupType;
    }

    /**
     * Enum order is used by compareTo in CompassAccountGroup.
     */
    public enum CompassAccountGroupType {
        /**
         * NOTE: The order of the elements in this enum dictates the order in which the groups are sorted,
         * so pay attention when adding a new element.
         */
        UNKNOWN,
        DEPOSIT,
        CREDIT,
        CD_AND_RETIREMENT,
        LOAN,
        INVESTMENT
    }
}
