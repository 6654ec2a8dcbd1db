/*
 * Stand-in for the bank's server (see BankServer): the endpoints of profile and security settings. The customer's
 * emails and phones (user info), one-time passcodes sent by SMS, mailing addresses, paperless statements, the
 * driver's license, entitled users and the reset of remembered devices. Travel notices, rewards, new products and
 * the survey are in TravelNotices, Rewards and Products, to which this module hands their paths.
 */
package bankserver;

import static bankserver.BankServer.*;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Settings implements BankServer.Module {
    /** The customer's debit card, whose PIN can verify a phone change. */
    public static final String DEBIT_CARD_KEY = "DC9876", DEBIT_CARD_PIN = "2468";
    private final BankServer bank;
    /** The customer's emails and phones by type ("Primary", "Alternate"). */
    public final Map<String, String> emails = new LinkedHashMap<>();
    public final Map<String, Map<String, Object>> phones = new LinkedHashMap<>();
    /** The passcode last sent by SMS, and the challenge it answers. */
    public String otp, otpSession, otpTransaction;
    /** The customer's mailing addresses, as the address list gives them. */
    public final List<Map<String, Object>> addresses = new ArrayList<>();
    /** The accounts whose paper statements are stopped. */
    public final List<String> paperless = new ArrayList<>();
    public final Map<String, Object> driverLicense = new LinkedHashMap<>();

    Settings(BankServer bank) {
        this.bank = bank;
        emails.put("Primary", "demo@example.com");
        phones.put("Primary", obj("phoneNumber", "2055550100", "countryCode", "US", "phoneActivated", true));
        addresses.add(obj("addressLine1", "100 Main Street", "addressLine2", "", "city", "Springfield", "state", "AL",
                "zipCode", "35203", "country", "US", "contactType", "P", "customerID", "C1", "sequenceNumber", "1",
                "foreignAddress", false, "crcAddress", false, "owner", true,
                "addrAccountList", list(obj("accountKey", "CHK", "accountDisplayName", "Checking x1234",
                        "sequenceNumber", "1", "addressType", "M"))));
        driverLicense.putAll(obj("dlNumber", "D1234567", "dlIssueDate", "01/15/2020", "dlIssueState", "AL",
                "dlExpirationDate", "01/15/2028", "dob", "05/20/1980"));
    }

    @Override
    public Object answer(BankServer.Call call) {
        Map<String, Object> request = call.body;
        switch (call.path) {
            case "/preferences/user/info": return userInfo();
            case "/security/otp/request": return otpRequest(request);
            case "/security/mask": return mask(request);
            case "/preferences/email/update": return emailUpdate(request);
            case "/preferences/mobile/update": return phoneUpdate(request);
            case "/address/options": return obj("pageStep", "EDITALLOW");
            case "/address/list": return obj("addressUIList", addresses);
            case "/customer/DLInfo": return driverLicenseInfo();
            case "/preferences/account/list": return paperlessList();
            case "/mobile/security/reset": // forget the devices the customer asked the bank to remember
                bank.signOn.rememberedDevices.clear();
                return obj("result", "SUCCESS");
            default: return null;
        }
    }

    /** The sections of the main menu and the options under them (/action/menu's baseMenuList). */
    List<Object> mainMenu() {
        return list(obj("label", "Settings", "linkItemType", "SETTINGS", "children",
                list(obj("label", "Change address", "linkItemType", "CHANGE_HOME_ADDRESS"))));
    }

    private Map<String, Object> userInfo() {
        List<Object> emailList = list(), phoneList = list();
        for (Map.Entry<String, String> e : emails.entrySet()) {
            emailList.add(obj("emailType", e.getKey(), "email", e.getValue(), "displayMaskedEmail", maskEmail(e.getValue())));
        }
        for (Map.Entry<String, Map<String, Object>> e : phones.entrySet()) {
            String number = str(e.getValue(), "phoneNumber");
            phoneList.add(obj("phoneType", e.getKey(), "phoneNumber", number, "phoneActivated", e.getValue().get("phoneActivated"),
                    "countryCode", e.getValue().get("countryCode"), "displayPhoneNumber", displayPhone(number),
                    "displayMaskedPhoneNumber", maskPhone(number)));
        }
        return obj("welcomeMessage", "Welcome back", "emailList", emailList, "phoneList", phoneList);
    }

    /**
     * Changes or deletes an email. The first request names no step: the bank asks for one (a passcode sent to the
     * activated primary phone, or else the password); the second carries it and the change is made.
     */
    private Map<String, Object> emailUpdate(Map<String, Object> request) {
        Map<String, Object> asked = verification(request);
        if (asked != null) return asked;
        String primary = str(request, "primaryEmail"), alternate = str(request, "alternateEmail");
        if ("D".equals(str(request, "action"))) {
            emails.remove("Alternate");
            return obj("sucessMessage", "The alternate email address was deleted.");
        }
        if (primary != null && !primary.isEmpty()) emails.put("Primary", primary);
        if (alternate != null && !alternate.isEmpty()) emails.put("Alternate", alternate);
        return obj("sucessMessage", "The email address was updated.");
    }

    /**
     * Adds, changes, deletes or activates a phone. A change or a delete needs a step first (a passcode to the activated
     * primary phone or the debit card's PIN; a call to customer service); a changed number gets a verification code by
     * SMS, and alerts go to it once that code comes back ("V" with the code). "V" alone sends a new code, "O" stops
     * the alerts.
     */
    private Map<String, Object> phoneUpdate(Map<String, Object> request) {
        String type = "ALTERNATE".equals(str(request, "mobileType")) ? "Alternate" : "Primary";
        String action = str(request, "action"), code = str(request, "verificationCode");
        Map<String, Object> phone = phones.get(type);
        if ("V".equals(action) || "O".equals(action)) {
            if (phone == null) return error("NO_PHONE", "There is no such phone number.");
            if ("O".equals(action)) {
                phone.put("phoneActivated", false);
                return obj("sucessMessage", "Alerts will no longer be sent to this phone.");
            }
            if (code == null) return sendVerificationCode(phone);
            if (!code.equals(phone.get("verificationCode"))) return error("INVALID_CODE", "The verification code is not valid.");
            phone.remove("verificationCode");
            phone.put("phoneActivated", true);
            return obj("sucessMessage", "The phone number was verified; alerts will be sent to it.");
        }
        Map<String, Object> asked = phoneVerification(request);
        if (asked != null) return asked;
        if ("D".equals(action)) {
            phones.remove(type);
            return obj("sucessMessage", "The phone number was deleted.");
        }
        phone = obj("phoneNumber", str(request, "mobileNum"), "countryCode", str(request, "countryCode"), "phoneActivated", false);
        phones.put(type, phone);
        return sendVerificationCode(phone);
    }

    /** Texts a new verification code to a phone; the reply asks for it. */
    private Map<String, Object> sendVerificationCode(Map<String, Object> phone) {
        phone.put("verificationCode", String.valueOf(100000 + bank.next() % 900000));
        return obj("required", list("VERIFICATION_CODE"));
    }

    /** Like verification(), for phones: the debit card's PIN may stand in for a passcode. */
    private Map<String, Object> phoneVerification(Map<String, Object> request) {
        if ("DEBIT_CARD_PIN".equals(str(request, "stepRequired"))) {
            Map<String, Object> card = asMap(request.get("debitCard"));
            return DEBIT_CARD_KEY.equals(str(card, "debitCardKey")) && DEBIT_CARD_PIN.equals(str(card, "debitCardPin"))
                    ? null : error("INVALID_PIN", "The card's PIN is not valid.");
        }
        Map<String, Object> asked = verification(request);
        if (asked == null || !asked.containsKey("required")) return asked;
        Map<String, Object> primary = phones.get("Primary");
        boolean otp = primary != null && Boolean.TRUE.equals(primary.get("phoneActivated"));
        return obj("required", otp ? list("CUSTOMER_SERVICE", "OTP_EXISTING_PRIM_MOB", "DEBIT_CARD_PIN")
                : list("CUSTOMER_SERVICE", "DEBIT_CARD_PIN"), "debitCards", list(obj("debitCardKey", DEBIT_CARD_KEY,
                "accountDisplayName", "Checking x1234", "accountKey", "CHK", "debitCardLastFour", "9876", "nickname", "Checking")));
    }

    /**
     * The step a profile change needs: null when the request carries a right password or passcode; else the steps
     * to choose from ("required": a passcode to the activated primary phone or a call to customer service, else the
     * password), or the error for a wrong password or passcode.
     */
    private Map<String, Object> verification(Map<String, Object> request) {
        String step = str(request, "stepRequired");
        if ("PASSWORD".equals(step)) {
            return bank.password.equals(str(request, "password")) ? null : error("INVALID_PASSWORD", "The password is not valid.");
        }
        if ("OTP_EXISTING_PRIM_MOB".equals(step)) {
            if (!otpMatches(request.get("otpRSA"))) return error("INVALID_OTP", "The security code is not valid.");
            otp = null;
            return null;
        }
        Map<String, Object> phone = phones.get("Primary");
        return phone != null && Boolean.TRUE.equals(phone.get("phoneActivated"))
                ? obj("required", list("CUSTOMER_SERVICE", "OTP_EXISTING_PRIM_MOB")) : obj("required", list("PASSWORD"));
    }

    /** How the bank shows a value it masks: an email or a phone number. */
    private Map<String, Object> mask(Map<String, Object> request) {
        String value = str(request, "plainFieldValue");
        return obj("displayValueMasked", "EMAIL".equals(str(request, "maskType")) ? maskEmail(value) : maskPhone(value));
    }

    /** Sends a new passcode by SMS to the primary or alternate phone. */
    private Map<String, Object> otpRequest(Map<String, Object> request) {
        String type = "ALTERNATE".equals(str(request, "deliveryMethodType")) ? "Alternate" : "Primary";
        Map<String, Object> phone = phones.get(type);
        if (phone == null) return error("NO_PHONE", "There is no phone to send the code to.");
        otp = String.valueOf(100000 + bank.next() % 900000);
        otpSession = "S" + bank.next();
        otpTransaction = "T" + bank.next();
        String number = str(phone, "phoneNumber"), email = emails.get("Primary");
        return obj("result", "SENT", "challengeData", obj("sessionID", otpSession, "transactionID", otpTransaction),
                "otpDeliveryInfo", obj("deliveryMethod", "SMS", "smsNumber", number, "smsNumberMasked", maskPhone(number),
                        "emailAddress", email, "emailAddressMasked", maskEmail(email)));
    }

    /** Whether the passcode and challenge in a request's otpRSA are the ones last sent. */
    boolean otpMatches(Object otpRSA) {
        Map<String, Object> rsa = asMap(otpRSA);
        return otp != null && otp.equals(str(rsa, "otp")) && otpSession.equals(str(rsa, "otpSessionId"))
                && otpTransaction.equals(str(rsa, "otpTransactionId"));
    }

    private Map<String, Object> driverLicenseInfo() {
        Map<String, Object> reply = new LinkedHashMap<>(driverLicense);
        String number = str(driverLicense, "dlNumber");
        reply.put("maskedDLNumber", "*****" + number.substring(number.length() - 3));
        reply.put("maskedDLIssueDate", "**/**/" + str(driverLicense, "dlIssueDate").substring(6));
        boolean expired = expired(str(driverLicense, "dlExpirationDate"));
        reply.put("dlExpired", expired);
        reply.put("dlStatus", expired ? "Expired" : "Valid");
        return reply;
    }

    private static boolean expired(String date) {
        try {
            return new java.text.SimpleDateFormat("MM/dd/yyyy", java.util.Locale.US).parse(date).before(new java.util.Date());
        } catch (java.text.ParseException e) {
            return true;
        }
    }

    private Map<String, Object> paperlessList() {
        List<Object> list = list();
        for (Map<String, Object> a : bank.accounts.values()) {
            String key = str(a, "accountKey");
            list.add(obj("accountKey", key, "accountDisplayName", a.get("accountDisplayName"), "accountTypeDesc",
                    a.get("accountTypeDesc"), "paperStatementReadOnly", false, "paperStatementFlag", !paperless.contains(key),
                    "showAccountFlag", true, "accConsumerType", "C"));
        }
        return obj("result", "SUCCESS", "accountList", list);
    }

    static String maskEmail(String email) {
        if (email == null) return null;
        int at = email.indexOf('@');
        return at < 1 ? "***" : email.charAt(0) + "***" + email.substring(at);
    }

    static String maskPhone(String number) {
        return number == null ? null : "***-***-" + last4(number);
    }

    static String displayPhone(String number) {
        return number == null || number.length() != 10 ? number
                : "(" + number.substring(0, 3) + ") " + number.substring(3, 6) + "-" + number.substring(6);
    }
}
