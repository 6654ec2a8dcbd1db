/*
 * Models a payment contact: a person known by first name, last name or nickname, plus a list of
 * PopMoneyContactToken entries (email, phone or account) through which they can be reached.
 * fullName picks the best display name from those fields. setToken grows the token list on demand.
 * The token list passed to a constructor is stored as is, not copied, so the caller and this
 * object share it.
 */
package com.rensatec.compassBuzz.model.popmoney;

import com.rensatec.compassBuzz.commons.tools.StringUtils;

import java.util.ArrayList;
import java.util.Date;

public class PopMoneyContact {

    // Enumerators
    // -----------------------------------------------------------------------------------------------------------------

    public enum PopMoneyContactTokenType {
        /**
         * Kinds of token a contact can hold; PopMoneyContactToken.displayText treats the Account
         * kind differently from the other two.
         */
        popMoneyContactTokenType_Email,
        popMoneyContactTokenType_Phone,
        popMoneyContactTokenType_Account
    }

    // Attributes
    // -----------------------------------------------------------------------------------------------------------------
    private boolean obtainedFromContacts;
    private long contactId;
    private String firstName;
    private String lastName;
    private String nickname;
    private String status;
    /**
     * Null when a constructor was given null; setToken creates it on first use.
     */
    private ArrayList<PopMoneyContactToken> tokensList;
    private Date lastUpdate;

    //Constructor
    // -----------------------------------------------------------------------------------------------------------------
    public PopMoneyContact(boolean obtainedFromContacts,
                           long contactId,
                           String firstName,
                           String lastName,
                           String nickname,
                           String status,
                           ArrayList<PopMoneyContactToken> tokensList,
                           Date lastUpdate) {
        this.obtainedFromContacts = obtainedFromContacts;
        this.contactId = contactId;
        this.firstName = firstName;
        this.lastName = lastName;
        this.nickname = nickname;
        this.status = status;
        this.tokensList = tokensList;
        this.lastUpdate = lastUpdate;

    }

    /**
     * Short form: firstName, lastName and lastUpdate stay null, so fullName falls back to nickname
     * until the name setters are called; status is fixed to Active.
     */
    public PopMoneyContact(boolean obtainedFromContacts,
                           long contactId,
                           String nickname,
                           ArrayList<PopMoneyContactToken> tokensList) {
        this.obtainedFromContacts = obtainedFromContacts;
        this.contactId = contactId;
        this.nickname = nickname;
        this.tokensList = tokensList;
        this.status = "Active";
    }

    // Custom Getters
    // -----------------------------------------------------------------------------------------------------------------

    public String fullName() {
        // Joins the non-empty name parts with one space only when both exist: first Ann and last
        // Lee give "Ann Lee", while last Lee alone gives "Lee" with no leading space.
        StringBuilder fNameBuilder = new StringBuilder();

        if (firstName != null) {
            if (firstName.length() > 0) fNameBuilder.append(this.firstName);
        }
        if (lastName != null) {
            if (lastName.length() > 0) {
                if (fNameBuilder.length() > 0) {
                    fNameBuilder.append(" ");
                }
                fNameBuilder.append(this.lastName);
            }
        }

        // With no usable name part the nickname is returned, and that may itself be null.
        if (StringUtils.isEmpty(fNameBuilder.toString())) {
            return this.nickname;
        } else {
            return fNameBuilder.toString();
        }
    }


    // Getters and Setters
    // -----------------------------------------------------------------------------------------------------------------

    public long getContactId() {
        return contactId;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getNickname() {
        return nickname;
    }

    public ArrayList<PopMoneyContactToken> getTokensList() {
        return tokensList;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    /**
     * Appends rather than replaces, so repeated calls add up tokens. It does not set the token's
     * associatedContact, so the caller must link the token back separately.
     */
    public void setToken(PopMoneyContactToken token) {
        if (tokensList == null) {
            tokensList = new ArrayList<>();
        }
        tokensList.add(token);
    }
}
