package com.rensatec.compassBuzz.modules.messages;

import static com.rensatec.compassBuzz.BankSession.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.rensatec.compassBuzz.BankSession;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import bankserver.BankServer;

/** Writing a secure message through the screens: account, subject and text; it shows in the sent box. */
@RunWith(RobolectricTestRunner.class)
public class WriteMessageTest {
    private static BankServer bank;

    @BeforeClass
    public static void startBank() throws Exception {
        bank = BankSession.startBank();
    }

    @AfterClass
    public static void stopBank() {
        bank.stop();
    }

    @Test
    public void aNewMessageAboutAnAccountIsSent() throws Exception {
        signOn();
        click("nbAssistanceButton");
        click("secureMessageButton");
        click("createNewMessageButton");
        type("messageEditText", "Please call me about my savings.");
        click("acceptButton");
        waitFor("Send secure message process must select account");

        pick("selectAccountDropdown", "Savings x5678");
        pick("selectSubjectDropdown", "Account question");
        click("acceptButton");
        waitFor(() -> bank.messages.messages.size() == 2);
        Map<String, Object> sent = bank.messages.messages.get(1);
        assertEquals("SENT", sent.get("messageType"));
        assertEquals("SAV", sent.get("accountKey"));
        assertEquals("Account question", sent.get("subject"));
        assertEquals("Please call me about my savings.", sent.get("body"));
        waitFor("Send secure message ast process sent");
        assertTrue(texts().toString(), shows("Savings x5678") && shows("Please call me about my savings."));
        click("closeButton");
        back();
        click("secureMessageButton");
        click("sentTabButton");
        waitFor("Account question");
        assertTrue(texts().toString(), shows("Ref. ID: " + sent.get("internalMessageId")));
    }
}
