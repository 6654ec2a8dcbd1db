/*
 * Stand-in for the bank's server (see BankServer): the bill-pay endpoints. Payees, the funding accounts, bill
 * payments (made, listed with their total, canceled) and adding or deleting a payee.
 */
package bankserver;

import static bankserver.BankServer.*;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class BillPay implements BankServer.Module {
    private final BankServer bank;
    public final List<Map<String, Object>> payees = new ArrayList<>();
    public final List<Map<String, Object>> payments = new ArrayList<>();

    BillPay(BankServer bank) {
        this.bank = bank;
    }

    /** The customer's payee and a payment to it. */
    void seed() {
        payees.add(obj("payeeId", "P1", "name", "City Power", "nickname", "Power",
                "accountLast4", "9911", "ebillEnabled", false, "addressOnFile", true, "autopayEnabled", false,
                "paperPaymentsEnabled", true));
        pay(obj("payeeId", "P1", "fromAccountKey", "CHK", "amount", 75.0, "paymentDt", slash(new Date())));
    }

    @Override
    public Object answer(BankServer.Call call) {
        Map<String, Object> request = call.body;
        switch (call.path) {
            case "/fiserv/payment/payee/list": return obj("payeeList", payees, "billPayLimit", 5000);
            case "/fiserv/consumer/bankaccount/list": {
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> a : bank.accounts.values()) {
                    if ("CHK".equals(a.get("accountType")) || "SAV".equals(a.get("accountType"))) {
                        list.add(obj("accountKey", a.get("accountKey"), "accountLast4", a.get("accountLast4"),
                                "accountNickname", a.get("accountNickname"), "accountType", a.get("accountType"),
                                "enabled", true, "external", false, "preferredAccount", "CHK".equals(a.get("accountKey"))));
                    }
                }
                return obj("bankAccounts", list);
            }
            case "/fiserv/payment/list": {
                double total = 0;
                for (Map<String, Object> p : payments) total += (Double) p.get("amount");
                return obj("paymentList", obj("totalAmount", total, "payments", payments), "lastTransaction", "");
            }
            case "/fiserv/payment/add": return pay(request);
            case "/fiserv/payment/delete": return remove(payments, str(request, "internalTransactionId"));
            case "/fiserv/payment/payee/add": {
                String id = "P" + bank.next();
                payees.add(obj("payeeId", id, "name", str(request, "name"), "nickname", str(request, "nickname"),
                        "accountLast4", last4(str(request, "accountNumber")), "ebillEnabled", false, "addressOnFile", true,
                        "autopayEnabled", false, "paperPaymentsEnabled", true));
                return obj("payeeId", id, "ebillCapable", false);
            }
            case "/fiserv/payment/payee/delete": return remove(payees, str(request, "payeeId"));
            default: return null;
        }
    }

    private Map<String, Object> pay(Map<String, Object> request) {
        Map<String, Object> payee = null;
        for (Map<String, Object> p : payees) if (p.get("payeeId").equals(str(request, "payeeId"))) payee = p;
        Map<String, Object> account = bank.accounts.get(str(request, "fromAccountKey"));
        double amount = number(request.get("amount"));
        if (payee == null || account == null) return error("PAYMENT_ACCOUNTS", "Choose a payee and an account.");
        if (!(amount > 0)) return error("PAYMENT_AMOUNT", "Enter an amount above zero.");
        String reference = "B" + bank.next();
        payments.add(obj("transactionId", reference, "internalTransactionId", reference, "referenceNr", reference,
                "amount", amount, "paymentDt", str(request, "paymentDt"), "status", "Pending", "payee", payee,
                "bankAccount", obj("accountKey", account.get("accountKey"), "accountLast4", account.get("accountLast4"),
                        "accountNickname", account.get("accountNickname"))));
        return obj("referenceNr", reference, "resultCategory", "SUCCESS", "success", true, "code", "0",
                "description", "Payment scheduled");
    }
}
