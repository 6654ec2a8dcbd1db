/*
 * Stand-in for the bank's server (see BankServer): the bill-pay endpoints. Payees (with their delivery dates,
 * e-bills and a directory of companies to add them from), the accounts that fund bill pay, bill payments (made,
 * changed, listed with their total, canceled) and the states of an address.
 */
package bankserver;

import static bankserver.BankServer.*;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Answers bill-pay calls by path from in-memory lists of payees, payments, e-bills, directory
 * companies and read bill pictures, plus flags for which accounts fund bill pay; seed fills them
 * and the handlers read and change them in place, while the constructor adds the Bill pay menu to
 * the bank's base menu. Adding or changing a payment goes through refuse, which needs a known
 * payee, a funding-enabled account, an amount above zero and no higher than availableBal, and a
 * date that parses as MM/dd/yyyy. Only Pending payments can be changed or canceled, and a payee
 * with a Pending payment cannot be deleted. E-bill enrollment uses a path ending in the payee's
 * id: an empty body returns the form, and a filled one needs the terms accepted and the payee's
 * five-digit ZIP. Paths not matched here return null, apart from that enrollment prefix.
 */
public class BillPay implements BankServer.Module {
    private final BankServer bank;
    public final List<Map<String, Object>> payees = new ArrayList<>();
    public final List<Map<String, Object>> payments = new ArrayList<>();
    /** E-bills that payees sent: ebillId, payeeId, amountDue, minimumAmountDue, balance, dueDate, status. */
    public final List<Map<String, Object>> ebills = new ArrayList<>();
    /** The accounts that may fund bill pay: accountKey to whether it is enabled; preferred names the default one. */
    public final Map<String, Boolean> funding = new LinkedHashMap<>();
    public String preferred = "CHK";
    /** The companies that a payee can be added from: merchantNr, name, address, phoneNr. */
    public final List<Map<String, Object>> directory = new ArrayList<>();
    /** The bills read from pictures: what was sent and what was read. */
    public final List<Map<String, Object>> pictures = new ArrayList<>();

    BillPay(BankServer bank) {
        this.bank = bank;
        bank.baseMenu.add(obj("label", "Bill pay", "linkItemType", "BILL_PAY", "children", list(
                item("BILL_PAY_V2", "Pay a bill"), item("VIEW_EBILL", "E-bills"),
                item("PAYMENT_ACTIVITY", "Payment activity"), item("BILL_PAY_PAYEE_V2", "Manage payees"),
                item("BILL_PAY_MANAGE_V2", "Funding accounts"))));
    }

    private static Map<String, Object> item(String type, String label) {
        return obj("label", label, "linkItemType", type, "children", list());
    }

    /** The customer's payees, payments to the first two and an e-bill from the second; checking funds bill pay. */
    void seed() {
        funding.put("CHK", true);
        funding.put("SAV", false);
        directory.add(merchant("M100", "City Power", "100 Main St", "Birmingham", "AL", "35203", "2055550100"));
        directory.add(merchant("M200", "Water Works", "200 River Rd", "Birmingham", "AL", "35204", "2055550200"));
        directory.add(merchant("M300", "Gas Company", "300 Elm St", "Houston", "TX", "77002", "7135550300"));
        payees.add(payee("P1", directory.get(0), "Power", "5500119911"));
        payees.add(payee("P2", directory.get(1), "Water", "7700442233"));
        directory.add(merchant("M400", "Cable Vision", "400 Pine St", "Birmingham", "AL", "35205", "2055550400"));
        payees.add(payee("P3", directory.get(3), "Cable", "4400556677")); // nothing paid or scheduled to it
        payees.get(2).put("ebillOffered", true); // its biller sends e-bills once the customer enrolls
        payees.get(1).put("ebillEnabled", true);
        ebills.add(obj("ebillId", "E1", "payeeId", "P2", "amountDue", 64.20, "minimumAmountDue", 20.0,
                "balance", 64.20, "dueDate", slash(days(10)), "status", "UNPAID"));
        pay(obj("payeeId", "P1", "fromAccountKey", "CHK", "amount", 81.10, "paymentDt", slash(days(1))));
        pay(obj("payeeId", "P2", "fromAccountKey", "CHK", "amount", 58.90, "paymentDt", slash(days(1))));
        for (Map<String, Object> p : payments) {
            p.put("status", "Processed"); // last month's payments, made
            p.put("paymentDt", slash(days(-20)));
        }
        pay(obj("payeeId", "P1", "fromAccountKey", "CHK", "amount", 75.0, "paymentDt", slash(days(3))));
        pay(obj("payeeId", "P2", "fromAccountKey", "CHK", "paymentDeliveryMethod", "REGULARPAYMENT",
                "recurringModelInfo", obj("recurringModelFrequency", "MONTHLY", "isIndefinite", true,
                        "recurringPaymentAmount", 20.0, "nextPaymentDate", slash(days(5)))));
    }

