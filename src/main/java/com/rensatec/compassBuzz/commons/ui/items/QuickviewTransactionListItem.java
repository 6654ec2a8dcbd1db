/*
 * Builds an account card in the quick view, with a header showing the description, type label and
 * last four digits. Below it sit amount, credit and payment fields chosen by account type, and a
 * nested list of the account's transactions. bindAccount gets or creates the card's holder from
 * the view tag and resets the type-specific views to GONE. It then turns on only those the type
 * needs, so a recycled card keeps no fields from an earlier account. Transactions go into a
 * TransactionAdapter whose rows QuickviewTransactionItem draws, and the adapter sits in a static
 * field that binds replace.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.base.fragment.TooltipDialogFragment;
import com.rensatec.compassBuzz.commons.tools.format.CurrencyFormatter;
import com.rensatec.compassBuzz.commons.tools.format.DateFormatter;
import com.rensatec.compassBuzz.commons.tools.format.FormatUtils;
import com.rensatec.compassBuzz.commons.ui.base.ListItemAdapter;
import com.rensatec.compassBuzz.commons.ui.base.ViewUtils;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.commons.ui.widget.DecimalTextView;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.rensatec.compassBuzz.model.quickView.QuickViewAccount;
import com.rensatec.compassBuzz.model.quickView.QuickViewTransaction;

/**
 * Quick view account cell view with its transaction list.
 * Used on adapter view and outside.
 * <p>
 * Uses a view holder for reusing this view.
 */
public class QuickviewTransactionListItem extends ViewUtils {

  /**
   * One field shared by all cards: each bind with a non-null transaction list replaces it, so it
   * refers only to the latest adapter. Each list view keeps its own adapter through setAdapter.
   */
  private static com.rensatec.compassBuzz.commons.ui.items.QuickviewTransactionListItem.TransactionAdapter adapter;

  /**
   * Simple view holder for reusing purpose.
   */
  static class TransactionListItemViewHolder {

    @BindView(R.id.firstTextViewTitle)
    protected DecimalTextView firstTextViewTitle;

    @BindView(R.id.firstTextViewSubtitle)
    protected CustomTextView firstTextViewSubtitle;

    @BindView(R.id.secondTextViewTitle)
    protected DecimalTextView secondTextViewTitle;

    @BindView(R.id.secondTextViewSubtitle)
    protected CustomTextView secondTextViewSubtitle;

    @BindView(R.id.thirdTextViewTitle)
    protected CustomTextView thirdTextViewTitle;

    @BindView(R.id.fourthTextViewTitle)
    protected CustomTextView fourthTextViewTitle;

    @BindView(R.id.nextPaymentDueDate)
    protected CustomTextView paymentDueDate;

    @BindView(R.id.minPaymentDue)
    protected CustomTextView minPaymentDueAmount;

    @BindView(R.id.titleTextView)
    protected CustomTextView titleTextView;

    @BindView(R.id.accountTypeTextView)
    protected CustomTextView accountTypeTextView;

    @BindView(R.id.accounNumberTextView)
    protected TextView accounNumberTextView;

    @BindView(R.id.rlInfoMinPayment)
    protected RelativeLayout rlInfoMinPayment;

    @BindView(R.id.ivInfoMinPayment)
    protected ImageView ivInfoMinPayment;

    @BindView(R.id.quickViewTransactionListView)
    protected ListView listView;

    @BindView(R.id.messageNoTransactions)
    protected LinearLayout noTransactions;

    @BindView(R.id.minPaymentText)
    protected CustomTextView minPaymentText;

    /**
     * View holder constructor.
     *
     * @param view Account item view
     */
    public TransactionListItemViewHolder(View view) {
      // Binding throws here if the inflated card lacks any of the sixteen ids.
      ButterKnife.bind(this, view);
    }
  }

  /**
   * Retrieve the view holder from tag property if exists, or instantiate a new one.
   *
   * @param view Account item view
   * @return View Holder instance
   */
  private static TransactionListItemViewHolder getOrCreateHolder(View view) {

    TransactionListItemViewHolder holder;
    // Reuses a holder found in the tag; anything else in the tag is replaced by a new holder.
    if (view.getTag() instanceof TransactionListItemViewHolder) {
      holder = (TransactionListItemViewHolder) view.getTag();
    } else {
      holder = new TransactionListItemViewHolder(view);
      view.setTag(holder);
    }
    return holder;
  }

  /**
   * Create a Transaction list view.
   * Creates a new concrete view in case of being used outside adapter.
   *
   * @return Concrete view
   */
  public static View createView(BaseActivity activity, ViewGroup parent) {

    // Inflates the card layout through the shared ViewUtils helper; callers then pass the view to
    // bindAccount.
    return inflateView(activity, parent, "QuickviewTransactionListItem", R.layout.item_quick_view_list_transaction);
  }

