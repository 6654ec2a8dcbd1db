/*
 * Stand-in for the bank's server (see BankServer): the transfers endpoints. The accounts a transfer can go
 * from and to, a transfer between the customer's accounts (now it moves the money in both accounts'
 * transactions; a future date leaves it scheduled), a card or loan payment, a transfer to a payee (another customer,
 * another bank's account by ACH or wire) or money sent with Popmoney to a contact (it leaves the account), the texted
 * code the bank asks for from the passcode limit up, the transfer activity and canceling a scheduled one.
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
    /** Amounts from this one up ask for a one-time passcode. */
    static final double OTP_LIMIT = 5000.0;
    public final List<Map<String, Object>> transfers = new ArrayList<>();
    /** The customer's transfer payees: other customers (THIRD_PARTY), other banks' accounts (ACH, WIRE), Popmoney contacts. */
    public final List<Map<String, Object>> payees = new ArrayList<>();
    /** The customer's accounts at other banks that money can come from, verified or not. */
    public final List<Map<String, Object>> sources = new ArrayList<>();
    /** The banks the routing lookup knows, by routing number. */
    public final Map<String, String> banks = new java.util.LinkedHashMap<>(Map.of("062000019", "Other Bank", "121000248", "West Bank"));
    /**
     * The banks whose online banking sign-on proves an account is the customer's (routing number to user id and
     * password); an account at another bank is proved by two small trial deposits.
     */
    public final Map<String, String[]> onlineBanks = new java.util.LinkedHashMap<>(Map.<String, String[]>of("121000248", new String[] {"saver", "west123"}));
    /** Each credit card's autopay (by the card's account key): the paying account, the kind of payment, the amount. */
    public final Map<String, Map<String, Object>> autopays = new java.util.LinkedHashMap<>();
    /** The security code printed on each of the customer's cards (by the card's account key). */
    public final Map<String, String> cvvs = new java.util.LinkedHashMap<>(Map.of("CC", "4321"));
    /** A cash advance's terms on the customer's cards: the APR, the fee rate (percent of the amount) and the least fee. */
    public final Map<String, String> cashAdvanceTerms = new java.util.LinkedHashMap<>(Map.of(
            "crcCashAdvanceApr", "24.99", "crcCashAdvanceFeeRate", "5.00", "crcCashAdvanceFeeMin", "10.00"));

    Transfers(BankServer bank) {
        this.bank = bank;
        // The customer's payee at another bank, paid by ACH.
        payees.add(obj("payeeId", "P1", "payeeType", "EXTERNAL", "payeeTypeDesc", "Other bank", "payeeSubType", "ACH",
                "firstName", "Jane", "lastName", "Roe", "nickname", "Jane", "routingNr", "062000019", "name", "Other Bank",
                "accountType", "CHK", "accountNr", "9876", "payeeDisplayName", "Jane Roe x9876", "confirmed", true));
    }

    @Override
    public Object answer(BankServer.Call call) {
        Map<String, Object> request = call.body;
        switch (call.path) {
            case "/easyTransfer/fromAccounts/info": {
                List<Object> own = new ArrayList<>();
                for (Map<String, Object> a : bank.accounts.values()) {
                    Map<String, Object> origin = account(a);
                    // a credit card gives (a cash advance) from its available credit
                    if ("CRC".equals(a.get("accountType"))) origin.put("balance", asMap(a.get("ccInfo")).get("availableCredit"));
                    own.add(origin);
                }
                List<Object> external = new ArrayList<>();
                for (Map<String, Object> x : sources) {
                    if (!Boolean.TRUE.equals(x.get("verified"))) continue;
                    String number = (String) x.get("accountNr");
                    external.add(obj("accountKey", x.get("payeeId"), "accountDisplayName", x.get("payeeDisplayName"),
                            "accountType", x.get("accountType"), "accountLastFour", number.substring(number.length() - 4),
                            "accountLast4", number.substring(number.length() - 4), "fromAccVerificationRequired", false,
                            "popmoneyAccount", false, "accConsumerType", "C", "screenType", "REGULAR"));
                }
                return obj("fromAccounts", obj("internalAccounts", own, "externalAccounts", external,
                        "hasUnverifiedExternalAccts", external.size() < sources.size()), "transferLimits", limits());
            }
            case "/easyTransfer/toAccounts/info": {
                String from = str(request, "fromAccountKey");
                List<Object> own = new ArrayList<>();
                for (Map<String, Object> a : bank.accounts.values()) if (!a.get("accountKey").equals(from)) own.add(account(a));
                List<Object> thirdParty = new ArrayList<>(), other = new ArrayList<>(), pop = new ArrayList<>();
                for (Map<String, Object> p : payees) {
                    if ("THIRD_PARTY".equals(p.get("payeeType"))) {
                        // another customer's account at the bank, listed by its key and name as the customer's own ones
                        Map<String, Object> payee = new java.util.LinkedHashMap<>(p);
                        payee.put("accountKey", p.get("payeeId"));
                        payee.put("accountDisplayName", p.get("payeeDisplayName"));
                        thirdParty.add(payee);
                    }
                    else if ("POPMONEY".equals(p.get("payeeType"))) pop.add(p);
                    else {
                        // the transfer form lists another bank's payee under the way it is paid (ACH, WIRE or ACH_WIRE)
                        Map<String, Object> payee = new java.util.LinkedHashMap<>(p);
                        payee.put("payeeType", p.get("payeeSubType"));
                        other.add(payee);
                    }
                }
                Map<String, Object> reply = obj("toAccounts", obj("internalAccounts", obj("ownAccounts", own, "thirdPartyAcc", thirdParty),
                        "externalAccounts", obj("ownAccounts", list()), "otherAccounts", other, "popMoneyAccounts", pop),
                        "transferLimits", limits());
                // From a credit card: the card's terms for a cash advance.
                Map<String, Object> card = bank.accounts.get(from);
                if (card != null && "CRC".equals(card.get("accountType"))) {
                    Map<String, Object> info = new java.util.LinkedHashMap<>(cashAdvanceTerms);
                    info.put("creditLimit", String.valueOf(asMap(card.get("ccInfo")).get("creditLimit")));
                    info.put("valid", "Y");
                    info.put("enabled", "Y");
                    reply.put("creditCardMoreInfo", info);
                }
                return reply;
            }
            case "/easyTransfer/transfer/add": return transfer(request);
            case "/transfer/card/get/fees": {
                // The fee on a cash advance: the fee rate of the amount, at least the least fee.
                double fee = Math.max(number(request.get("amount")) * number(request.get("feeRate")) / 100, number(request.get("feeMin")));
                return obj("fees", String.format(java.util.Locale.US, "%.2f", fee));
            }
            case "/card/cvv/validate": {
                // The card's security code, as printed on the card the customer holds (by the card's account key).
                String cvv = cvvs.get(str(request, "cardKey"));
                if (cvv == null) return error("CARD_NOT_FOUND", "The card was not found.");
                return obj("valid", cvv.equals(str(request, "cvv")) ? "Y" : "N");
            }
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
            case "/validate/routing": {
                String bankName = banks.get(str(request, "routingNr"));
                if (bankName == null) return error("INVALID_ROUTING", "The routing number is not valid.");
                return obj("bankName", bankName, "internalCheck", false);
            }
            case "/generic/zip/validate": return obj("isValidate", zipInState(str(request, "idState"), str(request, "zipCode")) ? "Y" : "N");
            case "/easyTransfer/payee/add": return addPayee(request);
            case "/easyTransfer/payee/options/verify": {
                Map<String, Object> source = source(str(request, "payeeId"));
                if (source == null) return error("PAYEE_NOT_FOUND", "The account was not found.");
                String number = (String) source.get("accountNr");
                return obj("screenType", source.get("screenType"), "bankName", source.get("name"),
                        "bankCredentials", credentials((String) source.get("routingNr")), "accountLastFour", number.substring(number.length() - 4));
            }
            case "/easyTransfer/payee/trialDeposit/initiate": {
                Map<String, Object> source = source(str(request, "payeeId"));
                if (source == null) return error("PAYEE_NOT_FOUND", "The account was not found.");
                // Two deposits of a few cents each, which the customer reads in the other bank's statement.
                source.put("deposits", list(0.01 * (1 + bank.next() % 49), 0.01 * (50 + bank.next() % 49)));
                source.put("screenType", "TRIAL_DEPOSITS_VERIFY");
                return obj("screenType", "TRIAL_DEPOSITS_VERIFY");
            }
            case "/easyTransfer/payee/verify": return verifySource(request);
            case "/easyTransfer/payee/list": {
                List<Object> all = new ArrayList<>(payees);
                all.addAll(sources);
                return obj("payeeResponseList", all);
            }
            case "/easyTransfer/payee/detail": {
                for (Map<String, Object> p : payees) if (p.get("payeeId").equals(str(request, "payeeId"))) return payeeDetail(p);
                for (Map<String, Object> p : sources) if (p.get("payeeId").equals(str(request, "payeeId"))) return payeeDetail(p);
                return error("PAYEE_NOT_FOUND", "The account was not found.");
            }
            case "/easyTransfer/payee/delete": {
                if (remove(payees, str(request, "payeeId")).containsKey("errors") && remove(sources, str(request, "payeeId")).containsKey("errors")) {
                    return error("PAYEE_NOT_FOUND", "The account was not found.");
                }
                return obj();
            }
            case "/transfer/delivery/info": return delivery(bank.internationals.business.payeeType(request), str(request, "sendDate"));
            case "/generic/dropdowns": return dropdown(call.str("dropdownId"));
            case "/easyTransfer/transfer/options": return options(str(request, "toAccountKey"));
            case "/creditcard/autopay/fromaccounts/info": {
                List<Object> own = new ArrayList<>();
                for (Map<String, Object> a : bank.accounts.values()) {
                    if ("CHK".equals(a.get("accountType")) || "SAV".equals(a.get("accountType"))) own.add(account(a));
                }
                return obj("fromAccounts", obj("internalAccounts", own, "externalAccounts", list()));
            }
            case "/creditcard/autopay/enroll": {
                Map<String, Object> from = bank.accounts.get(str(request, "fromAccountKey"));
                Map<String, Object> card = bank.accounts.get(str(request, "toAccountKey"));
                if (from == null || card == null || !"CRC".equals(card.get("accountType"))) {
                    return error("AUTOPAY_ACCOUNTS", "Choose a paying account and a credit card.");
                }
                autopays.put((String) card.get("accountKey"), obj("fromAccountKey", from.get("accountKey"),
                        "paymentType", str(request, "autoPaymentType"), "amount", request.get("amount"),
                        "overrideDays", request.get("overrideDays")));
                return obj("result", true);
            }
            case "/creditcard/autopay/detail": return autopayDetail(str(request, "accountKey"));
            case "/creditcard/autopay/cancel": {
                if (autopays.remove(str(request, "accountKey")) == null) return error("AUTOPAY_NONE", "The card has no autopay.");
                return obj("success", true);
            }
            case "/creditcard/autopay/payment/date": {
                List<Object> days = new ArrayList<>();
                for (int d = 0; d <= 5; d++) days.add(obj("paymentDay", d == 0 ? "On the due date" : d + " days before the due date", "overrideDay", d));
                return obj("nextPaymentDate", slash(dueDate()), "paymentDays", days);
            }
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

    /** An account of the customer as the transfer forms list it (origin or destination). */
    private static Map<String, Object> account(Map<String, Object> a) {
        String type = (String) a.get("accountType");
        Map<String, Object> entry = obj("accountKey", a.get("accountKey"), "accountDisplayName", a.get("accountDisplayName"),
                "accountType", type, "accountLastFour", a.get("accountLast4"), "accountLast4", a.get("accountLast4"),
                "balance", a.get("availableBal"), "fromAccVerificationRequired", false, "popmoneyAccount", "CHK".equals(type),
                "accConsumerType", a.getOrDefault("accConsumerType", "C"), "screenType", "REGULAR");
        if ("CRC".equals(type) || "LOA".equals(type)) {
            entry.put("screenType", "CRC".equals(type) ? "CREDIT_CARD_REGULAR" : "LOANS");
            entry.put("paymentDueMinAmount", 35.0);
            entry.put("paymentDueTotalAmount", -(Double) a.get("currentBalance"));
            entry.put("paymentDueDate", slash(new Date(System.currentTimeMillis() + 20L * 86400000)));
        }
        return entry;
    }

    private Map<String, Object> source(String id) {
        for (Map<String, Object> x : sources) if (x.get("payeeId").equals(id)) return x;
        return null;
    }

    /** What the bank of a source account asks to prove it: its online banking user id and password, or nothing. */
    private List<Object> credentials(String routing) {
        if (!onlineBanks.containsKey(routing)) return list();
        return list(obj("id", "USERID", "type", "TEXT", "caption", "User ID", "maxLength", "20"),
                obj("id", "PASSWORD", "type", "PASSWORD", "caption", "Password", "maxLength", "20"));
    }

    /** A source account proved by its bank's sign-on or by the two trial deposit amounts. */
    private Map<String, Object> verifySource(Map<String, Object> request) {
        Map<String, Object> source = source(str(request, "payeeId"));
        if (source == null) return error("PAYEE_NOT_FOUND", "The account was not found.");
        boolean proved;
        Map<String, Object> realTime = asMap(request.get("realTime"));
        Map<String, Object> trial = asMap(request.get("trialDeposit"));
        if (!realTime.isEmpty()) {
            String[] expected = onlineBanks.get(source.get("routingNr"));
            Map<String, String> given = new java.util.HashMap<>();
            for (Object o : asList(realTime.get("verificationParameters"))) given.put(str(asMap(o), "id"), str(asMap(o), "value"));
            proved = expected != null && expected[0].equals(given.get("USERID")) && expected[1].equals(given.get("PASSWORD"));
        } else {
            List<Object> deposits = asList(source.get("deposits"));
            proved = deposits.size() == 2 && Math.abs(number(trial.get("amount1")) - (Double) deposits.get(0)) < 0.001
                    && Math.abs(number(trial.get("amount2")) - (Double) deposits.get(1)) < 0.001;
        }
        if (!proved) {
            Map<String, Object> reply = error("VERIFICATION_FAILED", "The account could not be verified.");
            reply.put("screenType", source.get("screenType"));
            reply.put("bankCredentials", credentials((String) source.get("routingNr")));
            return reply;
        }
        source.put("verified", true);
        source.put("confirmed", true);
        source.put("screenType", "VERIFIED");
        return obj("screenType", "VERIFIED");
    }

    /** Whether a ZIP code lies in the state (by the first digits of the state's ZIP codes). */
    private static boolean zipInState(String state, String zip) {
        Map<String, String> prefixes = Map.of("AL", "35|36", "TX", "7[5-9]|88", "AZ", "8[56]", "CA", "9[0-6]",
                "FL", "3[234]", "CO", "8[01]", "NM", "8[78]");
        String prefix = state == null ? null : prefixes.get(state);
        return zip != null && zip.matches("\\d{5}") && prefix != null && zip.matches("(" + prefix + ").*");
    }

    /** A new payee: kept with the name, bank and account the form sent; its type follows the bank details given. */
    private Map<String, Object> addPayee(Map<String, Object> request) {
        Map<String, Object> person = asMap(request.get("personalInformation"));
        Map<String, Object> bankInfo = asMap(request.get("bankInformation"));
        String type = str(request, "payeeType");
        // The bank asks for the passcode it texts before it adds a payee.
        if (request.get("otpRSA") == null) return obj("required", list("OTP"));
        if (!bank.settings.otpMatches(request.get("otpRSA"))) return error("INVALID_OTP", "The security code is not valid.");
        bank.settings.otp = null;
        String routing = str(bankInfo, "routingNrACH");
        if (routing != null && !routing.isEmpty() && !banks.containsKey(routing)) return error("INVALID_ROUTING", "The routing number is not valid.");
        String account = str(bankInfo, "accountNr");
        // A Popmoney contact's id is a number (the app reads it as one).
        String id = ("POPMONEY".equals(type) ? "" : "P") + bank.next();
        if ("SOURCE".equals(type)) {
            // An account at another bank that money can come from: it waits for its owner to prove it is theirs.
            String name = str(person, "firstName");
            Map<String, Object> source = obj("payeeId", id, "payeeType", "SOURCE", "payeeTypeDesc", "Source account",
                    "payeeSubType", "ACH", "firstName", name, "lastName", "", "nickname", str(person, "nickname"),
                    "routingNr", routing, "name", banks.get(routing), "accountType", str(bankInfo, "accountType"), "accountNr", account,
                    "payeeDisplayName", name + " x" + account.substring(Math.max(0, account.length() - 4)), "confirmed", false,
                    "verified", false, "screenType", onlineBanks.containsKey(routing) ? "REAL_TIME" : "TRIAL_DEPOSITS_INITIATE");
            sources.add(source);
            return obj("payeeId", id, "payeeResponseList", list(obj("payeeId", id, "payeeType", "SOURCE", "resultMessage", "SUCCESS")),
                    "screenType", source.get("screenType"), "bankName", banks.get(routing), "accountNr", account,
                    "bankCredentials", credentials(routing));
        }
        String name = ((str(person, "firstName") == null ? "" : str(person, "firstName") + " ") + str(person, "lastName")).trim();
        boolean external = !"THIRDPARTY".equals(type) && !"POPMONEY".equals(type);
        Map<String, Object> payee = obj("payeeId", id, "payeeType", external ? "EXTERNAL" : "THIRDPARTY".equals(type) ? "THIRD_PARTY" : type,
                "payeeTypeDesc", external ? "Other bank" : "The bank", "payeeSubType", external ? type : "",
                "firstName", str(person, "firstName"), "lastName", str(person, "lastName"), "nickname", str(person, "nickname"),
                "email", str(person, "email"), "phoneNumber", str(person, "phoneNumber"), "address1", str(person, "address1"),
                "city", str(person, "city"), "zipCode", str(person, "zipCode"), "stateCode", str(person, "stateCode"),
                "routingNr", routing, "name", banks.getOrDefault(routing, "The bank"), "accountType", str(bankInfo, "accountType"),
                "accountNr", account, "payeeDisplayName", name + (account == null || account.length() < 4 ? "" : " x" + account.substring(account.length() - 4)),
                "confirmed", true);
        payees.add(payee);
        return obj("payeeId", id, "payeeResponseList", list(obj("payeeId", id, "payeeType", type, "resultMessage", "SUCCESS")));
    }

    /** A payee as its detail screen reads it: who it is and the bank account money goes to. */
    private static Map<String, Object> payeeDetail(Map<String, Object> p) {
        return obj("payeeId", p.get("payeeId"), "payeeType", p.get("payeeType"), "payeeTypeDesc", p.get("payeeTypeDesc"),
                "payeeSubType", p.get("payeeSubType"), "confirmed", p.get("confirmed"),
                "personalInformation", obj("firstName", p.get("firstName"), "lastName", p.get("lastName"),
                        "nickname", p.get("nickname"), "email", p.getOrDefault("email", ""), "phoneNumber", p.getOrDefault("phoneNumber", ""),
                        "address1", p.getOrDefault("address1", ""), "address2", "", "city", p.getOrDefault("city", ""),
                        "zipCode", p.getOrDefault("zipCode", ""), "stateCode", p.getOrDefault("stateCode", "")),
                "bankInformation", obj("accountType", p.get("accountType"), "accountNr", p.get("accountNr"),
                        "routingNrACH", p.get("routingNr"), "bankNameACH", p.get("name"), "routingNrWire", "", "bankNameWire", "",
                        "furtherCredit", ""));
    }

    private static Date dueDate() {
        return new Date(System.currentTimeMillis() + 20L * 86400000);
    }

    /** The payment options of a credit card or loan the form pays (ccInfo with its autopay options, or mtInfo). */
    private Map<String, Object> options(String key) {
        Map<String, Object> a = bank.accounts.get(key);
        if (a == null) return error("ACCOUNT_NOT_FOUND", "The account was not found.");
        double owed = -(Double) a.get("currentBalance");
        if ("CRC".equals(a.get("accountType"))) {
            return obj("ccInfo", obj("minPaymentAmount", 35.0, "totalStatementAmount", owed, "currentBalance", owed,
                    "currentBalanceDate", slash(new Date()), "fastPaymentDate", slash(new Date()), "paymentDueDate", slash(dueDate()),
                    "screenType", "CREDIT_CARD_REGULAR", "autoPayOptions", autopayOptions(key)));
        }
        return obj("mtInfo", obj("currentPaymentDue", 350.0, "paymentDueDate", slash(dueDate()), "regularPaymentStatus", true,
                "principalBalanceAmount", owed, "payOffAmount", owed, "payOffDate", slash(new Date()), "escrowFlag", false,
                "escrowBalanceAmount", 0.0, "unPaidLateChargeFlag", false, "unPaidLateChargeAmount", 0.0, "screenType", "LOANS",
                "pastDueList", list()));
    }

    private Map<String, Object> autopayOptions(String key) {
        return obj("autoPayEnabled", autopays.containsKey(key), "disableMinimumPaymentOption", false,
                "disableTotalPaymentOption", false, "disableFixedPaymentOption", false, "disableOtherDateOption", false,
                "enableManageAutopayLink", true);
    }

    /** A card's autopay as it stands: who pays, what and when. */
    private Map<String, Object> autopayDetail(String key) {
        Map<String, Object> card = bank.accounts.get(key);
        if (card == null) return error("ACCOUNT_NOT_FOUND", "The account was not found.");
        Map<String, Object> autopay = autopays.get(key);
        Map<String, Object> reply = obj("toAccount", obj("accountKey", key, "accountDisplayName", card.get("accountDisplayName")),
                "paymentDate", slash(dueDate()), "paymentDateDescription", "On the due date", "enableOtherBanksTab", false,
                "autoPayOptions", autopayOptions(key));
        if (autopay != null) {
            Map<String, Object> from = bank.accounts.get(autopay.get("fromAccountKey"));
            reply.put("fromAccount", obj("accountKey", from.get("accountKey"), "accountDisplayName", from.get("accountDisplayName")));
            reply.put("paymentType", autopay.get("paymentType"));
            if (autopay.get("amount") != null) reply.put("amount", autopay.get("amount"));
            reply.put("overrideDay", String.valueOf(autopay.get("overrideDays")));
        }
        return reply;
    }

    /** The bank's limits per kind of transfer, under the names of both the older and the newer replies. */
    private static Map<String, Object> limits() {
        Map<String, Object> limit = obj("transferLimit", 10000.0, "dailyLimit", 10000.0, "monthlyLimit", 50000.0,
                "otpLimit", OTP_LIMIT, "feeAmount", 0.0, "transferDate", slash(new Date()));
        Map<String, Object> limits = obj();
        for (String kind : new String[] {"thirdParty", "achTransfer", "wireTransfer", "a2aTransfer"}) {
            limits.put(kind + "Limit", limit);
            limits.put(kind + "Limits", limit);
        }
        limits.put("thirdPartyTransferLimits", limit);
        // a cash advance from a credit card
        limits.put("creditCardCashAdvanceLimit", limit);
        limits.put("popMoneyTransferLimits", obj("popmoneyMinimumLimit", 1000.0, "otpLimit", OTP_LIMIT, "feeAmount", 0.0));
        return limits;
    }

    /**
     * The delivery options of a transfer sent on a date (today when none): within the bank it arrives the same day;
     * an ACH transfer takes two business days; a wire arrives the same day for a fee. A vendor or employee payment or a
     * business wire is sent on the first business day from that date (no weekend, no holiday of /holidays/list).
     */
    private static Map<String, Object> delivery(String payeeType, String sendDate) {
        java.util.Calendar day = java.util.Calendar.getInstance();
        try {
            if (sendDate != null) day.setTime(new SimpleDateFormat("MM/dd/yyyy", Locale.US).parse(sendDate));
        } catch (java.text.ParseException e) {
            return error("DELIVERY_DATE", "The date is not valid.");
        }
        String type = payeeType == null ? "" : payeeType.trim();
        if ("VENDOR".equals(type) || "EMPLOYEE".equals(type) || "BUSINESS_WIRE".equals(type)) {
            // a business payment or wire goes out on a business day: the day asked (not before today), or the next one
            java.util.Calendar today = java.util.Calendar.getInstance();
            if (day.before(today)) day = today;
            while (day.get(java.util.Calendar.DAY_OF_WEEK) == java.util.Calendar.SATURDAY || day.get(java.util.Calendar.DAY_OF_WEEK) == java.util.Calendar.SUNDAY
                    || slash(day.getTime()).startsWith("12/25/") || slash(day.getTime()).startsWith("01/01/")) {
                day.add(java.util.Calendar.DATE, 1);
            }
        }
        String send = slash(day.getTime());
        List<Object> dates = new ArrayList<>();
        if (type.startsWith("ACH") || "VENDOR".equals(type) || "EMPLOYEE".equals(type)) {
            java.util.Calendar arrives = (java.util.Calendar) day.clone();
            for (int n = 0; n < 2; ) {
                arrives.add(java.util.Calendar.DATE, 1);
                int d = arrives.get(java.util.Calendar.DAY_OF_WEEK);
                if (d != java.util.Calendar.SATURDAY && d != java.util.Calendar.SUNDAY) n++;
            }
            dates.add(obj("earlySendDate", send, "effectiveDate", slash(arrives.getTime()), "deliverySpeed", "2DAYS",
                    "deliverySpeedDesc", "Standard", "displayDesc", "Standard, 2 business days"));
        }
        if (type.contains("WIRE")) {
            dates.add(obj("earlySendDate", send, "effectiveDate", send, "deliverySpeed", "0DAYS",
                    "deliverySpeedDesc", "Same day", "displayDesc", "Same day $25.00 Fee"));
        }
        if (dates.isEmpty()) {
            dates.add(obj("earlySendDate", send, "effectiveDate", send, "deliverySpeed", "0DAYS",
                    "deliverySpeedDesc", "Same day", "displayDesc", "Same day"));
        }
        return obj("datesList", dates);
    }

    /** The months and the frequencies that the transfer forms offer; other dropdowns are other modules'. */
    private static Map<String, Object> dropdown(String id) {
        String[][] values;
        if ("MONTHS".equals(id)) {
            values = new String[12][];
            for (int m = 0; m < 12; m++) {
                values[m] = new String[] {String.format("%02d", m + 1), new java.text.DateFormatSymbols(Locale.US).getMonths()[m]};
            }
        } else if ("FREQUENCY".equals(id)) {
            values = new String[][] {{"ONE_TIME", "One-Time"}, {"WEEKLY", "Weekly"}, {"EVERY_2_WEEKS", "Every Two Weeks"},
                    {"TWICE_A_MONTH", "Twice a Month"}, {"MONTHLY", "Monthly"}};
        } else {
            return null;
        }
        List<Object> list = new ArrayList<>();
        for (String[] v : values) list.add(obj("code", v[0], "description", v[1]));
        return obj("valueList", list);
    }

    private static Map<String, Object> entry(String type, String label) {
        return obj("label", label, "linkItemType", type, "availability", "", "moduleId", "", "children", list());
    }

    private Map<String, Object> transfer(Map<String, Object> request) {
        Map<String, Object> from = bank.accounts.get(str(request, "fromAccountKey"));
        Map<String, Object> to = bank.accounts.get(str(request, "toAccountKey"));
        // Money sent to a payee: a Popmoney contact (by its numeric payee id), another customer or another bank's account.
        Map<String, Object> contact = null;
        for (Map<String, Object> p : payees) {
            if ("POPMONEY".equals(p.get("payeeType")) ? Double.valueOf((String) p.get("payeeId")).equals(number(request.get("toAccountKey")))
                    : p.get("payeeId").equals(str(request, "toAccountKey"))) contact = p;
        }
        Map<String, Object> details = asMap(request.get("transferDetails"));
        List<Object> items = asList(details.get("transferList"));
        double amount = number(items.isEmpty() ? null : asMap(items.get(0)).get("transferAmount"));
        String date = str(details, "transferDate");
        boolean scheduled = date != null && date.length() == 10
                && (date.substring(6) + date.substring(0, 5)).compareTo(new SimpleDateFormat("yyyyMM/dd", Locale.US).format(new Date())) > 0;
        if (from == null || (to == null && contact == null) || from == to) return error("TRANSFER_ACCOUNTS", "Choose two different accounts.");
        if (!(amount > 0)) return error("TRANSFER_AMOUNT", "Enter an amount above zero.");
        // A cash advance from a credit card is taken from the card's available credit.
        boolean card = "CRC".equals(from.get("accountType"));
        double available = card ? number(asMap(from.get("ccInfo")).get("availableCredit")) : (Double) from.get("availableBal");
        if (available < amount) return error("TRANSFER_FUNDS", "The account has not enough funds.");
        // From the one-time passcode limit up, the bank asks for the code it texted.
        if (amount >= OTP_LIMIT) {
            if (!bank.settings.otpMatches(request)) return error("INVALID_OTP", "The security code is not valid.");
            bank.settings.otp = null;
        }
        String toName = (String) (to == null ? contact.get("payeeDisplayName") : to.get("accountDisplayName"));
        String type = to != null ? (card ? "CASH_ADVANCE" : "INTERNAL") : "EXTERNAL".equals(contact.get("payeeType")) ? (String) contact.get("payeeSubType") : (String) contact.get("payeeType");
        if (!scheduled) {
            bank.record((String) from.get("accountKey"), (card ? "Cash advance to " : "Transfer to ") + toName, -amount);
            if (to != null) bank.record((String) to.get("accountKey"), (card ? "Cash advance from " : "Transfer from ") + from.get("accountDisplayName"), amount);
        }
        String reference = "R" + bank.next();
        transfers.add(obj("internalTransactionId", reference, "referenceNumber", reference, "transferType", type,
                "from", from.get("accountDisplayName"), "to", toName, "amount", amount,
                // what a loan payment pays (REGULAR, PAY_OFF, PRINCIPAL, ESCROW, PAST_DUE; NONE for others)
                "paymentKind", asMap(items.isEmpty() ? null : items.get(0)).get("paymentType"),
                "sendDate", scheduled ? date : slash(new Date()), "effectiveDate", scheduled ? date : slash(new Date()),
                "status", scheduled ? "SCHEDULED" : "POSTED", "frequencyDesc", "ONE_TIME".equals(str(details, "frequency"))
                        ? "One-Time" : str(details, "frequency"), "memo", str(details, "memo"), "deleteAvailable", scheduled));
        return obj("paymentResponses", list(obj("resultInfo", obj("referenceNumber", reference, "resultCategory", "SUCCESS",
                "description", scheduled ? "Transfer scheduled" : "Transfer done", "amount", amount,
                "paymentType", asMap(items.isEmpty() ? null : items.get(0)).get("paymentType")))));
    }
}
