/*
 * Stand-in for the bank's server (see BankServer): the secure-message endpoints. The inbox and the sent box,
 * a message's detail (it is read then), the subjects, sending a message and deleting messages.
 */
package bankserver;

import static bankserver.BankServer.*;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Messages implements BankServer.Module {
    private final BankServer bank;
    public final List<Map<String, Object>> messages = new ArrayList<>();

    Messages(BankServer bank) {
        this.bank = bank;
        messages.add(obj("internalMessageId", "M1", "messageId", "M1", "messageType", "RECEIVED", "messageStatus",
                "UNREAD", "from", "The bank", "to", NICKNAME, "subject", "Welcome", "body",
                "Welcome to mobile banking.", "date", slashTime(new Date()), "urgentFlag", false,
                "attachmentFlag", false));
    }

    @Override
    public Object answer(BankServer.Call call) {
        Map<String, Object> request = call.body;
        switch (call.path) {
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
                        detail.put("attachmentList", list());
                        return detail;
                    }
                }
                return error("MESSAGE_NOT_FOUND", "The message was not found.");
            }
            case "/message/subject/list":
                return obj("subjectList", list(obj("subjectCode", 1, "subjectDesc", "General question"),
                        obj("subjectCode", 2, "subjectDesc", "Account question")));
            case "/message/add": {
                String id = "M" + bank.next();
                messages.add(obj("internalMessageId", id, "messageId", id, "messageType", "SENT", "messageStatus", "READ",
                        "from", NICKNAME, "to", "The bank", "subject", number(request.get("subjectCode")) == 2 ? "Account question"
                        : "General question", "body", str(request, "body"),
                        "accountKey", str(request, "accountKey"), "date", slashTime(new Date()), "urgentFlag", false,
                        "attachmentFlag", false));
                return obj();
            }
            case "/message/delete": {
                for (Object m : asList(request.get("messageList"))) remove(messages, str(asMap(m), "internalMessageId"));
                return obj();
            }
            default: return null;
        }
    }
}
