/*
 * Stand-in for the bank's server (see BankServer): business approvals (Deposits delegates to it). The business
 * transactions waiting for the customer's approval are the ones a push tells of (Push.pendingApprovals); the
 * customer approves them with a one-time code (the one Settings last sent) or declines them. An approved one is
 * paid from its account; each decision is kept in decided.
 */
package bankserver;

import static bankserver.BankServer.*;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Approvals {
    private final BankServer bank;
    /** The transactions decided, with their status (APPROVED or DECLINED), in order. */
    public final List<Map<String, Object>> decided = new ArrayList<>();

    Approvals(BankServer bank) {
        this.bank = bank;
    }

    /** The transactions waiting for approval, keyed by transaction id. */
    public Map<String, Map<String, Object>> pending() {
        return bank.help.push.pendingApprovals;
    }

    /** A business transaction (VENDOR, EMPLOYEE or BUSINESS_WIRE) that another user of the business entered. */
    public Map<String, Object> pending(String type, String description, String to, double amount, String memo) {
        int id = bank.next();
        Map<String, Object> approval = obj("internalTransactionId", "AP" + id, "transactionId", id, "transactionType", type,
                "transactionTypeDes", description, "fromDisplayName", "Checking x1234", "toDisplayName", to,
                "frequencyDesc", "One time", "remaining", 1, "memo", memo, "originator", "J. Smith",
                "sendDate", slash(new java.util.Date()), "effectiveDate", slash(new java.util.Date()),
                "deliverySpeed", "Standard", "amount", amount, "userNr", 2);
        pending().put(String.valueOf(id), approval);
        return approval;
    }

    Object answer(BankServer.Call call) {
        Map<String, Object> request = call.body;
        switch (call.path) {
            case "/approvals/user/pending":
                return obj("transactionsPendingNr", pending().size(), "transactions", new ArrayList<Object>(pending().values()));
            case "/approvals/user/approve": {
                List<Object> items = asList(request.get("transactionList"));
                boolean approving = false;
                for (Object item : items) approving |= Boolean.TRUE.equals(asMap(item).get("approve"));
                if (approving && !bank.settings.otpMatches(request)) {
                    return error("INVALID_OTP", "The security code is not valid.");
                }
                if (approving) bank.settings.otp = null; // a code is good once
                List<Object> status = new ArrayList<>();
                for (Object item : items) {
                    String id = str(asMap(item), "internalTransactionId");
                    Map<String, Object> found = null;
                    for (Map<String, Object> p : pending().values()) if (p.get("internalTransactionId").equals(id)) found = p;
                    if (found == null) {
                        status.add(obj("internalTransactionId", id, "status", "FAILED", "errorDesc", "The transaction is no longer pending."));
                        continue;
                    }
                    boolean approve = Boolean.TRUE.equals(asMap(item).get("approve"));
                    pending().values().remove(found);
                    Map<String, Object> done = new java.util.LinkedHashMap<>(found);
                    done.put("status", approve ? "APPROVED" : "DECLINED");
                    done.put("referenceNumber", "R" + bank.next());
                    decided.add(done);
                    if (approve) {
                        for (Map<String, Object> a : bank.accounts.values()) {
                            if (a.get("accountDisplayName").equals(found.get("fromDisplayName"))) {
                                bank.record((String) a.get("accountKey"), found.get("transactionTypeDes") + " to "
                                        + found.get("toDisplayName"), -(Double) found.get("amount"));
                            }
                        }
                    }
                    status.add(obj("referenceNumber", done.get("referenceNumber"), "transactionTypeDesc",
                            found.get("transactionTypeDes"), "fromDisplayName", found.get("fromDisplayName"),
                            "internalTransactionId", id, "toDisplayName", found.get("toDisplayName"), "sendDate",
                            found.get("sendDate"), "amount", found.get("amount"), "effectiveDate", found.get("effectiveDate"),
                            "status", done.get("status"), "errorDesc", ""));
                }
                return obj("transactionStatus", status);
            }
            default: return null;
        }
    }
}
