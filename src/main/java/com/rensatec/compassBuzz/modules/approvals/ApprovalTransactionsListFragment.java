/*
 * Lists the transactions awaiting approval and lets the user approve or decline them one by one,
 * by swiping a row, or in bulk through a multi-select contextual action bar, sorted by send date,
 * amount or type. setLoading rebuilds the adapter as a header marker, a sort marker and then the
 * presenter's pending items, so each list position is the pending index plus two, and every
 * position-to-index conversion subtracts 2. Selection is kept in selectedPositions, keyed by list
 * position. Selecting the first row starts an ActionMode whose custom bar replaces the action
 * bar's view, and restoreActionBar puts the saved view back. onViewCreated must run before
 * refresh, which uses the adapter and presenter it creates.
 */
package com.rensatec.compassBuzz.modules.approvals;

import android.app.ActionBar;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.menu.ActionBarMenuView;
import com.rensatec.compassBuzz.commons.menu.IWantMenuItem;
import com.rensatec.compassBuzz.commons.menu.MenuItemGroups;
import com.rensatec.compassBuzz.commons.tools.InternalConstants;
import com.rensatec.compassBuzz.commons.tools.format.CurrencyFormatter;
import com.rensatec.compassBuzz.commons.tools.format.MonthNameFormatter;
import com.rensatec.compassBuzz.commons.tools.format.SortableList;
import com.rensatec.compassBuzz.commons.ui.components.SwipeLayout;
import com.rensatec.compassBuzz.commons.ui.items.ApprovalTransactionHeaderItem;
import com.rensatec.compassBuzz.commons.ui.items.SortableItem;
import com.rensatec.compassBuzz.commons.ui.widget.CustomButton;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.commons.ui.base.ListItemAdapter;
import com.rensatec.compassBuzz.core.fonts.FontLoader;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.model.approvals.ApprovalsPending;
import com.rensatec.compassBuzz.modules.accounts.MainActivity;
import com.rensatec.compassBuzz.modules.approvals.detail.ApprovalsListPresenter;
import com.rensatec.compassBuzz.modules.messages.SecureMessageActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

public class ApprovalTransactionsListFragment extends ApprovalsBaseFragment implements SortableList.SortListener, ApprovalsListPresenter.View, ActionMode.Callback {

    /**
     * Stored as the first adapter item. getItemViewType and bindView compare items to it with ==,
     * so it matches only because setLoading adds this same object.
     */
    private static final Integer headerRowMarker = 103;
    /**
     * View type ids. They must stay in the range 0 to getViewTypeCount() - 1, which here gives
     * header 0, transaction 1 and sort 2.
     */
    private static final Integer transactionViewType = Integer.valueOf(1);
    private static final Integer sortViewType = Integer.valueOf(2);
    private static final Integer headerViewType = Integer.valueOf(0);
    /**
     * Static, so it is shared by every instance of this fragment. toggleSelection calls it only
     * when a row becomes selected.
     */
    private static SelectionListener selectionListener;
    /**
     * Stored as the second adapter item and matched by reference, just like headerRowMarker.
     */
    private static final Integer sortRowMarker = 101;
    /**
     * Non-null while the selection ActionMode runs. toggleSelection starts a mode only when this
     * is null, and onDestroyActionMode sets it back to null.
     */
    private ActionMode actionMode;
    /**
     * Holds the action bar's normal custom view while the contextual bar replaces it. Non-null
     * therefore means selection mode is showing, which refreshVisibleFragment checks.
     */
    private ActionBarMenuView actionBarMenuView;
    private ApprovalTransactionsAdapter adapter;
    /**
     * Set while a pull-to-refresh is in flight, so that further pulls are ignored until setLoading
     * clears it.
     */
    private AtomicBoolean refreshing = new AtomicBoolean( false );
    /**
     * The list last taken from the presenter. bindView reads row data from it at position - 2, and
     * onSort sorts it in place.
     */
    private List<ApprovalsPending> pendingTransactions;
    private ApprovalsListPresenter presenter;
    /**
     * Keyed by list position, not by pending index, so key 2 is the first transaction. Entries
     * that were never put read as false.
     */
    private SparseBooleanArray selectedPositions = new SparseBooleanArray();
    private SortableList<ApprovalsPending> sortableList;
    /**
     * Filled in the constructor and handed to each new SortableList in initSorting.
     */
    private List<SortableList.SortColumn<ApprovalsPending>> sortOptions = new ArrayList();

    @BindView(R.id.approvePendingTransactionButton)
    protected Button approvePendingTransactionButton;

    @BindView(R.id.declinePendingTransactionButton)
    protected Button declinePendingTransactionButton;

