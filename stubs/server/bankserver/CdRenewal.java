/*
 * Stand-in for the bank's server (see BankServer): CDs at maturity (Deposits delegates to it). A matured CD in its
 * grace period may be closed (its funds withdrawn to one of the customer's accounts, with a one-time code) or
 * reinvested in one of the bank's CD offers.
 */
package bankserver;

import static bankserver.BankServer.*;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class CdRenewal {
    private final BankServer bank;
    /** The CDs closed: accountKey, toAccountKey, withdrawMethod, reason, amount. */
    public final List<Map<String, Object>> closed = new ArrayList<>();

    CdRenewal(BankServer bank) {
        this.bank = bank;
    }

    /** The CD reached its maturity a few days ago: its grace period runs for a week more. */
    public void matured(String accountKey) {
        Map<String, Object> cd = bank.accounts.get(accountKey);
        long day = 24L * 3600 * 1000;
        cd.put("cdSavingsMaturedFlag", true);
        cd.put("startGraceDate", slash(new Date(System.currentTimeMillis() - 3 * day)));
        cd.put("endGraceDate", slash(new Date(System.currentTimeMillis() + 7 * day)));
        asMap(cd.get("cdInfo")).put("cdSavingsMaturedFlag", true);
    }

    /**
     * Closes a matured CD: asked first without a code, the bank asks for one (OTP); with the code Settings last
     * sent (or the customer's password) the CD's balance goes to the chosen account (or a check) and the CD closes.
     */
    private Map<String, Object> close(Map<String, Object> request) {
        Map<String, Object> cd = bank.accounts.get(str(request, "accountKey"));
        if (cd == null || !Boolean.TRUE.equals(cd.get("cdSavingsMaturedFlag")) || "CLOSED".equals(cd.get("accountStatus")))
            return error("CD_NOT_MATURED", "This CD can't be closed.");
        String step = str(request, "stepRequired");
        if (step == null) return obj("result", "REQUIRED", "required", list("OTP"));
        if ("OTP".equals(step) && !bank.settings.otpMatches(request.get("otpRSA")))
            return error("INVALID_OTP", "The security code is not valid.");
        if ("PASSWORD".equals(step) && !bank.password.equals(str(request, "password")))
            return error("INVALID_PASSWORD", "The password is not valid.");
        if ("OTP".equals(step)) bank.settings.otp = null; // a code is good once
        double balance = (Double) cd.get("currentBalance");
        String to = str(request, "toAccountKey");
        String method = str(request, "cdWithDrawMethod");
        bank.record((String) cd.get("accountKey"), "CD closed", -balance);
        if (to != null && bank.accounts.containsKey(to)) bank.record(to, "Funds from " + cd.get("accountDisplayName"), balance);
        cd.put("accountStatus", "CLOSED");
        closed.add(obj("accountKey", cd.get("accountKey"), "toAccountKey", to, "withdrawMethod", method,
                "reason", str(request, "cdCloseReasonCode"), "amount", balance));
        return obj("result", "SUCCESS", "sendDate", slash(new Date()), "closedCDBalance", balance);
    }

    Object answer(BankServer.Call call) {
        Map<String, Object> request = call.body;
        switch (call.path) {
            case "/cdsavings/withdraw/options": {
                Map<String, Object> cd = bank.accounts.get(str(request, "accountKey"));
                if (cd == null || !Boolean.TRUE.equals(cd.get("cdSavingsMaturedFlag")))
                    return error("CD_NOT_MATURED", "This CD can't be closed before its maturity.");
                List<Object> accounts = new ArrayList<>();
                for (Map<String, Object> a : bank.accounts.values()) {
                    String type = (String) a.get("accountType");
                    if (!type.equals("CHK") && !type.equals("SAV")) continue;
                    accounts.add(obj("accountKey", a.get("accountKey"), "accountLast4", a.get("accountLast4"), "accountType",
                            type, "accountDisplayName", a.get("accountDisplayName"), "balance", String.valueOf(a.get("currentBalance")),
                            "accConsumerType", "C"));
                }
                return obj("holdCdClosure", false, "cdClosureOptions", list(
                        obj("cdClosureOption", "Close", "cdFundsWithDrawalOptions", list(
                                obj("cdFundsWithDrawMethod", "Transfer Funds", "accountsList", accounts),
                                obj("cdFundsWithDrawMethod", "Check", "accountsList", list()))),
                        obj("cdClosureOption", "Reinvest", "cdRenewalPromoCodes", list(
                                obj("productId", "CD12", "url", bank.url() + "/products/cd12", "promotionalCode", "P12",
                                        "descriptionProduct", "12-month CD", "rate", "2.50")))));
            }
            case "/generic/dropdowns": { // why the customer closes the CD
                if (!"CD_WITHDRAW_REASON_CODE".equals(str(request, "dropdownId"))) return null;
                List<Object> reasons = new ArrayList<>();
                String[][] values = {{"RATE", "Found a better rate"}, {"FUNDS", "Need the funds"}, {"OTHER", "Other reason"}};
                for (String[] v : values) reasons.add(obj("code", v[0], "description", v[1]));
                return obj("valueList", reasons);
            }
            case "/cdsavings/close": return close(request);
            default: return null;
        }
    }
}
