package com.rensatec.compassBuzz.modules.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.rensatec.compassBuzz.ProcessSession;
import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.model.enrollment.OptionSelectionInputSubprocessOption;
import com.rensatec.compassBuzz.model.messages.Message;
import com.rensatec.compassBuzz.model.messages.MessageDetail;
import com.rensatec.compassBuzz.modules.messages.process.MessageBoxProcess;
import com.rensatec.compassBuzz.modules.messages.process.SecureMessageProcess;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import bankserver.BankServer;

/** Secure messages: the inbox and a message (MessageListPresenter, MessageDetailPresenter), writing one (MessageComposePresenter). */
@RunWith(RobolectricTestRunner.class)
public class MessageJobsTest {
    private BankServer bank;
    private BuzzApplication app;

    /** A fresh bank for each test (one deletes the welcome message the others read). */
    @Before
    public void signOn() throws Exception {
        bank = ProcessSession.startBank();
        app = ProcessSession.app();
        app.getHttpClient().configureEnvironment();
        ProcessSession.signOn();
    }

    @After
    public void stopBank() {
        bank.stop();
    }

    private List<Message> load(MessageBoxProcess box, boolean received) {
        boolean[] loaded = {false};
        box.setListListener(() -> loaded[0] = true);
        if (received) box.loadReceivedMessages(); else box.loadSentMessages();
        ProcessSession.await(() -> loaded[0]);
        return received ? box.getReceivedMessages() : box.getSentMessages();
    }

    @Test
    public void readingAMessageShowsItsBodyAndMarksItRead() {
        MessageBoxProcess box = new MessageBoxProcess();
        box.onResume2();
        Message welcome = load(box, true).get(0);
        assertEquals("Welcome", welcome.getSubject());
        assertEquals(Message.MessageStatus.UNREAD, welcome.getMessageStatus());
        assertEquals(1, app.getMenuBuilder().getSecureMessagesCount());

        MessageDetail[] detail = {null};
        box.setDetailListener(d -> detail[0] = d);
        box.setSelectedMessage(welcome);
        box.loadMessageDetail();
        ProcessSession.await(() -> detail[0] != null);
        assertEquals("Welcome to mobile banking.", detail[0].getBody());

        assertEquals(Message.MessageStatus.READ, load(box, true).get(0).getMessageStatus());
        assertEquals(0, app.getMenuBuilder().getSecureMessagesCount());
    }

    @Test
    public void aSentMessageShowsInTheSentBox() {
        SecureMessageProcess compose = new SecureMessageProcess();
        compose.onResume2();
        List<OptionSelectionInputSubprocessOption> subjects = new ArrayList<>();
        boolean[] sent = {false};
        compose.setListener(new SecureMessageProcess.SecureMessageListener() {
            public void onSubjectsLoaded(ArrayList<OptionSelectionInputSubprocessOption> options) {
                subjects.addAll(options);
            }

            public void onMessageSent() {
                sent[0] = true;
            }
        });
        compose.loadSubjects();
        ProcessSession.await(() -> !subjects.isEmpty());
        OptionSelectionInputSubprocessOption subject = subjects.get(1);
        compose.sendMessage(app.getCardsSource().getAccountList().getAccountsList().get(0), "Please call me.",
                subject.getOptionText(), subject.getOptionId(), new ArrayList<>());
        ProcessSession.await(() -> sent[0]);

        MessageBoxProcess box = new MessageBoxProcess();
        box.onResume2();
        List<Message> outbox = load(box, false);
        assertEquals(1, outbox.size());
        assertEquals("Account question", outbox.get(0).getSubject());
        assertEquals(Message.MessageType.SENT, outbox.get(0).getMessageType());
    }

    @Test
    public void aMessageTheBankNoLongerHasOpensNothing() {
        MessageBoxProcess box = new MessageBoxProcess();
        box.onResume2();
        Message welcome = load(box, true).get(0);
        boolean[] deleted = {false};
        box.setDeleteListener(() -> deleted[0] = true);
        box.deleteMessages(Collections.singletonList(welcome.getInternalMessageId()));
        ProcessSession.await(() -> deleted[0]);

        MessageDetail[] detail = {null};
        box.setDetailListener(d -> detail[0] = d);
        box.setSelectedMessage(welcome);
        box.loadMessageDetail();
        ProcessSession.await(() -> app.getHttpClient().getLocalMode());
        assertNull(detail[0]);
    }
}
