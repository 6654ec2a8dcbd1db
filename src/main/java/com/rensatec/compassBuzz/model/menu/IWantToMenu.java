package com.rensatec.compassBuzz.model.menu;

import com.rensatec.compassBuzz.commons.tools.InternalConstants;

import java.util.ArrayList;

public class IWantToMenu {
    private String label;//TODO We should remove this if it is not used
    private InternalConstants.EntitlementState availability;
    private ArrayList<IWantToMenuChildren> childrenList;
    private ItemType mIWantToLinkItemType;

    public IWantToMenu(String label, InternalConstants.EntitlementState availability, IWantToMenu.ItemType iWantToLinkItemType, ArrayList<IWantToMenuChildren> childrenList){
        this.label = label;
        this.availability = availability;
        this.mIWantToLinkItemType = iWantToLinkItemType;
        this.childrenList = childrenList;
    }

    /**
     * True when any child of the given type lists accountKey among its allowed accounts. A child
     * whose allowed-accounts array is null is skipped, and a null child list gives false.
     */
    public boolean getChildrenAllowAccountsList(IWantToMenu.ItemType linkItemType, String accountKey){
        boolean result = false;

        if(childrenList != null){
            // The break leaves only the inner account loop, so later children of the same type are
            // still scanned after a match.
            for (IWantToMenuChildren iWantToMenuChildren : childrenList)
                if(iWantToMenuChildren.getLinkItemType().equals(linkItemType) &&  iWantToMenuChildren.getAllowedAccounts() != null){
                    for(int j = 0; j < iWantToMenuChildren.getAllowedAccounts().length(); j++){
                        // optString returns an empty string, not null, for a missing index, so a
                        // non-null accountKey never fails to compare here.
                        if(iWantToMenuChildren.getAllowedAccounts().optString(j).equals(accountKey)){
                            result = true;
                            break;
                        }
                    }
                }
        }
        return result;
    }
    /**
     * Returns the first child of the given type, or null when there is none or the list is null.
     */
    public IWantToMenuChildren getChildrenList(IWantToMenu.ItemType linkItemType){
        if(childrenList != null){
            for (IWantToMenuChildren iWantToMenuChildren : childrenList)
                if(iWantToMenuChildren.getLinkItemType().equals(linkItemType))
                    return iWantToMenuChildren;
        }
        return null;
    }


    public IWantToMenu.ItemType getIWantToLinkItemType() {
        return mIWantToLinkItemType;
    }


