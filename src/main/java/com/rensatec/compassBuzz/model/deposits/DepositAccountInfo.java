/*
 * Holds one account's key, display name, balance, and default, consumer and external flags, all
 * fixed at construction; only the key and the consumer and external flags can be read back.
 */
package com.rensatec.compassBuzz.model.deposits;

public class DepositAccountInfo {


    private String accountKey;
    private boolean defaultAccount;
    private String accountDisplayName;
    private double balance;
    private boolean consumer;
    private boolean external;

    /**
     * Each isX parameter is stored in the matching field without the "is" prefix.
     */
    public DepositAccountInfo(String accountKey, boolean isDefaultAccount, String accountDisplayName, double balance, boolean isConsumer, boolean isExternal) {

        this.accountKey = accountKey;
        defaultAccount = isDefaultAccount;
        this.accountDisplayName = accountDisplayName;
        this.balance = balance;
        consumer = isConsumer;
        external = isExternal;
    }

    public String getAccountKey() {
        return accountKey;
    }

    public boolean isConsumer() {
        return consumer;
    }

    public boolean isExternal() {
        return external;
    }

}
