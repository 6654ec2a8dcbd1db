/*
 * Builds and drives a collapsible scheduled-transactions section. createView inflates it, bind
 * caches its views and wires the buttons, and setTransactions hands over the rows once they
 * arrive. All state lives in static fields, so each new bind replaces the views, listener,
 * activity and screen name that the handlers and setTransactions use. bind must run before
 * setTransactions, which reads the cached views. Tapping the toggle expands the section and calls
 * onShowTransactions; a later setTransactions call then shows either the list or the empty view,
 * and row taps from the nested adapter reach the same static listener.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.base.fragment.TooltipDialogFragment;
import com.rensatec.compassBuzz.commons.tools.format.CurrencyFormatter;
import com.rensatec.compassBuzz.commons.tools.format.MonthNameFormatter;
import com.rensatec.compassBuzz.commons.ui.base.ViewUtils;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.commons.ui.widget.DecimalTextView;
import com.rensatec.compassBuzz.model.accounts.ScheduledTransactions;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Every member is static, so callers use the class directly and never create instances of it.
 */
public class ScheduledTransactionsItem extends ViewUtils {

    /**
     * {@code boolean} value whether the scheduled transactions section had been clicked to show the schedule transactions
     */
    private static boolean expanded;

    /**
     * {@code boolean} value whether or not the scheduled transactions records are loaded
     */
    private static boolean loaded;

    /**
     * {@code Activity} holding the current activity
     */
    private static BaseActivity activity;


    /**
     * {@code ItemListener} holding the item listener
     */
    private static ItemListener listener;

    /**
     * @apiNote   {@code ArrayList} holding the list of scheduled transaction
     */
    private static ArrayList<ScheduledTransactions> transactions;

    /**
     * {@code ScheduledTransactionsRecyclerViewAdapter} holding the scheduled transactions recycler view adapter
     */
    private static ScheduledTransactionsRecyclerViewAdapter adapter;


    /**
     * Views of the most recently bound section; setTransactions dereferences this, so bind has to
     * set it first.
     */
    private static ItemViews views;
    /**
     * Screen name from the latest bind; the click handlers capture their own copy as
     * tempScreenName when they are attached.
     */
    private static String screenName;

    /**
     * Scheduled Transactions View Tag check; reads the tag but always returns {@code false}
     *
     * @apiNote {@code View} holding the base view
     *
     * @return {@code boolean} value
     */
    public static boolean hasViewTag(View view) {
        if (view != null) {
            Object tag = view.getTag();
        }
        return false;
    }

    /**
     * Get Scheduled Transactions Item Views
     *
     * @apiNote {@code View} holding the base view
     *
     * @return {@code Scheduled Transactions Item Views}
     */
    private static ItemViews getItemViews(View baseView) {
        ItemViews views;
        // The ItemViews is cached in the view's tag, so the five findViewById lookups run only on
        // the first bind of a given view, and later binds of a reused view get the same instance
        // back. Any other tag object is replaced.
        Object tag = baseView.getTag();
        if (tag instanceof ItemViews) {
            views = (ItemViews) tag;
        } else {
            views = new ItemViews(baseView);
            baseView.setTag(views);
        }
        return views;
    }

    /**
     * Create Scheduled Transactions View
     *
     * @apiNote {@code BaseActivity} holding the item activity
     * @apiNote {@code ViewGroup} holding the group view
     *
     * @return {@code View}
     */
    public static View createView(BaseActivity activity, ViewGroup groupView){
        return inflateView(activity, groupView, "ScheduledTransactionsItem", R.layout.item_scheduled_transaction);
    }

