/*
 * Holds one user's profile and entitlement record as read from JSON through Gson, with each
 * @SerializedName key mapping one field. Callers read the first and last names in capitalized form
 * and turn the raw status text into an AccountStatus. Setters can overwrite the id, user name,
 * status text, type description and the two mobile flags. toString prints most fields, one per
 * line, but not the status text or the id.
 */
package com.rensatec.compassBuzz.model.kill_switch;

import com.rensatec.compassBuzz.commons.tools.InternalConstants;
import com.google.gson.annotations.SerializedName;

public class EntitledUserDetail {

    @SerializedName("middleName")
    private String middleName;
    @SerializedName("lastName")
    private String lastName;
    @SerializedName("state")
    private String state;
    @SerializedName("address2")
    private String address2;
    @SerializedName("country")
    private String country;
    @SerializedName("alternateNumber")
    private String alternateNumber;
    @SerializedName("suffix")
    private String suffix;
    @SerializedName("city")
    private String city;
    @SerializedName("secAnswer")
    private String secAnswer;
    @SerializedName("zipCode")
    private String zipCode;
    @SerializedName("mobileNumber")
    private String mobileNumber;
    @SerializedName("userType")
    private String userType;
    @SerializedName("mobileDeposits")
    private boolean mobileDeposits;
    @SerializedName("email")
    private String email;
    @SerializedName("password")
    private Object password;
    @SerializedName("countryDesc")
    private Object countryDesc;
    @SerializedName("secQuestion")
    private String secQuestion;
    @SerializedName("address1")
    private String address1;
    @SerializedName("userName")
    private String userName;
    @SerializedName("stateDesc")
    private Object stateDesc;
    @SerializedName("firstName")
    private String firstName;
    @SerializedName("mobileAccess")
    private boolean mobileAccess;
    /**
     * Keeps the status text exactly as received under the JSON key userStatus; getUserStatus maps
     * it to an enum again on each call.
     */
    @SerializedName("userStatus")
    private String userStatusString;
    @SerializedName("userTypeDesc")
    private String userTypeDesc;
    private String id;


    /**
     * Upper-cases the first letter and lower-cases the rest, so "mARY" becomes "Mary". The name
     * must be non-null and at least one character long, because substring(0, 1) throws on an empty
     * string.
     */
    public String getFirstName() {
        return firstName.substring(0, 1).toUpperCase() + firstName.substring(1).toLowerCase();
    }

    public String getId() {
        return id;
    }

    /**
     * Capitalizes the same way as getFirstName, with the same requirement for a non-null,
     * non-empty name.
     */
    public String getLastName() {
        return lastName.substring(0, 1).toUpperCase() + lastName.substring(1).toLowerCase();
    }

    public String getUserName() {
        return userName;
    }

    /**
     * Compares the text case-insensitively against three fixed words, so "BLOCKED" yields BLOCKED.
     * Any other text, including null (equalsIgnoreCase returns false for it), leaves the UNKNOWN
     * default.
     */
    public InternalConstants.AccountStatus getUserStatus() {
        String accountStatusString = getUserStatusString();
        InternalConstants.AccountStatus state = InternalConstants.AccountStatus.UNKNOWN;

        if ("Active".equalsIgnoreCase(accountStatusString)) {
            state = InternalConstants.AccountStatus.ACTIVE;
        } else if ("Inactive".equalsIgnoreCase(accountStatusString)) {
            state = InternalConstants.AccountStatus.INACTIVE;
        } else if ("Blocked".equalsIgnoreCase(accountStatusString)) {
            state = InternalConstants.AccountStatus.BLOCKED;
        }

        return state;
    }


    public String getUserStatusString() {
        return userStatusString;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMobileAccess(boolean mobileAccess) {
        this.mobileAccess = mobileAccess;
    }

    public void setMobileDeposits(boolean mobileDeposits) {
        this.mobileDeposits = mobileDeposits;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserStatusString(String userStatusString) {
        this.userStatusString = userStatusString;
    }

    public void setUserTypeDesc(String userTypeDesc) {
        this.userTypeDesc = userTypeDesc;
    }

    /**
     * Each field starts on a new line; userStatusString and id are left out.
     */
    @Override
    public String toString() {
        return "EntitledUserDetail{" +
                "\nsecQuestion='" + secQuestion + '\'' +
                ", \nmiddleName='" + middleName + '\'' +
                ", \nlastName='" + lastName + '\'' +
                ", \nstate='" + state + '\'' +
                ", \nmobileDeposits=" + mobileDeposits +
                ", \ncountryDesc=" + countryDesc +
                ", \naddress1='" + address1 + '\'' +
                ", \naddress2='" + address2 + '\'' +
                ", \nalternateNumber='" + alternateNumber + '\'' +
                ", \npassword=" + password +
                ", \nsuffix='" + suffix + '\'' +
                ", \nmobileAccess=" + mobileAccess +
                ", \ncountry='" + country + '\'' +
                ", \ncity='" + city + '\'' +
                ", \nuserType='" + userType + '\'' +
                ", \nstateDesc=" + stateDesc +
                ", \nsecAnswer='" + secAnswer + '\'' +
                ", \nemail='" + email + '\'' +
                ", \nzipCode='" + zipCode + '\'' +
                ", \nuserTypeDesc='" + userTypeDesc + '\'' +
                ", \nuserName='" + userName + '\'' +
                ", \nmobileNumber='" + mobileNumber + '\'' +
                ", \nfirstName='" + firstName + '\'' +
                '}';
    }

}
