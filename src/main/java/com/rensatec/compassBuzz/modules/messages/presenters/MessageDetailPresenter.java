/*
 * Shows one message taken from a MessageBoxProcess, which is found in the session under the key in
 * the extras. The process holds the message lists and the selected message. This presenter
 * registers itself for detail, delete and attachment results and updates the view when each one
 * arrives. markAsRead selects a message and fetches its body only if the body is empty. onView
 * opens an attachment that already has a file, or asks the process to download it. A delete first
 * stores the selected message's index, and onDeleted removes that index once the process confirms.
 */
package com.rensatec.compassBuzz.modules.messages.presenters;

import android.os.Bundle;
import android.widget.ScrollView;

import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.ui.items.AttachmentItem;
import com.rensatec.compassBuzz.commons.ui.items.MessageBoxDetailsItem;
import com.rensatec.compassBuzz.commons.ui.base.BasePresenter;
import com.rensatec.compassBuzz.commons.ui.base.PresenterView;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.injection.Visitor;
import com.rensatec.compassBuzz.model.messages.Attachment;
import com.rensatec.compassBuzz.model.messages.Message;
import com.rensatec.compassBuzz.model.messages.MessageDetail;
import com.rensatec.compassBuzz.modules.messages.process.MessageBoxProcess;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Presenter to show a specific message (read or unread) and allow for
 * some actions as reply, delete and download attachments.
 */
public class MessageDetailPresenter extends BasePresenter implements MessageBoxProcess.DetailListener,
    MessageBoxDetailsItem.MessageActionListener, AttachmentItem.ViewListener,
