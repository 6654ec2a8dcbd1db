/*
 * Holds one bill-payment payee and works out when it can next be paid and whether an overnight fee
 * applies. earliestPaymentDateWithoutFeeAtDate picks the regular date by comparing a moment with
 * the payee's cutoff. earliestPaymentDateAtDate starts from that date and, for paper payees, may
 * swap in the overnight service's date. feeToApplyAtDate takes the same regular date at the
 * current time to decide whether a chosen date costs the overnight fee. The four constructors fill
 * different sets of fields, so which getters return values depends on how the object was built,
 * and identity is the payee ID alone in both equals and hashCode.
 */
package com.rensatec.compassBuzz.model.fiserv;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.tools.InternalConstants;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.tools.format.CurrencyFormatter;
import com.rensatec.compassBuzz.model.billpayments.PaymentService;

import java.io.Serializable;
import java.util.Date;

/**
 * Serialization writes every non-transient field, so FiservAddress, FiservEBill and PaymentService
 * must be serializable too or writing an instance throws.
 */
public class FiservPayee implements Serializable {
    private String    payeeId;
    private String    name;
    private String    nickName;
    private String    accountNumber;
    private String    category;
    private int       leadDays;
    private String    phoneNumber;
    private FiservAddress address;
    /**
     * Dividing moment for the regular schedule: a date before it gets earliestPaymentDate, any
     * other date (or any date when this is null) gets nextPaymentDate.
     */
    private Date      cutoffDate;
    private Date      earliestPaymentDate;
    private Date      nextPaymentDate;
    /**
     * Gates the overnight service: the faster date in earliestPaymentDateAtDate and the fee in
     * feeToApplyAtDate both need this true.
     */
    private boolean   paperPaymentEnabled;
    private PaymentService overnightPaymentService;
    private PaymentService expeditedPaymentService;
    private boolean   eBillEnabled;
    private boolean   autoPayEnabled;
    /**
     * Kept apart from eBillEnabled; hasEbill() needs both to be true.
     */
    private boolean   hasEbill;
    private FiservEBill eBill;
    /**
     * payeeName is set only by the third and fourth constructors and name only by the first two;
     * displayName() falls back to name, never to payeeName.
     */
    private String    payeeName;
    private String    payeeDisplayName;
    private String    accountLast4;
    private String    payeeDisplayNick;
    private String    amountDue;
    private String    dueDate;
    private Date      ebillDate;
    private double    ebillAmount;
    private String    ebillId;
    private String    earliestDate;
    private String    paymentStatus;
    private boolean   addressOnFile;

    /**
     * Full schedule constructor; paymentStatus stays null and addressOnFile false.
     */
    public FiservPayee(String payeeId,
            String name,
            String nickName,
            String accountNumber,
            String category,
            int leadDays,
            String phoneNumber,
            FiservAddress address,
            Date cutoffDate,
            Date earliestPaymentDate,
            Date nextPaymentDate,
            boolean paperPaymentEnabled,
            boolean eBillEnabled,
            PaymentService overnightPaymentService,
            PaymentService expeditedPaymentService,
            boolean autoPayEnabled) {
        this.payeeId = payeeId;
        this.name = name;
        this.nickName = nickName;
        this.accountNumber = accountNumber;
        this.category = category;
        this.leadDays = leadDays;
        this.phoneNumber = phoneNumber;
        this.address = address;
        this.cutoffDate = cutoffDate;
        this.earliestPaymentDate = earliestPaymentDate;
        this.nextPaymentDate = nextPaymentDate;
        this.paperPaymentEnabled = paperPaymentEnabled;
        this.eBillEnabled = eBillEnabled;
        this.overnightPaymentService = overnightPaymentService;
        this.expeditedPaymentService = expeditedPaymentService;
        this.autoPayEnabled = autoPayEnabled;
    }
    /**
     * Same as the first constructor, plus paymentStatus and addressOnFile.
     */
    public FiservPayee(String payeeId,
            String name,
            String nickName,
            String accountNumber,
            String category,
            int leadDays,
            String phoneNumber,
            FiservAddress address,
            Date cutoffDate,
            Date earliestPaymentDate,
            Date nextPaymentDate,
            boolean paperPaymentEnabled,
            boolean eBillEnabled,
            PaymentService overnightPaymentService,
            PaymentService expeditedPaymentService,
            boolean autoPayEnabled, String paymentStatus, boolean addressOnFile) {
        this.payeeId = payeeId;
        this.name = name;
        this.nickName = nickName;
        this.accountNumber = accountNumber;
        this.category = category;
        this.leadDays = leadDays;
        this.phoneNumber = phoneNumber;
        this.address = address;
        this.cutoffDate = cutoffDate;
        this.earliestPaymentDate = earliestPaymentDate;
        this.nextPaymentDate = nextPaymentDate;
        this.paperPaymentEnabled = paperPaymentEnabled;
        this.eBillEnabled = eBillEnabled;
        this.overnightPaymentService = overnightPaymentService;
        this.expeditedPaymentService = expeditedPaymentService;
        this.autoPayEnabled = autoPayEnabled;
        this.paymentStatus = paymentStatus;
        this.addressOnFile = addressOnFile;
    }

