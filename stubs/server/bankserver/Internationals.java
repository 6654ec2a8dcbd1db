/*
 * Stand-in for the bank's server (see BankServer): the endpoints of international transfers, business payments and
 * balance transfers. International transfers: the customer's enrollment (personal and business, which the
 * dashboard's reply carries), the country, state, agent and currency catalogs, the recipients, the rate and fee
 * of a transfer, sending one (the money leaves the account) and its history with canceling. Business payments are
 * answered by Business, balance transfers by BalanceTransfers (this module delegates to them).
 */
package bankserver;

import static bankserver.BankServer.*;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Internationals implements BankServer.Module {
    private final BankServer bank;
    /** The customer's enrollment in international transfers: NOT_ENROLLED, ENROLLED, NO_ELIGIBLE_ACCOUNTS, NO_CONSUMER_CIF. */
    public String personalStatus = "NOT_ENROLLED", businessStatus = "NOT_ENROLLED";
    /** What the customer gave on enrolling, per kind (PERSONAL, BUSINESS). */
    public final Map<String, Map<String, Object>> enrollments = new LinkedHashMap<>();
    /** The customer's international recipients (each of one kind, PERSONAL or BUSINESS), with their accounts. */
    public final List<Map<String, Object>> recipients = new ArrayList<>();
    /** The international transfers sent, newest first. */
    public final List<Map<String, Object>> transfers = new ArrayList<>();
    /** The fee of a transfer through the bank's network and of an international wire, in dollars. */
    static final double NETWORK_FEE = 5.00, WIRE_FEE = 45.00;
    /** The most a transfer through the bank's network can send; above it, it goes as a wire. */
    static final double NETWORK_LIMIT = 2999.00, WIRE_LIMIT = 50000.00;
    /** The countries a transfer can go to: code, name, currency. */
    static final String[][] COUNTRIES = {{"US", "United States", "USD"}, {"MX", "Mexico", "MXN"},
            {"CO", "Colombia", "COP"}, {"ES", "Spain", "EUR"}};
    /** The states of each country that the catalog lists. */
    /** The dollars one unit of each currency costs the other way round: units per dollar. */
    static final Map<String, Double> RATES = Map.of("USD", 1.0, "MXN", 17.25, "COP", 3950.0, "EUR", 0.92);
    /** The banks (payment agents) of each country that the bank's network reaches. */
    static final Map<String, String[][]> AGENTS = Map.of(
            "MX", new String[][] {{"BCMRMXMM", "Banco del Centro - Mexico City"}, {"BNORMXMT", "Banco del Norte - Monterrey"}},
            "CO", new String[][] {{"BCOLCOBM", "Banco de Colombia - Medellin"}},
            "ES", new String[][] {{"BESPESMM", "Banco de Espana Comercial - Madrid"}},
            "US", new String[][] {{"FNBKUS33", "First National Bank - Chicago IL"}});
    static final Map<String, String[][]> STATES = Map.of(
            "US", new String[][] {{"AL", "Alabama"}, {"AZ", "Arizona"}, {"CA", "California"}, {"FL", "Florida"}, {"TX", "Texas"}},
            "MX", new String[][] {{"JAL", "Jalisco"}, {"NLE", "Nuevo Leon"}, {"CMX", "Ciudad de Mexico"}},
            "CO", new String[][] {{"ANT", "Antioquia"}, {"CUN", "Cundinamarca"}},
            "ES", new String[][] {{"MAD", "Madrid"}, {"CAT", "Cataluna"}});

    /** Business payments and balance transfers, which this module hands their calls to. */
    public final Business business;
    public final BalanceTransfers balanceTransfers;

    Internationals(BankServer bank) {
        this.bank = bank;
        business = new Business(bank);
        balanceTransfers = new BalanceTransfers(bank);
    }

    /** The enrollment keys of the dashboard's reply (/mobile/alnova/baseload); a business customer is no consumer. */
    public Map<String, Object> status() {
        Map<String, Object> status = obj("internationalTransfCustomerStatusPersonal", personalStatus,
                "internationalTransfCustomerStatusBusiness", businessStatus);
        if (business.businessCustomer) status.put("consumer", false);
        return status;
    }

    @Override
    public Object answer(BankServer.Call call) {
        Object delegated = business.answer(call);
        if (delegated == null) delegated = balanceTransfers.answer(call);
        if (delegated != null) return delegated;
        Map<String, Object> request = call.body;
        switch (call.path) {
            case "/internationalTransfers/customer/verify": {
                // The customer's address on file is in the United States; which state it is the bank could not tell.
                Map<String, Object> us = country(COUNTRIES[0]);
                us.put("isBTS", true);
                return obj("addressVerified", false, "country", us, "states", states("US"));
            }
            case "/internationalTransfers/catalog/countries": {
                List<Object> countries = new ArrayList<>();
                for (String[] c : COUNTRIES) countries.add(country(c));
                return obj("success", true, "countries", obj("country", countries));
            }
            case "/internationalTransfers/catalog/states": {
                if (!STATES.containsKey(str(request, "countryCode"))) return error("STATES", "The country has no states listed.");
                return obj("success", true, "states", states(str(request, "countryCode")));
            }
            case "/internationalTransfers/customer/add": {
                String kind = str(request, "intlTransferType");
                if (!"PERSONAL".equals(kind) && !"BUSINESS".equals(kind)) return error("INTL_TYPE", "The kind of enrollment is not valid.");
                if ("PERSONAL".equals(kind) && (str(request, "dob") == null || str(request, "dob").isEmpty())) {
                    return error("INTL_DOB", "Enter your date of birth.");
                }
                enrollments.put(kind, new LinkedHashMap<>(request));
                if ("PERSONAL".equals(kind)) personalStatus = "ENROLLED";
                else businessStatus = "ENROLLED";
                return obj("success", true, "customerId", "IC" + bank.next());
            }
            case "/internationalTransfers/catalog/agents": {
                List<Object> agents = new ArrayList<>();
                for (String[] a : AGENTS.getOrDefault(str(request, "countryCode"), new String[0][])) {
                    agents.add(obj("code", a[0], "description", a[1], "swiftRequired", false, "requiredAccountType", true));
                }
                return obj("success", true, "paymentAgents", obj("paymentAgent", agents));
            }
            case "/internationalTransfers/catalog/agentAccountTypes":
                return obj("success", true, "accountTypesList", list(obj("accountTypeCode", "01", "accountTypeDescription", "Checking"),
                        obj("accountTypeCode", "02", "accountTypeDescription", "Savings")));
            case "/internationalTransfers/catalog/currencies": {
                String local = null;
                for (String[] c : COUNTRIES) if (c[0].equals(str(request, "countryCode"))) local = c[2];
                List<Object> currencies = list(obj("code", "USD", "description", "USD"));
                if (local != null && !"USD".equals(local)) currencies.add(0, obj("code", local, "description", local));
                return obj("success", true, "currencies", obj("currency", currencies));
            }
            case "/internationalTransfers/wires/swift/validate": {
                String bic = str(request, "bicNr");
                for (String[][] banks : AGENTS.values()) {
                    for (String[] a : banks) if (a[0].equalsIgnoreCase(bic)) return obj("validBIC", true, "institutionName", a[1]);
                }
                return obj("validBIC", false, "institutionName", "");
            }
            case "/internationalTransfers/recipient/list": return obj("recipientList", recipients(str(request, "intlTransferType")));
            case "/internationalTransfers/recipient/add": return addRecipient(request);
            case "/internationalTransfers/recipient/update": {
                Map<String, Object> r = recipient(str(request, "recipientId"));
                if (r == null) return error("RECIPIENT", "The recipient was not found.");
                asMap(r.get("wireInformation")).put("bicNr", str(request, "bicNr"));
                return obj("success", true);
            }
            case "/internationalTransfers/recipient/delete": {
                Map<String, Object> r = recipient(str(request, "recipientId"));
                if (r == null) r = recipient(str(asMap(request.get("wireInformation")), "wireRecipientId"));
                if (r == null) return error("RECIPIENT", "The recipient was not found.");
                recipients.remove(r);
                return obj("success", true);
            }
            case "/internationalTransfers/transfer/accountInfo": return accountInfo(str(request, "intlTransferType"));
            case "/internationalTransfers/transfer/get/limits": {
                Map<String, Object> r = recipient(str(request, "recipientId"));
                if (r == null) return error("RECIPIENT", "The recipient was not found.");
                String today = slash(new java.util.Date());
                return obj("btsLimitsAmt", NETWORK_LIMIT, "btsDateAvailable", today, "wireLimitsAmt", WIRE_LIMIT,
                        "wireDateAvailable", today, "recipientEligibility", network(r) ? "BTS" : "WIRE", "sendUsd", true, "sendMore", true);
            }
            case "/internationalTransfers/transfer/feeAndFXRate": return fee(request);
            case "/internationalTransfers/transfer/verify": return verify(request);
            case "/internationalTransfers/transfer/submit": return submit(request);
            case "/internationalTransfers/transactionHistory/list": {
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> t : transfers) if (t.get("intlTransferType").equals(str(request, "intlTransferType"))) list.add(t);
                return obj("transactionDetails", list, "lastTransaction", null);
            }
            case "/internationalTransfers/transactionHistory/detail": {
                Map<String, Object> t = transfer(str(request, "confirmationCode"));
                if (t == null) return error("TRANSFER", "The transfer was not found.");
                return obj("availableDate", t.get("availableDate"), "originTransferFees", t.get("originTransferFees"),
                        "originTotalAmount", t.get("originTotalAmount"), "exchangeRate", t.get("exchangeRate"));
            }
            case "/internationalTransfers/transactionHistory/cancel": {
                Map<String, Object> t = transfer(str(request, "confirmationCode"));
                if (t == null || !"PENDING".equals(t.get("transactionStatus"))) {
                    return error("CANCEL", "The transfer was not found or can no longer be canceled.");
                }
                t.put("transactionStatus", "CANCELED");
                t.put("deleteAvailable", false);
                bank.record((String) t.get("senderAccountKey"), "International transfer canceled " + t.get("confirmationCode"),
                        (Double) t.get("originTotalAmount"));
                return obj("success", true);
            }
            default: return null;
        }
    }

    private List<Object> recipients(String kind) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> r : recipients) if (r.get("intlTransferType").equals(kind)) list.add(r);
        return list;
    }

    private Map<String, Object> recipient(String id) {
        for (Map<String, Object> r : recipients) if (r.get("recipientId").equals(id)) return r;
        return null;
    }

    private Map<String, Object> transfer(String code) {
        for (Map<String, Object> t : transfers) if (t.get("confirmationCode").equals(code)) return t;
        return null;
    }

    private static Map<String, Object> account(Map<String, Object> r) {
        return asMap(asList(r.get("recipientAccountInfoList")).get(0));
    }

    /** Whether the recipient's bank is one the bank's network reaches (else the money goes as a wire). */
    private static boolean network(Map<String, Object> r) {
        return str(asMap(account(r).get("destinationBankCode")), "code") != null
                && !"OTHER".equals(str(asMap(account(r).get("destinationBankCode")), "code"));
    }

    private static String last4(String number) {
        return number.length() > 4 ? number.substring(number.length() - 4) : number;
    }

    private static String countryName(String code) {
        for (String[] c : COUNTRIES) if (c[0].equals(code)) return c[1];
        return null;
    }

    /** A recipient the customer added before (for a test's start): a person with an account at a bank of the country. */
    public Map<String, Object> addRecipient(String kind, String first, String last, String country, String accountNr) {
        String[] agent = AGENTS.get(country)[0];
        String currency = null;
        for (String[] c : COUNTRIES) if (c[0].equals(country)) currency = c[2];
        addRecipient(obj("intlTransferType", kind, "recipient", obj("firstName", first, "lastName", last),
                "address", obj("street", "1 Main Street", "city", "Capital", "zipCode", "10000", "country", obj("code", country),
                        "state", obj("code", STATES.get(country)[0][0], "description", STATES.get(country)[0][1])),
                "recipientAccountInformation", obj("destinationCountry", obj("code", country), "destinationCurrency", obj("code", currency),
                        "accountNr", accountNr, "accountTypeNr", "01", "destinationBankCode", obj("code", agent[0], "description", agent[1])),
                "wireInformation", obj("recipientType", "PERSON")));
        return recipients.get(recipients.size() - 1);
    }

    /** A transfer the customer sent before (for a test's start), confirmed with the password; null when refused. */
    public Map<String, Object> send(Map<String, Object> recipient, String fromAccountKey, double amount, String reason) {
        Map<String, Object> reply = submit(obj("recipientId", recipient.get("recipientId"), "fromAccountKey", fromAccountKey,
                "originAmount", amount, "reasonForTransfer", reason, "password", bank.password));
        return reply.containsKey("confirmationCode") ? transfer((String) reply.get("confirmationCode")) : null;
    }

    /** Adds a recipient from the form: its name, address, e-mail and the account the money goes to. */
    private Map<String, Object> addRecipient(Map<String, Object> request) {
        String kind = str(request, "intlTransferType");
        Map<String, Object> name = asMap(request.get("recipient"));
        Map<String, Object> address = asMap(request.get("address"));
        Map<String, Object> info = asMap(request.get("recipientAccountInformation"));
        String country = str(asMap(info.get("destinationCountry")), "code");
        String currency = str(asMap(info.get("destinationCurrency")), "code");
        String accountNr = str(info, "accountNr");
        if (countryName(country) == null) return error("RECIPIENT_COUNTRY", "Choose the country the money goes to.");
        if (accountNr == null || accountNr.trim().isEmpty()) return error("RECIPIENT_ACCOUNT", "Enter the recipient's account number.");
        if (currency == null || !RATES.containsKey(currency)) return error("RECIPIENT_CURRENCY", "Choose the currency the recipient gets.");
        String first = str(name, "firstName"), company = str(name, "companyName"), last = str(name, "lastName");
        String fullName = company != null ? company : (first + (last == null || last.isEmpty() ? "" : " " + last)).trim();
        String id = "IR" + bank.next();
        Map<String, Object> bankCode = asMap(info.get("destinationBankCode"));
        Map<String, Object> wire = asMap(request.get("wireInformation"));
        Map<String, Object> account = obj("nickName", fullName, "recipientPaymentId", "IP" + bank.next(), "accountNr", accountNr,
                "fullName", fullName, "accountTypeNr", str(info, "accountTypeNr"),
                "destinationCountry", obj("code", country, "description", countryName(country)),
                "destinationBankCode", obj("code", bankCode.get("code"), "description", bankCode.get("description")),
                "destinationCurrency", obj("code", currency, "description", currency));
        Map<String, Object> state = asMap(address.get("state"));
        String mail = str(request, "mail") == null ? "" : str(request, "mail"); // a recipient without an e-mail has none listed
        Map<String, Object> r = obj("recipientId", id, "intlTransferType", kind, "fullName", fullName,
                "recipientName", obj("firstName", first, "lastName", last, "companyName", company),
                "wireInformation", obj("recipientType", wire.getOrDefault("recipientType", company != null ? "COMPANY" : "PERSON"),
                        "bicNr", wire.get("bicNr") == null ? "" : wire.get("bicNr"), "wireRecipientId", id),
                "mail", mail, "mailMasked", mail, "recipientAccountInfoList", list(account),
                "recipientAddress", obj("street", address.get("street"), "city", address.get("city"), "zipCode", address.get("zipCode"),
                        "address", address.get("street"), "state", state, "country", address.get("country"), "phoneNrs", obj()),
                "hasLegalAddress", true);
        recipients.add(r);
        return obj("success", true, "recipientId", id);
    }

    /** The accounts a transfer can go from (the customer's deposit accounts of that kind) and the recipients it can go to. */
    private Map<String, Object> accountInfo(String kind) {
        List<Object> from = new ArrayList<>(), to = new ArrayList<>();
        String consumerType = "BUSINESS".equals(kind) ? "B" : "C";
        for (Map<String, Object> a : bank.accounts.values()) {
            if (!consumerType.equals(a.getOrDefault("accConsumerType", "C"))) continue;
            if (!"CHK".equals(a.get("accountType")) && !"SAV".equals(a.get("accountType"))) continue;
            from.add(obj("accountKey", a.get("accountKey"), "accountType", a.get("accountType"),
                    "accountDisplayName", a.get("accountDisplayName"), "balance", a.get("availableBal")));
        }
        for (Object o : recipients(kind)) {
            Map<String, Object> r = asMap(o);
            Map<String, Object> account = account(r);
            Map<String, Object> address = asMap(r.get("recipientAddress"));
            to.add(obj("recipientId", r.get("recipientId"), "fullName", r.get("fullName"),
                    "destinationCurrencyCode", str(asMap(account.get("destinationCurrency")), "code"),
                    "bicNr", asMap(r.get("wireInformation")).get("bicNr"),
                    // the recipient's account as the forms and the confirmation show it: the name, then * and its last digits
                    "recipientPaymentTypeDisplay", r.get("fullName") + " *" + last4((String) account.get("accountNr")),
                    "destinationBankDescription", asMap(account.get("destinationBankCode")).get("description"),
                    "recipientAddress", address.get("street"),
                    "recipientCityStateZip", address.get("city") + " " + str(asMap(address.get("state")), "code") + " " + address.get("zipCode"),
                    "recipientCountry", str(asMap(account.get("destinationCountry")), "description"),
                    "recipientPaymentId", account.get("recipientPaymentId"), "originCurrencyCode", "USD"));
        }
        return obj("fromInternationalAccList", from, "toInternationalAccList", to);
    }

    /** What a transfer of an amount to a recipient costs and brings: the rate, the fee and both totals. */
    private Map<String, Object> quote(Map<String, Object> r, double amount, boolean destinationAmount) {
        String currency = str(asMap(account(r).get("destinationCurrency")), "code");
        double rate = RATES.getOrDefault(currency, 1.0);
        double origin = destinationAmount ? Math.round(amount / rate * 100) / 100.0 : amount;
        double fee = network(r) && origin <= NETWORK_LIMIT ? NETWORK_FEE : WIRE_FEE;
        return obj("rate", rate, "origin", origin, "fee", fee, "total", origin + fee,
                "received", Math.round(origin * rate * 100) / 100.0, "currency", currency,
                "type", fee == NETWORK_FEE ? "BTS" : "WIRE");
    }

    private Map<String, Object> fee(Map<String, Object> request) {
        Map<String, Object> r = recipient(str(request, "recipientId"));
        if (r == null) return error("RECIPIENT", "The recipient was not found.");
        boolean byDestination = request.get("originAmount") == null;
        double amount = number(byDestination ? request.get("destinationAmount") : request.get("originAmount"));
        if (!(amount > 0)) return error("AMOUNT", "Enter an amount above zero.");
        Map<String, Object> q = quote(r, amount, byDestination);
        String available = slash(new java.util.Date(System.currentTimeMillis() + ("BTS".equals(q.get("type")) ? 0 : 86400000L)));
        return obj("success", true, "transferFeeFX", obj("retailExchangeRate", q.get("rate"), "feeAmt", q.get("fee"),
                "originAmount", q.get("origin"), "totalAmtOriginInclFee", q.get("total"), "totalAmtRecipientRetail", q.get("received"),
                "transferType", q.get("type"), "otherFees", 0.0),
                "wireRateAndFeesResponseInfo", obj("foreignAmount", q.get("received"), "availabilityDate", available,
                        "valueDate", available, "referenceCode", "FX" + bank.next(), "isVipDiscount", false,
                        "isConsumerAccount", !"BUSINESS".equals(str(request, "intlTransferType")), "isEmployeeAccount", false,
                        "isTraderRateAvailable", false));
    }

    private Map<String, Object> verify(Map<String, Object> request) {
        Map<String, Object> r = recipient(str(request, "recipientId"));
        Map<String, Object> from = bank.accounts.get(str(request, "fromAccountKey"));
        if (r == null || from == null) return error("TRANSFER_ACCOUNTS", "Choose the account and the recipient.");
        double amount = number(request.get("originAmount"));
        if (!(amount > 0)) return error("AMOUNT", "Enter an amount above zero.");
        Map<String, Object> q = quote(r, amount, false);
        if ((Double) from.get("availableBal") < (Double) q.get("total")) return error("FUNDS", "The account has not enough funds.");
        Map<String, Object> reply = transferData(r, q);
        reply.put("todaysDate", slash(new java.util.Date()));
        return reply;
    }

    private Map<String, Object> transferData(Map<String, Object> r, Map<String, Object> q) {
        Map<String, Object> address = asMap(r.get("recipientAddress"));
        return obj("originAmount", q.get("origin"), "originTransferFees", q.get("fee"), "originTransferTaxes", 0.0,
                "originTotalAmount", q.get("total"), "exchangeRate", q.get("rate"), "destinationAmount", q.get("received"),
                "destinationCurrencyCode", q.get("currency"), "originCurrencyCode", "USD", "recipientFullName", r.get("fullName"),
                "recipientAddress", address.get("street"),
                "recipientCityStateZip", address.get("city") + " " + str(asMap(address.get("state")), "code") + " " + address.get("zipCode"),
                "recipientCountry", str(asMap(account(r).get("destinationCountry")), "description"));
    }

    /** Sends a transfer: the total leaves the account now, and the transfer is listed as pending until it is paid. */
    private Map<String, Object> submit(Map<String, Object> request) {
        Map<String, Object> r = recipient(str(request, "recipientId"));
        Map<String, Object> from = bank.accounts.get(str(request, "fromAccountKey"));
        if (r == null || from == null) return error("TRANSFER_ACCOUNTS", "Choose the account and the recipient.");
        double amount = number(request.get("originAmount"));
        if (!(amount > 0)) return error("AMOUNT", "Enter an amount above zero.");
        Map<String, Object> q = quote(r, amount, false);
        double total = (Double) q.get("total");
        if ((Double) from.get("availableBal") < total) return error("FUNDS", "The account has not enough funds.");
        // the bank asks for the customer's password before the money leaves
        if (request.get("password") == null) return obj("required", list("PASSWORD"));
        if (!bank.password.equals(str(request, "password"))) return error("INVALID_PASSWORD", "The password is not valid.");
        String code = "IT" + bank.next();
        bank.record((String) from.get("accountKey"), "International transfer to " + r.get("fullName"), -total);
        Map<String, Object> data = transferData(r, q);
        String today = slash(new java.util.Date());
        String available = slash(new java.util.Date(System.currentTimeMillis() + ("BTS".equals(q.get("type")) ? 0 : 86400000L)));
        Map<String, Object> account = account(r);
        Map<String, Object> t = obj("intlTransferType", r.get("intlTransferType"), "confirmationCode", code,
                "senderFullName", "Demo Customer", "senderAccountDisplayName", from.get("accountDisplayName"),
                "senderAccountKey", from.get("accountKey"), "senderAccountType", from.get("accountType"),
                "senderAccountNumber", "x" + from.get("accountLast4"), "recipientId", r.get("recipientId"),
                "recipientPaymentId", account.get("recipientPaymentId"), "recipientPaymentTypeDisplay",
                "BTS".equals(q.get("type")) ? "Bank deposit" : "International wire", "recipientPaymentTypeDesc", "Bank deposit",
                "recipientPaymentAgentDesc", asMap(account.get("destinationBankCode")).get("description"),
                "destinationCountry", data.get("recipientCountry"), "sendDate", today, "todaysDate", today, "availableDate", available,
                "transactionStatus", "PENDING", "inquiryAvailable", true, "deleteAvailable", true,
                "wireTransaction", "WIRE".equals(q.get("type")), "transferType", "WIRE".equals(q.get("type")) ? "International Wire" : "Bank network",
                "reasonForTransfer", str(request, "reasonForTransfer"));
        t.putAll(data);
        transfers.add(0, t);
        Map<String, Object> reply = new LinkedHashMap<>(data);
        reply.putAll(obj("confirmationCode", code, "todaysDate", today, "availableDate", available,
                "recipientPaymentTypeDisplay", t.get("recipientPaymentTypeDisplay"),
                "senderAddress", "100 Main Street", "senderCityStateZip", "Houston TX 77002", "senderCountry", "United States"));
        return reply;
    }

    private static Map<String, Object> country(String[] c) {
        return obj("code", c[0], "description", c[1], "btsAvailability", true, "defaultCurrency", c[2]);
    }

    private static List<Object> states(String country) {
        List<Object> states = new ArrayList<>();
        for (String[] s : STATES.get(country)) states.add(obj("code", s[0], "description", s[1]));
        return states;
    }
}
