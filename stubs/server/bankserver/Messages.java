/*
 * Stand-in for the bank's server (see BankServer): the secure-message endpoints. The inbox and the sent box,
 * a message's detail (it is read then) and its attachments, the subjects, sending a message with attachments and
 * deleting messages; and the customer message the bank shows once after sign-on until the customer dismisses it.
 */
package bankserver;

import static bankserver.BankServer.*;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Messages implements BankServer.Module {
    /** A one-pixel PNG image: the statement the bank attached to its welcome message. */
    static final String PIXEL_PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==";
    static final Map<Integer, String> SUBJECTS = Map.of(1, "General question", 2, "Account question");
    private final BankServer bank;
    public final List<Map<String, Object>> messages = new ArrayList<>();
    /** Per message id, its attachments: attachmentId, attachmentName, mimeType, attachmentFile (Base64). */
    public final Map<String, List<Map<String, Object>>> attachments = new LinkedHashMap<>();
    /** The customer message waiting to be shown after sign-on (cmid, message, additionalInfo); null: none. */
    public Map<String, Object> customerMessage;
    /** The answers the customer gave to customer messages: cmid and action (REMOVE, SKIP, BLOCK). */
    public final List<Map<String, Object>> customerMessageAnswers = new ArrayList<>();

    Messages(BankServer bank) {
        this.bank = bank;
        messages.add(obj("internalMessageId", "M1", "messageId", "M1", "messageType", "RECEIVED", "messageStatus",
                "UNREAD", "from", "The bank", "to", NICKNAME, "subject", "Welcome", "body",
                "Welcome to mobile banking.", "date", slashTime(new Date()), "urgentFlag", false,
                "attachmentFlag", true));
        attachments.put("M1", list(obj("attachmentId", "A1", "attachmentName", "welcome.png", "mimeType", "image/png",
                "attachmentFile", PIXEL_PNG)));
    }

    /** The attachment list of a message's detail: without the files, which come one by one. */
    private List<Object> attachmentList(String id) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> a : attachments.getOrDefault(id, list())) {
            list.add(obj("attachmentId", a.get("attachmentId"), "attachmentName", a.get("attachmentName"),
                    "attachmentSize", Base64.getDecoder().decode((String) a.get("attachmentFile")).length));
        }
        return list;
    }

    @Override
    public Object answer(BankServer.Call call) {
        Map<String, Object> request = call.body;
        switch (call.path) {
            case "/notifications/request": {
                if (customerMessage == null) return obj("status", "NONE", "message", "null", "cmid", 0, "platfrom", "MOBILE",
                        "skipMessage", "", "displaySkipMsg", false, "additionalInfo", "", "formFieldLabels", "",
                        "allowRemoval", false, "disableBlock", true);
                return obj("status", "NOTIFY", "message", customerMessage.get("message"), "cmid", customerMessage.get("cmid"),
                        "platfrom", "MOBILE", "skipMessage", "Remind me later", "numLater", 0, "daysLater", 1,
                        "displaySkipMsg", true, "additionalInfo", customerMessage.get("additionalInfo"), "formFieldLabels", "",
                        "allowRemoval", true, "disableBlock", true);
            }
            case "/notifications/update": {
                Object cmid = request.get("cmid");
                if (customerMessage == null || !(cmid instanceof Number)
                        || ((Number) customerMessage.get("cmid")).intValue() != ((Number) cmid).intValue()) {
                    return error("MESSAGE", "The message was not found.");
                }
                customerMessageAnswers.add(obj("cmid", ((Number) cmid).intValue(), "action", str(request, "action")));
                if ("REMOVE".equals(str(request, "action"))) customerMessage = null;
                return obj("successful", true);
            }
            case "/message/unread": {
                int unread = 0;
                for (Map<String, Object> m : messages) {
                    if ("UNREAD".equals(m.get("messageStatus"))) unread++;
                }
                return obj("unreadMessages", unread);
            }
            case "/message/list": {
                String type = str(request, "messageType");
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> m : messages) {
                    if (type == null || type.isEmpty() || type.equalsIgnoreCase((String) m.get("messageType"))) list.add(m);
                }
                return obj("messageList", list);
            }
            case "/message/detail": {
                for (Map<String, Object> m : messages) {
                    if (m.get("internalMessageId").equals(str(request, "internalMessageId"))) {
                        m.put("messageStatus", "READ");
                        Map<String, Object> detail = new LinkedHashMap<>(m);
                        detail.put("attachmentList", attachmentList((String) m.get("internalMessageId")));
                        return detail;
                    }
                }
                return error("MESSAGE_NOT_FOUND", "The message was not found.");
            }
            case "/message/detail/attachment": {
                for (Map<String, Object> a : attachments.getOrDefault(str(request, "internalMessageId"), list())) {
                    if (a.get("attachmentId").equals(str(request, "attachmentId"))) {
                        return obj("attachmentName", a.get("attachmentName"), "mimeType", a.get("mimeType"),
                                "attachmentFile", a.get("attachmentFile"));
                    }
                }
                return error("ATTACHMENT_NOT_FOUND", "The attachment was not found.");
            }
            case "/message/subject/list": {
                List<Object> list = new ArrayList<>();
                for (int code = 1; code <= SUBJECTS.size(); code++) list.add(obj("subjectCode", code, "subjectDesc", SUBJECTS.get(code)));
                return obj("subjectList", list);
            }
            case "/message/add": {
                String subject = SUBJECTS.get((int) number(request.get("subjectCode")));
                Map<String, Object> account = bank.accounts.get(str(request, "accountKey"));
                if (subject == null) return error("SUBJECT", "Choose a subject.");
                if (account == null) return error("ACCOUNT", "Choose an account.");
                String id = "M" + bank.next();
                List<Map<String, Object>> files = new ArrayList<>();
                for (Object a : asList(request.get("attachmentList"))) {
                    files.add(obj("attachmentId", "A" + bank.next(), "attachmentName", str(asMap(a), "attachmentName"),
                            "mimeType", "image/jpeg", "attachmentFile", str(asMap(a), "attachmentFile")));
                }
                attachments.put(id, files);
                messages.add(obj("internalMessageId", id, "messageId", id, "messageType", "SENT", "messageStatus", "READ",
                        "from", NICKNAME, "to", "The bank", "subject", subject, "body", str(request, "body"),
                        "accountKey", account.get("accountKey"), "accountDisplayName", account.get("accountDisplayName"),
                        "accountNickname", account.get("accountNickname"), "accountlast4", account.get("accountLast4"),
                        "date", slashTime(new Date()), "urgentFlag", false, "attachmentFlag", !files.isEmpty()));
                return obj();
            }
            case "/message/delete": {
                for (Object m : asList(request.get("messageList"))) {
                    String id = str(asMap(m), "internalMessageId");
                    remove(messages, id);
                    attachments.remove(id);
                }
                return obj();
            }
            default: return null;
        }
    }
}