    /**
     * List-entry constructor: it sets no dates, services or paper flag, so
     * earliestPaymentDateAtDate returns null and feeToApplyAtDate returns 0.0 for objects built
     * this way.
     */
    public FiservPayee(String payeeId, String payeeName, String nickName, String payeeDisplayName, String paymentStatus, String accountNumber,
            String accountLast4, boolean autoPayEnabled, String payeeDisplayNick, String earliestDate) {
        this.payeeId = payeeId;
        this.payeeName = payeeName;
        this.nickName = nickName;
        this.payeeDisplayName = payeeDisplayName;
        this.paymentStatus = paymentStatus;
        this.accountNumber = accountNumber;
        this.accountLast4 = accountLast4;
        this.autoPayEnabled = autoPayEnabled;
        this.payeeDisplayNick = payeeDisplayNick;
        this.earliestDate = earliestDate;
    }

    /**
     * Address and phone constructor; accountNumber is set, so isCompany(), getInfo() and
     * getPayeeType() still work.
     */
    public FiservPayee(String payeeId, String payeeName, String nickName, String accountNumber, FiservAddress address, boolean addressOnFile, String phoneNumber) {
        this.payeeId = payeeId;
        this.payeeName = payeeName;
        this.nickName = nickName;
        this.address = address;
        this.addressOnFile = addressOnFile;
        this.phoneNumber = phoneNumber;
        this.accountNumber = accountNumber;
    }
    /**
     * Returns the nickname when StringUtils.isEmpty reports it non-empty, otherwise name, which is
     * null for objects from the last two constructors.
     */
    public String displayName() {
        String nickName = this.nickName;

        if (StringUtils.isEmpty(nickName)) {
            nickName = this.name;
        }
        return nickName;
    }

    /**
     * This returns the earliest date the payee can be paid, which may mean a faster overnight
     * service. The overnight date is used only for paper payees that have an overnight
     * service. Returns null when date is null.
     */
    public Date earliestPaymentDateAtDate(Date date) {
        if (date == null) {
            return null;
        }

        // The regular date is the default, so non-paper payees and payees with no overnight
        // service get exactly what earliestPaymentDateWithoutFeeAtDate gives.
        Date earliestPaymentDate = earliestPaymentDateWithoutFeeAtDate(date);

        if (paperPaymentEnabled && overnightPaymentService != null) {
            Date overnightDate;
            // Same cutoff rule as the regular schedule but against the service's own cutoff, and a
            // null cutoff takes the next date. E.g. date 10:00 with cutoff 14:00 gives
            // getEarliestDt(), and date 15:00 gives getNextDt().
            if (overnightPaymentService.getCutoffTime() != null && date.before(overnightPaymentService.getCutoffTime())) {
                overnightDate = overnightPaymentService.getEarliestDt();
            } else {
                overnightDate = overnightPaymentService.getNextDt();
            }
            // falls back to the regular date when the overnight service has none
            if (overnightDate != null) {
                earliestPaymentDate = overnightDate;
            }
        }

        return earliestPaymentDate;
    }

