/*
 * Stand-in for the bank's server (see BankServer): enrollment in online banking. A customer who holds a debit card
 * but no online banking profile proves the card (its PIN), chooses a username and a password, gives a contact,
 * signs on with them and sets three security questions; each step's answer comes from the state below.
 */
package bankserver;

import static bankserver.BankServer.*;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Enrollment implements BankServer.Module {
    /** A debit card whose holder has no online banking profile yet, and its PIN. */
    public static final String CARD = "4000123412341234", CARD_PIN = "2468";

    /** An online banking profile the bank holds: its password, contacts and the answers to its security questions. */
    public static class Profile {
        public String password, email, phone;
        /** Question id to answer; empty until the customer has set the questions at the first sign-on. */
        public final Map<String, String> answers = new LinkedHashMap<>();
    }

    private final BankServer bank;
    /** The profiles made through enrollment, by username. */
    public final Map<String, Profile> profiles = new LinkedHashMap<>();
    /** The cards that have a profile (the bank's own customer's card among them). */
    public final List<String> enrolledCards = new ArrayList<>();
    /** The questions the bank offers for a new profile. */
    public final List<Map<String, Object>> questions = list(
            obj("questionId", "E1", "questionText", "What city were you born in?"),
            obj("questionId", "E2", "questionText", "What is your favorite color?"),
            obj("questionId", "E3", "questionText", "What was the make of your first car?"),
            obj("questionId", "E4", "questionText", "What is your mother's maiden name?"));
    /** The hash tokens handed out for an account check: token to card; a proven card's token. */
    private final Map<String, String> tokens = new HashMap<>();
    private final List<String> provenTokens = new ArrayList<>();
    /** The username each sign-on session of a new profile is for. */
    private final Map<BankServer.Session, String> userOf = new HashMap<>();

    Enrollment(BankServer bank) {
        this.bank = bank;
        bank.publicPaths.addAll(List.of("/enrollment/", "/contract/origination", "/enroll/"));
    }

    /** Whether the username belongs to a profile that has not set its security questions yet. */
    boolean notEnrolled(String nickname) {
        Profile profile = nickname == null ? null : profiles.get(nickname.toLowerCase());
        return profile != null && profile.answers.isEmpty();
    }

    /** The validate call of a sign-on for such a username: the session goes on to set the password and the questions. */
    Map<String, Object> validate(BankServer.Session session, String nickname) {
        session.validated = true;
        userOf.put(session, nickname.toLowerCase());
        return obj("result", "ERROR_NOT_ENROLLED", "sessionNumber", UUID.randomUUID().toString());
    }

    @Override
    public Object answer(BankServer.Call call) {
        Map<String, Object> request = call.body;
        switch (call.path) {
            case "/enrollment/accounttype/list": { // the account number: the kinds of account it may be
                String number = str(request, "accountNumber");
                if (!CARD.equals(number) || enrolledCards.contains(number)) {
                    return error("IL_ENR_001", enrolledCards.contains(number)
                            ? "This account is already enrolled in online banking." : "The account number was not found.");
                }
                String token = UUID.randomUUID().toString();
                tokens.put(token, number);
                return obj("token", token, "accountTypeList", list(obj("accountType", "ATM", "accountDescription", "Debit card",
                        "accountTypeInfoList", list(obj("accountFieldCode", "PIN", "accountFieldDescription", "Card PIN")))));
            }
            case "/enrollment/account/validation": { // the card's PIN proves the account
                String number = str(request, "accountNumber");
                if (!CARD.equals(number) || !"ATM".equals(str(request, "accountType"))) return error("IL_ENR_002", "The account could not be verified.");
                if (!CARD_PIN.equals(str(request, "pin"))) return error("IL_ENR_003", "The card PIN is not valid.");
                String token = UUID.randomUUID().toString();
                tokens.put(token, number);
                provenTokens.add(token);
                return obj("token", token);
            }
            case "/enrollment/nickname/validation": { // is the username free
                if (!provenTokens.contains(call.header("hashvaluetoken"))) return error("IL_ENR_004", "Start the enrollment again.");
                String nickname = str(request, "nickName");
                boolean taken = nickname == null || NICKNAME.equalsIgnoreCase(nickname) || profiles.containsKey(nickname.toLowerCase());
                return obj("available", !taken);
            }
            case "/contract/origination": { // the profile: username, password and contacts
                String token = call.header("hashvaluetoken");
                if (!provenTokens.contains(token)) return error("IL_ENR_004", "Start the enrollment again.");
                String nickname = str(request, "nickName");
                if (nickname == null || NICKNAME.equalsIgnoreCase(nickname) || profiles.containsKey(nickname.toLowerCase())) {
                    return withResult(error("IL_ENR_005", "The username is not available."), "ERROR");
                }
                Profile profile = new Profile();
                profile.password = str(request, "password");
                profile.email = str(request, "primaryEmail");
                profile.phone = str(request, "primaryPhoneNr");
                profiles.put(nickname.toLowerCase(), profile);
                enrolledCards.add(tokens.get(token));
                provenTokens.remove(token);
                return obj("result", "SUCCESS");
            }
            case "/enroll/validate/password": { // the first sign-on's password
                Profile profile = profileOf(call.session);
                if (profile == null) return error("SESSION", "Sign on again.");
                if (!profile.password.equals(str(request, "password"))) {
                    return withResult(error("IL_ARC_308", "The password is not valid."), "INVALID_PASSWORD");
                }
                call.session.challenged = true;
                return obj("result", "SUCCESS");
            }
            case "/enroll/questions": { // the questions to choose from
                if (profileOf(call.session) == null || !call.session.challenged) return error("SESSION", "Sign on again.");
                return obj("challengeData", obj("sessionId", UUID.randomUUID().toString(), "transactionId", UUID.randomUUID().toString(),
                        "challengeQuestionList", obj("challengeQuestions", questions)));
            }
            case "/enroll/rsa": { // the chosen questions and their answers: the profile is complete and signed on
                Profile profile = profileOf(call.session);
                if (profile == null || !call.session.challenged) return error("SESSION", "Sign on again.");
                Map<String, String> answers = new LinkedHashMap<>();
                for (Object q : asList(asMap(request.get("challengeData")).get("challengeQuestionList"))) {
                    answers.put(str(asMap(q), "questionId"), str(asMap(q), "userAnswer"));
                }
                if (answers.size() != 3 || answers.containsValue(null)) return error("IL_ENR_006", "Choose three different questions and answer each.");
                profile.answers.putAll(answers);
                call.session.signedOn = true;
                if (Boolean.TRUE.equals(request.get("rememberDeviceData"))) return bank.signOn.rememberDevice(call.session, obj("result", "SUCCESS"));
                return obj("result", "SUCCESS");
            }
            default:
                return null;
        }
    }

    private Profile profileOf(BankServer.Session session) {
        return session == null ? null : profiles.get(userOf.get(session));
    }
}
