/*
 * Holds one payment option's type, cutoff time, earliest and next dates and fee, all set by the
 * constructor and read through getters. It is Serializable, and the Date objects are stored and
 * returned as given rather than copied.
 */
package com.rensatec.compassBuzz.model.billpayments;

import java.io.Serializable;
import java.util.Date;

public class PaymentService implements Serializable {

    private String type;
    private Date cutoffTime;
    private Date earliestDt;
    private Date nextDt;
    private double fee;

    public PaymentService(String type, Date cutoffTime, Date earliestDt, Date nextDt, double fee) {
        this.type = type;
        this.cutoffTime = cutoffTime;
        this.earliestDt = earliestDt;
        this.nextDt = nextDt;
        this.fee = fee;
    }

    public Date getCutoffTime() {
        return cutoffTime;
    }

    public Date getEarliestDt() {
        return earliestDt;
    }

    public double getFee() {
        return fee;
    }

    public Date getNextDt() {
        return nextDt;
    }

    public String getType() {
        return type;
    }
}