    /**
     * Returns null for a null date. Example: with cutoff Jan 5 17:00, a date of Jan 5 12:00 gives
     * earliestPaymentDate, while Jan 5 18:00 or a null cutoff gives nextPaymentDate. A date equal
     * to the cutoff is not before it, so it also gets nextPaymentDate.
     */
    public Date earliestPaymentDateWithoutFeeAtDate(Date date) {
        Date earliestPaymentDate = null;

        if (date != null) {
            if (cutoffDate != null && date.before(cutoffDate)) {
                earliestPaymentDate = this.earliestPaymentDate;
            } else {
                earliestPaymentDate = nextPaymentDate;
            }
        }
        return earliestPaymentDate;
    }

    @Override
    public boolean equals(Object o) {
        // Only payeeId decides; two null IDs count as equal, and any subclass instance passes the
        // instanceof test.
        boolean isEqual = false;
        if (o instanceof FiservPayee) {
            String otherPayeeId = ((FiservPayee) o).payeeId;
            if ((this.payeeId == null &&
                otherPayeeId == null) ||
                    (this.payeeId != null &&
                    this.payeeId.equals(otherPayeeId))) {
                isEqual = true;
            }
        }
        return isEqual;
    }

    /**
     * Returns the overnight fee when the chosen date falls before the fee-free date, and 0.0
     * otherwise.
     */
    public Double feeToApplyAtDate(Date date) {
        Double feeAmount = 0.0d;

        if (date != null && paperPaymentEnabled && overnightPaymentService != null) {
            // The fee-free date is taken at the current time, not at date, so the answer can
            // change once the cutoff passes. E.g. with a fee-free date of Jan 8, choosing Jan 6
            // gives the fee and choosing Jan 8 gives 0.0.
            Date earliestPaymentWithoutFee = earliestPaymentDateWithoutFeeAtDate(new Date());
            if (earliestPaymentWithoutFee != null && date.before(earliestPaymentWithoutFee)) {
                feeAmount = overnightPaymentService.getFee();
            }
        }

        return feeAmount;
    }

