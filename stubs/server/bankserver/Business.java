/*
 * Stand-in for the bank's server (see BankServer): the endpoints of business payments (answered through
 * Internationals, which delegates to this module): the business accounts a payment can go from and to, transfers
 * between business accounts, domestic wires to the business's wire beneficiaries, vendor and employee payments, and
 * their activity with canceling (a transfer or a wire while it waits scheduled).
 */
package bankserver;

import static bankserver.BankServer.*;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Business implements BankServer.Module {
    private final BankServer bank;
    /** The customer's vendors (paid by ACH to their bank accounts): id, name, bank, account's last digits. */
    public final List<Map<String, Object>> vendors = new ArrayList<>(List.of(
            obj("vendorId", "V1", "name", "Acme Supplies", "bankName", "First Community Bank", "last4", "9012"),
            obj("vendorId", "V2", "name", "Bright Office Co", "bankName", "Lakeside Savings", "last4", "4455")));
    /** The vendor payments made, newest first. */
    public final List<Map<String, Object>> vendorPayments = new ArrayList<>();
    /** The customer's employees (paid by ACH to their bank accounts): id, name, bank, account's last digits. */
    public final List<Map<String, Object>> employees = new ArrayList<>(List.of(
            obj("employeeId", "E1", "name", "Dana Reyes", "bankName", "Lakeside Savings", "last4", "5566")));
    /** The employee payments made, newest first. */
    public final List<Map<String, Object>> employeePayments = new ArrayList<>();
    /** The wire beneficiaries of the business (other banks' accounts a domestic wire can go to). */
    public final List<Map<String, Object>> wireBeneficiaries = new ArrayList<>(List.of(
            obj("accountKey", "WB1", "name", "Harbor Logistics", "bankName", "Pacific Coast Bank", "last4", "6070")));
    /** The domestic wires sent, newest first. */
    public final List<Map<String, Object>> wires = new ArrayList<>();
    /** The business transfers made (between business accounts), newest first. */
    public final List<Map<String, Object>> transfers = new ArrayList<>();

    Business(BankServer bank) {
        this.bank = bank;
    }

    /** Whether the customer is a business customer (the dashboard then tells the app it is no consumer). */
    public boolean businessCustomer;

    /** Gives the customer business accounts (a business customer): a business checking and a business savings. */
    public void openAccounts() {
        businessCustomer = true;
        open("BCHK", "Business checking", "CHK", "3344", 25000.00);
        open("BSAV", "Business savings", "SAV", "7788", 40000.00);
    }

    private void open(String key, String name, String type, String last4, double balance) {
        bank.accounts.put(key, obj("accountKey", key, "accountLast4", last4, "accountType", type,
                "accountTypeDesc", name, "accountNickname", name, "accountDisplayName", name + " x" + last4,
                "accountStatus", "ACTIVE", "currency", "USD", "availableBal", balance, "postedBal", balance,
                "currentBalance", balance, "cdSavingsMaturedFlag", false, "accConsumerType", "B"));
        info(bank.accounts.get(key));
        bank.transactions.put(key, new ArrayList<>());
    }

    private List<Map<String, Object>> businessAccounts() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> a : bank.accounts.values()) {
            if ("B".equals(a.get("accConsumerType")) && ("CHK".equals(a.get("accountType")) || "SAV".equals(a.get("accountType")))) list.add(a);
        }
        return list;
    }

    @Override
    public Object answer(BankServer.Call call) {
        Map<String, Object> request = call.body;
        switch (call.path) {
            case "/transfer/accounts/info": {
                // the business accounts a payment of that kind can go from, and (for a transfer within the bank) to
                List<Object> list = new ArrayList<>();
                boolean within = "BUSINESS_TRANSF_WITHIN".equals(str(request, "transactionType"));
                for (Map<String, Object> a : businessAccounts()) {
                    // the business forms name an account by its name, then * and its last digits
                    list.add(obj("accountKey", a.get("accountKey"), "accountType", a.get("accountType"),
                            "accountDisplayName", a.get("accountNickname") + " *" + a.get("accountLast4"), "accConsumerType", "B", "screenType", "REGULAR",
                            "balance", a.get("availableBal"), "otpLimit", 0, "showLimit", false, "showOtp", false,
                            "fromAvailable", true, "toAvailable", within));
                }
                return obj("accountsList", list);
            }
            case "/bwithin/transfer/add": return transfer(request);
            case "/bwithin/transfer/list": return obj("transferList", new ArrayList<Object>(transfers), "lastTransaction", null);
            case "/bwithin/transfer/delete": return cancel(transfers, "internalTransactionId", str(request, "internalTransactionId"), "transfer");
            // the activity lists each kind of business payment: vendor and employee payments, and the wires
            case "/vendors/payment/list": return payments(vendorPayments, vendors, "vendorId", "payeeId", false);
            case "/employees/payment/list": return payments(employeePayments, employees, "employeeId", "payeeId", false);
            case "/bwire/transfer/list": return payments(wires, wireBeneficiaries, "accountKey", "toAccountKey", true);
            case "/bwire/transfer/delete": return cancel(wires, "referenceNumber", str(request, "internalTransactionId"), "wire");
            case "/bwire/account/list": {
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> b : wireBeneficiaries) {
                    list.add(obj("accountKey", b.get("accountKey"), "accountType", "WIRE", "name", b.get("name"), "bankName", b.get("bankName"),
                            "accountDisplayName", b.get("name") + " *" + b.get("last4")));
                }
                return obj("accountList", list);
            }
            case "/bwire/transfer/add": return wire(asMap(asList(request.get("transferList")).get(0)));
            case "/vendors/list": return obj("vendorList", payees(vendors, "vendorId"));
            case "/employees/list": return obj("employeeList", payees(employees, "employeeId"));
            case "/vendors/payment/add": return pay(request, vendors, "vendorId", "toVendorId", vendorPayments, "VP", "Vendor");
            case "/employees/payment/add": return pay(request, employees, "employeeId", "toEmployeeId", employeePayments, "EP", "Employee");
            default: return null;
        }
    }

    /** A transfer between two business accounts the customer scheduled before (for a test's start). */
    public Map<String, Object> schedule(String fromKey, String toKey, double amount, Date date) {
        transfer(obj("fromAccountKey", fromKey, "toAccountKey", toKey, "amount", amount, "startDate", slash(date), "frequency", "ONE_TIME"));
        return transfers.get(0);
    }

    /** A vendor payment the customer made before (for a test's start). */
    public Map<String, Object> payVendor(String fromKey, String vendorId, double amount, Date date) {
        pay(obj("paymentList", list(obj("paymentOrder", 0, "fromAccountKey", fromKey, "toVendorId", vendorId, "amount", amount,
                "startDate", slash(date), "frequency", "ONE_TIME"))), vendors, "vendorId", "toVendorId", vendorPayments, "VP", "Vendor");
        return vendorPayments.get(0);
    }

    /** The vendors or employees a payment can go to. */
    private static List<Object> payees(List<Map<String, Object>> payees, String idKey) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> v : payees) {
            list.add(obj(idKey, v.get(idKey), "name", v.get("name"), "bankName", v.get("bankName"),
                    "accountDisplayName", v.get("name") + " *" + v.get("last4")));
        }
        return list;
    }

    /**
     * The vendor or employee payments or the domestic wires made, newest first, as the activity lists them: each names
     * its payee (the one whose idKey is the payment's payeeKey); a scheduled wire can still be canceled.
     */
    private Map<String, Object> payments(List<Map<String, Object>> payments, List<Map<String, Object>> payees, String idKey,
                                         String payeeKey, boolean cancelable) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> p : payments) {
            Map<String, Object> from = bank.accounts.get((String) p.get("fromAccountKey"));
            String to = null;
            for (Map<String, Object> v : payees) if (v.get(idKey).equals(p.get(payeeKey))) to = v.get("name") + " *" + v.get("last4");
            list.add(obj("internalTransactionId", p.get("referenceNumber"), "referenceNumber", p.get("referenceNumber"),
                    "date", p.get("date"), "from", from.get("accountNickname") + " *" + from.get("accountLast4"), "to", to,
                    "frequency", p.get("frequency"), "amount", p.get("amount"), "memo", p.get("memo"), "status", p.get("status"),
                    "inquiryAvailable", true, "editAvailable", false, "deleteAvailable", cancelable && "SCHEDULED".equals(p.get("status"))));
        }
        return obj("paymentList", list, "lastTransaction", null);
    }

    /** Cancels the scheduled transfer or wire whose idKey is id (its money has not left the account), else the bank's error. */
    private Map<String, Object> cancel(List<Map<String, Object>> list, String idKey, String id, String what) {
        for (Map<String, Object> t : list) {
            if (t.get(idKey).equals(id) && "SCHEDULED".equals(t.get("status"))) {
                t.put("status", "CANCELED");
                t.put("deleteAvailable", false);
                return obj("success", true);
            }
        }
        return error("TRANSFER", "The " + what + " was not found or can no longer be canceled.");
    }

    /** Pays vendors or employees by ACH from a business account: each payment of the list is answered in its order. */
    private Map<String, Object> pay(Map<String, Object> request, List<Map<String, Object>> payees, String idKey, String toKey,
                                    List<Map<String, Object>> payments, String prefix, String kind) {
        List<Object> replies = new ArrayList<>();
        for (Object o : asList(request.get("paymentList"))) {
            Map<String, Object> p = asMap(o);
            Map<String, Object> from = bank.accounts.get(str(p, "fromAccountKey"));
            Map<String, Object> payee = null;
            for (Map<String, Object> v : payees) if (v.get(idKey).equals(str(p, toKey))) payee = v;
            double amount = number(p.get("amount"));
            String refused = from == null || payee == null ? "Choose the account and the " + kind.toLowerCase() + "."
                    : !(amount > 0) ? "Enter an amount above zero."
                    : (Double) from.get("availableBal") < amount ? "The account has not enough funds." : null;
            if (refused != null) {
                replies.add(obj("paymentOrder", p.get("paymentOrder"), "result", false, "resultMessage", refused));
                continue;
            }
            String reference = prefix + bank.next();
            String today = slash(new Date());
            String date = str(p, "startDate") == null ? today : str(p, "startDate");
            boolean now = today.equals(date);
            if (now) bank.record((String) from.get("accountKey"), kind + " payment to " + payee.get("name"), -amount);
            payments.add(0, new LinkedHashMap<>(obj("referenceNumber", reference, "fromAccountKey", from.get("accountKey"),
                    "payeeId", payee.get(idKey), idKey, payee.get(idKey), "amount", amount, "date", date, "memo", str(p, "memo"),
                    "frequency", str(p, "frequency"), "status", now ? "POSTED" : "SCHEDULED")));
            replies.add(obj("paymentOrder", p.get("paymentOrder"), "result", true, "resultMessage", "", "referenceNumber", reference));
        }
        return obj("paymentResponseList", replies);
    }

    /** The payee type the delivery options are asked for: a wire beneficiary's key names a business wire. */
    public String payeeType(Map<String, Object> request) {
        for (Map<String, Object> b : wireBeneficiaries) if (b.get("accountKey").equals(str(request, "payeeId"))) return "BUSINESS_WIRE";
        return str(request, "payeeType");
    }

    /** A domestic wire from a business account to a wire beneficiary: sent today it leaves the account now. */
    private Map<String, Object> wire(Map<String, Object> request) {
        Map<String, Object> from = bank.accounts.get(str(request, "fromAccountKey"));
        Map<String, Object> to = null;
        for (Map<String, Object> b : wireBeneficiaries) if (b.get("accountKey").equals(str(request, "toAccountKey"))) to = b;
        double amount = number(request.get("amount"));
        String today = slash(new Date());
        String date = str(request, "startDate") == null ? today : str(request, "startDate");
        boolean now = today.equals(date);
        String refused = from == null || to == null ? "Choose the account and the beneficiary."
                : !(amount > 0) ? "Enter an amount above zero."
                : (Double) from.get("availableBal") < amount ? "The account has not enough funds." : null;
        if (refused != null) return obj("transferResponseList", list(obj("transferOrder", 0, "result", false, "resultMessage", refused)));
        String reference = "BW" + bank.next();
        if (now) bank.record((String) from.get("accountKey"), "Wire to " + to.get("name"), -amount);
        wires.add(0, new LinkedHashMap<>(obj("referenceNumber", reference, "fromAccountKey", from.get("accountKey"),
                "toAccountKey", to.get("accountKey"), "amount", amount, "date", date, "memo", str(request, "memo"),
                "frequency", str(request, "frequency"), "status", now ? "POSTED" : "SCHEDULED")));
        return obj("transferResponseList", list(obj("transferOrder", 0, "result", true, "resultMessage", "", "referenceNumber", reference)));
    }

    /** A transfer between two business accounts: made today it moves the money now; later, it waits as scheduled. */
    private Map<String, Object> transfer(Map<String, Object> request) {
        Map<String, Object> from = bank.accounts.get(str(request, "fromAccountKey"));
        Map<String, Object> to = bank.accounts.get(str(request, "toAccountKey"));
        if (from == null || to == null || from == to) return error("TRANSFER_ACCOUNTS", "Choose two different accounts.");
        double amount = number(request.get("amount"));
        if (!(amount > 0)) return error("AMOUNT", "Enter an amount above zero.");
        String today = slash(new Date());
        String date = str(request, "startDate") == null ? today : str(request, "startDate");
        boolean now = today.equals(date);
        if (now && (Double) from.get("availableBal") < amount) return error("FUNDS", "The account has not enough funds.");
        String reference = "BT" + bank.next();
        if (now) {
            bank.record((String) from.get("accountKey"), "Transfer to " + to.get("accountDisplayName"), -amount);
            bank.record((String) to.get("accountKey"), "Transfer from " + from.get("accountDisplayName"), amount);
        }
        Map<String, Object> t = new LinkedHashMap<>(obj("referenceNumber", reference, "fromAccountKey", from.get("accountKey"),
                "toAccountKey", to.get("accountKey"), "amount", amount, "date", date, "frequency", str(request, "frequency"),
                "status", now ? "POSTED" : "SCHEDULED", "internalTransactionId", "BI" + bank.next(),
                "toAccountType", to.get("accountType"), "from", from.get("accountNickname") + " *" + from.get("accountLast4"),
                "to", to.get("accountNickname") + " *" + to.get("accountLast4"), "deleteAvailable", !now));
        transfers.add(0, t);
        return obj("referenceNumber", reference);
    }
}
