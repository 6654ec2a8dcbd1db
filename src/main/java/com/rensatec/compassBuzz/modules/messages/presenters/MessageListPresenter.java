/*
 * Backs the inbox and outbox list screens, telling them apart by the type of the fragment it is
 * given. onViewReady builds a new MessageBoxProcess and listens to it. The outbox loads right
 * away, and the inbox loads on every onResume. When a list is loaded, the box last fetched through
 * fetchMessages is sorted newest first and the view is refreshed. The presenter keeps the lists it
 * last fetched and edits them in place for updates and deletions.
 */
package com.rensatec.compassBuzz.modules.messages.presenters;

import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.ui.components.SwipeLayout;
import com.rensatec.compassBuzz.commons.ui.base.BasePresenter;
import com.rensatec.compassBuzz.commons.ui.base.PresenterView;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.injection.Visitor;
import com.rensatec.compassBuzz.model.messages.Message;
import com.rensatec.compassBuzz.modules.messages.MessageInboxFragment;
import com.rensatec.compassBuzz.modules.messages.MessageOutboxListFragment;
import com.rensatec.compassBuzz.modules.messages.process.MessageBoxProcess;

import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Presentar que gestiona los mensajes enviados y recibidos en la banca.
 */
public class MessageListPresenter extends BasePresenter implements MessageBoxProcess.ListListener,
    SwipeLayout.SwipeListener, MessageBoxProcess.DeleteListener {

  /**
   * Set by fetchMessages. It decides which list currentMessages returns and which list
   * onListLoaded sorts.
   */
  private boolean showingInbox;
  private List<Message> inboxMessages;
  private List<Message> outboxMessages;
  protected MessageBoxProcess messageModel;
  protected BaseFragment fragment;
  /**
   * -1 means nothing is pending. onDeleted removes an entry only when this is zero or more, then
   * resets it.
   */
  protected int selectedIndex = -1;
  protected MessageListView listView;

  /**
   * Crea una nueva instancia de messages list presenter
   *
   * @param appComponent app component
   * @param fragment     fragment que extiende del basefragment
   * @param msgView      esta vista representa la lista de mensajes
   */
  public MessageListPresenter(ActivityComponent appComponent, BaseFragment fragment, MessageListView msgView) {
    super(appComponent, msgView);
    this.fragment = fragment;
    this.listView = msgView;
  }

  /**
   * Does nothing before onViewReady creates the process. A view is tracked whenever a process
   * exists, even if the fragment is neither list type.
   */
  private void loadMessages() {
    if (this.messageModel != null) {
      if (this.fragment != null) {
        if(this.fragment instanceof MessageInboxFragment){
          this.messageModel.loadReceivedMessages();
        }else if(this.fragment instanceof MessageOutboxListFragment){
          this.messageModel.loadSentMessages();
        }
      }
      navigator.trackView();
    }
  }

  private List<Message> currentMessages() {
    if (messageModel != null) {
      // Null before onViewReady. Afterwards it may still be null if the chosen box has not been
      // fetched yet.
      return showingInbox ? inboxMessages : outboxMessages;
    }
    return null;
  }

  @Override
  public void onClose(SwipeLayout swipeView) {
    // Nothing to do here
  }

  @Override
  public void onSwipeEnd(SwipeLayout swipeView) {
  }

  @Override
  public void onOffsetChanged(SwipeLayout swipeView, int offset, int offsetPixels) {
  }

  @Override
  public void onSwipeStart(SwipeLayout swipeView) {
    // Nothing to do here
  }

  @Override
  public void onOpen(SwipeLayout swipeView) {
   // Only a swipe that fully opens a row is tracked.
   matTracker.trackEvent("SecureMessageSwipeLeftOK");
  }

  @Override
  public void onSwipeRelease(SwipeLayout swipeView, float oldStatus, float newStatus) {
    // Nothing to do here
  }

  /**
   * A negative position leaves the list unchanged but still makes the message the selected one.
   * Nothing happens until the outbox list has been fetched.
   */
  public void updateOutboxMessage(Message message, int position) {
    if (messageModel != null && outboxMessages != null) {
      if (position >= 0) {
        this.outboxMessages.set(position, message);
      }
      messageModel.setSelectedMessage(message);
      this.listView.showSubtitle(messageModel.getTag());
      // The unread count is refreshed only on the inbox screen.
      if(this.fragment instanceof MessageInboxFragment) {
        MessageBoxProcess mb = this.messageModel;
        if(mb!=null){
          mb.updateUnreadCount();
        }
      }
    }
  }

  /**
   * Same steps as updateOutboxMessage, but on the fetched inbox list.
   */
  public void updateInboxMessage(Message message, int position) {
    if (messageModel != null && inboxMessages != null) {
      if (position >= 0) {
        this.inboxMessages.set(position, message);
      }
      messageModel.setSelectedMessage(message);
      this.listView.showSubtitle(messageModel.getTag());
      if(this.fragment instanceof MessageInboxFragment) {
        MessageBoxProcess mb = this.messageModel;
        if(mb!=null){
          mb.updateUnreadCount();
        }
      }
    }
  }

  @Override
  public void onDeleted() {
    if (selectedIndex >= 0) {
      // Removes from the box last fetched, which must match the box the index was taken from.
      currentMessages().remove(selectedIndex);
      selectedIndex = -1;
      listView.setLoading(true);
      matTracker.trackEvent("SecMessageDeleteButtonOk");
    }
  }

  @Override
  public void onListLoaded() {
    // Sorts the loaded list of the box shown in place, so the view fetches it in date order.
    List<Message> messages = fetchMessages(showingInbox);
    if (messages != null) {
      // Sorting changes the fetched list itself, which is why the view sees the new order after
      // refresh.
      Collections.sort(messages, new DateComparator());
    }
    listView.refresh();
    listView.setLoading(true);
    navigator.track();
  }

  /**
   * Example: if o1 is earlier than o2, secondDate.compareTo(firstDate) is positive, so o2 comes
   * first. Two messages without dates compare as equal.
   */
  private class DateComparator implements Comparator<Message> {
    @Override
    public int compare(Message o1, Message o2) {
      Date firstDate = o1.getDate();
      Date secondDate = o2.getDate();
      // The newest message comes first, as the list's sort header starts at date, descending.
      if (firstDate != null && secondDate != null) {
        return secondDate.compareTo(firstDate);
      }
      // Messages without a date sort after those with one.
      if (firstDate != null) {
        return -1;
      }
      return secondDate != null ? 1 : 0;
    }
  }

  @Override
  public void onViewReady() {
    // Each call replaces any earlier process with a new one. The listener is attached before any
    // load, so onListLoaded is called for that load.
    messageModel = new MessageBoxProcess();
    messageModel.onResume2();
    messageModel.setListListener(this);
    // The session is marked active here if it was not already.
    if(!this.application.getSession().isSessionActive()) {
      this.application.getSession().setSessionActive(true);
    }
    // Only the outbox loads here; the inbox loads in onResume().
    if(this.fragment instanceof MessageOutboxListFragment) {
      loadMessages();
    }
  }

  @Override
  public void injectComponents(Visitor visitor) {
    visitor.visit(this);
  }

  @Override
  public void onResume() {
    if(this.fragment instanceof MessageInboxFragment) {
      loadMessages();
    }
    this.listView.refresh();
  }

  public int inboxCount() {
    // Returns -1 when the inbox was never fetched, so that case can be told apart from an empty
    // box (0).
    return inboxMessages != null ? inboxMessages.size() : -1;
  }

  public int outboxCount() {
    return outboxMessages != null ? outboxMessages.size() : -1;
  }

  /**
   * Besides returning the list, this switches showingInbox and caches the list, which changes what
   * currentMessages and onListLoaded use later. Returns null before onViewReady.
   */
  public List<Message> fetchMessages(boolean inbox) {
    if (messageModel != null) {
      showingInbox = inbox;
      if (inbox) {
        inboxMessages = messageModel.getReceivedMessages();
        return inboxMessages;
      } else {
        outboxMessages = messageModel.getSentMessages();
        return outboxMessages;
      }
    }
    return null;
  }

  public void reload() {
    loadMessages();
  }

  public interface MessageListView extends PresenterView {
    void showSubtitle(String subtitle);
  }

}
