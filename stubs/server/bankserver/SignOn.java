/*
 * Stand-in for the bank's server (see BankServer): the sign-on and public-area endpoints. Environment routing,
 * the app's configuration and FAQ, validate (a device it doesn't remember gets the security question), the
 * challenge, sign-on with the password, sign-off, the forgotten-password reset and the password change.
 */
package bankserver;

import static bankserver.BankServer.*;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class SignOn implements BankServer.Module {
    private final BankServer bank;
    /** The customer's security question that the sign-on asks, and its answer (set anew when the customer resets them). */
    public String questionId = QUESTION_ID, question = QUESTION, answer = ANSWER;
    /** The device tokens of the devices the customer asked the bank to remember. */
    public final List<String> rememberedDevices = new ArrayList<>();
    /** Whether the customer has accepted the general terms and the electronic communications agreement (ECA); the baseload tells the app. */
    public boolean termsAccepted = true, ecaAccepted = true;
    /** Whether the customer's password has expired: sign-on then asks for a new one before the dashboard. */
    public boolean passwordExpired;
    /** The sessions that signed on with an expired password, allowed to set a new one. */
    private final java.util.Set<BankServer.Session> mustChange = new java.util.HashSet<>();
    /** The usernames the app asked the environment manager (routeUser) about, in order. */
    public final List<String> routedUsers = new ArrayList<>();
    /** The notices the app's configuration carries (English text; null: none): a system outage, a warning and its severity. */
    public String outage, warning, warningSeverity = "low";
    /** The address of the offer that the sign-on screen's marketing picture opens; null: no marketing. */
    public String marketingOffer;
    /** Wrong passwords in a row (tries while locked among them), by username; at lockAfter the bank locks the user: every
     *  sign-on then gets INVALID_CREDENTIALS until the unlock (the reset of the questions, see Enrollment). */
    public final Map<String, Integer> wrongPasswords = new HashMap<>();
    public int lockAfter = 3;
    /** The username each sign-on session validated. */
    private final Map<BankServer.Session, String> userOf = new HashMap<>();
    /** The remembered device that each sign-on session comes from: each auth reply hands its token back. */
    private final Map<BankServer.Session, String> deviceOf = new HashMap<>();

    /** The calls of the chain after sign-on (customer information, one-time-code functions). */
    public final InitAfterLogin afterSignOn;
    /** The forgotten-username reminder. */
    public final ForgotUsername forgotUsername;
    /** Quick View and the device tokens. */
    public final QuickView quickView;
    /** A wallet app's card tokens. */
    public final Wallet wallet;
    /** Enrollment in online banking: the new profiles. */
    public final Enrollment enrollment;

    SignOn(BankServer bank) {
        this.bank = bank;
        this.afterSignOn = new InitAfterLogin(bank);
        this.forgotUsername = new ForgotUsername(bank);
        this.quickView = new QuickView(bank);
        this.wallet = new Wallet(bank);
        this.enrollment = new Enrollment(bank);
        bank.publicPaths.addAll(List.of("/user/routeUser", "/auth/", "/reminder/password/", "/holidays/",
                "AndroidConfig.json", "faq.json", "faq-es.json", "/mobile/terms"));
    }

    @Override
    public Object answer(BankServer.Call call) {
        String path = call.path;
        Map<String, Object> request = call.body;
        for (BankServer.Module part : List.of(afterSignOn, forgotUsername, quickView, wallet, enrollment)) {
            Object reply = part.answer(call);
            if (reply != null) return reply;
        }
        if (path.endsWith("/user/routeUser")) { // the environment that serves this user: this server
            routedUsers.add(str(request, "nickname"));
            if (call.session == null || !call.session.signedOn) call.newSession(); // a just-enrolled customer stays signed on
            return obj("url", bank.url(), "accessProfId", "1");
        }
        if (path.endsWith("AndroidConfig.json")) {
            return configuration();
        }
        if (path.endsWith("faq.json") || path.endsWith("faq-es.json")) {
            return obj("help", obj("section", list(obj("label", "Sign on", "entry", list(obj("question",
                    "How do I sign on?", "answer", bank.url() + "/help/faq/sign-on", "linkItemType", ""))))));
        }
        if (path.startsWith("/reminder/password/")) { // forgot password, before any sign-on
            return forgotPassword(path.endsWith("/validate/realtime") ? call.newSession() : call.session, request);
        }
        switch (path) {
            case "/auth/signoff": // sent after the app drops its cookies: ends the session it names, if any
                call.endSession();
                return obj();
            case "/auth/validate": return validate(call.newSession(), request);
            case "/auth/signon": return call.session == null ? error("SESSION", "Sign on again.") : signOn(call.session, request);
            case "/auth/challenge": return call.session == null ? error("SESSION", "Sign on again.") : challenge(call.session, request);
            case "/auth/password/reset/realtime": { // the new password for an expired one, right after sign-on
                if (call.session == null || !mustChange.remove(call.session)) return error("SESSION", "Sign on again.");
                bank.password = str(request, "newPwd");
                passwordExpired = false;
                call.session.signedOn = true;
                return obj();
            }
            case "/mobile/password/reset": // change password in settings: the current password, then the new one
                if (!bank.password.equals(str(request, "currentPwd"))) return error("IL_ARC_417", "The current password is not valid.");
                bank.password = str(request, "newPwd");
                return obj();
            case "/preferences/update": { // a preference the customer set: the terms' acceptance among them
                boolean value = "TRUE".equalsIgnoreCase(str(request, "preferencesValue"));
                if ("TC_MOBILE_FLAG".equals(str(request, "preferencesName"))) termsAccepted = value;
                if ("ESIGN_FLAG".equals(str(request, "preferencesName"))) ecaAccepted = value;
                return obj();
            }
            case "/mobile/terms": { // the legal documents in the language asked for
                String lang = "es".equalsIgnoreCase(str(request, "language")) || "spanish".equalsIgnoreCase(str(request, "language")) ? "?lang=es" : "";
                return obj("termsAndConditionsUrl", bank.url() + "/legal/terms" + lang, "termsAndConditionsPdfUrl", bank.url() + "/legal/terms.pdf" + lang,
                        "eSignUrl", bank.url() + "/legal/eca" + lang, "eSignPdfUrl", bank.url() + "/legal/eca.pdf" + lang,
                        "privacyPolicyUrl", bank.url() + "/legal/privacy" + lang);
            }
            case "/holidays/list": {
                String year = new SimpleDateFormat("yyyy", Locale.US).format(new Date());
                return obj("holidays", list(obj("date", year + "-12-25", "description", "Christmas Day"),
                        obj("date", year + "-01-01", "description", "New Year's Day")));
            }
            default: return null;
        }
    }

    /** The app's configuration (AndroidConfig.json): versions, features, legal pages, and the notices the bank has set. */
    private Map<String, Object> configuration() {
        Map<String, Object> features = obj("feedback", obj("active", "Y",
                "english", obj("text", "Feedback", "url", bank.url() + "/feedback?lang=en"),
                "spanish", obj("text", "Comentarios", "url", bank.url() + "/feedback?lang=es")));
        Map<String, Object> config = obj("version", obj("url", bank.url() + "/store", "min_version", "9.0.0", "market_version", "9.10.3"),
                "features", features, "legal", obj("privacyPolicy", page("Privacy policy", "/legal/privacy"),
                        "bbvaPrivacyPolicy", page("Privacy notice", "/legal/privacy-notice"),
                        "ccpaPrivacyStatement", obj("english", obj("title", "Privacy statement", "URL", bank.url() + "/legal/statement"),
                                "spanish", obj("title", "Declaración de privacidad", "URL", bank.url() + "/legal/statement?lang=es"))));
        if (outage != null) config.put("systemOutage", obj("active", "Y", "english", obj("text", outage), "spanish", obj("text", outage)));
        if (warning != null) {
            Map<String, Object> text = obj("title", "Notice", "text", warning, "url", bank.url() + "/notice");
            config.put("warning", obj("active", "Y", "login_available", "Y", "severity", warningSeverity, "english", text, "spanish", text));
        }
        if (marketingOffer != null) {
            features.put("marketing", obj("active", "Y", "imageUrl", bank.url() + "/marketing/", "targetUrl", obj("active", "Y", "url", marketingOffer)));
        }
        bank.help.configure(config, features); // the assistance center's phones, tutorials and call back
        bank.deposits.cds.configure(features); // how the app opens the bank's CD offers
        bank.marketing.configure(features); // the campaigns that open in the browser
        bank.settings.configure(features); // the settings' features (after the CD offers': the products to apply for join its list)
        return config;
    }

    /** A page of the bank's site, with its English and Spanish titles, as the configuration names it. */
    private Map<String, Object> page(String title, String path) {
        return obj("english", obj("title", title, "url", bank.url() + path),
                "spanish", obj("title", title, "url", bank.url() + path + "?lang=es"));
    }

    private Map<String, Object> validate(BankServer.Session session, Map<String, Object> request) {
        if (enrollment.notEnrolled(str(request, "nickname"))) return enrollment.validate(session, str(request, "nickname"));
        if (!NICKNAME.equalsIgnoreCase(str(request, "nickname"))) {
            return withResult(error("INVALID_CREDENTIALS", "The username is not valid."), "INVALID_CREDENTIALS");
        }
        session.validated = true;
        userOf.put(session, str(request, "nickname").toLowerCase());
        if (rememberedDevices.contains(deviceToken(request))) {
            session.challenged = true;
            deviceOf.put(session, deviceToken(request));
            return withDevice(obj("result", "SIGNON", "sessionNumber", UUID.randomUUID().toString()), session);
        }
        return obj("result", "CHALLENGE", "sessionNumber", UUID.randomUUID().toString(), "challengeData", challengeData(),
                "challengeQuestion", obj("questionId", questionId, "questionText", question));
    }

    /** Username and tax ID, then the security question's answer: a temporary password goes to the customer's email. */
    private Map<String, Object> forgotPassword(BankServer.Session session, Map<String, Object> request) {
        Map<String, Object> data = asMap(request.get("reminderData"));
        if (data.containsKey("taxIDNumber")) {
            if (!NICKNAME.equalsIgnoreCase(str(data, "userName")) || !TAX_ID.equals(str(data, "taxIDNumber"))) {
                return error("IL_ARC_290", "The username or the tax ID is not valid.");
            }
            session.validated = true;
            return obj("sessionNumber", UUID.randomUUID().toString(), "challengeData", challengeData());
        }
        String answer = "";
        for (Object q : asList(asMap(request.get("challengeData")).get("challengeQuestionList"))) answer = str(asMap(q), "userAnswer");
        if (session == null || !session.validated) return error("IL_ARC_291", "Start again.");
        if (!this.answer.equalsIgnoreCase(answer == null ? "" : answer.trim())) {
            return withResult(error("WRONG_ANSWER", "The answer is not valid."), "WRONG_CHALLENGE_ANSWER");
        }
        bank.password = "Tmp" + UUID.randomUUID().toString().substring(0, 8); // emailed to demo@example.com
        return obj("result", "EMAIL_SENT");
    }

    private Map<String, Object> challenge(BankServer.Session session, Map<String, Object> request) {
        if (!session.validated) return error("SESSION", "Sign on again.");
        String answer = null;
        for (Object q : asList(asMap(request.get("challengeData")).get("challengeQuestionList"))) {
            answer = str(asMap(q), "userAnswer");
        }
        if (!this.answer.equalsIgnoreCase(answer == null ? "" : answer.trim())) {
            return obj("result", "WRONG_CHALLENGE_ANSWER", "challengeData", challengeData());
        }
        session.challenged = true;
        if (Boolean.TRUE.equals(request.get("rememberDeviceData"))) {
            String token = UUID.randomUUID().toString();
            rememberedDevices.add(token);
            deviceOf.put(session, token);
        }
        return withDevice(obj("result", "SIGNON"), session);
    }

    private Map<String, Object> signOn(BankServer.Session session, Map<String, Object> request) {
        if (!session.challenged) {
            return obj("result", "CHALLENGE", "challengeData", challengeData(),
                    "challengeQuestion", obj("questionId", questionId, "questionText", question));
        }
        String user = userOf.getOrDefault(session, NICKNAME.toLowerCase());
        boolean wrong = !bank.password.equals(str(request, "password"));
        if (wrong) wrongPasswords.merge(user, 1, Integer::sum);
        if (locked(user)) return withResult(error("IL_ARC_418", "Your user is locked."), "INVALID_CREDENTIALS");
        if (wrong) return withResult(error("IL_ARC_417", "The password is not valid."), "INVALID_PASSWORD");
        wrongPasswords.remove(user);
        if (passwordExpired) {
            mustChange.add(session);
            return withDevice(obj("result", "RESET_PASSWORD"), session);
        }
        session.signedOn = true;
        return withDevice(obj("result", "SUCCESS"), session);
    }

    /** Whether the user is locked: too many wrong passwords in a row. */
    public boolean locked(String user) {
        return wrongPasswords.getOrDefault(user.toLowerCase(), 0) >= lockAfter;
    }

    /** Remembers the device that the session signs on from (the customer asked): its token goes back in the reply. */
    Map<String, Object> rememberDevice(BankServer.Session session, Map<String, Object> reply) {
        String token = UUID.randomUUID().toString();
        rememberedDevices.add(token);
        deviceOf.put(session, token);
        return withDevice(reply, session);
    }

    /** A remembered device's token goes back in each auth reply (the app keeps the token of the last reply). */
    private Map<String, Object> withDevice(Map<String, Object> reply, BankServer.Session session) {
        String token = deviceOf.get(session);
        if (token != null) reply.put("deviceData", obj("mobileDevice", obj("deviceTokenCookie", token, "deviceTokenFSO", token)));
        return reply;
    }

    private static String deviceToken(Map<String, Object> request) {
        Map<String, Object> device = asMap(asMap(request.get("deviceData")).get("mobileDevice"));
        return str(device, "deviceTokenCookie");
    }

    private Map<String, Object> challengeData() {
        return obj("sessionId", UUID.randomUUID().toString(), "transactionId", UUID.randomUUID().toString(),
                "challengeQuestionList", obj("challengeQuestions", list(obj("questionId", questionId, "questionText", question))));
    }
}
