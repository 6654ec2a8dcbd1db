/*
 * Groups the app's fixed value sets as nested enums inside one Serializable holder class that has
 * no fields or methods of its own. Most of the enums are plain constant lists. DeviceType keeps an
 * int code in a public field, and PaymentType maps the ints 0 to 6 back to constants through
 * fromCode. Each constant's name is the exact text that name() returns and valueOf accepts, and
 * its position sets ordinal(), so renaming or reordering constants changes both.
 */
package com.rensatec.compassBuzz.commons.tools;

import java.io.Serializable;

public class InternalConstants implements Serializable {

    public enum CustomerScope {
        COMPANY,
        PERSON,
        ALL
    }

    public enum PaymentChannel {
        MRDC,
        BILLPAY,
        POPMONEY,
        BTS
    }

    public enum ConflictAction {
        BLOCK,
        REMOVE,
        SKIP,
        UNKNOWN
    }

    /**
     * Shares the BLOCK name with ConflictAction, but the two are distinct types, so their values
     * cannot be compared or passed in place of each other.
     */
    public enum AlertAction {
        NOTIFY,
        BLOCK,
        NONE,
        LAST,
        ERROR,
        UNKNOWN
    }

    /**
     * valueOf needs the exact upper-case name; an unknown string throws IllegalArgumentException
     * rather than returning UNKNOWN.
     */
    public enum EnrollmentBlockReason {
        NOPOACC,
        INVCITKYC,
        NONACTSMS,
        NONUSADDR,
        NONRESIDENT,
        EDITALLOW,
        UNKNOWN
    }

    /**
     * Mixes upper-case and capitalized names, so valueOf("HOME") throws while valueOf("Home")
     * returns Home; the case must match exactly.
     */
    public enum DeliveryType {
        M,
        S,
        D,
        Home,
        Statement,
        Card,
        Correspondence,
        UNKNOWN
    }

    public enum ContactType {
        P,
        A,
        V,
        UNKNOWN
    }

    public enum PaymentModule {
        PPT,
        EMP_PAY,
        BUS_WIRE,
        VEN_PAY,
        APPROVALS,
        C_INT_TRANSF,
        B_INT_TRANSF,
        CONSUMER,
        UNKNOWN
    }

    public enum PaymentCategory {
        REGULAR,
        CREDIT_CARD_FAST,
        CREDIT_CARD_REGULAR,
        LOANS,
        UNKNOWN
    }

    public enum LearnMoreLink {
        PT_LEARN_MORE_WIRE,
        PT_LEARN_MORE_ACH,
        TC_PT_SERVICE_CHARGES,
        OAO_CRC_PREQUAL,
        OAO_RESUME
    }

    public enum LoanProgram {
        OAO,
        SBA
    }

    public enum BankingSegment {
        BUSINESS,
        PERSONAL,
        INTERNATIONAL
    }

    public enum AccountStatus {
        ACTIVE,
        INACTIVE,
        BLOCKED,
        UNKNOWN
    }

    public enum EnrollmentStatus {
        ACTIVE,
        INACTIVE,
        UNKNOWN
    }

    public enum ApprovalStatus {
        APPROVED,
        PENDING,
        DECLINED,
        FAILED,
        UNKNOWN
    }

    /**
     * UNKNOWN is declared first, so its ordinal is 0 and it sorts first under the enum's natural
     * order.
     */
    public enum PayeeType {
        UNKNOWN,
        ALL,
        EMPLOYEE,
        VENDOR,
        BUSINESS_WIRE
    }

    public enum ProductGroup {
        NONE,
        CHECKING,
        DEPOSITS,
        REWARDS,
        CREDIT
    }

    /**
     * NULL is an ordinary constant: valueOf("NULL") returns it, and it is distinct from a Java
     * null reference.
     */
    public enum EntitlementState {
        NULL,
        NOT_ENTITLED,
        NOT_IN_CONTRACT,
        GRAY,
        PER_ACCOUNT
    }

