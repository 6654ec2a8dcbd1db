/*
 * Stand-in for the bank's server (see BankServer): the transfers endpoints. The accounts a transfer can go
 * from and to, a transfer between the customer's accounts (now it moves the money in both accounts'
 * transactions; a future date leaves it scheduled), the transfer activity and canceling a scheduled one.
 */
package bankserver;

import static bankserver.BankServer.*;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class Transfers implements BankServer.Module {
    private final BankServer bank;
    public final List<Map<String, Object>> transfers = new ArrayList<>();

    Transfers(BankServer bank) {
        this.bank = bank;
    }

    @Override
    public Object answer(BankServer.Call call) {
        Map<String, Object> request = call.body;
        switch (call.path) {
            case "/easyTransfer/fromAccounts/info":
            case "/easyTransfer/toAccounts/info": {
                List<Object> own = new ArrayList<>();
                for (Map<String, Object> a : bank.accounts.values()) {
                    own.add(obj("accountKey", a.get("accountKey"), "accountDisplayName", a.get("accountDisplayName"),
                            "accountType", a.get("accountType"), "accountLastFour", a.get("accountLast4"),
                            "balance", a.get("availableBal")));
                }
                return call.path.contains("from") ? obj("fromAccounts", obj("internalAccounts", own, "externalAccounts", list()))
                        : obj("toAccounts", obj("internalAccounts", obj("ownAccounts", own, "thirdPartyAcc", list()),
                        "externalAccounts", obj("ownAccounts", list()), "otherAccounts", list(), "popMoneyAccounts", list()));
            }
            case "/easyTransfer/transfer/add": return transfer(request);
            case "/easyTransfer/transfer/list": return obj("paymentList", transfers, "lastTransaction", "");
            case "/easyTransfer/transfer/delete": {
                for (Map<String, Object> t : transfers) {
                    if (t.get("internalTransactionId").equals(str(request, "internalTransactionId")) && "SCHEDULED".equals(t.get("status"))) {
                        t.put("status", "CANCELED");
                        t.put("deleteAvailable", false);
                        return obj();
                    }
                }
                return error("NOT_FOUND", "The transfer was not found or can no longer be canceled.");
            }
            case "/easyTransfer/payee/list": return obj("payeeResponseList", list());
            default: return null;
        }
    }

    /**
     * The main menu's payments and transfers entry (baseMenuList of /action/menu, which the Transfers tab lists):
     * the personal rows, the international rows and, when the customer holds business accounts, the business rows.
     */
    public List<Object> baseMenu() {
        List<Object> children = list(entry("PERSONAL_PAYMENTS", "Make a transfer or payment"),
                entry("TRANSACTION_ACTIVITY", "Transfer activity"), entry("MANAGE_PAYEES", "Manage accounts"),
                entry("PERSONAL_INTERNATIONAL_TRANSFERS", "Send an international transfer"),
                entry("PERSONAL_INTERNATIONAL_TRANSFERS_ACTIVITY", "International transfer activity"),
                entry("PERSONAL_MANAGE_INTERNATIONAL_ACCOUNTS", "Manage international recipients"));
        boolean business = false;
        for (Map<String, Object> a : bank.accounts.values()) business |= "B".equals(a.get("accConsumerType"));
        if (business) {
            children.addAll(list(entry("BUSINESS_TRANSFERS_WITHIN", "Business transfer"),
                    entry("BUSINESS_WIRES", "Domestic wire"), entry("VENDOR_DIRECT_DEPOSIT", "Vendor payment"),
                    entry("INDIVIDUAL_DIRECT_DEPOSIT", "Employee payment"),
                    entry("BUSINESS_TRANSACTION_ACTIVITY", "Business transfer activity"),
                    entry("BUSINESS_INTERNATIONAL_TRANSFERS", "Business international transfer"),
                    entry("BUSINESS_INTERNATIONAL_TRANSFERS_ACTIVITY", "Business international activity"),
                    entry("BUSINESS_MANAGE_INTERNATIONAL_ACCOUNTS", "Manage business international recipients")));
        }
        Map<String, Object> menu = entry("PAYMENT_TRANSFERS", "Transfers");
        menu.put("children", children);
        return list(menu);
    }

    private static Map<String, Object> entry(String type, String label) {
        return obj("label", label, "linkItemType", type, "availability", "", "moduleId", "", "children", list());
    }

    private Map<String, Object> transfer(Map<String, Object> request) {
        Map<String, Object> from = bank.accounts.get(str(request, "fromAccountKey"));
        Map<String, Object> to = bank.accounts.get(str(request, "toAccountKey"));
        Map<String, Object> details = asMap(request.get("transferDetails"));
        List<Object> items = asList(details.get("transferList"));
        double amount = number(items.isEmpty() ? null : asMap(items.get(0)).get("transferAmount"));
        String date = str(details, "transferDate");
        boolean scheduled = date != null && date.length() == 10
                && (date.substring(6) + date.substring(0, 5)).compareTo(new SimpleDateFormat("yyyyMM/dd", Locale.US).format(new Date())) > 0;
        if (from == null || to == null || from == to) return error("TRANSFER_ACCOUNTS", "Choose two different accounts.");
        if (!(amount > 0)) return error("TRANSFER_AMOUNT", "Enter an amount above zero.");
        if ((Double) from.get("availableBal") < amount) return error("TRANSFER_FUNDS", "The account has not enough funds.");
        if (!scheduled) {
            bank.record((String) from.get("accountKey"), "Transfer to " + to.get("accountDisplayName"), -amount);
            bank.record((String) to.get("accountKey"), "Transfer from " + from.get("accountDisplayName"), amount);
        }
        String reference = "R" + bank.next();
        transfers.add(obj("internalTransactionId", reference, "referenceNumber", reference, "transferType", "INTERNAL",
                "from", from.get("accountDisplayName"), "to", to.get("accountDisplayName"), "amount", amount,
                "sendDate", scheduled ? date : slash(new Date()), "effectiveDate", scheduled ? date : slash(new Date()),
                "status", scheduled ? "SCHEDULED" : "POSTED", "frequencyDesc", "ONE_TIME".equals(str(details, "frequency"))
                        ? "One-Time" : str(details, "frequency"), "memo", str(details, "memo"), "deleteAvailable", scheduled));
        return obj("paymentResponses", list(obj("resultInfo", obj("referenceNumber", reference, "resultCategory", "SUCCESS",
                "description", scheduled ? "Transfer scheduled" : "Transfer done", "amount", amount,
                "paymentType", asMap(items.isEmpty() ? null : items.get(0)).get("paymentType")))));
    }
}