  /**
   * Binds one account card. Which sections show depends on the account type. This method first
   * hides the type-specific views and then makes visible those the account type needs; the
   * min-payment text and icon are hidden only for external accounts.
   */
  public static void bindAccount(View view, QuickViewAccount account) {

    TransactionListItemViewHolder holder = getOrCreateHolder(view);

    holder.titleTextView.setText(account.getDescription());
    CompassAccount.CompassAccountType compassAccountType = account.getAccountType();
    // Double.toString keeps the sign as text, so -12.5 becomes "-12.5"; the deposit branch below
    // checks this string for a minus.
    String formattedAmount = Double.valueOf(account.getAvailableBalance()).toString();

    holder.accountTypeTextView.setText(FormatUtils.getAccountTypeLabel(compassAccountType, BuzzApplication.from(view.getContext())));
    // Prefixes a star to whatever getLast4 returns, so "1234" shows as "*1234".
    holder.accounNumberTextView.setText("*" + account.getLast4());

    // Reset step: every type-specific view starts hidden, so a card reused from another account
    // type shows none of that type's sections.
    holder.firstTextViewTitle.setVisibility(View.GONE);
    holder.firstTextViewSubtitle.setVisibility(View.GONE);
    holder.secondTextViewTitle.setVisibility(View.GONE);
    holder.secondTextViewSubtitle.setVisibility(View.GONE);
    holder.paymentDueDate.setVisibility(View.GONE);
    holder.thirdTextViewTitle.setVisibility(View.GONE);
    holder.minPaymentDueAmount.setVisibility(View.GONE);
    holder.fourthTextViewTitle.setVisibility(View.GONE);
    holder.rlInfoMinPayment.setVisibility(View.GONE);

    // Set from the external flag alone, regardless of account type; the rlInfoMinPayment container
    // is made visible only in the credit branch.
    if (account.isExternal()) {
      holder.minPaymentText.setVisibility(View.GONE);
      holder.ivInfoMinPayment.setVisibility(View.GONE);
    } else {
      holder.minPaymentText.setVisibility(View.VISIBLE);
      holder.ivInfoMinPayment.setVisibility(View.VISIBLE);
    }

    // Deposit accounts fill only the first slot, with the available balance.
    if (compassAccountType == CompassAccount.CompassAccountType.CHECKING ||
      compassAccountType == CompassAccount.CompassAccountType.SAVINGS ||
      compassAccountType == CompassAccount.CompassAccountType.MONEY_MARKET) {
      holder.firstTextViewTitle.setVisibility(View.VISIBLE);

      // A negative balance loses its sign, is formatted, then gets a leading minus: "-12.5" is
      // stripped to "12.5", passed to formatUsdFromString, and shown as "-" plus that result.
      // Other balances go straight to formatUsd.
      if (!formattedAmount.contains("-")) {
        holder.firstTextViewTitle.setText(CurrencyFormatter.formatUsd(account.getAvailableBalance()));
      } else {
        holder.firstTextViewTitle.setText(String.format("-%s", CurrencyFormatter.formatUsdFromString(formattedAmount.replace("-", ""))));
      }

      holder.firstTextViewSubtitle.setVisibility(View.VISIBLE);

      holder.firstTextViewSubtitle.setText(getText2(view, R.string.ACCOUNT_AVAILABLE_BALANCE));
    }

    // Credit accounts can fill four slots (current balance, available credit, next due date, new
    // payment amount due) plus the min-payment info row.
    if (compassAccountType == CompassAccount.CompassAccountType.CREDIT_CARD ||
      compassAccountType == CompassAccount.CompassAccountType.LINE_OF_CREDIT ||
      compassAccountType == CompassAccount.CompassAccountType.OVERDRAFT_PROTECTION) {

      // A null current balance leaves the first title and subtitle hidden. Available credit is
      // always shown.
      if (account.getCurrentBalance() != null) {
        holder.firstTextViewTitle.setVisibility(View.VISIBLE);
        holder.firstTextViewTitle.setText(CurrencyFormatter.formatUsd(account.getCurrentBalance()));
        holder.firstTextViewSubtitle.setVisibility(View.VISIBLE);
        holder.firstTextViewSubtitle.setText(getText2(view, R.string.ACCOUNT_CURRENT_BALANCE));
      }

      holder.secondTextViewTitle.setVisibility(View.VISIBLE);
      holder.secondTextViewTitle.setText(CurrencyFormatter.formatUsd(account.getAvailableBalance()));
      holder.secondTextViewSubtitle.setVisibility(View.VISIBLE);
      holder.secondTextViewSubtitle.setText(getText2(view, R.string.ACCOUNT_AVAILABLE_CREDIT));

      // The due-date label and its value appear together only when a date exists; the value is
      // shown as month/day/year.
      if (account.getNextPaymentDueDate() != null) {
        holder.paymentDueDate.setVisibility(View.VISIBLE);
        holder.thirdTextViewTitle.setVisibility(View.VISIBLE);
        holder.thirdTextViewTitle.setText(DateFormatter.getInstance(account.getNextPaymentDueDate()).formatLocal("MM/dd/yyyy"));
      }

      // The amount due arrives as a string and is formatted from it; with no amount, both its
      // label and value stay hidden.
      if (account.getNewPaymentAmountDue() != null) {
        holder.minPaymentDueAmount.setVisibility(View.VISIBLE);
        holder.fourthTextViewTitle.setVisibility(View.VISIBLE);
        holder.fourthTextViewTitle.setText(CurrencyFormatter.formatUsdFromString(account.getNewPaymentAmountDue()));
      }

      holder.rlInfoMinPayment.setVisibility(View.VISIBLE);
      // The listener is set again on each credit bind. On click it asks the application for the
      // current activity and shows a tooltip dialog through that activity's fragment manager. The
      // dialog carries the min-payment title, extra text and icon.
      holder.ivInfoMinPayment.setOnClickListener(v -> {

        BaseActivity toolTipActivity = BuzzApplication.from(view.getContext()).getCurrentActivity();

        TooltipDialogFragment tooltipDialogFragment = TooltipDialogFragment.newInstanceWithText(toolTipActivity.app.getString(R.string.ACCOUNT_MIN_PAYMENT_DUE_AMOUNT), toolTipActivity.app.getString(R.string.ACCOUNT_MIN_PAYMENT_DUE_AMOUNT_CC_EXTRA),
          toolTipActivity.app.getDrawable(R.drawable.icn_faq_core_blue));
        tooltipDialogFragment.show(toolTipActivity.getSupportFragmentManager(), tooltipDialogFragment.getTag());

      });

    }

    // Investment accounts always show the first slot: the current balance, or "--" under the same
    // label when it is null.
    if (compassAccountType == CompassAccount.CompassAccountType.IRA ||
      compassAccountType == CompassAccount.CompassAccountType.INVESTMENT) {

      if (account.getCurrentBalance() != null) {
        holder.firstTextViewTitle.setVisibility(View.VISIBLE);
        holder.firstTextViewTitle.setText(CurrencyFormatter.formatUsd(account.getCurrentBalance()));
        holder.firstTextViewSubtitle.setVisibility(View.VISIBLE);

        holder.firstTextViewSubtitle.setText(getText2(view, R.string.ACCOUNT_CURRENT_BALANCE));
      } else {
        holder.firstTextViewTitle.setVisibility(View.VISIBLE);
        holder.firstTextViewTitle.setText("--");
        holder.firstTextViewSubtitle.setVisibility(View.VISIBLE);

        holder.firstTextViewSubtitle.setText(getText2(view, R.string.ACCOUNT_CURRENT_BALANCE));
      }
    }

    // Each bind builds a new adapter for the current activity. When the list is null, no adapter
    // is set and the list view keeps any adapter it already had.
    if (account.getTransactions() != null) {
      BaseActivity activity = BuzzApplication.from(view.getContext()).getCurrentActivity();
      adapter = new com.rensatec.compassBuzz.commons.ui.items.QuickviewTransactionListItem.TransactionAdapter(activity);
      adapter.addAll(account.getTransactions());
      holder.listView.setAdapter(adapter);
    }

    // Only a non-null empty list shows the no-transactions message; a null list falls to the else
    // branch and leaves the list view visible.
    if (account.getTransactions() != null && account.getTransactions().size() == 0) {
      holder.noTransactions.setVisibility(View.VISIBLE);
      holder.listView.setVisibility(View.GONE);

    } else {
      holder.noTransactions.setVisibility(View.GONE);
      holder.listView.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Adapter for ListView.
   */
  static class TransactionAdapter extends ListItemAdapter {

    /**
     * View transaction adapter constructor.
     *
     * @param activity Activity
     */
    public TransactionAdapter(BaseActivity activity) {

      // The activity is handed to ListItemAdapter, and bindView reads it back as activity when
      // inflating rows.
      super(activity);
    }

    @Override
    protected View bindView(int position, Object item, View convertView, ViewGroup parent) {

      View view = convertView;

      if (item instanceof QuickViewTransaction) {

        // convertView is reused only when it carries a transaction-row holder; otherwise a new row
        // is inflated, so views of other item types are never rebound as transaction rows.
        if (view == null || !QuickviewTransactionItem.isViewHolder(view)) {
          view = QuickviewTransactionItem.createView(activity, parent);
        }

        QuickviewTransactionItem.bindTransaction(view, ((QuickViewTransaction) item));
      }

      // Items that are not QuickViewTransaction return convertView unchanged, which may be null.
      return view;
    }
  }
}