    /**
     * UNKNOWN has ordinal 0; screens appended at the end leave the ordinals of the existing
     * constants unchanged, while inserting one in the middle shifts every constant after it.
     */
    public enum FeatureScreen {
            UNKNOWN,
            ALERTS,
            REWARDS_CENTER,
            BILL_PAY,
            FINANCIAL_TOOLS,
            MANAGE_INSTITUTIONS,
            DEPOSIT_SUMMARY,
            APPROVALS,
            STATEMENTS_ACCOUNTS,
            PAYMENT_TRANSFERS,
            MANAGE_DESTINATION_ACCOUNTS,
            PERSONAL_PAYMENTS,
            BUSINESS_TRANSFERS_WITHIN,
            BUSINESS_WIRES,
            VENDOR_DIRECT_DEPOSIT,
            INDIVIDUAL_DIRECT_DEPOSIT,
            PERSONAL_INTERNATIONAL_TRANSFERS,
            BUSINESS_INTERNATIONAL_TRANSFERS,
            BUSINESS_MANAGE_INTERNATIONAL_ACCOUNTS,
            BUSINESS_INTERNATIONAL_TRANSFERS_ACTIVITY,
            TRANSACTION_ACTIVITY,
            BUSINESS_TRANSACTION_ACTIVITY,
            PERSONAL_INTERNATIONAL_TRANSFERS_ACTIVITY,
            PERSONAL_MANAGE_INTERNATIONAL_ACCOUNTS,
            FIND_US,
            APP_LEGAL,
            PROFILE_SETTINGS,
            SECURITY_SETTINGS,
            SETTINGS,
            MANAGE_ENTITLED_USERS,
            CHANGE_HOME_ADDRESS,
            ASSISTANCE_CENTER,
            SIGNOUT,
            MANAGE_PAYEES,
            BILL_PAY_V2,
            VIEW_EBILL,
            PAYMENT_ACTIVITY,
            BILL_PAY_PAYEE_V2,
            BILL_PAY_MANAGE_V2,
            OPEN_ACCOUNT,
            INSIGHTS
    }

    /**
     * The code passed to each constant is kept in the public code field, so PRIMARY_DEVICE.code is
     * 0 and NOT_PRIMARY_DEVICE.code is 1; unlike PaymentType, there is no method to go from a code
     * back to a constant.
     */
    public enum DeviceType {
        PRIMARY_DEVICE(0),
        NOT_PRIMARY_DEVICE(1);

        DeviceType(int code) {
            this.code = code;
        }

        public int code;
    }

    /**
     * The ordinals run 0, 1 and 2 from first to third.
     */
    public enum ChallengeQuestionPosition {
        FIRST_CHALLENGE_QUESTION,
        SECOND_CHALLENGE_QUESTION,
        THIRD_CHALLENGE_QUESTION
    }

    /**
     * Holds 51 usaState_ constants followed by usaState_Unknown; name() includes the usaState_
     * prefix, and the order is not strictly alphabetical, since usaState_Arkansas (ordinal 2)
     * comes before usaState_Arizona (ordinal 3).
     */
    public enum UsState {
        usaState_Alabama,
        usaState_Alaska,
        usaState_Arkansas,
        usaState_Arizona,
        usaState_California,
        usaState_Colorado,
        usaState_Connecticut,
        usaState_Delaware,
        usaState_DistrictOfColumbia,
        usaState_Florida,
        usaState_Georgia,
        usaState_Hawaii,
        usaState_Idaho,
        usaState_Illinois,
        usaState_Indiana,
        usaState_Iowa,
        usaState_Kansas,
        usaState_Kentucky,
        usaState_Louisiana,
        usaState_Maine,
        usaState_Maryland,
        usaState_Massachusetts,
        usaState_Michigan,
        usaState_Minnesota,
        usaState_Mississippi,
        usaState_Missouri,
        usaState_Montana,
        usaState_Nebraska,
        usaState_Nevada,
        usaState_NewHampshire,
        usaState_NewJersey,
        usaState_NewMexico,
        usaState_NewYork,
        usaState_NorthCarolina,
        usaState_NorthDakota,
        usaState_Ohio,
        usaState_Oklahoma,
        usaState_Oregon,
        usaState_Pennsylvania,
        usaState_RhodeIsland,
        usaState_SouthCarolina,
        usaState_SouthDakota,
        usaState_Tennessee,
        usaState_Texas,
        usaState_Utah,
        usaState_Vermont,
        usaState_Virginia,
        usaState_Washington,
        usaState_WestVirginia,
        usaState_Wisconsin,
        usaState_Wyoming,
        usaState_Unknown
    }

    public enum ServiceCode {
        ACSU,
        PTBP,
        PTEP,
        ACSM,
        ACP,
        ACDR,
        ALOA,
        ADSH,
        AMOB,
        UNKNOWN
    }

    public enum DashboardScreen {
        ACCOUNT_SUMMARY,
        BILL_PAY,
        PT_PPT,

        CHK_SAV_DASHBOARD,

        CREDIT_PRODUCTS_DASHBOARD,

        CD_RETIREMENT_DASHBOARD,
        LOANS_DASHBOARD,

        ALERTS_SCREEN,
        DEPOSITS_SCREEN,
        UNKNOWN
    }

    /**
     * The numbers given to the constants go to a constructor that keeps no field, so callers can
     * use only the names and ordinals, and the ordinals here are 0, 1 and 2 rather than -1, 0 and
     * 1.
     */
    public enum SessionState {
        UNKNOWN(-1), PRELOGIN(0), POSTLOGIN(1);

        SessionState(int code) {
        }
    }

    public enum TransactionStatus {
        PENDING,
        INPROCESS,
        CANCELLED,
        RECENT,
        FAILED,
        FILED,
        UNKNOWN,
        PROCESSED,
        UNPAID
    }

