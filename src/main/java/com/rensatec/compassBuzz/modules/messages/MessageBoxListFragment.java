/*
 * Base list screen for inbox or outbox messages. The ListView's first row is a sort header, marked
 * by SORT_HEADER_ID, and the messages the presenter returns for the box chosen by isOutbox follow
 * it. refresh builds the sorter and installs the adapter. setLoading then rebuilds every row from
 * presenter.fetchMessages and switches between the list and the empty label. Changing the sort
 * re-sorts the held messages and reloads, while swipe-to-refresh asks the presenter to reload,
 * guarded by the refreshing flag. Tapping a message passes it to the presenter. showSubtitle opens
 * MessageDetailsActivity with the detail fragment class that matches the subclass.
 */
package com.rensatec.compassBuzz.modules.messages;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnItemClick;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.menu.AccountMenuBuilder;
import com.rensatec.compassBuzz.commons.tools.format.SortableList;
import com.rensatec.compassBuzz.commons.ui.items.SecureMessageItem;
import com.rensatec.compassBuzz.commons.ui.items.SortableItem;
import com.rensatec.compassBuzz.commons.ui.base.ListItemAdapter;
import com.rensatec.compassBuzz.model.messages.Message;
import com.rensatec.compassBuzz.modules.messages.presenters.MessageListPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Show list of messages for inbox and outbox messages.
 */