    public String getAccountLast4() {
        return accountLast4;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public FiservAddress getAddress() {
        return address;
    }

    public String getAmountDue() {
        return amountDue;
    }

    public String getAmountDueDate() {
        // Needs an eBill set through setFiserEbill first; the amount goes through
        // CurrencyFormatter.formatUsd and the eBill due date follows after " due ".
        return CurrencyFormatter.formatUsd(getFiserEbill().getAmountDue()) + " due " + getFiserEbill().getDueDate();
    }

    public String getDueDate() {
        return dueDate;
    }

    public String getEarliestDate() {
        return earliestDate;
    }

    public double getEbillAmount() {
        return ebillAmount;
    }

    public Date getEbillDate() {
        return ebillDate;
    }

    public String getEbillId() {
        return ebillId;
    }

    public PaymentService getExpeditedPaymentService() {
        return expeditedPaymentService;
    }

    public FiservEBill getFiserEbill() {
        return eBill;
    }

    public String getInfo() {
        // Company payees show the account label and the masked account number. Others show the
        // phone label and the raw phone number, which concatenates as "null" when unset. Both
        // labels come from BuzzApplication's resources, so the application instance must exist.
        return isCompany() ?
                BuzzApplication.getInstance().getResources().getString(R.string.BILL_PAYMENT_PAYEE_VIEW_ACCOUNT) + " " +
                        StringUtils.maskLastFourDigits(getAccountNumber()) : BuzzApplication.getInstance().getResources()
                        .getString(R.string.BILL_PAYMENT_PAYEE_VIEW_PHONE) + " " + getPhoneNumber();
    }

    public String getName() {
        return name;
    }

    public String getNickName() {
        return nickName;
    }

    public PaymentService getOvernightPaymentService() {
        return overnightPaymentService;
    }

    public String getPayeeDisplayName() {
        return payeeDisplayName;
    }

    public String getPayeeDisplayNick() {
        return payeeDisplayNick;
    }

    public String getPayeeId() {
        return payeeId;
    }

    public String getPayeeName() {
        return payeeName;
    }

    public String getPayeeType() {
        // Uses the enum constant's name, so the result is exactly "COMPANY" or "PERSON".
        return (isCompany() ? InternalConstants.CustomerScope.COMPANY : InternalConstants.CustomerScope.PERSON).name();
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public Date getRegularPaymentDate() {
        // Returns the stored earliestPaymentDate with no cutoff check;
        // earliestPaymentDateWithoutFeeAtDate is the time-aware form.
        return earliestPaymentDate;
    }

    public boolean hasEbill() {
        // True only when setHasEbill(true) was called and eBills are enabled for the payee.
        return hasEbill && iseBillEnabled();
    }

    public boolean hasNickname() {
        // Plain null-or-length-zero check, so a whitespace-only nickname counts as present.
        return (getNickName() != null) && !getNickName().isEmpty();
    }

    @Override
    public int hashCode() {
        // Hashes on payeeId, matching equals(); a null payeeId hashes to 0.
        return payeeId == null ? 0 : payeeId.hashCode();
    }

    public boolean isAddressOnFile() {
        return addressOnFile;
    }

    public boolean isAutoPayEnabled() {
        return autoPayEnabled;
    }

    public boolean isCompany() {
        // An account number of any length marks a company; a payee with none is treated as a
        // person by getInfo() and getPayeeType().
        return accountNumber != null &&
            accountNumber.length() > 0;
    }

    public boolean isPaperPaymentEnabled() {
        return paperPaymentEnabled;
    }

    public boolean iseBillEnabled() {
        return eBillEnabled;
    }

    public void setAddress(FiservAddress address) {
        this.address = address;
    }

    public void setAddressOnFile(boolean addressOnFile) {
        this.addressOnFile = addressOnFile;
    }

    public void setEbillAmount(double ebillAmount) {
        this.ebillAmount = ebillAmount;
    }

    public void setEbillDate(Date ebillDate) {
        this.ebillDate = ebillDate;
    }

    public void setEbillId(String ebillId) {
        this.ebillId = ebillId;
    }

    public void setFiserEbill(FiservEBill eBill) {
        this.eBill = eBill;
    }

    public void setHasEbill(boolean hasEbill) {
        this.hasEbill = hasEbill;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPayeeId(String payeeId) {
        this.payeeId = payeeId;
    }

    @Override
    public String toString() {
        // Prints only the schedule fields; payeeName, the display fields, eBill data,
        // paymentStatus and addressOnFile are left out.
        return "FiservPayee{" +
            "payeeId='" + payeeId + '\'' +
            ", name='" + name + '\'' +
            ", nickName='" + nickName + '\'' +
            ", accountNumber='" + accountNumber + '\'' +
            ", category='" + category + '\'' +
            ", leadDays=" + leadDays +
            ", phoneNumber='" + phoneNumber + '\'' +
            ", address=" + address +
            ", cutoffDate=" + cutoffDate +
            ", earliestPaymentDate=" + earliestPaymentDate +
            ", nextPaymentDate=" + nextPaymentDate +
            ", paperPaymentEnabled=" + paperPaymentEnabled +
            ", overnightPaymentService=" + overnightPaymentService +
            ", expeditedPaymentService=" + expeditedPaymentService +
            ", eBillEnabled=" + eBillEnabled +
            '}';
    }
}
