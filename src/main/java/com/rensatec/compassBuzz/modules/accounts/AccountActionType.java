/*
 * Three account action kinds, with a lookup that turns an exact constant name back into its
 * constant.
 */
package com.rensatec.compassBuzz.modules.accounts;

/**
 * Account action types, looked up by their names via {@link #fromString(String)}.
 */
public enum AccountActionType {
    DETAIL_LINK,
    MANAGE_DEBIT_CARD,
    DEBIT_CARD_ICON;

    /**
     * Compares case-sensitively with each name; null or unmatched input returns null instead of
     * throwing like valueOf.
     */
    public static AccountActionType fromString(String type) {
      AccountActionType result = null;

      if (AccountActionType.DETAIL_LINK.name().equals(type)) {
        result = AccountActionType.DETAIL_LINK;
      } else if (AccountActionType.MANAGE_DEBIT_CARD.name().equals(type)) {
        result = AccountActionType.MANAGE_DEBIT_CARD;
      } else if (AccountActionType.DEBIT_CARD_ICON.name().equals(type)) {
        result = AccountActionType.DEBIT_CARD_ICON;
      }

      return result;
    }
}