    /**
     * setLoading shows this label, and hides the list's container, when the presenter has no
     * pending items.
     */
    @BindView(android.R.id.empty)
    protected TextView emptyLabel;

    @BindView(android.R.id.list)
    protected ListView listView;

    @BindView(R.id.linearLayout)
    protected RelativeLayout parentLayout;

    /**
     * Pulling it calls refreshTransactions. It stays disabled while a refresh is running.
     */
    @BindView(R.id.swipeRefreshLayout)
    protected SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Notified with true when a row is checked. Nothing in this fragment calls it with false.
     */
    public interface SelectionListener {
        void onSelectionChanged(boolean transactionsSelected);
    }

    static class ApproveTransactionViewHolder {

        @BindView(R.id.amountTextView)
        protected CustomTextView amountTextView;

        @BindView(R.id.approveButton)
        protected RelativeLayout approveButton;

        @BindView(R.id.checkTransactionButtonBis)
        protected RadioButton checkTransactionButtonBis;

        @BindView(R.id.contentLinearLayout)
        protected View contentLinearLayout;

        @BindView(R.id.dayTextView)
        protected CustomTextView dayTextView;

        @BindView(R.id.declineButton)
        protected RelativeLayout declineButton;

        @BindView(R.id.errorInfoTextView)
        protected CustomTextView errorInfoTextView;

        @BindView(R.id.fromDescLabel)
        protected CustomTextView fromDescLabel;

        @BindView(R.id.monthTextView)
        protected CustomTextView monthTextView;

        @BindView(R.id.referenceNrLabel)
        protected CustomTextView referenceNrLabel;

        @BindView(R.id.referenceNrTextView)
        protected CustomTextView referenceNrTextView;

        @BindView(R.id.swipeLayout)
        protected SwipeLayout swipeLayout;

        @BindView(R.id.toDescLabel)
        protected CustomTextView toDescLabel;

        @BindView(R.id.transactionDescLabel)
        protected CustomTextView transactionDescLabel;

        @BindView(R.id.transactionStatusLabelBis)
        protected CustomTextView transactionStatusLabelBis;

        @BindView(R.id.yearTextView)
        protected CustomTextView yearTextView;

        /**
         * The swipe listener attached at the last bind, kept so that a rebind can remove it before
         * adding the next one.
         */
        SwipeLayout.SwipeListener boundSwipeListener;

        /**
         * The content area's background as inflated. It is restored on each bind because FAILED
         * rows replace it with the alert background.
         */
        Drawable contentBackground;

        public ApproveTransactionViewHolder(View view) {
            ButterKnife.bind(this, view);
            // Must follow the bind, since contentLinearLayout is null until ButterKnife fills it.
            this.contentBackground = this.contentLinearLayout.getBackground();
        }
    }

    static class ContextualMenuViewHolder {

        @BindView(R.id.approveMenuButton)
        ImageView approveMenuButton;

        @BindView(R.id.cancelButton)
        CustomButton cancelButton;

        @BindView(R.id.declineMenuButton)
        CustomTextView declineMenuButton;

        @BindView(R.id.selectAll)
        CustomTextView selectAll;

        ContextualMenuViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    class ApprovalTransactionsAdapter extends ListItemAdapter {
        /**
         * The list position of the row whose swipe layout last opened, or -1 before any row has
         * opened. Closing a row does not reset it.
         */
        int openedSwipePosition = -1;

        public ApprovalTransactionsAdapter(BaseActivity activity) {
            super(activity);
        }

        /**
         * Subtracts the two marker rows to reach the pending index (list position 4 is pending
         * item 2), then asks the presenter to approve that single item. onDeclineClick does the
         * same with false.
         */
        private void onApproveClick(int position, View btnApprove) {
            ApprovalTransactionsListFragment.this.presenter.setSinglePending(ApprovalTransactionsListFragment.this.presenter.getPendingAt(position - 2));
            ApprovalTransactionsListFragment.this.presenter.onApproveOrDecline(true);
        }

        private void onDeclineClick(int position, View btnDecline) {
            ApprovalTransactionsListFragment.this.presenter.setSinglePending(ApprovalTransactionsListFragment.this.presenter.getPendingAt(position - 2));
            ApprovalTransactionsListFragment.this.presenter.onApproveOrDecline(false);
        }

        /**
         * Flips one row's selection and restyles the row. Selecting starts the contextual
         * ActionMode if none is running and notifies the listener. Deselecting the last selected
         * row restores the normal action bar. Any open swipe row is closed first, so swipe actions
         * and checks are not shown together.
         */
        private void toggleSelection(final ApproveTransactionViewHolder holder, int position, View radio) {
            if (this.openedSwipePosition > -1) {
                // Children exist only for visible rows, so the opened row's child index is its
                // position minus the first visible position. For example, opened 7 and first 5
                // give child 2. A row scrolled off above is skipped, and one below the last
                // visible row gives null.
                int first = ApprovalTransactionsListFragment.this.listView.getFirstVisiblePosition();
                if (first <= this.openedSwipePosition) {
                    View v = ApprovalTransactionsListFragment.this.listView.getChildAt(this.openedSwipePosition - first);
                    if (v != null) {
                        ((ApproveTransactionViewHolder) v.getTag()).swipeLayout.close(true);
                    }
                }
            }
            if (holder.swipeLayout.getOpenStatus() == SwipeLayout.OpenStatus.Open) {
                holder.swipeLayout.close();
            }
            // The put below stores the flipped value, and the branch then styles the row for that
            // new state.
            boolean transIsSelected = ApprovalTransactionsListFragment.this.selectedPositions.get(position, false);
            ApprovalTransactionsListFragment.this.selectedPositions.put(position, !transIsSelected);
            if (transIsSelected) {
                holder.checkTransactionButtonBis.setChecked(false);
                holder.transactionDescLabel.setTextColor(ContextCompat.getColor(ApprovalTransactionsListFragment.this.getContext(), R.color.b1));
                holder.transactionDescLabel.setTextStyle(FontLoader.FontStyle.NORMAL);
                holder.fromDescLabel.setTextColor(ContextCompat.getColor(ApprovalTransactionsListFragment.this.getContext(), R.color.km2));
                holder.toDescLabel.setTextColor(ContextCompat.getColor(ApprovalTransactionsListFragment.this.getContext(), R.color.km2));
                // hasSelection sees the put above, so this fires only once the last checked row
                // has just been cleared.
                if (!ApprovalTransactionsListFragment.this.hasSelection()) {
                    ApprovalTransactionsListFragment.this.restoreActionBar();
                }
                return;
            }
            holder.checkTransactionButtonBis.setChecked(true);
            holder.transactionDescLabel.setTextColor(ContextCompat.getColor(ApprovalTransactionsListFragment.this.getContext(), R.color.b1_ADA));
            holder.transactionDescLabel.setTextStyle(FontLoader.FontStyle.BOLD);
            holder.fromDescLabel.setTextColor(ContextCompat.getColor(ApprovalTransactionsListFragment.this.getContext(), R.color.km0));
            holder.toDescLabel.setTextColor(ContextCompat.getColor(ApprovalTransactionsListFragment.this.getContext(), R.color.km0));
            if (ApprovalTransactionsListFragment.this.actionMode == null) {
                ApprovalTransactionsListFragment.this.actionMode = this.activity.startActionMode(ApprovalTransactionsListFragment.this);
            }
            if (ApprovalTransactionsListFragment.selectionListener != null) {
                ApprovalTransactionsListFragment.selectionListener.onSelectionChanged(true);
            }
        }

        @Override
        public int getCount() {
            if (ApprovalTransactionsListFragment.this.presenter != null) {
                // two extra rows: the header message and the sort bar
                return ApprovalTransactionsListFragment.this.presenter.getPendingCount() + 2;
            }
            return 0;
        }

        @Override
        public int getItemViewType(int position) {
            // getItemAtPosition returns the adapter's item. The marker checks are by reference
            // against the constant objects.
            if (ApprovalTransactionsListFragment.this.listView.getItemAtPosition(position) == ApprovalTransactionsListFragment.sortRowMarker) {
                return ApprovalTransactionsListFragment.sortViewType.intValue();
            }
            if (ApprovalTransactionsListFragment.this.listView.getItemAtPosition(position) == ApprovalTransactionsListFragment.headerRowMarker) {
                return ApprovalTransactionsListFragment.headerViewType.intValue();
            }
            if (ApprovalTransactionsListFragment.this.listView.getItemAtPosition(position) instanceof ApprovalsPending) {
                return ApprovalTransactionsListFragment.transactionViewType.intValue();
            }
            // Anything else falls back to the base adapter's view type.
            return super.getItemViewType(position);
        }

        @Override
        protected View bindView(final int position, Object item, View convertView, ViewGroup parent) {
            View view = convertView;
            int viewType = getItemViewType(position);
            if (viewType == ApprovalTransactionsListFragment.sortViewType.intValue()) {
                if ((item instanceof Integer) && item == ApprovalTransactionsListFragment.sortRowMarker) {
                    if (!SortableItem.hasViewHolder(view)) {
                        view = SortableItem.inflateView(this.activity, parent);
                    }
                    SortableItem.bindSortOptions(view, ApprovalTransactionsListFragment.this.sortableList);
                }
            } else if (viewType == ApprovalTransactionsListFragment.headerViewType.intValue()) {
                if ((item instanceof Integer) && item == ApprovalTransactionsListFragment.headerRowMarker) {
                    if (!ApprovalTransactionHeaderItem.isMessageView(view)) {
                        view = ApprovalTransactionHeaderItem.createView(this.activity, parent);
                    }
                    // The header row always shows the APPROVAL_GO_ONLINE message.
                    ApprovalTransactionHeaderItem.bindMessage(view, ApprovalTransactionsListFragment.this.application.getString(R.string.APPROVAL_GO_ONLINE));
                }
            } else if (viewType == ApprovalTransactionsListFragment.transactionViewType.intValue()) {
                ApprovalTransactionsListFragment.setSelectionListener(ApprovalTransactionsListFragment.selectionListener);
                ApproveTransactionViewHolder holder;
                if (view == null) {
                    view = LayoutInflater.from(this.activity).inflate(R.layout.item_approve_transaction_swipe, parent, false);
                    holder = new ApproveTransactionViewHolder(view);
                    view.setTag(holder);
                } else {
                    holder = (ApproveTransactionViewHolder) view.getTag();
                }
                // Row data is read from pendingTransactions at position - 2, not from item, so
                // this relies on setLoading adding that same list behind the two markers. When the
                // check fails, the view is returned unbound.
                if ((item instanceof ApprovalsPending) && ApprovalTransactionsListFragment.this.pendingTransactions != null && ApprovalTransactionsListFragment.this.pendingTransactions.size() <= getCount()) {
                    double amount;
                    int amountColor;
                    ApprovalsPending pendingTransaction = ApprovalTransactionsListFragment.this.pendingTransactions.get(position - 2);
                    holder.transactionDescLabel.setText(pendingTransaction.getTransactionTypeDescription());
                    if (pendingTransaction.getAmount() < 0.0d) {
                        amount = pendingTransaction.getAmount();
                        amountColor = ContextCompat.getColor(ApprovalTransactionsListFragment.this.getContext(), R.color.rm2);
                    } else {
                        amount = pendingTransaction.getAmount();
                        amountColor = ContextCompat.getColor(ApprovalTransactionsListFragment.this.getContext(), R.color.km1);
                    }
                    holder.amountTextView.setTextColor(amountColor);
                    String amountStr = CurrencyFormatter.formatUsd(Double.valueOf(amount));
                    holder.amountTextView.setText(amountStr);
                    holder.amountTextView.setVisibility(View.VISIBLE);
                    // Created on every bind because it captures this row's position, and it
                    // replaces the holder's previous listener below.
                    final SwipeLayout.SwipeListener swipeListener = new SwipeLayout.SwipeListener() {
                        @Override
                        public void onSwipeStart(SwipeLayout swipeLayout) {
                            int first = ApprovalTransactionsListFragment.this.listView.getFirstVisiblePosition();
                            int last = ApprovalTransactionsListFragment.this.listView.getLastVisiblePosition();
                            for (int i = first; i <= last; i++) {
                                View v = ApprovalTransactionsListFragment.this.listView.getChildAt(i - first);
                                if (v != null) {
                                    Object tag = v.getTag();
                                    if (tag instanceof ApproveTransactionViewHolder) {
                                        ApproveTransactionViewHolder viewHolder = (ApproveTransactionViewHolder) tag;
                                        if (ApprovalTransactionsListFragment.this.selectedPositions.get(i, false)) {
                                            viewHolder.checkTransactionButtonBis.setChecked(false);
                                        }
                                        if (i != position) {
                                            SwipeLayout.OpenStatus status = viewHolder.swipeLayout.getOpenStatus();
                                            if (status == SwipeLayout.OpenStatus.Open) {
                                                viewHolder.swipeLayout.close(true);
                                            }
                                            if (status == SwipeLayout.OpenStatus.Middle) {
                                                viewHolder.swipeLayout.close(true);
                                            }
                                        }
                                    }
                                }
                            }
                            ApprovalTransactionsListFragment.this.selectedPositions.clear();
                            ApprovalTransactionsListFragment.this.restoreActionBar();
                        }

                        @Override
                        public void onOpen(SwipeLayout swipeLayout) {
                            // Recorded so that toggleSelection can close this row when a check is
                            // made later.
                            ApprovalTransactionsAdapter.this.openedSwipePosition = position;
                        }

                        @Override
                        public void onSwipeEnd(SwipeLayout swipeLayout) {
                        }

                        @Override
                        public void onSwipeRelease(SwipeLayout swipeLayout, float xvel, float yvel) {
                        }

                        @Override
                        public void onClose(SwipeLayout swipeLayout) {
                        }

                        @Override
                        public void onOffsetChanged(SwipeLayout swipeLayout, int leftsize, int rightsize) {
                        }
                    };
                    // Replaced on every bind, so a recycled view acts on its current position and
                    // not the one it was first bound to.
                    holder.approveButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ApprovalTransactionsAdapter.this.onApproveClick(position, view);
                        }
                    });
                    holder.declineButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ApprovalTransactionsAdapter.this.onDeclineClick(position, view);
                        }
                    });
                    // A recycled view keeps its old check state, so the state is set explicitly in
                    // both directions.
                    if (ApprovalTransactionsListFragment.this.selectedPositions.get(position, false)) {
                        holder.checkTransactionButtonBis.setChecked(true);
                    } else {
                        holder.checkTransactionButtonBis.setChecked(false);
                    }
                    // With a null send date, all three date fields show the TWO_HYPHEN string.
                    // Otherwise the day has two digits, such as 05, the month is the short name in
                    // upper case, and the year has four digits, all in the default locale.
                    Date date = pendingTransaction.getSendDate();
                    SimpleDateFormat sdfDay = new SimpleDateFormat("dd", Locale.getDefault());
                    String chainedDataTag;
                    if (date != null) {
                        chainedDataTag = sdfDay.format(date);
                    } else {
                        chainedDataTag = ApprovalTransactionsListFragment.this.application.getString(R.string.TWO_HYPHEN);
                    }
                    holder.dayTextView.setText(chainedDataTag);
                    MonthNameFormatter formatter = new MonthNameFormatter();
                    if (date != null) {
                        chainedDataTag = formatter.getShortMonth(date).toUpperCase(Locale.getDefault());
                    } else {
                        chainedDataTag = ApprovalTransactionsListFragment.this.application.getString(R.string.TWO_HYPHEN);
                    }
                    holder.monthTextView.setText(chainedDataTag);
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy", Locale.getDefault());
                    if (date != null) {
                        chainedDataTag = sdf.format(date);
                    } else {
                        chainedDataTag = ApprovalTransactionsListFragment.this.application.getString(R.string.TWO_HYPHEN);
                    }
                    holder.yearTextView.setText(chainedDataTag);
                    holder.fromDescLabel.setText(pendingTransaction.getFromAccount());
                    holder.toDescLabel.setText(pendingTransaction.getToAccount());
                    String refNum = "";
                    if (pendingTransaction.getInternalTransactionId() != null) {
                        holder.referenceNrTextView.setVisibility(View.VISIBLE);
                        holder.referenceNrLabel.setVisibility(View.VISIBLE);
                        refNum = pendingTransaction.getInternalTransactionId();
                        holder.referenceNrLabel.setText(refNum);
                    }
                    holder.referenceNrLabel.setVisibility(View.GONE);
                    holder.referenceNrTextView.setVisibility(View.GONE);
                    final ApproveTransactionViewHolder selectedHolder = holder;
                    // Only the radio button toggles selection. A tap elsewhere on the row goes to
                    // onTransactionItemClick.
                    holder.checkTransactionButtonBis.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ApprovalTransactionsAdapter.this.toggleSelection(selectedHolder, position, view);
                        }
                    });
                    String refNum2 = "";
                    String errorInfoStr = "";
                    InternalConstants.ApprovalStatus status2 = pendingTransaction.getStatus();
                    holder.transactionStatusLabelBis.setVisibility(View.VISIBLE);
                    // Detaches the listener from this view's earlier bind, so only the listener
                    // for the current position is attached.
                    if (holder.boundSwipeListener != null) {
                        holder.swipeLayout.removeListener(holder.boundSwipeListener);
                    }
                    holder.boundSwipeListener = swipeListener;
                    holder.swipeLayout.addListener(swipeListener);
                    // Resets everything a previous binding may have changed, including colors, the
                    // background, the error text and swiping. The switch then applies only the
                    // styling of this row's status.
                    holder.swipeLayout.setSwipeEnabled(false);
                    holder.contentLinearLayout.setBackground(holder.contentBackground);
                    holder.transactionDescLabel.setTextColor(ContextCompat.getColor(ApprovalTransactionsListFragment.this.getContext(), R.color.b1));
                    holder.amountTextView.setTextColor(ContextCompat.getColor(ApprovalTransactionsListFragment.this.getContext(), R.color.km2));
                    holder.errorInfoTextView.setVisibility(View.GONE);
                    // Any status not listed, such as PENDING or UNKNOWN, stays selectable and
                    // swipeable. Only those rows enable swiping.
                    switch (status2) {
                        default:
                            holder.checkTransactionButtonBis.setVisibility(View.VISIBLE);
                            holder.transactionStatusLabelBis.setVisibility(View.GONE);
                            holder.referenceNrLabel.setVisibility(View.GONE);
                            holder.referenceNrTextView.setVisibility(View.GONE);
                            holder.swipeLayout.setSwipeEnabled(true);
                            break;
                        // Declined rows hide the checkbox, so they can't be checked, and show a
                        // declined badge instead.
                        case DECLINED:
                            holder.checkTransactionButtonBis.setVisibility(View.GONE);
                            holder.transactionStatusLabelBis.setBackgroundResource(R.drawable.list_item_status_declined);
                            break;
                        // Failed rows show red text, an error badge and an alert background. The
                        // message depends on isApprove, that is, whether the action that failed
                        // was an approve or a decline.
                        case FAILED:
                            holder.transactionDescLabel.setTextColor(ContextCompat.getColor(ApprovalTransactionsListFragment.this.getContext(), R.color.rm2));
                            holder.checkTransactionButtonBis.setVisibility(View.GONE);
                            holder.transactionStatusLabelBis.setBackgroundResource(R.drawable.list_item_status_error);
                            holder.amountTextView.setTextColor(ContextCompat.getColor(ApprovalTransactionsListFragment.this.getContext(), R.color.rm2));
                            holder.errorInfoTextView.setVisibility(View.VISIBLE);
                            if (pendingTransaction.isApprove()) {
                                errorInfoStr = ApprovalTransactionsListFragment.this.application.getString(R.string.APPROVAL_ERROR_MESSAGE_FOR_APPROVE);
                            } else {
                                errorInfoStr = ApprovalTransactionsListFragment.this.application.getString(R.string.APPROVAL_ERROR_MESSAGE_FOR_DECLINE);
                            }
                            holder.errorInfoTextView.setText(errorInfoStr);
                            holder.contentLinearLayout.setBackgroundResource(R.drawable.alrt01_bkg);
                            break;
                        // Approved rows show the reference number, or an empty string when it is
                        // null.
                        case APPROVED:
                            holder.transactionDescLabel.setTextColor(ContextCompat.getColor(ApprovalTransactionsListFragment.this.getContext(), R.color.b1));
                            holder.checkTransactionButtonBis.setVisibility(View.GONE);
                            holder.transactionStatusLabelBis.setBackgroundResource(R.drawable.list_item_status_approved);
                            holder.referenceNrLabel.setVisibility(View.VISIBLE);
                            holder.referenceNrTextView.setVisibility(View.VISIBLE);
                            if (pendingTransaction.getReferenceNumber() != null) {
                                refNum2 = pendingTransaction.getReferenceNumber();
                            }
                            holder.referenceNrLabel.setText(refNum2);
                            break;
                    }
                }
            } else {
                // Any other view type yields no view.
                view = null;
            }
            return view;
        }

        @Override
        public int getViewTypeCount() {
            // Must match the three view type ids, 0, 1 and 2, declared at the top of the fragment.
            return 3;
        }
    }


    public ApprovalTransactionsListFragment() {
        // Every comparator orders ascending. onSort passes the direction flag to SortColumn.sort
        // when it applies a column.
        this.sortOptions.add(new SortableList.SortColumn(R.string.SORTING_FIELD_SEND_DATE, new Comparator<ApprovalsPending>() {
            public int compare(ApprovalsPending obj1, ApprovalsPending obj2) {
                return obj1.compareForDateAscending(obj2);
            }
        }));
        this.sortOptions.add(new SortableList.SortColumn(R.string.SORTING_FIELD_AMOUNT, new Comparator<ApprovalsPending>() {
            public int compare(ApprovalsPending obj1, ApprovalsPending obj2) {
                return obj1.compareForAmountAscending(obj2);
            }
        }));
        this.sortOptions.add(new SortableList.SortColumn(R.string.SORTING_FIELD_TRANSACTION_TYPE, new Comparator<ApprovalsPending>() {
            public int compare(ApprovalsPending obj1, ApprovalsPending obj2) {
                return obj1.getTransactionType().compareTo(obj2.getTransactionType());
            }
        }));
    }

    /**
     * Puts the saved normal view back and forgets it, so later calls do nothing until
     * onCreateActionMode saves a view again. It neither finishes the ActionMode nor clears
     * selectedPositions.
     */
    private void restoreActionBar() {
        if (this.actionBarMenuView != null) {
            ActionBar actionBar = this.activity.getActionBar();
            if (actionBar != null) {
                actionBar.setCustomView(this.actionBarMenuView);
            }
            this.actionBarMenuView = null;
        }
    }

    /**
     * Turns the selected list positions into pending indices in ascending order, counting only
     * rows that hold a pending item. For example, selected positions 2 and 5 give [0, 3].
     */
    private List<Integer> getSelectedPositions() {
        if (this.selectedPositions == null) {
            return Collections.emptyList();
        }
        List<Integer> positionList = new ArrayList();
        for (int i = 0; i < this.adapter.getCount(); i++) {
            if (this.selectedPositions.get(i, false) && (this.adapter.getItem(i) instanceof ApprovalsPending)) {
                positionList.add(Integer.valueOf(i - 2));
            }
        }
        return positionList;
    }

    /**
     * Only positions below getCount are checked, so a selection left at a position past the end
     * does not count.
     */
    private boolean hasSelection() {
        if (this.selectedPositions == null) {
            return false;
        }
        for (int i = 0; i < this.adapter.getCount(); i++) {
            if (this.selectedPositions.get(i, false)) {
                return true;
            }
        }
        return false;
    }

    private void cancelSelection(View view) {
        clearSelection();
        restoreActionBar();
    }

    /**
     * Checks only rows whose status is UNKNOWN or PENDING, then rebinds so the checks appear. Rows
     * that are already checked stay checked, and the selection listener is not called.
     */
    private void selectAll(View view) {
        if (this.selectedPositions == null) {
            this.selectedPositions = new SparseBooleanArray();
        }
        for (int i = 0; i < this.adapter.getCount(); i++) {
            Object object = this.adapter.getItem(i);
            if (object instanceof ApprovalsPending) {
                InternalConstants.ApprovalStatus status = ((ApprovalsPending) object).getStatus();
                if (status.equals(InternalConstants.ApprovalStatus.UNKNOWN) || status.equals(InternalConstants.ApprovalStatus.PENDING)) {
                    this.selectedPositions.put(i, true);
                }
            }
        }
        this.adapter.notifyDataSetChanged();
    }

    /**
     * Hands the selected pending indices to the presenter, then starts the approve action.
     * declineSelected does the same with false.
     */
    private void approveSelected(View view) {
        this.presenter.setSelectedList(getSelectedPositions());
        this.presenter.onApproveOrDecline(true);
    }

    private void declineSelected(View view) {
        this.presenter.setSelectedList(getSelectedPositions());
        this.presenter.onApproveOrDecline(false);
    }

    /**
     * Hides the pull spinner at once. Unless a refresh is already running, it disables pulling and
     * asks the presenter to refresh. setLoading later clears the flag and enables pulling again.
     */
    private void refreshTransactions() {
        this.swipeRefreshLayout.setRefreshing(false);
        if (!this.refreshing.get()) {
            this.refreshing.set(true);
            this.swipeRefreshLayout.setEnabled(false);
            this.presenter.refresh();
        }
    }

    public static ApprovalTransactionsListFragment newInstance() {
        return new ApprovalTransactionsListFragment();
    }

    /**
     * Leaves the action bar as it is, so callers that leave selection mode also call
     * restoreActionBar.
     */
    private void clearSelection() {
        this.selectedPositions.clear();
        this.adapter.notifyDataSetChanged();
    }

    /**
     * Stored in a static field, so the listener is kept after this fragment is gone.
     */
    public static void setSelectionListener(SelectionListener listener) {
        selectionListener = listener;
    }

    /**
     * Builds a fresh SortableList on each call, starting in descending order with this fragment as
     * its listener.
     */
    private void initSorting() {
        this.sortableList = new SortableList(this.sortOptions);
        this.sortableList.setAscending( false );
        this.sortableList.setListener( this );
    }

    @Override
    public String getNavigationKey() {
        return this.application.getString( R.string.APPROVAL_APPROVE_TRANSACTIONS );
    }

    @Override
    public void onSort(boolean newSortOption, boolean sortOptionChanged, SortableList.SortColumn newSortOption1, SortableList.SortColumn sortOptionChanged1) {
        if (newSortOption != sortOptionChanged || newSortOption1 != sortOptionChanged1) {
            sortOptionChanged1.sort( sortOptionChanged, this.pendingTransactions );
            setLoading( true );
        }

    }

    @Override
    public void setLoading(boolean refreshing) {
        if (this.adapter != null) {
            this.adapter.clearItems();
            this.selectedPositions.clear();
            this.pendingTransactions = this.presenter.getPendings2();
            // A null or empty list shows the empty label and hides the list's container, leaving
            // the adapter with no rows.
            if (this.pendingTransactions == null || this.pendingTransactions.isEmpty()) {
                this.emptyLabel.setVisibility(View.VISIBLE);
                this.swipeRefreshLayout.setVisibility(View.GONE);
            } else {
                this.emptyLabel.setVisibility(View.GONE);
                this.swipeRefreshLayout.setVisibility(View.VISIBLE);
                this.listView.setVisibility(View.VISIBLE);
                this.adapter.addItem( headerRowMarker);
                this.adapter.addItem( sortRowMarker);
                this.adapter.addAll( this.pendingTransactions);
            }
            if (this.refreshing.get()) {
                this.refreshing.set(false);
                this.swipeRefreshLayout.setEnabled(true);
            }
            if (refreshing) {
                this.adapter.notifyDataSetChanged();
            }
            restoreActionBar();
        }
    }

    @Override
    public BaseFragment.Section getSection() {
        return BaseFragment.Section.APPROVALS;
    }

    public void openSecureMessages() {
        this.navigator.openActivity( SecureMessageActivity.class );
    }

    @Override
    public boolean onMenuItemSelected(IWantMenuItem item) {
        if (item.getLabelResId() != MenuItemGroups.IconType.SECURE_MESSAGE.getCode()) {
            return false;
        }
        openSecureMessages();
        return true;
    }

    @Override
    public boolean refreshVisibleFragment() {
        if (this.actionMode == null && this.actionBarMenuView == null) {
            return super.refreshVisibleFragment();
        }
        clearSelection();
        restoreActionBar();
        return false;
    }

    @Override
    public MenuItemGroups applyMenuFilter(MenuItemGroups itemGroups) {
        // When hosted in MainActivity, the back item is removed from the menu.
        if (this.activity instanceof MainActivity) {
            itemGroups.removeItemsById( MenuItemGroups.IconType.BACK.getCode());
        }
        return itemGroups;
    }

    @OnClick({R.id.approvePendingTransactionButton})
    protected void onApprovePendingTransactions() {
        this.presenter.setSelectedList(getSelectedPositions());
        this.presenter.onApproveOrDecline(true);
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        return false;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        View customActionBar = this.activity.getLayoutInflater().inflate(R.layout.view_contextual_actionbar_approvals, null);
        ContextualMenuViewHolder holder = new ContextualMenuViewHolder(customActionBar);
        holder.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ApprovalTransactionsListFragment.this.cancelSelection(view);
            }
        });
        holder.selectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ApprovalTransactionsListFragment.this.selectAll(view);
            }
        });
        holder.approveMenuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ApprovalTransactionsListFragment.this.approveSelected(view);
            }
        });
        holder.declineMenuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ApprovalTransactionsListFragment.this.declineSelected(view);
            }
        });
        ActionBar actionBar = this.activity.getActionBar();
        if (actionBar != null) {
            View view = actionBar.getCustomView();
            if (this.actionBarMenuView == null && (view instanceof ActionBarMenuView)) {
                this.actionBarMenuView = (ActionBarMenuView) this.activity.getActionBar().getCustomView();
            }
            this.activity.getActionBar().setCustomView(customActionBar);
        }
        return false;
    }

    @OnClick({R.id.declinePendingTransactionButton})
    protected void onDeclinePendingTransactions() {
        this.presenter.setSelectedList(getSelectedPositions());
        this.presenter.onApproveOrDecline(false);
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        clearSelection();
        this.actionMode = null;
    }

    @OnItemClick({android.R.id.list})
    protected void onTransactionItemClick(int position) {
        restoreActionBar();
        Object object = this.adapter.getItem(position);
        if (object instanceof ApprovalsPending) {
            this.presenter.select((ApprovalsPending) object);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated( view, savedInstanceState);
        this.presenter = new ApprovalsListPresenter(getActivityModel(), this);
        setPresenter(this.presenter);
        this.adapter = new ApprovalTransactionsAdapter(this.activity);
        this.listView.setAdapter(this.adapter);
        this.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ApprovalTransactionsListFragment.this.refreshTransactions();
            }
        });
        // Tags this screen for analytics under the given section name, then tracks the parent
        // layout.
        this.analyticsTracker.addSection("p&t", "approve transactions list");
        this.analyticsTracker.trackInformation(this.parentLayout);
    }

    @Override
    public void injectComponent(FragmentNavigator fragmentNavigator) {
        fragmentNavigator.showApprovalTransactionsList(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_approvals_pending_transactions;
    }

    @Override
    public void refresh() {
        initSorting();
        this.selectedPositions.clear();
        this.adapter.notifyDataSetChanged();
        this.listView.setChoiceMode(3);
    }

    @Override
    public void showApprovals(List<ApprovalsPending> approvalsPending) {
        if (approvalsPending != null) {
            this.pendingTransactions = approvalsPending;
        }
    }

    @Override
    public String getSavedStateKey() {
        return "ApprovalTransactionsListFragment";
    }
}
