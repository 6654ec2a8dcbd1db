/*
 * Stand-in for the bank's server (see BankServer): the "I want to" menu that /action/menu answers (Accounts
 * delegates to it). The app's IWantToMenuOperation reads "actionMenuList": one entry per product or screen
 * (linkItemType CHECKING_V3, SAVINGS, CREDITCARD, ...), each with the "children" that AccountMenuBuilder turns
 * into the items of a sheet (label, linkItemType, availability, actionType, allowedAccounts). The entries follow
 * the customer's accounts: a product's menu is there when the customer holds an account of that type (consumer
 * or business), and the per-account items list the keys of those accounts.
 */
package bankserver;

import static bankserver.BankServer.*;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class ActionMenu {
    private final BankServer bank;

    ActionMenu(BankServer bank) {
        this.bank = bank;
    }

    /** The reply to /action/menu. */
    Map<String, Object> answer() {
        List<Object> menus = list();
        boolean business = false, consumer = false;
        for (Map<String, Object> a : bank.accounts.values()) {
            if ("B".equals(a.get("accConsumerType"))) business = true;
            else consumer = true;
        }
        List<Object> deposit = keys("CHK", "SAV", "MMK");
        List<Object> cds = keys("CDA", "IRA");
        String pay = "PERSONAL_PAYMENTS_V3";
        if (has("CHK", "C")) menus.add(menu("CHECKING_V3", checking(pay)));
        if (has("CHK", "B")) menus.add(menu("BUSINESS_CHECKING_V3", checking("BUSINESS_PAYMENTS_V3")));
        if (has("SAV", "C")) menus.add(menu("SAVINGS", savings(pay, deposit)));
        if (has("SAV", "B")) menus.add(menu("BUSINESS_SAVINGS", savings("BUSINESS_PAYMENTS_V3", deposit)));
        if (has("MMK", "C")) menus.add(menu("MMA", savings(pay, deposit)));
        if (has("MMK", "B")) menus.add(menu("BUSINESS_MMA", savings("BUSINESS_PAYMENTS_V3", deposit)));
        if (has("CRC", "C")) menus.add(menu("CREDITCARD", creditCard(pay)));
        if (has("CRC", "B")) menus.add(menu("BUSINESS_CREDITCARD", creditCard("BUSINESS_PAYMENTS_V3")));
        if (has("LOC", "C")) menus.add(menu("CREDIT_ACCOUNTS", loan(pay, true)));
        if (has("LOC", "B")) menus.add(menu("BUSINESS_CREDIT_ACCOUNTS", loan("BUSINESS_PAYMENTS_V3", true)));
        if (has("ODP", null)) menus.add(menu("OVERDRAFT", list(item(pay, "Make a transfer or payment"),
                item("STATEMENTS_ACCOUNTS_VIEW_V3", "View statements"))));
        if (has("LOA", "C")) menus.add(menu("LOANS", loan(pay, false)));
        if (has("LOA", "B")) menus.add(menu("BUSINESS_LOANS", loan("BUSINESS_PAYMENTS_V3", false)));
        if (has("MOR", "C")) menus.add(menu("MORTGAGES", loan(pay, false)));
        if (has("MOR", "B")) menus.add(menu("BUSINESS_MORTGAGES", loan("BUSINESS_PAYMENTS_V3", false)));
        if (!cds.isEmpty()) menus.add(menu("CDS", list(perAccount("REINVEST_CD", "Reinvest funds", cds),
                perAccount("CLOSE_WITHDRAW_CD", "Close or withdraw", cds), item("ALERTS_V3", "Set up alerts"),
                item("EDIT_NICKNAME", "Edit nickname"), item("SHOW_CATEGORIES", "Categories"))));
        if (hasDebitCards()) {
            List<Object> card = list(item("ACTIVATE_DC", "Activate card"), item("TRAVEL_NOTICE_V2", "Create a travel notice"),
                    item("TRANSACTIONS_SEARCH_V3", "Search transactions"), item("LOST_STOLEN", "Report lost or stolen"),
                    item("REQUEST_REPLACEMENT_DC", "Request a replacement card"), item("CHANGE_PIN", "Change PIN"),
                    item("ALERTS_V3", "Set up alerts"), item("EDIT_NICKNAME", "Edit nickname"));
            if (consumer) menus.add(menu("PERSONAL_DC", card));
            if (business) menus.add(menu("BUSINESS_DC", card));
        }
        menus.add(menu("EXTERNAL_ACCOUNTS", list(item("SHOW_CATEGORIES", "Categories"))));
        menus.add(menu("SUMMARY_V2", list(
                item("SUBHOME_CHK_SAV_V2", "Deposit accounts", item("PERSONAL_PAYMENTS_V2", "Make a transfer or payment"),
                        item("ALERT_SET_V2", "Set up alerts")),
                item("BILL_PAY_V2", "Pay bills"), item("DEPOSIT_V3", "Deposit a check"),
                item("SUBHOME_CREDIT_V2", "Credit accounts", item(consumer ? "PERSONAL_PAYMENTS_V2" : "BUSINESS_PAYMENTS_V2", "Make a payment")),
                item("SUBHOME_LOAN_V2", "Loans", item(consumer ? "PERSONAL_PAYMENTS_V2" : "BUSINESS_PAYMENTS_V2", "Make a payment")),
                item("SUBHOME_CD_V2", "CDs and retirement", item("ALERT_SET_V2", "Set up alerts")))));
        menus.add(menu("ALERTS_V3", list(item("ALERTS_EMAIL_V2", "Alert email and phone"))));
        menus.add(menu("BILL_PAYMENT_SUMMARY_V3", list(item("BILL_PAY_V2", "Pay a bill"),
                item("BILL_PAY_PAYEE_V2", "Add a payee"), item("BILL_PAY_MANAGE_V2", "Manage payees"))));
        menus.add(menu("BILL_MANAGE_SUMMARY_V2", list(item("BILL_PAY_COMPANY_V2", "Add a company"),
                item("BILL_PAY_PERSON_V2", "Add a person"))));
        menus.add(menu("SECURE_MESSAGE_V2", list(
                item("RECEIVED_MESSAGES_V2", "Inbox", item("CREATE_NEW_MESSAGE_V2", "Write a message"),
                        item("REVIEW_SENT_MESSAGES_V2", "Sent messages")),
                item("SENT_MESSAGES_V2", "Sent", item("REVIEW_RECEIVED_MESSAGES_V2", "Inbox"),
                        item("CREATE_NEW_MESSAGE_V2", "Write a message")))));
        menus.add(menu("STATEMENTS_ACCOUNTS_V2", list(item("PERSONAL_CHK_SAV_MMK_V2", "Deposit accounts",
                item("MANAGE_DEBIT_CARD", "Debit cards", item("SHARE_IMAGE_V2", "Share"))))));
        List<Object> moveMoney = list();
        if (consumer) {
            moveMoney.add(action("MM_CON_PMT_TRANS", "Transfers and payments", "PERSONAL"));
            moveMoney.add(action("MM_CON_BILL_PMT", "Pay bills", "PERSONAL"));
            moveMoney.add(action("MM_CON_MOBILE_DEPOSIT", "Deposit a check", "PERSONAL"));
            moveMoney.add(action("MM_CON_INTL_TRANSFER", "International transfers", "PERSONAL"));
        }
        if (business) {
            moveMoney.add(action("MM_BUS_BANK_TRANSFER", "Business transfers", "BUSINESS"));
            moveMoney.add(action("MM_BUS_BILL_PMT", "Business bill pay", "BUSINESS"));
            moveMoney.add(action("MM_BUS_MOBILE_DEPOSIT", "Business check deposit", "BUSINESS"));
            moveMoney.add(action("MM_BUS_DOM_WIRE", "Domestic wires", "BUSINESS"));
            moveMoney.add(action("MM_BUS_VEN_PMT", "Vendor payments", "BUSINESS"));
            moveMoney.add(action("MM_BUS_EMP_INDV_PMT", "Employee payments", "BUSINESS"));
            moveMoney.add(action("MM_BUS_INTL_TRANSFER", "Business international transfers", "BUSINESS"));
        }
        Map<String, Object> moveMoneyMenu = item("MOVE_MONEY_MENU", "Move money");
        moveMoneyMenu.put("children", moveMoney);
        menus.add(menu("FOOTER", list(moveMoneyMenu)));
        List<Object> main = new ArrayList<>(bank.baseMenu);
        main.addAll(bank.transfers.baseMenu());
        main.addAll(bank.settings.mainMenu());
        return obj("actionMenuList", menus, "baseMenuList", main);
    }

    private List<Object> checking(String pay) {
        return list(item("REQUEST_DEBIT_CARD", "Request a debit card"), item("MANAGE_DEBIT_CARD", "Manage debit card"),
                item(pay, "Make a transfer or payment"), item("DEPOSIT_V3", "Deposit a check"),
                item("BILL_PAYMENT_SUMMARY_V3", "Pay bills"), item("ORDER_CHECKS", "Order checks"),
                item("ALERTS_V3", "Set up alerts"), item("STATEMENTS_ACCOUNTS_VIEW_V3", "View statements"),
                item("STOP_PAPER_STATEMENT", "Stop paper statements"), item("EDIT_NICKNAME", "Edit nickname"),
                item("DIRECT_DEPOSIT", "Direct deposit form"), item("SHOW_CATEGORIES", "Categories"));
    }

    private List<Object> savings(String pay, List<Object> deposit) {
        return list(item(pay, "Make a transfer or payment"), item("DEPOSIT_V3", "Deposit a check"),
                item("ORDER_CHECKS", "Order checks"), perAccount("ALERTS_V3", "Set up alerts", deposit),
                perAccount("STATEMENTS_ACCOUNTS_VIEW_V3", "View statements", deposit),
                perAccount("STOP_PAPER_STATEMENT", "Stop paper statements", deposit), item("EDIT_NICKNAME", "Edit nickname"),
                item("DIRECT_DEPOSIT", "Direct deposit form"), item("SHOW_CATEGORIES", "Categories"));
    }

    private List<Object> creditCard(String pay) {
        return list(item(pay, "Make a payment"), item("ACTIVATE_CC_V2", "Activate card"),
                item("MANAGE_REWARDS_V3", "View rewards"), item("BALANCE_TRANSFER_V2", "Balance transfer"),
                item("TRAVEL_NOTICE_V2", "Create a travel notice"), item("LOST_STOLEN", "Report lost or stolen"),
                item("CASH_ADVANCE", "Cash advance"), item("REQUEST_REPLACEMENT_CC", "Request a replacement card"),
                item("CHANGE_PIN", "Change PIN"), item("AUTOPAY_SETUP", "Set up autopay"),
                item("AUTOPAY_CANCEL", "Cancel autopay"), item("ALERTS_V3", "Set up alerts"),
                item("STATEMENTS_ACCOUNTS_VIEW_V3", "View statements"), item("STOP_PAPER_STATEMENT", "Stop paper statements"),
                item("EDIT_NICKNAME", "Edit nickname"), item("SHOW_CATEGORIES", "Categories"));
    }

    private List<Object> loan(String pay, boolean credit) {
        List<Object> items = list(item(pay, "Make a payment"));
        if (credit) items.add(item("CASH_ADVANCE", "Cash advance"));
        items.add(item("PAYOFF_AMOUNT", "Get payoff amount"));
        items.add(item("ALERTS_V3", "Set up alerts"));
        items.add(item("STATEMENTS_ACCOUNTS_VIEW_V3", "View statements"));
        items.add(item("STOP_PAPER_STATEMENT", "Stop paper statements"));
        items.add(item("EDIT_NICKNAME", "Edit nickname"));
        items.add(item("SHOW_CATEGORIES", "Categories"));
        return items;
    }

    /** Whether the customer holds an account of the type, consumer ("C") or business ("B"); any when null. */
    private boolean has(String type, String consumerType) {
        for (Map<String, Object> a : bank.accounts.values()) {
            if (type.equals(a.get("accountType")) && (consumerType == null
                    || consumerType.equals("B") == "B".equals(a.get("accConsumerType")))) return true;
        }
        return false;
    }

    private boolean hasDebitCards() {
        return !bank.cards.debitCards.isEmpty();
    }

    /** The keys of the customer's accounts of these types. */
    private List<Object> keys(String... types) {
        List<Object> keys = new ArrayList<>();
        for (Map<String, Object> a : bank.accounts.values()) {
            if (List.of(types).contains(a.get("accountType"))) keys.add(a.get("accountKey"));
        }
        return keys;
    }

    private static Map<String, Object> menu(String type, List<Object> children) {
        return obj("label", type, "linkItemType", type, "children", children);
    }

    private static Map<String, Object> item(String type, String label, Object... children) {
        return obj("label", label, "linkItemType", type, "actionType", "", "children", list(children));
    }

    /** An item whose actionType says which group of a screen it shows in (Move Money: BUSINESS or PERSONAL). */
    private static Map<String, Object> action(String type, String label, String actionType) {
        Map<String, Object> item = item(type, label);
        item.put("actionType", actionType);
        return item;
    }

    private static Map<String, Object> perAccount(String type, String label, List<Object> accounts) {
        Map<String, Object> item = item(type, label);
        item.put("availability", "PER_ACCOUNT");
        item.put("allowedAccounts", accounts);
        return item;
    }
}
