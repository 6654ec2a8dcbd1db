/*
 * Stores transfer limit values keyed by limit type, along with a transfer date and an effective
 * date that both default to the construction time. Callers fill the map with addLimit, read single
 * values with getLimit, and use calculateMinimumLimit to get the smallest of the monthly, daily
 * and per-transfer limits.
 */
package com.rensatec.compassBuzz.model.transfers;

import java.util.Date;
import java.util.HashMap;

/**
 * Holds the transfer limits by their type, together with the transfer date and the effective date.
 *
 */
public class TransferLimitsObject {

    /**
     * Identifies each transfer limit type.
     */
    public enum TransferLimitType {
        TRANSFER_LIMIT,

        DAILY_LIMIT,

        MONTHLY_LIMIT,

        ONE_TIME_PIN_LIMIT,

        FEE,

        MINIMUM_AMOUNT,

        POP_MONEY_REMAINING_LIMIT;
    }

    private HashMap<TransferLimitType, Double> transferLimitsMap;

    private Date transferDate;

    private Date effectiveDate;

    public TransferLimitsObject() {
        transferLimitsMap = new HashMap<>();
        transferDate = new Date();
        effectiveDate = new Date();
    }

    /**
     * A later value for the same type replaces the earlier one. A null value is stored, but
     * getLimit treats it as missing.
     */
    public void addLimit(TransferLimitType limitType, Double limitValue) {
        transferLimitsMap.put(limitType, limitValue);

    }

    /**
     * Missing limits count as 0.0. For example, monthly 5000, daily 1000 and transfer 2500 take
     * the daily branch and return 1000. With a missing daily limit, the same figures return 0.0.
     * When monthly equals daily, the daily branch is used, which gives the same value.
     */
    public Double calculateMinimumLimit() {
        Double monthlyLimit = getLimit(TransferLimitType.MONTHLY_LIMIT, false);
        Double dailyLimit = getLimit(TransferLimitType.DAILY_LIMIT, false);
        Double transferLimit = getLimit(TransferLimitType.TRANSFER_LIMIT, false);

        if (monthlyLimit < dailyLimit) {
            // then monthly and transfer limits
            if (monthlyLimit < transferLimit) {
                return monthlyLimit;
            } else {
                return transferLimit;
            }
        } else {
            // then daily and transfer limits
            if (dailyLimit < transferLimit) {
                return dailyLimit;
            } else {
                return transferLimit;
            }
        }
    }

    public Date getEffectiveDate() {
        return effectiveDate;
    }

    /**
     * With the flag false, a missing or null entry reads as 0.0. With the flag true, the stored
     * value is returned, which may be null.
     */
    public Double getLimit(TransferLimitType limitType, boolean returnNullIfNoDataAvailable) {
        if (transferLimitsMap.get(limitType) == null && !returnNullIfNoDataAvailable) {
            return 0.0;
        } else {
            return transferLimitsMap.get(limitType);
        }
    }


    public Date getTransferDate() {
        return transferDate;
    }

    /**
     * Returns the live map, so changes made through it alter this object's limits.
     */
    public HashMap<TransferLimitType, Double> getTransferLimitsMap() {
        return transferLimitsMap;
    }

    public void setEffectiveDate(Date effectiveDate) {
        this.effectiveDate = effectiveDate;
    }

    public void setTransferDate(Date transferDate) {
        this.transferDate = transferDate;
    }
}