public abstract class MessageBoxListFragment extends BaseFragment implements SortableList.SortListener,
        MessageListPresenter.MessageListView {

    /**
     * Marker value for the header row. setLoading adds this same constant object as the first row,
     * so the reference comparisons in the adapter match it.
     */
    private static final Integer SORT_HEADER_ID = 100;

    /**
     * ListView needs view types in the range 0 to getViewTypeCount() - 1, which is 0..1 here, so
     * any new type also needs a higher count.
     */
    private static final Integer VIEW_TYPE_MESSAGE = 0;
    private static final Integer VIEW_TYPE_HEADER  = 1;

    @BindView(android.R.id.list) protected ListView listView;
    @BindView(android.R.id.empty) protected TextView emptyLabel;
    @BindView(R.id.swipeRefreshLayout) protected SwipeRefreshLayout  swipeRefreshLayout;
    @BindView(R.id.parentLayout) protected LinearLayout parentLayout;

    protected SortableList<Message> sorter;
    protected MessageListAdapter adapter;
    protected MessageListPresenter presenter;
    protected List<Message> messages;

    /**
     * Filled by the constructor with three columns: date, subject and owner. setupSorter builds
     * the sorter from it.
     */
    private List<SortableList.SortColumn<Message>> sortFields = new ArrayList<>();
    /**
     * True from a swipe until the next setLoading. While set, it blocks further reloads, and swipe
     * stays disabled.
     */
    private AtomicBoolean refreshing = new AtomicBoolean(false);

    public AccountMenuBuilder optionsMenu;

    /**
     * List adapter with a sort header followed by the message items.
     */
    class MessageListAdapter extends ListItemAdapter {

        public MessageListAdapter(BaseActivity activity) {
            super(activity);
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            // If the list has no header views, listView.getItemAtPosition returns this adapter's
            // own item at that position.
            if (listView.getItemAtPosition(position) == SORT_HEADER_ID) {
                return VIEW_TYPE_HEADER;
            }
            if (listView.getItemAtPosition(position) instanceof Message) {
                return VIEW_TYPE_MESSAGE;
            }
            return super.getItemViewType(position);
        }

        @Override
        public int getCount() {
            // One more than the presenter's count, to make room for the header row; 5 messages
            // give 6 rows, with the header at row 0. The count comes from the presenter rather
            // than from the adapter's items, so it has to match what setLoading added.
            int count;
            if (isOutbox()) {
                count = presenter.inboxCount();
            } else {
                count = presenter.outboxCount();
            }
            return count + 1;
        }

        @Override
        protected View bindView(int position, Object item, View view, ViewGroup container) {
            int viewType = getItemViewType(position);

            if (viewType == VIEW_TYPE_HEADER) {
                if (item instanceof Integer && item == SORT_HEADER_ID) {
                    if (!SortableItem.hasViewHolder(view)) { // re-use if possible
                        view = SortableItem.inflateView(activity, container);
                    }
                    SortableItem.bindSortOptions(view, sorter);
                }
            } else if (viewType == VIEW_TYPE_MESSAGE && item instanceof Message) {
                if (!SecureMessageItem.isSecureMessageView(null)) {
                    view = SecureMessageItem.createView(activity, container);
                } else {
                    view = null;
                }
                SecureMessageItem.bind(view, (Message) item);
            } else {
                view = null;
            }
            return view;
        }
    }

    protected abstract boolean isOutbox();

    /**
     * Date and subject are compared in natural order. The third column's label and comparator
     * depend on isOutbox(). A message with a null date, subject or owner field throws when that
     * column sorts.
     */
    public MessageBoxListFragment() {
        super();
        sortFields.add(new SortableList.SortColumn<>(R.string.SORTING_FIELD_DATE, (transactionA, transactionB) -> transactionA.getDate().compareTo(transactionB.getDate())));
        sortFields.add(new SortableList.SortColumn<>(R.string.SORTING_FIELD_SUBJECT, (transactionA, transactionB) -> transactionA.getSubject().compareTo(transactionB.getSubject())));
        int fieldFrom = isOutbox() ? R.string.SORTING_FIELD_FROM : R.string.SORTING_FIELD_ACCOUNT;
        sortFields.add(new SortableList.SortColumn<>(fieldFrom, (transactionA, transactionB) -> compareByOwner(transactionA, transactionB)));
    }

    /**
     * When isOutbox() is true it compares sender names, otherwise account display names, both in
     * natural string order.
     */
    private int compareByOwner(Message messageA, Message messageB) {
        if (isOutbox()) {
            return messageA.getFrom().compareTo(messageB.getFrom());
        }
        return messageA.getAccountDisplayName().compareTo(messageB.getAccountDisplayName());
    }

    /**
     * Packs abstractMessage under the fragment's saved-state key, plus the detail fragment class
     * to show, and for the outbox also isOutBox true. MessageDetailsActivity reads "clazz" to
     * choose the fragment and gives it this whole bundle as arguments. Any other subclass sets no
     * "clazz", so no detail fragment is created.
     */
    @Override
    public void showSubtitle(String abstractMessage) {
        Bundle args = new Bundle();
        args.putString(getSavedStateKey(), abstractMessage);
        if (this instanceof MessageInboxFragment) {
            args.putSerializable("clazz", ReceivedMessageDetailsFragment.class);
        } else if (this instanceof com.rensatec.compassBuzz.modules.messages.MessageOutboxListFragment) {
            args.putSerializable("clazz", MessageOutboxDetailsFragment.class);
            args.putBoolean("isOutBox", true);
        }

        Intent detailIntent = new Intent(activity, MessageDetailsActivity.class);
        detailIntent.putExtras(args);
        navigator.launch(detailIntent);
    }

    private void onSwipeRefresh() {
        // The spinner goes off at once. The flag turns a second swipe before the presenter's
        // callback into a no-op, and setLoading turns swipe back on.
        swipeRefreshLayout.setRefreshing(false);
        if (!refreshing.get()) {
            refreshing.set(true);

            // disable swipe refresh until own refresh callback handled
            swipeRefreshLayout.setEnabled(false);

            presenter.reload();
        }
    }

    private void setupSorter() {
        sorter = new SortableList<>(sortFields);
        // Descending by default, so with date comparison the newest messages come first.
        sorter.setAscending(false); // default sort is descending.
        sorter.setListener(this);
    }

    public void openNewMessage() {
        navigator.launchActivity(SecureMessageActivity.class);
    }

    /**
     * The row position counts the header row, so position - 1 is the index among the messages;
     * tapping row 3 passes index 2. The header row holds an Integer and is ignored. When
     * isOutbox() is true, the message is set to READ before it is passed on.
     */
    @OnItemClick(android.R.id.list)
    protected void onTransactionItemClick(int position) {
        Object object = adapter.getItem(position);
        if (object instanceof Message) {
            Message transaction = (Message) object;
            if (isOutbox()) {
                transaction.setMessageStatus(Message.MessageStatus.READ);
                presenter.updateInboxMessage(transaction, position - 1);
            } else {
                presenter.updateOutboxMessage(transaction, position - 1);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = new MessageListPresenter(getActivityModel(), this, this);
        setLifecycleCallbacks(presenter);

        adapter = new MessageListAdapter(activity);

        // Swipes go through onSwipeRefresh so the refreshing guard applies.
        swipeRefreshLayout.setOnRefreshListener(() -> onSwipeRefresh());
    }



    @Override
    public void refresh() {
        // The sorter is rebuilt on every refresh, so the sort direction resets to descending.
        setupSorter();
        listView.setAdapter(adapter);
        setLoading(true);
    }

    @Override
    public void setLoading(boolean isLoading) {
        if (adapter != null) {
            adapter.clear2();
            messages = presenter.fetchMessages(isOutbox());

            if (messages == null || messages.isEmpty()) {
                emptyLabel.setVisibility(View.VISIBLE);
                swipeRefreshLayout.setVisibility(View.GONE);
                progressIndicatorHelper.hideProgress();
            } else {
                emptyLabel.setVisibility(View.GONE);
                swipeRefreshLayout.setVisibility(View.VISIBLE);
                adapter.addItem(SORT_HEADER_ID);
                adapter.addAll(messages);
            }

            // This is the callback that ends a swipe refresh, so it clears the flag and enables
            // swipe again.
            if (refreshing.get()) {
                refreshing.set(false);
                // re-enable swipe-refresh after refresh callback handled
                swipeRefreshLayout.setEnabled(true);
            }
            if (isLoading) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Progress shown here is hidden by setLoading only in its empty-list branch.
        progressIndicatorHelper.showProgress();
    }

    @Override
    public void onSort(boolean oldAscending, boolean newAscending, SortableList.SortColumn oldColumn, SortableList.SortColumn newColumn) {
        // Only a change of direction or column sorts. newColumn.sort orders the current messages
        // list, and setLoading then fetches again from the presenter, so the new order shows only
        // if fetchMessages returns that same list.
        if ((oldAscending != newAscending) || (oldColumn != newColumn)) {
            newColumn.sort(newAscending, messages);
            setLoading(true);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_inbox_message_list;
    }

    @Override
    public String getNavigationKey() {
        // The list screen supplies no navigation key.
        return null;
    }

    @Override
    public Section getSection() {
        return Section.ASSISTANT_CENTER;
    }
}