MessageBoxProcess.DeleteListener, MessageBoxProcess.AttachmentListener{

  /**
   * Chooses which list every method reads: true uses getSentMessages and false uses
   * getReceivedMessages. markAsRead, getMessages and selectedIndex all apply the same rule.
   */
  private boolean inbox;

  /**
   * Null when the extras carry no key or the session has no process for it. In that case most
   * methods do nothing or return empty values.
   */
  private MessageBoxProcess messageList;

  /**
   * -1 means no delete started from this presenter is pending.
   */
  private int pendingDeleteIndex = -1;

  private MessageDetailView detailView;

  public MessageDetailPresenter(ActivityComponent appComponent, Bundle extras,
      MessageDetailView mView, ScrollView scrollView, boolean received) {
    super(appComponent, mView);
    this.detailView = mView;
    this.inbox = received;
    // The inbox key is checked first, so if both keys are present, the outbox key is ignored.
    String key = extras.getString("MessageInBoxListFragment");
    if (key != null) {
      messageList = (MessageBoxProcess) this.sessionManager.findProcess(key);
      if (messageList != null) {
        messageList.setDetailListener(this);
      }
    } else {
      if (extras.getString("MessageOutBoxListFragment") != null) {
        key = extras.getString("MessageOutBoxListFragment");
        messageList = (MessageBoxProcess) this.sessionManager.findProcess(key);
        if (messageList != null) {
          messageList.setDetailListener(this);
        }
      }
    }
  }

  /**
   * position must be a valid index in the chosen list; it is not bounds-checked, so an
   * out-of-range value throws.
   */
  public void markAsRead(int position) {
    if (messageList != null) {
      List<Message> messages = inbox ? messageList.getSentMessages() : messageList.getReceivedMessages();
      if (messages != null && messages.size() > 0) {
        Message message = messages.get(position);
        message.setMessageStatus(Message.MessageStatus.READ);
        messageList.setSelectedMessage(message);
        // The body is fetched only when it is empty, so a message that was already opened is not
        // reloaded. The result fills in the selected message in onDetailLoaded.
        if (StringUtils.isEmpty(message.getBody())) {
          messageList.loadMessageDetail();
          navigator.trackView();
        }
        detailView.refreshList();
      }
    }
  }

  @Override
  public void onView(Attachment attachment) {
    if (attachment != null) {
      // indexOf depends on Attachment equality to find the copy stored on the selected message,
      // which may already hold the downloaded file. The selected message and its attachment list
      // must be non-null.
      int attachmentPos = getSelectedMessage().getAttachmentList().indexOf(attachment);
      boolean has = false;
      if (attachmentPos >= 0) {
        Attachment cachedAttachment = getSelectedMessage().getAttachmentList().get(attachmentPos);
        if (cachedAttachment.getAttachmentFile() != null) {
          has = true;
          attachment = cachedAttachment;
        }
      }
      if (has) {
        navigator.trackView();
        detailView.openAttachment(attachment);
      } else if (messageList != null) {
        // The listener is registered just before the request, so the download result reaches
        // onAttachmentLoaded.
        messageList.setAttachmentListener(this);
        messageList.loadAttachment(attachment.getAttachementId());
      }
    }
  }

  @Override
  public void onAttachmentLoaded(Attachment attachment) {
    detailView.openAttachment(attachment);
  }

  @Override
  public void onDetailLoaded(MessageDetail detail) {
    // Writes into whichever message is selected when the callback arrives.
    getSelectedMessage().setBody(detail.getBody());
    getSelectedMessage().setAttachmentList(detail.getAttachmentList());
    detailView.refreshDetail();
  }

  @Override
  public void deleteMessage() {
    detailView.showEmptyState();
  }

  @Override
  public void onDeleted() {
    // Deletions not started by deleteSelectedMessage leave pendingDeleteIndex at -1, so they are
    // ignored here.
    if (pendingDeleteIndex >= 0) {
      getMessages().remove(pendingDeleteIndex);
      pendingDeleteIndex = -1;
      detailView.setLoading(true);
      matTracker.trackEvent("SecMessageDetailDeleteOk");
      detailView.onDeleted();
    }
  }

  public List<Message> getMessages() {
    if (messageList != null) {
      return inbox ? messageList.getSentMessages() : messageList.getReceivedMessages();
    }
    // Returns a shared, unmodifiable empty list when there is no process.
    return Collections.EMPTY_LIST;
  }

  public Message getSelectedMessage() {
    if (messageList != null) {
      return messageList.getSelectedMessage();
    }
    return null;
  }

  public String getSelectedSubject() {
    if (getSelectedMessage() != null) {
      return getSelectedMessage().getSubject();
    }
    return "";
  }

  public void deleteSelectedMessage() {
    if (messageList != null && getSelectedMessage() != null) {
      // The index is taken before the request, so onDeleted knows which entry to remove. It is -1
      // if the message is not in the current list, and then nothing is removed.
      pendingDeleteIndex = getMessages().indexOf(getSelectedMessage());
      messageList.setDeleteListener(this);
      messageList.deleteMessages(Arrays.asList(getSelectedMessage().getInternalMessageId()));
      matTracker.reportKo("SecMessageDetailDeleteerror", null);
    }
  }

  public int selectedIndex() {
    if (getSelectedMessage() != null) {
      // messageList is not null-checked here because a non-null selected message can only come
      // from an existing process.
      return inbox ? messageList.getSentMessages().indexOf(getSelectedMessage()) : messageList.getReceivedMessages().indexOf(getSelectedMessage());
    }
    return -1;
  }

  @Override
  public void replyMessage() {
    if (messageList != null) {
      detailView.startReply(getSelectedMessage());
      matTracker.trackEvent("SecMessageReplyButtonOk");
    }
  }

  public Message getMessage(int position) {
    // Returns null for any position outside the list, including -1.
    if (position > -1 && position < getMessages().size()) {
      return getMessages().get(position);
    }
    return null;
  }

  @Override
  public void onViewReady() {
    detailView.refresh();
  }

  @Override
  public void injectComponents(Visitor visitor) {
    visitor.visit(this);
  }

  public interface MessageDetailView extends PresenterView {

    void refreshList();

    void refreshDetail();

    void startReply(Message message);

    void onDeleted();

    void showEmptyState();

    void openAttachment(Attachment attachment);
  }
}
