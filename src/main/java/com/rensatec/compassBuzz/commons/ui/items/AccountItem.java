package com.rensatec.compassBuzz.commons.ui.items;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.ui.base.ViewUtils;
import com.rensatec.compassBuzz.model.alerts.CompassAlertAccount;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.rensatec.compassBuzz.model.faq.ApplicationFrequentlyAskedQuestion;

/**
 * Shared row used for alert accounts, FAQ questions and plain titles. The secondary text is shown
 * only for alert accounts.
 */
public class AccountItem extends ViewUtils {

    /**
     * The holder is cached in the view tag, so the same view is not bound twice.
     */
    private static AccountItemViewHolder getViewHolder(View view) {
        AccountItemViewHolder viewHolder;
        if (!(view.getTag() instanceof AccountItemViewHolder)) {
            viewHolder = new AccountItemViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (AccountItemViewHolder) view.getTag();
        }
        return viewHolder;
    }

    static class AccountItemViewHolder {
        @BindView(R.id.firstTextViewTitle)
        protected TextView firstTextViewTitle;
        @BindView(R.id.titleTextView)
        protected TextView titleTextView;

        public AccountItemViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public static View createView(final BaseActivity activity, final ViewGroup container) {
        return inflateView(activity, container, "AccountItem", R.layout.item_account);
    }


    /**
     * Binds an alert account with a given view
     *
     * @param view     the item view
     * @param itemData the alert account to show
     */
    public static void bindAlertAccount(View view, CompassAlertAccount itemData) {


        AccountItemViewHolder holder = getViewHolder(view);

        CompassAccount account = itemData.getAccount();

        holder.firstTextViewTitle.setVisibility(View.VISIBLE);

        // number of configured alerts
        int numberOfAlerts = itemData.configuredAlerts();
        // A count of zero falls back to the account's own configured count, so the row can still
        // show 0 if both are zero.
        if (numberOfAlerts == 0) {
            // fall back to the alerts configured on the account
            numberOfAlerts = itemData.getAccount().getConfiguredAlerts();
        }

        String configuredAlertsText = String.valueOf(numberOfAlerts);
        holder.firstTextViewTitle.setText(configuredAlertsText);
        // The count is appended directly to the accessibility label, with no separator added.
        holder.firstTextViewTitle.setContentDescription(view.getContext().getString(R.string.ALERTS_LIST_VIEW_NUMBER_OF_ALERTS_ADA) + Integer.toString(numberOfAlerts));

        holder.titleTextView.setText(account.getNickname());
    }

    /**
     * Binds application frequently asked question with a given view
     *
     * @param view     the item view
     * @param itemData the question to show
     */
    public static void bindQuestion(View view, ApplicationFrequentlyAskedQuestion itemData) {


        AccountItemViewHolder holder = getViewHolder(view);

        // The count view must be hidden here, because a reused view may still show it from an
        // alert-account bind.
        holder.firstTextViewTitle.setVisibility(View.GONE);

        holder.titleTextView.setText(itemData.getApplicationQuestion());
        // Questions can wrap over several lines. A title bound later does not reset this.
        holder.titleTextView.setSingleLine(false);
    }

    /**
     * Binds text string with a given view
     *
     * @param view     the item view
     * @param itemData the title to show
     */
    public static void bindTitle(View view, String itemData) {

        AccountItemViewHolder holder = getViewHolder(view);

        holder.firstTextViewTitle.setVisibility(View.GONE);

        holder.titleTextView.setText(itemData);
    }
}
