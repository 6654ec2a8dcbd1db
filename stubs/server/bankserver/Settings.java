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
    /** The users the customer's business has entitled to its accounts (userStatus Active, Inactive or Blocked). */
    public final List<Map<String, Object>> entitledUsers = new ArrayList<>();
    /** Whether the app's configuration turns on biometric sign-on (its login feature's backgroundProcess flag). */
    public boolean biometricSignOn;
    /** Card travel notices, whose paths this module hands on. */
    public final TravelNotices travelNotices;
    /** Cash-back rewards, whose paths this module hands on. */
    public final Rewards rewards;
    /** The products to apply for (Add products), whose paths this module hands on. */
    public final Products products;

    Settings(BankServer bank) {
        this.bank = bank;
        travelNotices = new TravelNotices(bank);
        rewards = new Rewards(bank);
        products = new Products(bank);
        emails.put("Primary", "demo@example.com");
        phones.put("Primary", obj("phoneNumber", "2055550100", "countryCode", "US", "phoneActivated", true));
        addresses.add(obj("addressLine1", "100 Main Street", "addressLine2", "", "city", "Springfield", "state", "AL",
                "zipCode", "35203", "country", "US", "contactType", "P", "customerID", "C1", "sequenceNumber", "1",
                "foreignAddress", false, "crcAddress", false, "owner", true,
                "addrAccountList", list(obj("accountKey", "CHK", "accountDisplayName", "Checking ***1234",
                        "sequenceNumber", "1", "addressType", "M", "isAccountAddress", false))));
        entitledUsers.add(entitledUser("EU1", "ANNA", "LOPEZ", "alopez", "Active"));
        entitledUsers.add(entitledUser("EU2", "BRUCE", "KIM", "bkim", "Inactive"));
        entitledUsers.add(entitledUser("EU3", "CARLA", "DIAZ", "cdiaz", "Blocked"));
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
            case "/address/account/list": {
                Map<String, Object> address = address(str(request, "sequenceNumber"));
                return address == null ? error("NOT_FOUND", "The address was not found.")
                        : obj("primaryEmail", emails.get("Primary"), "addressUI", address);
            }
            case "/address/usps/verify": return uspsVerify(str(request, "search"));
            case "/address/update": return addressUpdate(request);
            case "/generic/dropdowns": return dropdown(request);
            case "/customer/DLInfo": return driverLicenseInfo();
            case "/customer/updateDL": return driverLicenseUpdate(request);
            case "/entitlements/user/list": {
                List<Object> users = list();
                for (Map<String, Object> u : entitledUsers) users.add(obj("userId", u.get("userId"), "nickname", u.get("userName")));
                return obj("userList", users);
            }
            case "/entitlements/user/detail": {
                Map<String, Object> user = entitledUser(str(request, "userId"));
                return user == null ? error("EU_NOT_FOUND", "The user was not found.") : user;
            }
            case "/entitlements/user/update": return entitledUserUpdate(request);
            case "/preferences/account/list": return paperlessList();
            case "/mobile/security/reset": // forget the devices the customer asked the bank to remember
                bank.signOn.rememberedDevices.clear();
                return obj("result", "SUCCESS");
            default: {
                Object reply = travelNotices.answer(call);
                if (reply == null) reply = rewards.answer(call);
                return reply != null ? reply : products.answer(call);
            }
        }
    }

    /** The sections of the main menu and the options under them (/action/menu's baseMenuList). */
    List<Object> mainMenu() {
        List<Object> children = list(obj("label", "Change address", "linkItemType", "CHANGE_HOME_ADDRESS"));
        if (!entitledUsers.isEmpty()) children.add(obj("label", "Manage users", "linkItemType", "MANAGE_ENTITLED_USERS"));
        return list(obj("label", "Settings", "linkItemType", "SETTINGS", "children", children));
    }

    private static Map<String, Object> entitledUser(String id, String first, String last, String userName, String status) {
        return obj("userId", id, "firstName", first, "lastName", last, "userName", userName, "userStatus", status,
                "email", userName + "@example.com", "userType", "EU", "userTypeDesc", "Entitled user",
                "mobileAccess", true, "mobileDeposits", false);
    }

    private Map<String, Object> entitledUser(String userId) {
        for (Map<String, Object> u : entitledUsers) if (u.get("userId").equals(userId)) return u;
        return null;
    }

    /** Activates or deactivates an entitled user; a blocked one stays blocked. */
    private Map<String, Object> entitledUserUpdate(Map<String, Object> request) {
        Map<String, Object> user = entitledUser(str(request, "userId"));
        String status = str(request, "userStatus");
        if (user == null || "Blocked".equals(user.get("userStatus")) || !("ACTIVE".equals(status) || "INACTIVE".equals(status))) {
            return error("EU_NOT_CHANGED", "The status of the user can not be changed.");
        }
        user.put("userStatus", "ACTIVE".equals(status) ? "Active" : "Inactive");
        return obj("result", "SUCCESS");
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

    private Map<String, Object> address(String sequenceNumber) {
        for (Map<String, Object> a : addresses) {
            if (String.valueOf(sequenceNumber).equals(a.get("sequenceNumber"))) return a;
        }
        return null;
    }

    /** The drop-downs of the address form (the states) and of the phone form (the country prefixes); others are not this module's. */
    private Map<String, Object> dropdown(Map<String, Object> request) {
        String id = null;
        for (Object item : asList(request.get("dropdownIdList"))) id = str(asMap(item), "dropDownId");
        List<Object> values = list();
        if ("US_STATES_MIL".equals(id)) {
            String[][] states = {{"AL", "Alabama"}, {"AZ", "Arizona"}, {"CA", "California"}, {"CO", "Colorado"},
                    {"FL", "Florida"}, {"GA", "Georgia"}, {"NM", "New Mexico"}, {"TX", "Texas"}};
            for (int i = 0; i < states.length; i++) {
                values.add(obj("code", states[i][0], "description", states[i][1], "sortOrder", String.valueOf(i + 1)));
            }
        } else if ("PHONE_NUMBER_PREFIX".equals(id)) {
            values.add(obj("code", "US", "description", "United States +1", "sortOrder", "1"));
            values.add(obj("code", "MX", "description", "Mexico +52", "sortOrder", "2"));
        } else {
            return null;
        }
        return obj("dropdownList", list(obj("dropDownId", id, "valueList", values)));
    }

    /**
     * The postal service's standard form of an address ("line1,line2,city,state,zip"): the words of the first line
     * abbreviated as the postal service does, the city in capitals and the ZIP with its four more digits. An address
     * already in that form is verified; another gets that form as a suggestion; one without a five-digit ZIP finds
     * nothing.
     */
    private Map<String, Object> uspsVerify(String search) {
        String[] f = (search == null ? "" : search).split(",", -1);
        if (f.length < 5 || !f[4].trim().matches("\\d{5}")) return obj("verifyLevel", "NONE", "addressLineList", list());
        String line1 = f[0].trim().toUpperCase(java.util.Locale.US).replaceAll("\\bSTREET\\b", "ST")
                .replaceAll("\\bAVENUE\\b", "AVE").replaceAll("\\bROAD\\b", "RD").replaceAll("\\bDRIVE\\b", "DR");
        if (line1.equalsIgnoreCase(f[0].trim())) return obj("verifyLevel", "Verified", "addressLineList", list());
        String zip4 = String.format("%04d", Math.abs((line1 + f[4]).hashCode()) % 10000);
        return obj("verifyLevel", null, "addressLineList", list(obj("lineList", list(line1,
                f[1].trim().toUpperCase(java.util.Locale.US), f[2].trim().toUpperCase(java.util.Locale.US),
                f[3].trim().toUpperCase(java.util.Locale.US), f[4].trim() + "-" + zip4))));
    }

    /**
     * Changes a mailing address: the first request asks for a passcode to the activated primary phone (else the
     * password); with it, the address and the accounts sent take the new address.
     */
    private Map<String, Object> addressUpdate(Map<String, Object> request) {
        Map<String, Object> sent = asMap(request.get("address"));
        String step = str(request, "stepRequired");
        if (step == null) {
            Map<String, Object> primary = phones.get("Primary");
            return obj("required", list(primary != null && Boolean.TRUE.equals(primary.get("phoneActivated")) ? "OTP" : "PASSWORD"));
        }
        if ("OTP".equals(step) ? !otpMatches(request.get("otpRSA")) : !bank.password.equals(str(request, "password"))) {
            return error("OTP".equals(step) ? "INVALID_OTP" : "INVALID_PASSWORD",
                    "OTP".equals(step) ? "The security code is not valid." : "The password is not valid.");
        }
        Map<String, Object> address = address(str(sent, "sequenceNumber"));
        if (address == null) address = addresses.get(0);
        for (String key : new String[] {"addressLine1", "addressLine2", "city", "state", "zipCode"}) {
            address.put(key, sent.get(key) == null ? "" : sent.get(key));
        }
        List<Object> updated = list();
        for (Object a : asList(sent.get("addrAccountList"))) {
            Map<String, Object> account = bank.accounts.get(str(asMap(a), "accountKey"));
            updated.add(obj("accountKey", str(asMap(a), "accountKey"), "accountDisplayName",
                    account == null ? "" : account.get("accountNickname") + " ***" + account.get("accountLast4"), "sequenceNumber", str(asMap(a), "sequenceNumber"),
                    "success", account != null));
        }
        return obj("result", "SUCCESS", "accountsUpdated", updated);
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

    /**
     * The license on file takes the new issue and expiration dates (MMddyyyy): the number must be the one on file, the
     * issue date not later than today and the new expiration not before the one on file.
     */
    private Map<String, Object> driverLicenseUpdate(Map<String, Object> request) {
        java.text.SimpleDateFormat sent = new java.text.SimpleDateFormat("MMddyyyy", java.util.Locale.US);
        java.text.SimpleDateFormat kept = new java.text.SimpleDateFormat("MM/dd/yyyy", java.util.Locale.US);
        sent.setLenient(false);
        if (!str(driverLicense, "dlNumber").equals(str(request, "dlNumber"))) {
            return error("DL_NOT_FOUND", "The driver's license was not found.");
        }
        try {
            java.util.Date issue = sent.parse(str(request, "dlIssueDate"));
            java.util.Date expiration = sent.parse(str(request, "dlNewExpirationDate"));
            if (issue.after(new java.util.Date()) || expiration.before(kept.parse(str(driverLicense, "dlExpirationDate")))) {
                return error("DL_INVALID_DATES", "The dates are not valid.");
            }
            driverLicense.put("dlIssueDate", kept.format(issue));
            driverLicense.put("dlExpirationDate", kept.format(expiration));
        } catch (java.text.ParseException | NullPointerException e) {
            return error("DL_INVALID_DATES", "The dates are not valid.");
        }
        return obj("result", "SUCCESS");
    }

    /** The app's features that settings use: the driver's license on file is loaded for its editing; biometric sign-on when set. */
    void configure(Map<String, Object> features) {
        features.put("widgetStatements", "Y");
        if (biometricSignOn) features.put("login", obj("backgroundProcess", "Y"));
        products.configure(features);
    }

    private static boolean expired(String date) {
        try {
            return new java.text.SimpleDateFormat("MM/dd/yyyy", java.util.Locale.US).parse(date).before(new java.util.Date());
        } catch (java.text.ParseException e) {
            return true;
        }
    }

    /**
     * Keys the customer's accounts by their account numbers ("00000" and the last four, the number /account/detail
     * gives), as the bank's own keys are: the paperless screen shows the last four characters of each account's key.
     * (The stand-in's accounts are keyed by short names that every other part's tests use; a test calls this first.)
     * The account's transactions and cards follow it.
     */
    public void keyAccountsByNumber() {
        for (String key : new ArrayList<>(bank.accounts.keySet())) {
            Map<String, Object> account = bank.accounts.remove(key);
            String number = "00000" + account.get("accountLast4");
            account.put("accountKey", number);
            bank.accounts.put(number, account);
            bank.transactions.put(number, bank.transactions.remove(key));
            if (bank.cards.creditCards.containsKey(key)) bank.cards.creditCards.put(number, bank.cards.creditCards.remove(key));
            for (Map<String, Object> card : bank.cards.debitCards.values()) if (key.equals(card.get("account"))) card.put("account", number);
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
