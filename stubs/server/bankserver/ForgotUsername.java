/*
 * Stand-in for the bank's server (see BankServer): the forgotten-username reminder. The customer's email and one
 * of the customer's account numbers, then the security question's answer: the username goes to that email.
 * SignOn hands these paths on to it.
 */
package bankserver;

import static bankserver.BankServer.*;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class ForgotUsername implements BankServer.Module {
    private final BankServer bank;
    /** The customer's email address, where the reminder goes. */
    public String email = "demo@example.com";
    /** The emails the username was sent to, in order. */
    public final List<String> remindersSent = new ArrayList<>();
    /** The reminder sessions whose email and account were checked, waiting for the answer. */
    private final List<BankServer.Session> verified = new ArrayList<>();

    ForgotUsername(BankServer bank) {
        this.bank = bank;
        bank.publicPaths.addAll(List.of("/reminder/nickname", "/reminder/nickname/validate")); // under the path its host gives
    }

    @Override
    public Object answer(BankServer.Call call) {
        if (call.path.endsWith("/reminder/nickname/validate")) {
            Map<String, Object> data = asMap(call.body.get("reminderData"));
            if (!email.equalsIgnoreCase(str(data, "email")) || !isAccount(str(data, "accountNumber"))) {
                return error("IL_ARC_290", "The email or the account number is not valid.");
            }
            verified.add(call.newSession());
            return obj("sessionNumber", UUID.randomUUID().toString(),
                    "challengeQuestionList", list(obj("questionId", bank.signOn.questionId, "questionText", bank.signOn.question)));
        }
        if (call.path.endsWith("/reminder/nickname")) {
            if (call.session == null || !verified.contains(call.session)) return error("IL_ARC_291", "Start again.");
            String answer = "";
            for (Object q : asList(asMap(call.body.get("challengeData")).get("challengeQuestionList"))) answer = str(asMap(q), "userAnswer");
            if (!bank.signOn.answer.equalsIgnoreCase(answer == null ? "" : answer.trim())) return obj("result", "WRONG_CHALLENGE_ANSWER");
            verified.remove(call.session);
            remindersSent.add(email);
            return obj("result", "EMAIL_SENT");
        }
        return null;
    }

    /** Whether the number is one of the customer's accounts (its number as /account/detail gives it). */
    private boolean isAccount(String number) {
        for (Map<String, Object> account : bank.accounts.values()) {
            if (("00000" + account.get("accountLast4")).equals(number)) return true;
        }
        return false;
    }
}
