/*
 * Small payee record carried by a payment, giving a display name and a one-line summary for lists.
 * displayName() prefers the nickname and falls back to the name. summary() joins that name with
 * the masked account number and skips whichever part is missing. The literal text "null" is
 * treated like a missing nickname or account number.
 */
package com.rensatec.compassBuzz.model.fiserv;

import com.rensatec.compassBuzz.commons.tools.StringUtils;

public class FiservPaymentPayee {
    private String payeeId;
    private String name;
    private String nickName;
    private String accountNumber;
    private String payeeDisplayName;
    /**
     * Not a constructor argument; stays false until setAutoPayEnabled runs.
     */
    private boolean autoPayEnabled;

    public FiservPaymentPayee(String payeeId,
            String name,
            String nickName,
            String accountNumber,
            String payeeDisplayName) {
        this.payeeId = payeeId;
        this.name = name;
        this.nickName = nickName;
        this.accountNumber = accountNumber;
        this.payeeDisplayName = payeeDisplayName;
    }

    public String displayName() {
        String displayName = nickName;

        // The literal string "null" counts as missing, alongside null and "". The fallback name is
        // returned as is, even when it is null.
        if (displayName == null || displayName.equals("") || displayName.equals("null")) {
            displayName = name;
        }

        return displayName;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public boolean getAutoPayEnabled() {
        return autoPayEnabled;
    }

    public String getName() {
        return name;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPayeeDisplayName() {
        return payeeDisplayName;
    }

    public String getPayeeId() {
        return payeeId;
    }

    public void setAutoPayEnabled(boolean autoPayEnabled) {
        this.autoPayEnabled = autoPayEnabled;
    }

    public String summary() {
        StringBuilder summary = new StringBuilder();
        // A null or "null" account number becomes "" and so drops out of the summary below.
        String formattedAccountNumber = accountNumber != null && !accountNumber.equals("null") ?
            StringUtils.maskLastFourDigits(accountNumber) : "";
        String formattedDisplayName = displayName();

        // display name
        if (formattedDisplayName != null && !formattedDisplayName.equals("")) {
            summary.append(formattedDisplayName);
        }

        // display account number
        if (formattedAccountNumber != null && !formattedAccountNumber.equals("")) {
            // append space, inserting space between display name and formatted account number
            if (summary.length() > 0) {
                // The separator is added only when a name came first, so an account-only summary
                // has no leading space.
                summary.append(" ");
            }

            summary.append(formattedAccountNumber);
        }

        // E.g. nickname "Rent" with account "12345678" gives "Rent", a space, then the masked
        // account. A missing account gives just "Rent", and when both parts are missing the result
        // is "".
        return summary.toString();
    }
}