    /**
     * Link targets for menu entries. Each carries a numeric id, which can be read with id(); ids
     * are not in declaration order.
     */
    public enum ItemType {
        UNKNOWN(0), // unknown item
        SUMMARY_V2(1), // accounts,
        SUBHOME_CHK_SAV_V2(2), // checking/savings subhome
        SUBHOME_CREDIT_V2(3), //credit subhome,
        SUBHOME_CD_V2(4), //cd subhome
        SUBHOME_LOAN_V2(5), // loan subhome
        OPEN_SEARCH_HELP(43), // open search help,
        SHOW_HIDE_EXT_ACCOUNTS(45), //show hide external accounts
        SHOW_HIDE_CATEGORIES(46), // categorize accounts
        STATEMENTS_ACCOUNTS_V2(6), // statement
        PERSONAL_CHK_SAV_MMK_V2(7), // open personal deposits
        BUSINESS_CHK_SAV_MMK_V2(8), // open business deposits
        PERSONAL_CC_V2(9), // open personal credit card accounts
        PERSONAL_OTHER_CREDIT_PRODUCTS_V2(10), // open credit lines
        BUSINESS_CC_V2(11), // open business credit card accounts
        BUSINESS_LOC_V2(12), // open business line of credit
        PERSONAL_LOAN_V2(13), // open personal loans
        PERSONAL_MORTGAGE_V2(14), // open mortgage
        BUSINESS_MORTGAGE_V2(15), //open business mortgage
        BUSINESS_LOAN_V2(16), // open business loan
        BOTH_CD_IRA_V2(17), // open cd ira accounts
        PAYMENTS_LANDING_PAGE_V2(18), //payments landing page
        PERSONAL_PAYMENTS_V2(19), // pay personal credit card accounts
        BUSINESS_PAYMENTS_V2(20), // pay business credit card accounts
        BILL_PAY_V2(21), // open bill pay
        MANAGE_INSTITUTIONS(47),
        DEPOSIT_V3(22),
        ALERT_SET_V2(23), // create alerts
        STATEMENTS_ACCOUNTS_VIEW_V3(24), // view statements
        TRANSACTIONS_SEARCH_V2(25), // search transactions
        TRAVEL_NOTICE_V2(48), // go to travel notice
        MANAGE_DEBIT_CARD(26), // manage debit card
        SHARE_IMAGE_V2(27),
        MANAGE_REWARDS_V2(50),
        BILL_PAYMENT_SUMMARY_V3(28),
        BILL_PAY_MANAGE_V2(29), // manage bill payments
        BILL_PAY_PAYEE_V2(30), // pay payee
        BILL_MANAGE_SUMMARY_V2(31), // go to bill pay summary screen
        BILL_PAY_COMPANY_V2(32),
        BILL_PAY_PERSON_V2(33),
        BILL_PAY_DELETE_COMPANY_PAYEE (44),
        ALERTS_EMAIL_V2(35), // alerts email
        ALERTS_MOBILE_V2(36), // alerts mobile
        SECURE_MESSAGE_V2(37),
        RECEIVED_MESSAGES_V2(38), // message inbox
        SENT_MESSAGES_V2(39), // sent messages
        CREATE_NEW_MESSAGE_V2(40),
        REVIEW_SENT_MESSAGES_V2(41),
        REVIEW_RECEIVED_MESSAGES_V2(42),
        BALANCE_TRANSFER (43), // Open balance transfers
        FROM_PERSONAL_PAYMENTS_V3(44),
        DISPLAY_MORE_OPTIONS(60),
        ALERTS_V3(34),
        //**** Module Management
        BILL_PAY (70),
        CHECKING_V3 (71),
        PERSONAL_DC (72),
        OVERDRAFT (73),
        SAVINGS (74),
        MMA (75),
        CDS (76),
        CREDITCARD (77),
        CREDIT_ACCOUNTS (78),
        LOANS (79),
        MORTAGES (80),
        EXTERNAL_ACCOUNTS(81),
        BUSINESS_DC(81),
        BUSINESS_CREDITCARD(83),
        BUSINESS_CREDIT_ACCOUNTS(84),
        BUSINESS_LOANS(85),
        BUSINESS_MORTGAGES(86),
        BUSINESS_SAVINGS(87),
        BUSINESS_MMA(88),
        BUSINESS_CHECKING_V3(89),
        //*****END Module Management
        PERSONAL_PAYMENTS_V3(90),
        REQUEST_DEBIT_CARD(91),
        ORDER_CHECKS(92),
        STOP_PAYMENT(93),
        STOP_PAPER_STATEMENT(94),
        EDIT_NICKNAME(95),
        DIRECT_DEPOSIT(96),
        BUSINESS_PAYMENTS_V3(97),
        MORTGAGES(98),
        PAYOFF_AMOUNT(99),
        RENEW_CD(100),
        CLOSE_CD(101),
        CASH_ADVANCE(102),
        REQ_CONVENIENCE_CHECKS(103),
        ACTIVATE_CC_V2(104),
        LOST_STOLEN(105),
        REQUEST_REPLACEMENT_CC(106),
        CHANGE_PIN(107),
        ADD_AUTH_USER(108),
        AUTOPAY_SETUP(109),
        AUTOPAY_CANCEL(110),
        MANAGE_REWARDS_V3(111),
        BALANCE_TRANSFER_V2(112),
        ACTIVATE_DC(123),
        TRANSACTIONS_SEARCH_V3(124),
        REQUEST_REPLACEMENT_DC(125),
        ENROLL_MLC(126),
        SHOW_CATEGORIES(127),
        HIDE_CATEGORIES(128),
        MM_BUS_BANK_TRANSFER(129),
        MM_BUS_BILL_PMT(130),
        MM_BUS_MOBILE_DEPOSIT(131),
        MM_BUS_DOM_WIRE(132),
        MM_BUS_VEN_PMT(133),
        MM_BUS_EMP_INDV_PMT(134),
        MM_BUS_INTL_TRANSFER(135),
        MM_CON_PMT_TRANS(136),
        MM_CON_BILL_PMT(137),
        MM_CON_MOBILE_DEPOSIT(138),
        MM_CON_INTL_TRANSFER(139),
        FOOTER(140),
        MOVE_MONEY_MENU (141);

        final int id;

        ItemType(int id) {
            this.id = id;
        }

        public int id() {
            return id;
        }
    }
}
