package com.rensatec.compassBuzz.modules.messages.process;

import com.rensatec.compassBuzz.commons.tools.format.ListUtils;
import com.rensatec.compassBuzz.framework.process.BaseProcess;
import com.rensatec.compassBuzz.injection.AppComponent2;
import com.rensatec.compassBuzz.model.messages.Attachment;
import com.rensatec.compassBuzz.model.messages.Message;
import com.rensatec.compassBuzz.model.messages.MessageDetail;
import com.rensatec.compassBuzz.modules.messages.operations.DeleteMessageOperation;
import com.rensatec.compassBuzz.modules.messages.operations.DetailAttachmentOperation;
import com.rensatec.compassBuzz.modules.messages.operations.MessageDetailOperation;
import com.rensatec.compassBuzz.modules.messages.operations.MessageListOperation;
import com.rensatec.compassBuzz.modules.messages.operations.UnreadMessageOperation;
import com.cybenor.blocks.xhclient.io.responses.JSONParserResponse;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

import java.util.List;

public class MessageBoxProcess extends BaseProcess {

    private MessageListOperation messageListOperation;
    private MessageDetailOperation detailOperation;
    private DeleteMessageOperation deleteOperation;
    private DetailAttachmentOperation attachmentOperation;
    private UnreadMessageOperation unreadOperation;

    private ListListener listListener;
    private DetailListener detailListener;
    private AttachmentListener attachmentListener;
    private DeleteListener deleteListener;
    private UnreadCountListener unreadListener;

    private boolean receivedMode = false;
    private List<Message> receivedMessages;
    private List<Message> sentMessages;
    private Message selectedMessage;

    public interface ListListener {
        void onListLoaded();
    }

    public interface DetailListener {
        void onDetailLoaded(MessageDetail messageDetail);
    }

    public interface AttachmentListener {
        void onAttachmentLoaded(Attachment attachment);
    }

    public interface DeleteListener {
        void onDeleted();
    }

    public interface UnreadCountListener {
        void onUnreadCountChanged(int count);
    }

    public MessageBoxProcess() {
        setTag("MessageBoxProcessSBA-" + System.currentTimeMillis());
    }

    @Override
    protected void injectDependencies(AppComponent2 app) {
        app.inject23(this);
    }

    public List<Message> getReceivedMessages() {
        return receivedMessages;
    }

    public Message getSelectedMessage() {
        return selectedMessage;
    }

    public List<Message> getSentMessages() {
        return sentMessages;
    }

    /**
     * @param listener the listener to set
     */
    public void setAttachmentListener(AttachmentListener listener) {
        this.attachmentListener = listener;
    }

    /**
     * @param listener the listener to set
     */
    public void setDeleteListener(DeleteListener listener) {
        this.deleteListener = listener;
    }

    /**
     * @param listener the listener to set
     */
    public void setDetailListener(DetailListener listener) {
        this.detailListener = listener;
    }

    /**
     * @param listener the listener to set
     */
    public void setListListener(ListListener listener) {
        this.listListener = listener;
    }

    /**
     * @param listener the listener to set
     */
    public void setUnreadListener(UnreadCountListener listener) {
        this.unreadListener = listener;
    }

    public void setSelectedMessage(Message selectedMessage) {
        this.selectedMessage = selectedMessage;
    }

    public void deleteMessages(List<String> ids) {
        deleteOperation = new DeleteMessageOperation(app, ids);
        executeOperation(deleteOperation);
    }

    public void loadReceivedMessages() {
        receivedMode = true;
        messageListOperation = new MessageListOperation(app, "RECEIVED");
        executeOperation(messageListOperation);
    }