    private static Map<String, Object> merchant(String number, String name, String street, String city, String state,
                                                String zip, String phone) {
        return obj("merchantNr", number, "name", name, "address", address(street, city, state, zip), "phoneNr", phone,
                "addressOnFile", "Y", "merchantZipRequired", "N");
    }

    private static Map<String, Object> address(String street, String city, String state, String zip) {
        return obj("address1", street, "address2", null, "city", city, "state", state, "fiveDigitZIP", zip,
                "fourDigitZIP", null, "twoDigitZIP", null);
    }

    private Map<String, Object> payee(String id, Map<String, Object> merchant, String nickname, String accountNumber) {
        return obj("payeeId", id, "name", merchant.get("name"), "nickname", nickname, "accountNumber", accountNumber,
                "accountLast4", last4(accountNumber), "category", "UTILITIES", "address", merchant.get("address"),
                "phoneNr", merchant.get("phoneNr"), "addressOnFile", true, "paymentStatus", "PAYMENT_ADDED",
                "autopayEnabled", false, "paperPaymentsEnabled", true, "ebillEnabled", false,
                "payeeDisplayName", merchant.get("name"), "payeeDisplayNick", nickname,
                "overnightFee", 14.95, "expeditedFee", 9.95);
    }

    static Date days(int n) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, n);
        return c.getTime();
    }

    @Override
    public Object answer(BankServer.Call call) {
        Map<String, Object> request = call.body;
        switch (call.path) {
            case "/generic/dropdowns": return dropdown(call);
            case "/mobile/billpay/picture": return readBill(str(request, "base64Image"));
            case "/fiserv/payment/ebill/count": return obj("ebillCount", unpaid().size());
            case "/fiserv/payment/payee/list": return obj("payeeList", payeeList(str(request, "payeeId")), "billPayLimit", 5000);
            case "/fiserv/payment/payee/detail": {
                Map<String, Object> payee = find(payees, "payeeId", str(request, "payeeId"));
                return payee == null ? error("PAYEE_NOT_FOUND", "The payee was not found.")
                        : obj("payeeDetails", payeeJson(payee));
            }
            case "/fiserv/payment/payee/search": return search(request);
            case "/fiserv/payment/payee/add": return addPayee(request);
            case "/fiserv/payment/payee/modify": {
                Map<String, Object> payee = find(payees, "payeeId", str(request, "payeeId"));
                if (payee == null) return error("PAYEE_NOT_FOUND", "The payee was not found.");
                if (request.get("nickname") != null) {
                    payee.put("nickname", str(request, "nickname"));
                    payee.put("payeeDisplayNick", str(request, "nickname"));
                }
                if (request.get("address") instanceof Map) payee.put("address", request.get("address"));
                return obj("payeeId", payee.get("payeeId"));
            }
            case "/fiserv/payment/payee/delete": {
                String id = str(request, "payeeId");
                for (Map<String, Object> p : payments) {
                    if (id != null && id.equals(asMap(p.get("payee")).get("payeeId")) && "Pending".equals(p.get("status"))) {
                        return error("PAYEE_HAS_PAYMENTS", "The payee has scheduled payments; cancel them first.");
                    }
                }
                ebills.removeIf(e -> e.get("payeeId").equals(id));
                return remove(payees, id);
            }
            case "/fiserv/consumer/bankaccount/list": return obj("bankAccounts", fundingAccounts());
            case "/fiserv/consumer/bankaccount/update": return updateFunding(request);
            case "/fiserv/payment/list": return paymentList(request);
            case "/fiserv/payment/add": return pay(request);
            case "/fiserv/payment/modify": return modify(request);
            case "/fiserv/payment/delete": {
                Map<String, Object> payment = find(payments, "internalTransactionId", str(request, "internalTransactionId"));
                if (payment == null || !"Pending".equals(payment.get("status"))) {
                    return error("PAYMENT_NOT_FOUND", "The payment is not scheduled any more.");
                }
                payment.put("status", "Cancelled");
                return obj("success", true);
            }
            case "/fiserv/payment/ebill/list": return obj("payeeList", ebillPayees(), "billPayLimit", 5000,
                    "ebillEligibleCount", ebillEligible());
            case "/fiserv/payment/ebill/detail": {
                Map<String, Object> ebill = find(ebills, "ebillId", str(request, "ebillId"));
                return ebill == null ? error("EBILL_NOT_FOUND", "The e-bill was not found.")
                        : obj("payeeLogoUrl", "", "viewBillUrl", bank.url() + "/ebill/" + ebill.get("ebillId"),
                        "iframeSupported", true, "allowsAutoPayOfAmountDue", true, "allowsAutoPayOfBalanceAmount", true,
                        "allowsAutoPayOfMinimumAmountDue", true, "allowsAutoPay", true);
            }
            case "/fiserv/payment/ebill/file": {
                Map<String, Object> ebill = find(ebills, "ebillId", str(request, "eBillId"));
                if (ebill == null || !"UNPAID".equals(ebill.get("status"))) {
                    return error("EBILL_NOT_FOUND", "The e-bill is not open.");
                }
                ebill.put("status", "FILED");
                ebill.put("paymentMethod", str(request, "paymentMethodId"));
                ebill.put("billNote", str(request, "billNote"));
                return obj("success", true);
            }
            case "/fiserv/payment/ebill/account/cancel": {
                Map<String, Object> payee = find(payees, "payeeId", str(request, "payeeId"));
                if (payee == null || !Boolean.TRUE.equals(payee.get("ebillEnabled"))) {
                    return error("EBILL_NOT_ENROLLED", "The payee sends no e-bills.");
                }
                payee.put("ebillEnabled", false);
                ebills.removeIf(e -> e.get("payeeId").equals(payee.get("payeeId")) && "UNPAID".equals(e.get("status")));
                return obj("success", true);
            }
            default: return call.path.startsWith("/fiserv/payment/ebill/enroll/") ? enroll(call) : null;
        }
    }

    /**
     * E-bill enrollment with a payee's biller (the path ends in the payee's id). An empty request asks for the form:
     * the biller's field (the ZIP code of the payee's address), whether a service address is needed (none on file)
     * and the paper-statement option with its terms. A filled one enrolls: the terms accepted and the field matching.
     */
    private Object enroll(BankServer.Call call) {
        Map<String, Object> payee = find(payees, "payeeId", call.path.substring(call.path.lastIndexOf('/') + 1));
        if (payee == null || !Boolean.TRUE.equals(payee.get("ebillOffered"))) {
            return error("EBILL_NOT_OFFERED", "The biller sends no e-bills.");
        }
        if (Boolean.TRUE.equals(payee.get("ebillEnabled"))) return error("EBILL_ENROLLED", "The payee already sends e-bills.");
        String field = "ZIP code on the bill";
        String zip = str(asMap(payee.get("address")), "fiveDigitZIP");
        Map<String, Object> request = call.body;
        if (request.isEmpty()) {
            List<Object> paper = new ArrayList<>();
            if (Boolean.TRUE.equals(payee.get("paperPaymentsEnabled"))) {
                paper.add(obj("isEmbedded", false, "optionIndex", "PaperSuppression",
                        "text", "Paper statements from " + payee.get("name") + " stop.", "url", bank.url() + "/ebill/terms"));
            }
            return obj("billerLogoURL", "", "billerThumbnailImageURL", "", "billerName", payee.get("name"),
                    "billerMoreInfoURL", "null", "serviceAddressRequired", !Boolean.TRUE.equals(payee.get("addressOnFile")),
                    "preAuthTokens", list(obj("name", field, "regularExpression", "^\\d{5}$",
                            "restrictionText", "", "trialPeriodDays", false)),
                    "paperSuppressionOptions", paper);
        }
        if (!"true".equals(str(request, "acceptedTC"))) return error("EBILL_TERMS", "Accept the terms to get e-bills.");
        if (zip == null || !zip.equals(str(request, field))) {
            return error("EBILL_FIELD", "The " + field + " does not match the biller's records.");
        }
        payee.put("ebillEnabled", true);
        payee.put("paperPaymentsEnabled", !"PaperSuppression".equalsIgnoreCase(str(request, "paperSuppression")));
        return obj("billerName", payee.get("name"));
    }

    /**
     * Reads a photographed bill as the bank's recognition service does: the bill's PDF417 code carries the biller's
     * number, the customer's account number with the biller and the amount due in cents ("M100|5500119911|4825");
     * the biller's name, address and phone come from the directory.
     */
    private Object readBill(String base64) {
        String code = null;
        try {
            java.awt.image.BufferedImage image = javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(
                    java.util.Base64.getMimeDecoder().decode(base64 == null ? "" : base64)));
            if (image != null) {
                int[] pixels = image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
                code = new com.google.zxing.MultiFormatReader().decode(new com.google.zxing.BinaryBitmap(
                        new com.google.zxing.common.HybridBinarizer(new com.google.zxing.RGBLuminanceSource(
                                image.getWidth(), image.getHeight(), pixels))),
                        java.util.Map.of(com.google.zxing.DecodeHintType.TRY_HARDER, Boolean.TRUE)).getText();
            }
        } catch (java.io.IOException | IllegalArgumentException | com.google.zxing.NotFoundException e) {
            code = null;
        }
        String[] parts = code == null ? new String[0] : code.split("\\|");
        Map<String, Object> biller = parts.length == 3 ? find(directory, "merchantNr", parts[0]) : null;
        pictures.add(obj("code", code, "read", biller != null));
        if (biller == null) return error("PICTURE_UNREADABLE", "The bill could not be read. Take another picture.");
        Map<String, Object> address = asMap(biller.get("address"));
        List<Object> fields = list(field("Payee Name(0)", biller.get("name")), field("Payee Address1(0)", address.get("address1")),
                field("Payee City(0)", address.get("city")), field("Payee State(0)", address.get("state")),
                field("Payee ZIP(0)", address.get("fiveDigitZIP")), field("Phone Number(0)", biller.get("phoneNr")),
                field("Account Number(0)", parts[1]), field("Amount Due(0)", parts[2]));
        return obj("transactionDetail", obj("extractedFieldList", fields));
    }

    private static Map<String, Object> field(String name, Object value) {
        return obj("extractedFieldNum", name, "valueBest", value);
    }

    /** The states of a payee's or an overnight check's address; other dropdowns are other modules'. */
    private Object dropdown(BankServer.Call call) {
        String id = call.str("dropdownId");
        if (id == null) id = str(asMap(asList(call.body.get("dropdownIdList")).stream().findFirst().orElse(null)), "dropDownId");
        if (!"US_STATES".equals(id) && !"US_STATES_MIL".equals(id)) return null;
        List<Object> values = new ArrayList<>();
        String[][] states = {{"AL", "Alabama"}, {"AZ", "Arizona"}, {"CA", "California"}, {"CO", "Colorado"},
                {"FL", "Florida"}, {"NM", "New Mexico"}, {"NY", "New York"}, {"TX", "Texas"}};
        for (int i = 0; i < states.length; i++) {
            values.add(obj("code", states[i][0], "description", states[i][1], "sortOrder", String.valueOf(i)));
        }
        return "US_STATES".equals(id) ? obj("valueList", values)
                : obj("dropdownList", list(obj("dropDownId", id, "valueList", values)));
    }

    static Map<String, Object> find(List<Map<String, Object>> list, String key, String value) {
        for (Map<String, Object> item : list) if (value != null && value.equals(String.valueOf(item.get(key)))) return item;
        return null;
    }

    private List<Map<String, Object>> unpaid() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> e : ebills) if ("UNPAID".equals(e.get("status"))) list.add(e);
        return list;
    }

    /** A payee as the app reads it: its delivery dates from today, and its open e-bill. */
    private Map<String, Object> payeeJson(Map<String, Object> payee) {
        Map<String, Object> json = new LinkedHashMap<>(payee);
        json.put("regularPaymentDate", slash(days(3)));
        if (Boolean.TRUE.equals(payee.get("addressOnFile"))) {
            json.put("overnightDate", slash(days(1)));
            json.put("expeditedDate", slash(days(1)));
        }
        if (Boolean.TRUE.equals(payee.get("ebillOffered")) && !Boolean.TRUE.equals(payee.get("ebillEnabled"))) {
            json.put("paymentStatus", "GET_BILL");
        }
        List<Object> open = new ArrayList<>();
        for (Map<String, Object> e : unpaid()) if (e.get("payeeId").equals(payee.get("payeeId"))) open.add(e);
        if (Boolean.TRUE.equals(payee.get("ebillEnabled"))) {
            json.put("ebillList", open);
            json.put("ebillToShow", open.isEmpty() ? "null" : asMap(open.get(0)).get("ebillId"));
        }
        return json;
    }

    private List<Object> payeeList(String payeeId) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> p : payees) if (payeeId == null || payeeId.equals(p.get("payeeId"))) list.add(payeeJson(p));
        return list;
    }

    private List<Object> ebillPayees() {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> p : payees) if (Boolean.TRUE.equals(p.get("ebillEnabled"))) list.add(payeeJson(p));
        return list;
    }

    private int ebillEligible() {
        int count = 0;
        for (Map<String, Object> p : payees) if (!Boolean.TRUE.equals(p.get("ebillEnabled")) && p.get("accountNumber") != null) count++;
        return count;
    }

    private Object search(Map<String, Object> request) {
        String name = str(request, "name");
        String phone = str(request, "payeePhone");
        List<Object> found = new ArrayList<>();
        for (Map<String, Object> m : directory) {
            boolean byName = name != null && !name.isEmpty()
                    && ((String) m.get("name")).toLowerCase().contains(name.toLowerCase());
            boolean byPhone = phone != null && phone.equals(m.get("phoneNr"));
            if (byName || byPhone) found.add(m);
        }
        return obj("payeeResult", found);
    }

    private Object addPayee(Map<String, Object> request) {
        String name = str(request, "name");
        if (name == null || name.trim().isEmpty()) return error("PAYEE_NAME", "Enter the payee's name.");
        String accountNumber = str(request, "accountNumber");
        Map<String, Object> merchant = find(directory, "merchantNr", str(request, "merchantNr"));
        Object address = request.get("address") instanceof Map ? request.get("address")
                : merchant != null ? merchant.get("address") : null;
        String id = "P" + bank.next();
        String nickname = str(request, "nickname");
        payees.add(obj("payeeId", id, "name", name, "nickname", nickname, "accountNumber", accountNumber,
                "accountLast4", last4(accountNumber), "category", accountNumber == null ? "PERSON" : "UTILITIES",
                "address", address, "phoneNr", str(request, "phoneNumber"), "addressOnFile", address != null,
                "paymentStatus", "PAYMENT_ADDED", "autopayEnabled", false, "paperPaymentsEnabled", true,
                "ebillEnabled", false, "payeeDisplayName", name, "payeeDisplayNick", nickname,
                "overnightFee", 14.95, "expeditedFee", 9.95));
        return obj("payeeId", id, "ebillCapable", merchant != null);
    }

    private List<Object> fundingAccounts() {
        List<Object> list = new ArrayList<>();
        for (Map.Entry<String, Boolean> f : funding.entrySet()) {
            Map<String, Object> a = bank.accounts.get(f.getKey());
            list.add(obj("accountKey", a.get("accountKey"), "accountLast4", a.get("accountLast4"),
                    "accountNickname", a.get("accountNickname"), "accountNickName", a.get("accountNickname"),
                    "accountType", a.get("accountType"), "enabled", f.getValue(), "external", false,
                    "preferredAccount", f.getKey().equals(preferred)));
        }
        return list;
    }

    private Object updateFunding(Map<String, Object> request) {
        List<Object> list = asList(request.get("accountList"));
        boolean any = false;
        for (Object o : list) any |= Boolean.TRUE.equals(asMap(o).get("enabled"));
        if (!any) return error("NO_FUNDING_ACCOUNT", "Choose at least one account to pay bills from.");
        for (Object o : list) {
            Map<String, Object> a = asMap(o);
            String key = str(a, "accountKey");
            if (!funding.containsKey(key)) continue;
            funding.put(key, Boolean.TRUE.equals(a.get("enabled")));
            if (Boolean.TRUE.equals(a.get("preferredAccount"))) preferred = key;
        }
        return obj("success", true, "bankAccounts", fundingAccounts());
    }

    private Object paymentList(Map<String, Object> request) {
        boolean pending = !"ALL_POSTED".equals(str(request, "status"));
        String payeeId = str(request, "payeeId");
        String accountKey = str(request, "accountKey");
        Date from = parse(str(request, "fromDate"));
        Date to = parse(str(request, "toDate"));
        double total = 0;
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> p : payments) {
            if (pending != "Pending".equals(p.get("status"))) continue;
            if (payeeId != null && !payeeId.equals(asMap(p.get("payee")).get("payeeId"))) continue;
            if (accountKey != null && !accountKey.equals(asMap(p.get("bankAccount")).get("accountKey"))) continue;
            Date date = parse((String) p.get("paymentDt"));
            if (date != null && ((from != null && date.before(from)) || (to != null && date.after(to)))) continue;
            total += (Double) p.get("amount");
            list.add(p);
        }
        return obj("paymentList", obj("totalAmount", total, "payments", list), "lastTransaction", "");
    }

    private static Date parse(String slashDate) {
        try {
            return slashDate == null ? null : new java.text.SimpleDateFormat("MM/dd/yyyy", java.util.Locale.US).parse(slashDate);
        } catch (java.text.ParseException e) {
            return null;
        }
    }

    /** Checks a payment's payee, account, amount and date against the bank; null when it can be made. */
    private Map<String, Object> refuse(Map<String, Object> payee, Map<String, Object> account, double amount, String date) {
        if (payee == null || account == null || !Boolean.TRUE.equals(funding.get(account.get("accountKey")))) {
            return error("PAYMENT_ACCOUNTS", "Choose a payee and an account that pays bills.");
        }
        if (!(amount > 0)) return error("PAYMENT_AMOUNT", "Enter an amount above zero.");
        if (amount > (Double) account.get("availableBal")) {
            return error("INSUFFICIENT_FUNDS", "The amount is above the account's available balance.");
        }
        if (date == null || parse(date) == null) return error("PAYMENT_DATE", "Choose the payment's date.");
        return null;
    }

    private Map<String, Object> pay(Map<String, Object> request) {
        Map<String, Object> payee = find(payees, "payeeId", str(request, "payeeId"));
        Map<String, Object> account = bank.accounts.get(str(request, "fromAccountKey"));
        Map<String, Object> recurring = asMap(request.get("recurringModelInfo"));
        double amount = number(recurring.isEmpty() ? request.get("amount") : recurring.get("recurringPaymentAmount"));
        String date = recurring.isEmpty() ? str(request, "paymentDt") : str(recurring, "nextPaymentDate");
        Map<String, Object> refused = refuse(payee, account, amount, date);
        if (refused != null) return refused;
        if (!recurring.isEmpty() && (str(recurring, "recurringModelFrequency") == null || str(recurring, "recurringModelFrequency").isEmpty())) {
            return error("PAYMENT_FREQUENCY", "Choose how often the payment repeats.");
        }
        String method = str(request, "paymentDeliveryMethod");
        String reference = "B" + bank.next();
        Map<String, Object> payment = obj("transactionId", reference, "internalTransactionId", reference,
                "referenceNr", reference, "amount", amount, "paymentDt", date, "status", "Pending",
                "payee", obj("payeeId", payee.get("payeeId"), "name", payee.get("name"), "nickname", payee.get("nickname"),
                        "accountLast4", payee.get("accountLast4"), "payeeDisplayName", payee.get("payeeDisplayName")),
                "bankAccount", obj("accountKey", account.get("accountKey"), "accountLast4", account.get("accountLast4"),
                        "accountType", account.get("accountType"), "accountNickname", account.get("accountNickname"),
                        "accountDisplayName", account.get("accountDisplayName")),
                "paymentDeliveryMethod", method, "automaticPayment", !recurring.isEmpty(),
                "automaticPaymentType", recurring.isEmpty() ? "" : "RECURRING_MODEL",
                "eBillId", str(request, "ebillId") == null ? "" : str(request, "ebillId"));
        if ("OVERNIGHTCHECK".equalsIgnoreCase(method)) {
            payment.put("paymentFee", payee.get("overnightFee"));
            payment.put("overnightDeliveryAddress", request.get("overnightDeliveryAddress"));
        }
        if (!recurring.isEmpty()) payment.put("recurringModelInfo", recurring);
        payments.add(payment);
        Map<String, Object> ebill = find(ebills, "ebillId", str(request, "ebillId"));
        if (ebill != null) ebill.put("status", "PAID");
        return obj("referenceNr", reference, "resultCategory", "SUCCESS", "success", true, "code", "0",
                "description", "Payment scheduled");
    }

    private Map<String, Object> modify(Map<String, Object> request) {
        Map<String, Object> payment = find(payments, "internalTransactionId", str(request, "internalTransactionId"));
        if (payment == null || !"Pending".equals(payment.get("status"))) {
            return error("PAYMENT_NOT_FOUND", "The payment is not scheduled any more.");
        }
        Map<String, Object> payee = find(payees, "payeeId", str(asMap(payment.get("payee")), "payeeId"));
        Map<String, Object> account = bank.accounts.get(str(request, "fromAccountKey"));
        Map<String, Object> recurring = asMap(request.get("recurringModelInfo"));
        double amount = number(recurring.isEmpty() ? request.get("amount") : recurring.get("recurringPaymentAmount"));
        String date = recurring.isEmpty() ? str(request, "paymentDt") : str(recurring, "nextPaymentDate");
        Map<String, Object> refused = refuse(payee, account, amount, date);
        if (refused != null) return refused;
        payment.put("amount", amount);
        payment.put("paymentDt", date);
        payment.put("bankAccount", obj("accountKey", account.get("accountKey"), "accountLast4", account.get("accountLast4"),
                "accountType", account.get("accountType"), "accountNickname", account.get("accountNickname"),
                "accountDisplayName", account.get("accountDisplayName")));
        String method = str(request, "paymentDeliveryMethod");
        if (method != null) payment.put("paymentDeliveryMethod", method);
        if ("OVERNIGHTCHECK".equalsIgnoreCase(method)) {
            payment.put("paymentFee", payee.get("overnightFee"));
            payment.put("overnightDeliveryAddress", request.get("overnightDeliveryAddress"));
        }
        return obj("referenceNr", payment.get("referenceNr"), "resultCategory", "SUCCESS", "success", true, "code", "0",
                "description", "Payment changed");
    }
}
