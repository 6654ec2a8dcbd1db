/*
 * Holds one way of reaching a PopMoneyContact as an id, a value and a kind from
 * PopMoneyContactTokenType, with an optional back-link to its contact. displayText chooses which
 * of the two strings to show.
 */
package com.rensatec.compassBuzz.model.popmoney;

import com.rensatec.compassBuzz.commons.tools.StringUtils;

public class PopMoneyContactToken {

    // Attributes
    // -----------------------------------------------------------------------------------------------------------------
    private String tokenId;
    private String tokenValue;
    private PopMoneyContact.PopMoneyContactTokenType tokenType;
    /**
     * Null until setAssociatedContact is called; neither the constructor nor
     * PopMoneyContact.setToken fills it in.
     */
    private PopMoneyContact associatedContact;

    // Constructor
    // -----------------------------------------------------------------------------------------------------------------

    public PopMoneyContactToken(String tokenId,
                                String tokenValue,
                                PopMoneyContact.PopMoneyContactTokenType tokenType) {
        this.tokenId = tokenId;
        this.tokenValue = tokenValue;
        this.tokenType = tokenType;
    }

    // Custom Getters
    // -----------------------------------------------------------------------------------------------------------------
    public String displayText() {
        // Only account tokens fall back to tokenId when StringUtils.isEmpty reports the value
        // empty; an email or phone token with an empty value returns that empty value.
        if (StringUtils.isEmpty(this.tokenValue) &&
                this.tokenType == PopMoneyContact.PopMoneyContactTokenType.popMoneyContactTokenType_Account) {
            return this.tokenId;
        } else {
            return this.tokenValue;
        }
    }

    // Getters and Setters
    // -----------------------------------------------------------------------------------------------------------------

    public PopMoneyContact getAssociatedContact() {
        return associatedContact;
    }

    public String getTokenId() {
        return tokenId;
    }

    public PopMoneyContact.PopMoneyContactTokenType getTokenType() {
        return tokenType;
    }

    public String getTokenValue() {
        return tokenValue;
    }

    public void setAssociatedContact(PopMoneyContact associatedContact) {
        this.associatedContact = associatedContact;
    }
}
