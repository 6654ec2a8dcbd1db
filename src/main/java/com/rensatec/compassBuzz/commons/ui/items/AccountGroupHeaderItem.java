/*
 * Builds and fills the summary header shown above a group of accounts. createView inflates the
 * header layout, and bindHeader then fills it for one CompassAccountGroup. bindHeader gets a view
 * holder cached in the view's tag and reads the group's type. It then writes a main label and
 * amount, plus a second label and amount for deposit and credit groups only. Because the holder
 * lives on the view, the same view can be bound again for another group, and each branch sets the
 * fields it needs.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.tools.format.CurrencyFormatter;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.commons.ui.widget.DecimalTextView;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccountGroup;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccountGroupDefinition;
import com.rensatec.compassBuzz.commons.ui.base.ViewUtils;

public class AccountGroupHeaderItem extends ViewUtils {

  /**
   * Inflation goes through inflateView from ViewUtils, given a name string and the header layout
   * id.
   */
  public static View createView(BaseActivity activity, ViewGroup parent) {
    return inflateView(activity, parent, "AccountGroupHeaderItem", R.layout.item_account_group_header);
  }

  /**
   * Holds the four views found once per inflated header, so rebinding skips the id lookups.
   */
  static class AccountGroupHeaderItemViewHolder {

    @BindView(R.id.bigAmountTitleTextView)
    protected CustomTextView bigAmountTitleTextView;

    @BindView(R.id.bigAmountTextView)
    protected DecimalTextView bigAmountTextView;

    @BindView(R.id.littleAmountTitleTextView)
    protected CustomTextView littleAmountTitleTextView;

    @BindView(R.id.littleAmountTextView)
    protected DecimalTextView littleAmountTextView;

    public AccountGroupHeaderItemViewHolder(View view) {
      ButterKnife.bind(this, view);
    }
  }

  /**
   * Looks in the view's tag first. On a miss it binds a new holder and stores it in the tag, so
   * lookups happen once per view. A tag of any other type is overwritten.
   */
  private static AccountGroupHeaderItemViewHolder obtainViewHolder(View view) {
    if (view.getTag() instanceof AccountGroupHeaderItemViewHolder) {
      return (AccountGroupHeaderItemViewHolder) view.getTag();
    } else {
      AccountGroupHeaderItemViewHolder viewHolder = new AccountGroupHeaderItemViewHolder(view);
      view.setTag(viewHolder);
      return viewHolder;
    }
  }

  public static void bindHeader(View view, CompassAccountGroup accountGroup) {
    AccountGroupHeaderItemViewHolder holder = obtainViewHolder(view);
    // A null group leaves the previous text in place, though the holder is still created and
    // cached.
    if (accountGroup != null) {

      CompassAccountGroupDefinition.CompassAccountGroupType accountGroupType = accountGroup.getAccountGroupDefinition().getAccountGroupType();
      // A null type would throw NullPointerException from the switch. Types reaching default keep
      // whatever the view showed before.
      switch (accountGroupType) {
        // Deposit and credit show both rows and set them visible again, in case a recycled view
        // was hidden by another type.
        case DEPOSIT:
          holder.bigAmountTitleTextView.setText(getText2(view, R.string.TOTAL_ACCOUNT_AVAILABLE_BALANCE));
          // Amounts are formatted as US dollars by CurrencyFormatter.
          holder.bigAmountTextView.setText(CurrencyFormatter.formatUsd(accountGroup.cumulativeBalanceForGroup()));
          holder.littleAmountTitleTextView.setText(getText2(view, R.string.TOTAL_ACCOUNT_POSTED_BALANCE));
          holder.littleAmountTextView.setText(CurrencyFormatter.formatUsd(accountGroup.totalPostedBalanceForGroup()));
          holder.littleAmountTitleTextView.setVisibility(View.VISIBLE);
          holder.littleAmountTextView.setVisibility(View.VISIBLE);
          break;
        case CREDIT:
          holder.bigAmountTitleTextView.setText(getText2(view, R.string.TOTAL_ACCOUNT_CURRENT_BALANCE));
          holder.bigAmountTextView.setText(CurrencyFormatter.formatUsd(accountGroup.totalCurrentBalanceForGroup()));
          holder.littleAmountTitleTextView.setText(getText2(view, R.string.TOTAL_ACCOUNT_AVAILABLE_CREDIT));
          holder.littleAmountTextView.setText(CurrencyFormatter.formatUsd(accountGroup.totalAvailableCreditForGroup()));
          holder.littleAmountTitleTextView.setVisibility(View.VISIBLE);
          holder.littleAmountTextView.setVisibility(View.VISIBLE);
          break;
        case CD_AND_RETIREMENT:
          holder.bigAmountTitleTextView.setText(getText2(view, R.string.TOTAL_ACCOUNT_CURRENT_BALANCE));
          holder.bigAmountTextView.setText(CurrencyFormatter.formatUsd(accountGroup.totalCurrentBalanceForGroup()));
          // Single-amount types hide the second row. The first row's visibility is never changed
          // here, so it stays as the layout set it.
          holder.littleAmountTitleTextView.setVisibility(View.GONE);
          holder.littleAmountTextView.setVisibility(View.GONE);
          break;
        case LOAN:
          holder.bigAmountTitleTextView.setText(getText2(view, R.string.TOTAL_ACCOUNT_CURRENT_BALANCE));
          holder.bigAmountTextView.setText(CurrencyFormatter.formatUsd(accountGroup.totalPayOffBalanceForGroup()));
          holder.littleAmountTitleTextView.setVisibility(View.GONE);
          holder.littleAmountTextView.setVisibility(View.GONE);
          break;
        case INVESTMENT:
          holder.bigAmountTitleTextView.setText(getText2(view, R.string.TOTAL_ACCOUNT_VALUE));
          holder.bigAmountTextView.setText(CurrencyFormatter.formatUsd(accountGroup.totalCurrentBalanceForGroup()));
          holder.littleAmountTitleTextView.setVisibility(View.GONE);
          holder.littleAmountTextView.setVisibility(View.GONE);
          break;
        default:
          break;
      }
    }
  }
}
