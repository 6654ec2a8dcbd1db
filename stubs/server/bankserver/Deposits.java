/*
 * Stand-in for the bank's server (see BankServer): the endpoints of check deposits, business approvals and CDs.
 * Check deposits: the customer's eligibility and limits (what is left of the 30-day limit follows the deposits
 * made), the accounts a check can go to, a deposit submitted with both sides' pictures and then confirmed (the
 * money lands in the account), the deposit history and a deposit's detail with its pictures.
 */
package bankserver;

import static bankserver.BankServer.*;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class Deposits implements BankServer.Module {
    private final BankServer bank;
    /** Whether the customer may deposit checks to personal and to business accounts. */
    public boolean consumerEligible = true, businessEligible = true;
    public double perDepositLimit = 2500.00, monthlyLimit = 5000.00;
    /** A priority availability (funds the same day) costs this fee. */
    public double priorityFee = 2.00;
    /** The deposits, newest first: submitted (SUBMITTED) and then confirmed (RECEIVED). */
    public final List<Map<String, Object>> deposits = new ArrayList<>();

    /** Business approvals, answered here. */
    public final Approvals approvals;

    Deposits(BankServer bank) {
        this.bank = bank;
        approvals = new Approvals(bank);
    }

    @Override
    public Object answer(BankServer.Call call) {
        Map<String, Object> request = call.body;
        switch (call.path) {
            case "/mobile/deposit/limits": return limits();
            case "/account/load": return obj("accountLoadList", accountLoad(str(request, "functionality")));
            case "/mobile/deposit/submit": return submit(request);
            case "/mobile/deposit/confirm": return confirm(request);
            case "/mobile/deposit/list": return history();
            default:
                Object other = approvals.answer(call);
                if (other != null) return other;
                if (call.path.startsWith("/mobile/deposit/")) return detail(call.path.substring("/mobile/deposit/".length()));
                return null;
        }
    }

    /**
     * A check deposited to the account this many days ago (through another of the customer's devices): received, the
     * money in the account, the pictures of its two sides kept. Returns the deposit.
     */
    public Map<String, Object> received(String accountKey, double amount, int daysAgo) {
        Map<String, Object> account = bank.accounts.get(accountKey);
        Date when = new Date(System.currentTimeMillis() - daysAgo * 24L * 3600 * 1000);
        Map<String, Object> deposit = obj("internalTransactionId", "D" + bank.next(), "transactionId", "T" + bank.next(),
                "accountKey", accountKey, "accountDisplayName", account.get("accountDisplayName"), "classification",
                classification(account), "amount", amount, "frontBinImage", picture(1200, 540), "backBinImage",
                picture(1200, 540), "checkNr", String.valueOf(100 + bank.next() % 900), "depositStatus", "RECEIVED",
                "time", when.getTime(), "fee", 0.0, "fundsAvailableDt", slash(when));
        deposits.add(0, deposit);
        bank.record(accountKey, "Mobile deposit", amount);
        return deposit;
    }

    /** A plain page of this size as a base64 JPEG, as a camera's picture of a check comes. */
    static String picture(int width, int height) {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(width, height, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(new java.awt.Color(240, 240, 232));
        g.fillRect(0, 0, width, height);
        g.dispose();
        java.io.ByteArrayOutputStream jpeg = new java.io.ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(image, "jpg", jpeg);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return java.util.Base64.getEncoder().encodeToString(jpeg.toByteArray());
    }

    /** Personal accounts are the customer's own; an account the bank marks BUSINESS is a business's. */
    static String classification(Map<String, Object> account) {
        return String.valueOf(account.getOrDefault("classification", "CONSUMER"));
    }

    private Map<String, Object> limits() {
        boolean business = businessEligible && hasBusiness();
        Map<String, Object> reply = obj("cutoffTime", "8:00 PM", "depositEligibilityInformation",
                obj("eligible", consumerEligible || business, "consumerEligible", consumerEligible,
                        "smallBusinessEligible", business));
        if (consumerEligible) reply.put("consumerLimitsInformation", limitsOf("CONSUMER"));
        if (business) reply.put("smallBusinessLimitsInformation", limitsOf("BUSINESS"));
        return reply;
    }

    private boolean hasBusiness() {
        for (Map<String, Object> a : bank.accounts.values()) if ("BUSINESS".equals(classification(a))) return true;
        return false;
    }

    /** One kind's limits: what was deposited in the last 30 days counts against the monthly limit. */
    private Map<String, Object> limitsOf(String classification) {
        double total = monthlyLimit - remaining(classification);
        String today = slash(new Date()), next = slash(new Date(System.currentTimeMillis() + 24L * 3600 * 1000));
        return obj("perDepositLimit", String.valueOf(perDepositLimit), "monthlyLimit", String.valueOf(monthlyLimit),
                "aggregate30DayTotal", String.valueOf(total), "onUsHolds", "0", "transitHolds", "1",
                "transitHoldsPlus", "2", "onUsFundsAvailableDate", today, "transitFundsAvailableDate", next,
                "transitPlusFundsAvailableDate", next);
    }

    /** What is left of the 30-day limit of one kind (CONSUMER or BUSINESS): the deposits received in 30 days count. */
    public double remaining(String classification) {
        double total = 0;
        long since = System.currentTimeMillis() - 30L * 24 * 3600 * 1000;
        for (Map<String, Object> d : deposits) {
            if (classification.equals(d.get("classification")) && "RECEIVED".equals(d.get("depositStatus"))
                    && (Long) d.get("time") >= since) total += (Double) d.get("amount");
        }
        return monthlyLimit - total;
    }

    /** The accounts that a functionality (DEPOSITS) can use: checking, savings and money market accounts. */
    private List<Object> accountLoad(String functionality) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> a : bank.accounts.values()) {
            String type = (String) a.get("accountType");
            if (!type.equals("CHK") && !type.equals("SAV") && !type.equals("MMK")) continue;
            list.add(obj("accountKey", a.get("accountKey"), "defaultAccount", list.isEmpty(),
                    "accountDisplayName", a.get("accountDisplayName"), "classification", classification(a),
                    "balance", a.get("currentBalance"), "accountType", type));
        }
        return list;
    }

    private Map<String, Object> submit(Map<String, Object> request) {
        Map<String, Object> account = bank.accounts.get(str(request, "depositAccountKey"));
        double amount = number(request.get("depositAmount"));
        if (account == null) return error("INVALID_ACCOUNT", "The account can't take deposits.");
        if (!(amount > 0)) return error("INVALID_AMOUNT", "Enter the amount of the check.");
        if (amount > perDepositLimit) return error("LIMIT_EXCEEDED", "The amount is above the limit for one deposit.");
        String front = str(request, "frontImageBase64"), back = str(request, "backImageBase64");
        if (front == null || front.isEmpty() || back == null || back.isEmpty())
            return error("IMAGE_MISSING", "Take pictures of the front and the back of the check.");
        String id = "D" + bank.next();
        Date now = new Date();
        Date next = new Date(now.getTime() + 24L * 3600 * 1000), later = new Date(now.getTime() + 2 * 24L * 3600 * 1000);
        Map<String, Object> deposit = obj("internalTransactionId", id, "transactionId", "", "accountKey",
                account.get("accountKey"), "accountDisplayName", account.get("accountDisplayName"),
                "classification", classification(account), "amount", amount, "frontBinImage", front,
                "backBinImage", back, "checkNr", String.valueOf(100 + bank.next() % 900), "depositStatus", "SUBMITTED",
                "time", now.getTime(), "fee", 0.0, "fundsAvailableDt", slash(later));
        deposits.add(0, deposit);
        return obj("depositInternalTrxId", id, "description", "Mobile deposit", "submissionDt", slash(now),
                "recognizedAmt", amount, "fundsAvailableDate", slash(later), "holds", "2", "checkNr", deposit.get("checkNr"),
                "accountDisplayName", account.get("accountDisplayName"), "ewsSoftHitPresent", false, "softHitDays", 0,
                "treasuryCheck", false, "depositOptions", list(
                        obj("type", "TRANSIT", "feeAmount", 0.0, "holds", 2, "fundsAvailableDate", slash(later)),
                        obj("type", "TRANSIT_FEE", "feeAmount", priorityFee, "holds", 0, "fundsAvailableDate", slash(now))));
    }

    private Map<String, Object> confirm(Map<String, Object> request) {
        String id = str(request, "depositInternalTrxId");
        Map<String, Object> deposit = null;
        for (Map<String, Object> d : deposits) if (d.get("internalTransactionId").equals(id)) deposit = d;
        if (deposit == null || !"SUBMITTED".equals(deposit.get("depositStatus")))
            return error("NOT_FOUND", "The deposit was not found.");
        double amount = (Double) deposit.get("amount");
        boolean priority = Boolean.TRUE.equals(request.get("applyFee"));
        Date now = new Date();
        deposit.put("depositStatus", "RECEIVED");
        deposit.put("transactionId", "T" + bank.next());
        deposit.put("time", now.getTime());
        if (priority) {
            deposit.put("fee", priorityFee);
            deposit.put("fundsAvailableDt", slash(now));
        }
        String key = (String) deposit.get("accountKey");
        bank.record(key, "Mobile deposit", amount);
        if (priority) bank.record(key, "Priority availability fee", -priorityFee);
        return obj("depositInternalTrxId", id, "transactionId", deposit.get("transactionId"),
                "submissionDt", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss zzzz", Locale.ENGLISH).format(now),
                "checkNr", deposit.get("checkNr"), "description", "Mobile deposit", "fundsAvailableDt",
                deposit.get("fundsAvailableDt"), "accountDisplayName", deposit.get("accountDisplayName"),
                "recognizedAmt", amount);
    }

    /** The deposit history, personal and business apart. */
    private Map<String, Object> history() {
        Map<String, Object> reply = obj();
        for (String kind : new String[] {"CONSUMER", "BUSINESS"}) {
            List<Object> detail = new ArrayList<>();
            List<Map<String, Object>> newestFirst = new ArrayList<>(deposits);
            newestFirst.sort((a, b) -> Long.compare((Long) b.get("time"), (Long) a.get("time")));
            for (Map<String, Object> d : newestFirst) {
                if (!kind.equals(d.get("classification")) || "SUBMITTED".equals(d.get("depositStatus"))) continue;
                detail.add(obj("transactionId", d.get("transactionId"), "internalTransactionId", d.get("internalTransactionId"),
                        "checkStatusSummary", d.get("depositStatus"), "checkStatusDetail", "The deposit was received.",
                        "depositRejected", false, "description", "Mobile deposit to " + d.get("accountDisplayName"),
                        "enteredAmount", d.get("amount"), "submissionDate",
                        new SimpleDateFormat("MM/dd/yyyy hh:mm:ss", Locale.US).format(new Date((Long) d.get("time")))));
            }
            if (!detail.isEmpty()) reply.put(kind.equals("CONSUMER") ? "consumerDeposits" : "smallBusinessDeposits",
                    obj("result", "SUCCESS", "statusDetail", detail));
        }
        return reply;
    }

    /** A deposit's detail with the pictures of its check. */
    private Map<String, Object> detail(String internalTransactionId) {
        for (Map<String, Object> d : deposits) {
            if (!internalTransactionId.equals(d.get("internalTransactionId"))) continue;
            return obj("transactionId", d.get("transactionId"), "submissionDt",
                    new SimpleDateFormat("MM/dd/yyyy HH:mm:ss:SSS", Locale.US).format(new Date((Long) d.get("time"))), "recognizedAmt", String.valueOf(d.get("amount")),
                    "depositStatus", d.get("depositStatus"), "frontBinImage", d.get("frontBinImage"),
                    "backBinImage", d.get("backBinImage"), "accountDisplayName", d.get("accountDisplayName"));
        }
        return error("NOT_FOUND", "The deposit was not found.");
    }
}
