package com.rensatec.compassBuzz.model.transfers;

import java.util.Date;

/**
 * This class is responsible of handling the transfer limits and calculating the fee and the
 * minimum number for the transfer
 *
 * The Transfer limits represent the minimum of the daily, the transfer and the monthly limit.
 *
 */

public class TransferLimits {
    private Double transferLimit;

    private Double dailyLimit;

    private Double monthlyLimit;

    private Double oneTimePinLimit;

    private Double minimumAmount;

    private Double fee;

    private Date transferDate;

    private Date effectiveDate;

    public TransferLimits(Double transferLimit, Double dailyLimit,
                          Double monthlyLimit, Double oneTimePinLimit, Double minimum, Double fee,
                          Date transferDate, Date effectiveDate) {
        super();
        this.transferLimit = transferLimit;
        this.dailyLimit = dailyLimit;
        this.monthlyLimit = monthlyLimit;
        this.oneTimePinLimit = oneTimePinLimit;
        this.minimumAmount = minimum;
        this.fee = fee;
        this.transferDate = transferDate;
        this.effectiveDate = effectiveDate;

    }


    /**
     * A null daily limit becomes 0, which then wins every minimum comparison in getMinimumLimit.
     */
    public Double getDailyLimit() {
        return dailyLimit == null ? 0 : dailyLimit;
    }

    public double getFee() {
        return fee == null ? 0 : fee;
    }

    public Double getMinimumAmount() {
        return minimumAmount;
    }

    /**
     * This method calculates the limit used in transfers
     */
    public Double getMinimumLimit() {
        Double transfer = getTransferLimit() == null ? 0 : getTransferLimit();
        if (getMonthlyLimit() < getDailyLimit()) {
            // then monthly and transfer limits
            if (getMonthlyLimit() < transfer) {
                return getMonthlyLimit();
            } else {
                return transfer;
            }
        } else {
            // then daily and transfer limits
            if (getDailyLimit() < transfer) {
                return getDailyLimit();
            } else {
                return transfer;
            }
        }
    }

    public Double getMonthlyLimit() {
        return monthlyLimit == null ? 0 : monthlyLimit;
    }

    public Double getOneTimePinLimit() {
        return oneTimePinLimit;
    }


    public Date getTransferDate() {
        return transferDate;
    }


    /**
     * Returns the raw value, which may be null, unlike the daily and monthly getters.
     */
    public Double getTransferLimit() {
        return transferLimit;
    }

}
