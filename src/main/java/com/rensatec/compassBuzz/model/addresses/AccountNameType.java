/*
 * Pairs an account's nickname with its account type string; both are set only by the constructor
 * and only read afterwards.
 */
package com.rensatec.compassBuzz.model.addresses;

public class AccountNameType {

    private String nickName;
    private String accountType;

    public AccountNameType(String nickName, String accountType) {
        this.nickName = nickName;
        this.accountType = accountType;
    }

    public String getAccountType() {
        return accountType;
    }

    public String getNickName() {
        return nickName;
    }
}
