/*
 * Stand-in for the bank's server (see BankServer): CDs at maturity (Deposits delegates to it). A matured CD in its
 * grace period may be closed (its funds withdrawn to one of the customer's accounts, with a one-time code) or
 * reinvested in one of the bank's CD offers: the app asks for a one-time token and opens the offer's page with it
 * (cdReinvest=true, the CD's accountKey); the page renews the CD at the offer's term and rate.
 */
package bankserver;

import static bankserver.BankServer.*;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class CdRenewal {
    private final BankServer bank;
    /** The CDs closed: accountKey, toAccountKey, withdrawMethod, reason, amount. */
    public final List<Map<String, Object>> closed = new ArrayList<>();
    /** The CD offers a matured CD may be reinvested in: productId, descriptionProduct, term (months), rate. */
    public final List<Map<String, Object>> offers = new ArrayList<>();
    /** The one-time tokens handed to the app and not used yet. */
    public final List<String> tokens = new ArrayList<>();
    /** The CDs reinvested: accountKey, productId, term, rate, amount. */
    public final List<Map<String, Object>> reinvested = new ArrayList<>();

    CdRenewal(BankServer bank) {
        this.bank = bank;
        offers.add(obj("productId", "CD18", "descriptionProduct", "18-month CD", "term", "18", "rate", 3.10));
        bank.publicPaths.add("/products/"); // the offer's page, opened with a one-time token
    }

    /** The configuration's part: the app opens the bank's CD offers in its own web view. */
    void configure(Map<String, Object> features) {
        features.put("oaoGreenButton", obj("permissions", list(obj("productType", "CDA", "mode", "webview"))));
    }

    /** The offer's page: with cdReinvest, a one-time token and a matured CD, the CD is renewed at the offer's term and rate. */
    private byte[] offerPage(String productId, Map<String, Object> request) {
        Map<String, Object> offer = null;
        for (Map<String, Object> o : offers) if (productId.equalsIgnoreCase((String) o.get("productId"))) offer = o;
        if (offer == null) return null;
        Map<String, Object> cd = bank.accounts.get(str(request, "accountKey"));
        String text;
        if (!"true".equals(str(request, "cdReinvest")) || !tokens.remove(str(request, "oneTimeToken")))
            text = "This link has expired. Please start again from the app.";
        else if (cd == null || !Boolean.TRUE.equals(cd.get("cdSavingsMaturedFlag")) || "CLOSED".equals(cd.get("accountStatus")))
            text = "This CD can't be reinvested.";
        else {
            Map<String, Object> info = asMap(cd.get("cdInfo"));
            info.put("term", offer.get("term"));
            info.put("interestRate", offer.get("rate"));
            info.put("cdSavingsMaturedFlag", false);
            cd.put("cdSavingsMaturedFlag", false);
            cd.remove("startGraceDate");
            cd.remove("endGraceDate");
            reinvested.add(obj("accountKey", cd.get("accountKey"), "productId", offer.get("productId"), "term", offer.get("term"),
                    "rate", offer.get("rate"), "amount", cd.get("currentBalance")));
            text = "Your CD is renewed: " + offer.get("descriptionProduct") + " at " + String.format("%.2f", (Double) offer.get("rate")) + "%.";
        }
        return ("<html><body><p>" + text + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
    }

    /** Another CD the customer holds (opened through another channel). */
    public void opened(String accountKey, String last4, double balance) {
        bank.account(accountKey, "Certificate of deposit", "CDA", last4, balance);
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

    /** The offers as the withdraw options list them for reinvesting. */
    private List<Object> promos() {
        List<Object> promos = new ArrayList<>();
        for (Map<String, Object> o : offers)
            promos.add(obj("productId", o.get("productId"), "url", bank.url() + "/products/" + ((String) o.get("productId")).toLowerCase(),
                    "promotionalCode", "P" + o.get("productId"), "descriptionProduct", o.get("descriptionProduct"),
                    "rate", String.format("%.2f", (Double) o.get("rate"))));
        return promos;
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
                        obj("cdClosureOption", "Reinvest", "cdRenewalPromoCodes", promos())));
            }
            case "/sso/onetimetoken/request": { // the token the offer's page takes once
                String token = "OTT" + bank.next();
                tokens.add(token);
                return obj("oneTimeToken", token);
            }
            case "/generic/dropdowns": { // why the customer closes the CD
                if (!"CD_WITHDRAW_REASON_CODE".equals(str(request, "dropdownId"))) return null;
                List<Object> reasons = new ArrayList<>();
                String[][] values = {{"RATE", "Found a better rate"}, {"FUNDS", "Need the funds"}, {"OTHER", "Other reason"}};
                for (String[] v : values) reasons.add(obj("code", v[0], "description", v[1]));
                return obj("valueList", reasons);
            }
            case "/cdsavings/close": return close(request);
            default:
                if (call.path.startsWith("/products/")) return offerPage(call.path.substring("/products/".length()), request);
                return null;
        }
    }
}
