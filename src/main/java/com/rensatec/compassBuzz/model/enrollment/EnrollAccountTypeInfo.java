/*
 * Describes one account type offered during enrollment: a type code and description fixed at
 * construction, plus a primary list and an alternative list of field entries, each entry a code
 * and description held by the nested AccountFieldInfo. Both lists stay null until their setters
 * run, so readers must handle null. toString nests each entry's own toString into one line for
 * logging.
 */
package com.rensatec.compassBuzz.model.enrollment;

import java.util.List;

public class EnrollAccountTypeInfo {
    private String accountType;
    private String accountDescription;
    /**
     * Both lists have no access modifier, so classes in this package can read or replace them
     * directly, bypassing the accessors.
     */
    List<AccountFieldInfo> accountFieldInfoList;
    List<AccountFieldInfo> accountFieldAlternativeList;

    public EnrollAccountTypeInfo(String accountType, String accountDescription) {
        this.accountType = accountType;
        this.accountDescription = accountDescription;
    }

    public String getAccountDescription() {
        return accountDescription;
    }

    public List<AccountFieldInfo> getAccountFieldAlternativeList() {
        return accountFieldAlternativeList;
    }

    public String getAccountType() {
        return accountType;
    }

    /**
     * Returns the primary field list; its getter and setter are named for the outer type rather
     * than for the field they reach.
     */
    public List<AccountFieldInfo> getEnrollAccountTypeInfoList() {
        return accountFieldInfoList;
    }

    public void setAccountFieldAlternativeList(List<AccountFieldInfo> accountFieldAlternativeList) {
        this.accountFieldAlternativeList = accountFieldAlternativeList;
    }

    /**
     * Stores the caller's list reference itself, so later changes the caller makes to that list
     * appear here.
     */
    public void setEnrollAccountTypeInfoList(List<AccountFieldInfo> accountFieldInfoList) {
        this.accountFieldInfoList = accountFieldInfoList;
    }

    @Override
    public String toString() {
        return "EnrollAccountTypeInfo{" +
                "accountType='" + accountType + '\'' +
                ", accountDescription='" + accountDescription + '\'' +
                ", accountFieldInfoList=" + accountFieldInfoList +
                ", accountFieldAlternativeList=" + accountFieldAlternativeList +
                '}';
    }

    public static class AccountFieldInfo {
        private String accountFieldCode;
        private String accountFieldDescription;

        public AccountFieldInfo(String accountFieldCode, String accountFieldDescription) {
            this.accountFieldCode = accountFieldCode;
            this.accountFieldDescription = accountFieldDescription;
        }

        public String getAccountFieldCode() {
            return accountFieldCode;
        }

        public String getAccountFieldDescription() {
            return accountFieldDescription;
        }

        @Override
        public String toString() {
            return "AccountFieldInfo{" +
                    "accountFieldCode='" + accountFieldCode + '\'' +
                    ", accountFieldDescription='" + accountFieldDescription + '\'' +
                    '}';
        }
    }
}