    /**
     * Bind Scheduled Transactions Data
     *
     * @apiNote {@code View} holding the base view
     * @apiNote {@code Context} holding the base context
     * @apiNote {@code ItemListener} holding the item listener
     * @apiNote {@code boolean} value expanded
     * @apiNote {@code String} holding the screen name
     *
     */
    public static void bind(View baseView, Context context, ItemListener listener,
                            boolean expanded, String screenName) {
        // The activity comes from the application's current activity, not from the context
        // argument; the click handlers use it for analytics and to show the tooltip dialog.
        activity = BuzzApplication.from(baseView.getContext()).getCurrentActivity();
        // Reset so that an expand tap before setTransactions does not show the empty view for data
        // that has not arrived yet.
        loaded = false;
        ScheduledTransactionsItem.screenName = screenName;
        views = getItemViews(baseView);
        if (views.transactionList != null) {
            // A fresh layout manager is set on every bind, including re-binds of the same view.
            views.transactionList.setLayoutManager(new LinearLayoutManager(context));
        }
        // Each bind replaces the previous click listeners with ones that capture this call's
        // listener, views and screen name.
        setClickListeners(listener, views, screenName);
        // When expanded is true, neither the static flag nor any visibility is changed here; the
        // section keeps its current state, and setTransactions later decides what to show from the
        // static flag.
        if (!expanded) {
            ScheduledTransactionsItem.expanded = false;
            views.showButton.setText(getText2(baseView, R.string.SHOW_SCHEDULED_TRANSACTIONS));
            views.showButton.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.arrow_down, 0, 0, 0);
            views.transactionList.setVisibility(View.GONE);
            views.moreInfoLayout.setVisibility(View.GONE);
            views.emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Set Scheduled Transactions Data
     *
     * @apiNote {@code Context} holding the base context
     * @apiNote {@code ArrayList<ScheduledTransactions>} holding the list of scheduled transaction
     *
     */
    public static void setTransactions(Context context, ArrayList<ScheduledTransactions> data)  {
        // Marks the data as arrived, so a later expand can show the empty view for a null or empty
        // list.
        loaded = true;
        transactions = data;
        // The adapter and the static transactions field refer to the same list object passed in.
        adapter = new ScheduledTransactionsRecyclerViewAdapter(context, data);

        // When the list view was not found in the layout, no adapter is attached and no visibility
        // changes.
        if (views.transactionList != null) {
            // Only an expanded section changes visibility here. A collapsed one just receives the
            // adapter and stays hidden until the toggle is tapped.
            if (expanded) {
                views.showButton.setText(context.getString(R.string.HIDE_SCHEDULED_TRANSACTIONS));
                views.showButton.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.arrow_up, 0, 0, 0);

                // Example: an empty list with expanded true shows emptyView and hides the list;
                // moreInfoLayout is shown in both cases.
                if ((data != null) && !data.isEmpty()) {
                    views.transactionList.setVisibility(View.VISIBLE);
                    views.emptyView.setVisibility(View.GONE);
                } else {
                    views.emptyView.setVisibility(View.VISIBLE);
                    views.transactionList.setVisibility(View.GONE);
                }
                views.moreInfoLayout.setVisibility(View.VISIBLE);
            }
            // The adapter is attached even when data is null; its getItemCount then reports no
            // rows.
            views.transactionList.setAdapter(adapter);
        }
    }