    public enum BillStatus {
        UNKNOWN,
        PAID,
        NOT_PAID,
        CANCELED,
        CANCELATION_REQUESTED,
        PENDING,
        PROCESSING,
        PROCESSED,
        UNDER_REVIEW,
        FAILED,
        COMPLETED_FAILED
    }

    public enum VerificationType {
        UNKNOWN,
        PASSWORD,
        OTP_EXISTING_PRIM_MOB,
        OTP_EXISTING_ALT_MOB,
        DEBIT_CARD_PIN,
        CUSTOMER_SERVICE,
        VERIFICATION_CODE
    }

    public enum ContactMethod {
        EMAIL,
        PHONE_NUMBER,
        SECURITY_ANSWER
    }

    public enum PhoneAction {
        CREATE_PHONE,
        MODIFY_PHONE,
        DELETE_PHONE,
        ACTIVATE_ALERTS,
        DEACTIVATE_ALERTS,
        VALIDATE_OPERATION
    }

    public enum PhoneLine {
        PRIMARY_PHONE,
        ALTERNATE_PHONE
    }

    public enum TransferRecipientType {
        TRANSFER_CUSTOMER_ACCOUNT,
        TRANSFER_CUSTOMER_EXTERNAL_ACCOUNT,
        TRANSFER_THIRD_PARTY,
        TRANSFER_ACH,
        TRANSFER_DOMESTIC_WIRE,
        TRANSFER_ACH_WIRE,
        GENERIC_INTERNATIONAL_RECEIPT,
        GENERIC_BILL_PAYMENT_PAYEE,
        GENERIC_POPMONEY_CONTACT_TOKEN,
        GENERIC_WHITELABEL_GAME_ACCOUNT
    }

    /**
     * The declared numbers are not stored; fromCode repeats them in its switch, so a new constant
     * needs a matching case there as well.
     */
    public enum PaymentType {
        STANDARD(0),
        MORTGAGE_REGULAR_PAYMENT(1),
        MORTGAGE_PRINCIPAL_PAYMENT(2),
        CREDIT_CARD_FAST_PAYMENT(3),
        ESCROW(4),
        PAST_DUE(5),
        PAY_OFF(6);

        PaymentType(int code) {
        }

        /**
         * Maps 0 to 6 to the constants in declaration order, so fromCode(4) gives ESCROW; any
         * other value, such as 7 or -1, returns null, and callers must check for null.
         */
        public static PaymentType fromCode(int code) {
            switch (code) {
                case 0:
                    return STANDARD;
                case 1:
                    return MORTGAGE_REGULAR_PAYMENT;
                case 2:
                    return MORTGAGE_PRINCIPAL_PAYMENT;
                case 3:
                    return CREDIT_CARD_FAST_PAYMENT;
                case 4:
                    return ESCROW;
                case 5:
                    return PAST_DUE;
                case 6:
                    return PAY_OFF;
            }
            return null;
        }
    }

    /**
     * Shares the names UNKNOWN, ACH, DOMESTIC_WIRE and POPMONEY with TransferKind, but the two are
     * separate types; matching one to the other can only go through name().
     */
    public enum TransferMethod {
        UNKNOWN,
        THIRD_PARTY,
        ACH,
        DOMESTIC_WIRE,
        POPMONEY,
        ACH_WIRE,
        WIRE,
        A2A
    }

    public enum RecurringPaymentStatus {
        SCHEDULED,
        PROCESSING,
        PENDING,
        POSTED,
        CANCELED,
        FAILED,
        UNKNOWN
    }

    /**
     * Uses the same status names as RecurringPaymentStatus in a different order, so the ordinals
     * differ for the same name: SCHEDULED is 1 here but 0 there.
     */
    public enum PaymentStatus {
        UNKNOWN,
        SCHEDULED,
        POSTED,
        PROCESSING,
        CANCELED,
        FAILED
    }

    public enum AccountType {
        UNKNOWN,
        CHK,
        SAV,
        MMK,
        CDA,
        IRA,
        CRC,
        LOC,
        ODP,
        LOA,
        MOR,
        INV,
        RES,
        REW,
        WIR,
        VEN,
        EMP
    }


    public enum TransferKind {
        UNKNOWN,
        WITH_BANK_OWN_ACCOUNT,
        WITH_THIRD_PARTY_ACCOUNT,
        OUTSIDE_BANK_OWN_ACCOUNT,
        ACH,
        DOMESTIC_WIRE,
        INTERNATIONAL_TRANSFER,
        BILL_PAYMENT,
        CREDIT_CARD,
        POPMONEY,
        VENDOR,
        EMPLOYEE,
        CREDIT_CARD_FAST_PAYMENT,
        CREDIT_CARD_EXTERNAL
    }

    /**
     * Has no UNKNOWN constant, so an unexpected name passed to valueOf has no fallback and throws
     * IllegalArgumentException.
     */
    public enum Frequency {
        ONE_TIME,
        BI_WEEKLY,
        MONTHLY
    }

}