    /**
     * Handles the responses of the operations launched by this process.
     *
     * @param notificationName Name of the notification (Operation) sent by the caller
     * @param notification     Response object carrying the operation parser
     * @return the notification name resolved by the base process
     */
    @Override
    public String notificationPosted(String notificationName, Object notification) {
        notificationName = super.notificationPosted(notificationName, notification);

        JSONParser parser = JSONParserResponse.getJSONParser(notification);
        switch (notificationName) {
            case "DeleteMessageSBAOperation":
                if (parser instanceof DeleteMessageOperation) {
                    deleteOperation = (DeleteMessageOperation) parser;
                    if (!deleteOperation.hasError()) {
                        if (deleteListener != null) {
                            deleteListener.onDeleted();
                        }
                    } else {
                        alertHelper.showErrorMessage(deleteOperation.getErrorMessage());
                        matTracker.trackEvent("SecMessageDetailDeleteerror");
                        matTracker.trackEvent("SecMessageDeleteButtonerror");
                    }
                }
                break;

            case "MessageListSBAOperation":
                if (parser instanceof MessageListOperation) {
                    messageListOperation = (MessageListOperation) parser;
                    if (!messageListOperation.hasError()) {
                        matTracker.trackState("SecureMessageRecOk");
                        if (receivedMode) {
                            receivedMessages = messageListOperation.getMessages();
                            updateUnreadCount();
                        } else {
                            sentMessages = messageListOperation.getMessages();
                            updateUnreadCount();
                        }
                    } else {
                        alertHelper.showErrorMessage(messageListOperation.getErrorMessage());
                    }

                    if (listListener != null) {
                        listListener.onListLoaded();
                    }
                }
                break;

            case "DetailAttachmentSBAOperation":
                if (parser instanceof DetailAttachmentOperation) {
                    attachmentOperation = (DetailAttachmentOperation) parser;
                    if (!attachmentOperation.hasError()) {
                        if (attachmentListener != null) {
                            attachmentListener.onAttachmentLoaded(attachmentOperation.getAttachment());
                        }
                    } else {
                        alertHelper.showErrorMessage(attachmentOperation.getErrorMessage());
                        matTracker.trackState("DeleteAttachmenterror");
                    }
                }
                break;

            case "UnreadMessageSBAOperation":
                if (parser instanceof UnreadMessageOperation) {
                    unreadOperation = (UnreadMessageOperation) parser;
                    if (!unreadOperation.hasError()) {
                        int unreadMessages = 0;
                        if (null != unreadOperation) {
                            unreadMessages =  unreadOperation.getUnreadCount();
                            updateUnreadBadge(unreadMessages);
                        }
                        if (unreadListener != null) {
                            unreadListener.onUnreadCountChanged(unreadMessages);
                        }
                    } else {
                        alertHelper.showErrorMessage(unreadOperation.getErrorMessage());
                    }
                }
                break;

            case "MessageDetailSBAOperation":
                if (parser instanceof MessageDetailOperation) {
                    detailOperation = (MessageDetailOperation) parser;
                    if(!detailOperation.hasError()){
                        MessageDetail messageDetail = detailOperation.getMessageDetail();


                        if (detailListener != null) {
                            detailListener.onDetailLoaded(messageDetail);
                        }
                    } else {
                        alertHelper.showErrorMessage(detailOperation.getErrorMessage());
                    }
                }
                break;
        }
        return notificationName;
    }

    public void loadAttachment(String attachId) {
        if (selectedMessage != null) {
            attachmentOperation = new DetailAttachmentOperation(app, selectedMessage.getInternalMessageId(), attachId);
            executeOperation(attachmentOperation);
        }
    }

    public void loadMessageDetail() {
        if (selectedMessage != null) {
            detailOperation = new MessageDetailOperation(app, selectedMessage.getInternalMessageId());
            executeOperation(detailOperation);
        }
    }

    /**
     * The sent box is asked for while the inbox's list is still loading (both pages start together), so its request
     * runs beside that one instead of being dropped.
     */
    public void loadSentMessages() {
        receivedMode = false;
        messageListOperation = new MessageListOperation(app, "SENT");
        executeOperationWithFlag(messageListOperation, true);
    }

    public void loadUnreadCount(boolean showLoading) {
        unreadOperation = new UnreadMessageOperation(app);
        executeOperationWithFlag(unreadOperation, showLoading);
    }

    public void updateUnreadCount() {
        int unreadCount = 0;
        if (!ListUtils.isEmpty(receivedMessages)) {
            for (Message msg : receivedMessages) {
                if (msg.getMessageStatus() == Message.MessageStatus.UNREAD) {
                    unreadCount++;
                }
            }
        }

        updateUnreadBadge(unreadCount);
    }

    /**
     * Update unread count badge
     *
     * @param newCount number of unread messages
     */
    private void updateUnreadBadge(int newCount) {
        menu.setSecureMessagesCount(newCount);
        apiClient.getNotificationCenter()
                .postNotification("com.rensatec.MessageCountNotification",
                        null,
                        false);
    }
}