    /**
     * Set Scheduled Transactions Click Listeners
     *
     * @apiNote {@code ItemListener} holding the item listener
     * @apiNote {@code ItemViews} holding the item views
     * @apiNote {@code String} holding the screen name
     *
     */
    private static void setClickListeners(ItemListener itemListener, ItemViews itemViews, String tempScreenName) {
        // Stored statically so that adapter row taps reach the listener from the most recent bind.
        listener = itemListener;
        if (itemViews.showButton != null) {
            // The handler picks its direction from the button's current text, not from the
            // expanded flag. Text equal to SHOW_SCHEDULED_TRANSACTIONS means expand, and any other
            // text means collapse.
            itemViews.showButton.setOnClickListener(view -> {
                // Set before the branch; the collapse branch resets it to false.
                expanded = true;
                if (itemViews.showButton.getText().toString().equals(getText2(view, R.string.SHOW_SCHEDULED_TRANSACTIONS))) {
                    activity.analyticsTracker.trackEvent("show scheduled txns", tempScreenName);
                    itemViews.showButton.setText(getText2(view, R.string.HIDE_SCHEDULED_TRANSACTIONS));
                    itemViews.showButton.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.arrow_up, 0, 0, 0);
                    itemViews.moreInfoLayout.setVisibility(View.VISIBLE);
                    // Called on every expand, so the listener can request data each time; the
                    // visibility below reflects only the data already held.
                    itemListener.onShowTransactions();
                    // Before setTransactions has run, loaded is false, so both the list and the
                    // empty view stay hidden; setTransactions shows the right one when the data
                    // arrives while the section is expanded.
                    if ((transactions == null) || transactions.isEmpty()) {
                        itemViews.transactionList.setVisibility(View.GONE);
                        if (loaded) {
                            itemViews.emptyView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        itemViews.transactionList.setVisibility(View.VISIBLE);
                        itemViews.emptyView.setVisibility(View.GONE);
                    }
                } else {
                    // Collapsing hides the list, the info row and the empty view together and
                    // restores the down arrow.
                    activity.analyticsTracker.trackEvent("hide scheduled txns", tempScreenName);
                    expanded = false;
                    itemViews.showButton.setText(getText2(view, R.string.SHOW_SCHEDULED_TRANSACTIONS));
                    itemViews.showButton.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.arrow_down, 0, 0, 0);
                    itemViews.transactionList.setVisibility(View.GONE);
                    itemViews.moreInfoLayout.setVisibility(View.GONE);
                    itemViews.emptyView.setVisibility(View.GONE);
                }
            });
        }
        if (itemViews.learnMoreButton != null) {
            // Records the tap, then opens a tooltip dialog with a title, a body text and an OK
            // button.
            itemViews.learnMoreButton.setOnClickListener(view -> {
                activity.analyticsTracker.trackEvent("learn about scheduled txns", tempScreenName);
                // The icon is read through the static activity, so it comes from the activity
                // captured by the latest bind.
                Drawable tooltipIcon = activity.app.getDrawable(R.drawable.icn_faq_core_blue);
                final TooltipDialogFragment dialogInfoFragment = TooltipDialogFragment.newInstanceFull(
                        getText2(view, R.string.TXT_SCHEDULED_TRANSACTIONS),
                        getText2(view, R.string.TXT_SCHEDULED_TRANSACTIONS_INFO),
                        getText2(view, R.string.OK),
                        tooltipIcon, activity.analyticsTracker, "ok", tempScreenName,
                        "learn about scheduled txns");

                // The dialog's own tag serves as the fragment tag. The dialog is shown first, then
                // passed to trackAndShow with the same screen name and event label.
                dialogInfoFragment.showDialog(activity.getSupportFragmentManager(),
                        dialogInfoFragment.getTag());
                dialogInfoFragment.trackAndShow(activity.analyticsTracker,
                        tempScreenName, "learn about scheduled txns");
            });
        }
    }

    /**
     * Holds Scheduled Transactions Item Views
     *
     */
    public static class ItemViews {
        /**
         * The ids are looked up in the base view without checks here. bind and setTransactions
         * test transactionList for null, and setClickListeners tests the two buttons.
         */
        public TextView showButton;
        public RecyclerView transactionList;
        public TextView learnMoreButton;
        public RelativeLayout moreInfoLayout;
        public TextView emptyView;

        /**
         * Create Scheduled Transactions Item Views
         *
         * @apiNote {@code View} holding the base view
         */
        private ItemViews(View baseView) {
            showButton = (TextView) baseView.findViewById(R.id.showScheduledTransactions);
            transactionList = (RecyclerView) baseView.findViewById(R.id.scheduledList);
            learnMoreButton = baseView.findViewById(R.id.learnMoreScheduledTransactions);
            moreInfoLayout = (RelativeLayout) baseView.findViewById(R.id.moreInfoLayout);
            emptyView = (TextView) baseView.findViewById(R.id.emptyview);
        }
    }

    /**
     * Adapter for the scheduled transaction rows
     *
     *
     */
    public static class ScheduledTransactionsRecyclerViewAdapter
                        extends RecyclerView.Adapter<ScheduledTransactionsRecyclerViewAdapter.ScheduledTransactionListViewHolder> {

        /*
         * Model for transaction
         */
        private ArrayList<ScheduledTransactions> transactions;

        /*
         * The context
         */
        private Context context;

        /*
         * Constructor
         */
        public ScheduledTransactionsRecyclerViewAdapter(Context ctx, ArrayList<ScheduledTransactions> data) {
            // Keeps the given list reference, which may be null; getItemCount then reports zero
            // rows, so onBindViewHolder never indexes into it.
            transactions = data;
            context = ctx;
        }

        /*
         * View holder for a scheduled transaction row
         */
        public class ScheduledTransactionListViewHolder extends RecyclerView.ViewHolder {
            // Binding views for the row
            @BindView (R.id.parentLayout)           protected RelativeLayout parentLayout;
            @BindView (R.id.contentLinearLayout)    protected LinearLayout containerLayout;
            @BindView (R.id.dayTextView)            protected CustomTextView dayTextView;
            @BindView (R.id.monthTextView)          protected CustomTextView monthTextView;
            @BindView (R.id.yearTextView)           protected CustomTextView yearTextView;
            @BindView (R.id.descTextView)           protected TextView descTextView;
            @BindView (R.id.descriptionSchTextView) protected TextView descriptionTextView;
            @BindView (R.id.txnAmountValueField)    protected DecimalTextView amountTextView;
            @BindView (R.id.transactionStatusField) protected CustomTextView statusTextView;

            public ScheduledTransactionListViewHolder(View view) {
                super(view);
                // Fills the annotated fields through the generated binding, whose lookups throw if
                // a view is missing from the row.
                ButterKnife.bind(this, view);
            }
        }

        /*
         * Inflate the layout
         */
        @Override
        public ScheduledTransactionListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because the RecyclerView attaches the row itself; parent is
            // passed only so the layout parameters resolve.
            View view = LayoutInflater.from(this.context).inflate(R.layout.item_transaction, parent, false);
            return new ScheduledTransactionListViewHolder(view);
        }

        /*
         * Binds the data with View Holder
         */
        @Override
        public void onBindViewHolder(ScheduledTransactionListViewHolder holder, int position) {
            // A null entry skips every step below, so a recycled holder keeps whatever it showed
            // for its previous item.
            final ScheduledTransactions txn = transactions.get(position);
            if (txn != null) {
                holder.containerLayout.setBackgroundColor(this.context.getResources().getColor(R.color.bm17));
                // Converts 12 dp to pixels. For example, a density of 2.0 gives 24, and 2.625
                // gives 31.5, which the cast truncates to 31.
                int padding = (int) (12 * this.context.getResources().getDisplayMetrics().density);
                holder.containerLayout.setPadding(padding, 0, padding, 0);
                // The 4 below each row is in raw pixels, not dp.
                holder.parentLayout.setPadding(0, 0, 0, 4);

                holder.descTextView.setText(txn.getTransferTypeDesc());
                holder.descriptionTextView.setVisibility(View.VISIBLE);
                holder.descriptionTextView.setText(txn.getDescription());

                Date date = txn.getDate();
                // Day of month as two digits, so the 5th shows as 05. A null date shows the
                // TWO_HYPHEN string in the day, month and year views alike.
                SimpleDateFormat sdf = new SimpleDateFormat("dd", Locale.getDefault());
                String dateStr = date != null
                        ? sdf.format(date)
                        : context.getString(R.string.TWO_HYPHEN);
                holder.dayTextView.setText(dateStr);

                MonthNameFormatter monthUtility = new MonthNameFormatter();
                dateStr = date != null
                        ? monthUtility.getShortMonth(date).toUpperCase(Locale.getDefault())
                        : context.getString(R.string.TWO_HYPHEN);
                holder.monthTextView.setText(dateStr);

                // Four-digit year from the same date, for example 2021 for any day in that year.
                sdf = new SimpleDateFormat("yyyy", Locale.getDefault());
                dateStr = date != null
                        ? sdf.format(date)
                        : context.getString(R.string.TWO_HYPHEN);
                holder.yearTextView.setText(dateStr);

                // The amount arrives as text and is parsed here; non-numeric text makes
                // parseDouble throw. Example: "-42.10" gives -42.1, which is not above zero, so
                // km2 is used; "0" also gets km2, and only positive amounts get b1.
                double dblValue = Double.parseDouble(txn.getAmount());
                int color = dblValue > 0.0
                        ? ContextCompat.getColor(this.context, R.color.b1)
                        : ContextCompat.getColor(this.context, R.color.km2);
                holder.amountTextView.setTextColor(color);
                holder.amountTextView.setText(CurrencyFormatter.formatUsd(dblValue));

                // Compared case-insensitively with the localized processing label. On a match, the
                // resource label itself is displayed. Any other status hides the view, so a
                // recycled row does not keep an earlier label.
                if (txn.getStatus().equalsIgnoreCase(this.context.getString(R.string.TRANSACTION_PROCESSING))) {
                    holder.statusTextView.setText(this.context.getString(R.string.TRANSACTION_PROCESSING));
                    holder.statusTextView.setVisibility(View.VISIBLE);
                    holder.statusTextView.setTextColor(this.context.getResources().getColor(R.color.b1));
                } else {
                    holder.statusTextView.setVisibility(View.GONE);
                }

                // position is captured when the row is bound, and the tap goes to the static
                // listener from the latest bind.
                holder.parentLayout.setOnClickListener(view -> {
                    listener.onTransactionClick(txn, position);
                });
            }
        }

        /*
         * Returns the total item count
         */
        @Override
        public int getItemCount() {
            // A null list counts as no rows.
            return this.transactions == null ? 0 : this.transactions.size();
        }

    }

    /*
     * Item Listener
     */
    public interface ItemListener {
        /**
         * Called on each expand of the section, before the list or empty view is chosen.
         */
        void onShowTransactions();
        /**
         * Receives the tapped item and the adapter position it had when its row was bound.
         */
        void onTransactionClick(ScheduledTransactions transaction, int position);
    }
}
