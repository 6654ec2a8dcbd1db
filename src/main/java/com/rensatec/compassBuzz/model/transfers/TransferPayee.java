package com.rensatec.compassBuzz.model.transfers;

import com.rensatec.compassBuzz.commons.tools.InternalConstants;
import com.rensatec.compassBuzz.commons.tools.StringUtils;

/**
 * A payee of a third party account. Examples of these accounts are ACH, Domestic
 * wire transfers, etc.
 *
 */
public class TransferPayee {
    private String payeeId;  // The backend assigned id.

    private String name;     // The user friendly name

    private String nickName; // An alias provided by the user for easy identification

    private InternalConstants.TransferMethod payeeType;   //The type of the payee reference.

    private String accountNumber;

    private String accountType;

    public TransferPayee(String anID, String aAccountNumber, String accountType, String anAccountName, String anAccountNickname, InternalConstants.TransferMethod payeeType) {
        super();

        this.payeeId = anID;
        this.name = anAccountName;
        this.nickName = anAccountNickname;
        this.payeeType = payeeType;
        this.accountNumber = aAccountNumber;
        this.accountType = accountType;
    }

    @Override
    public boolean equals(Object compareObject) {
        boolean sameSame = false;

        if (compareObject instanceof TransferPayee) {
            TransferPayee thisTransferPayee = (TransferPayee) compareObject;

            if ((this.payeeType != null && this.payeeType == thisTransferPayee.getPayeeType()) && (this.payeeId != null && this.payeeId.equals(thisTransferPayee.getPayeeId()))) {
                sameSame = true;
            }
        }

        return sameSame;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getPayeeId() {
        return payeeId;
    }

    public InternalConstants.TransferMethod getPayeeType() {
        return payeeType;
    }

    /**
     * Uses the nickname when present, otherwise the name followed by the masked account number.
     * The number is appended only when there is no nickname, so a nickname is shown alone.
     */
    public String getSummary() {
        StringBuilder sBuilder = new StringBuilder();

        if (!StringUtils.isEmpty(nickName)) {
            sBuilder.append(nickName);
        }

        if (StringUtils.isEmpty(sBuilder) && !StringUtils.isEmpty(name)) {
            sBuilder.append(name);
        }

        if (StringUtils.isEmpty(nickName) && accountNumber != null && accountNumber.length() > 0) {
            String summaryAccountNumber = StringUtils.maskLastFourDigits(this.accountNumber);

            if (!StringUtils.isEmpty(summaryAccountNumber)) {
                if (!StringUtils.isEmpty(sBuilder)) {
                    sBuilder.append(" ");
                }
                sBuilder.append(summaryAccountNumber);
            }
        }


        return sBuilder.toString();
    }

    /**
     * The hash is derived from the payee type and id, the same fields used by equals.
     */
    @Override
    public int hashCode() {
        int result = (payeeType != null) ? payeeType.hashCode() : 0;
        result = 31 * result + ((payeeId != null) ? payeeId.hashCode() : 0);
        return result;
    }


}
