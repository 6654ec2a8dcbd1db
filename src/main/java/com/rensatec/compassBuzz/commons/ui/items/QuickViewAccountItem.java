/*
 * Inflates and fills the account cards of a quick view. createView inflates
 * item_quick_view_product, and bindAccount gets the card's view holder from the view's tag,
 * creating it on first use, then fills it from a QuickViewAccount. The title, type label, masked
 * number and external icon are written for every account. The account type decides which balance,
 * credit and payment views appear. Checking, savings and money market show one available balance.
 * Credit products show current balance, available credit, due date, minimum payment and a usage
 * bar. Investment accounts show a current balance or a placeholder.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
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
import com.rensatec.compassBuzz.commons.ui.base.ViewUtils;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.commons.ui.widget.DecimalTextView;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount.CompassAccountType;
import com.rensatec.compassBuzz.model.quickView.QuickViewAccount;

/**
 * View to show account item in the quick view.
 */
public class QuickViewAccountItem extends ViewUtils {

    /**
     * A view whose tag holds anything other than this holder gets a new holder that replaces the
     * tag. Later calls on the same view reuse it, so the child lookups happen once per view.
     */
    private static QuickViewItemViewHolder getViewHolder(View view) {
        if (view.getTag() instanceof QuickViewItemViewHolder) {
            return (QuickViewItemViewHolder) view.getTag();
        } else {
            QuickViewItemViewHolder quickViewItemViewHolder = new QuickViewItemViewHolder(view);
            view.setTag(quickViewItemViewHolder);
            return quickViewItemViewHolder;
        }
    }

    public static View createView(BaseActivity activity, ViewGroup parent) {
        return ViewUtils.inflateView(activity, parent,
                "QuickViewAccountItem", R.layout.item_quick_view_product);
    }

    /**
     * Apart from the deposit branch hiding the credit-only views, the type branches below only
     * show views, so a recycled view can keep elements made visible for a different account type. The account, its last four digits
     * and, for credit types, the credit limit must be non-null.
     */
    public static void bindAccount(final BaseActivity activity, View view, QuickViewAccount quickViewAccount) {
        final QuickViewItemViewHolder quickViewAccountViewHolder = getViewHolder(view);

        quickViewAccountViewHolder.titleTextView.setText(quickViewAccount.getDescription());

        CompassAccountType productType = quickViewAccount.getAccountType();
        // The available balance is also turned into Double.toString text, so the deposit branch
        // can test it for a minus sign and reformat the digits without it.
        String balance = Double.valueOf(quickViewAccount.getAvailableBalance()).toString();
        // FormatUtils resolves the type label using the application object taken from the view's
        // context.
        quickViewAccountViewHolder.accountTypeTextView.setText(FormatUtils.getAccountTypeLabel(productType,
                BuzzApplication.from(view.getContext())));
        // A last-four value equal to the text null, in any case, counts as no number and leaves
        // the number view as it was. Otherwise the value is shown with a leading asterisk, so 1234
        // becomes *1234.
        if (!quickViewAccount.getLast4().equalsIgnoreCase("null")) {
            quickViewAccountViewHolder.accounNumberTextView.setText("*" + quickViewAccount.getLast4());
        }
        // External accounts hide the minimum-payment label and its info icon. Nothing in
        // bindAccount makes them visible again.
        if (quickViewAccount.isExternal()) {
            quickViewAccountViewHolder.minPaymentText.setVisibility(View.GONE);
            quickViewAccountViewHolder.ivInfoMinPayment.setVisibility(View.GONE);
        }

        // Checking, savings and money market show one balance column. This branch hides the second
        // column, the due-date and minimum-due views, the progress bar, the info row and the large
        // separator.
        if (productType == CompassAccountType.CHECKING || productType == CompassAccountType.SAVINGS ||
                productType == CompassAccountType.MONEY_MARKET) {
            quickViewAccountViewHolder.firstTextViewTitle.setVisibility(View.VISIBLE);
            // Negative balances are formatted without the sign, which is then put in front
            if (!balance.contains("-")) {
                quickViewAccountViewHolder.firstTextViewTitle.setText(CurrencyFormatter.formatUsd(quickViewAccount.getAvailableBalance()));
            } else {
                // Example: an available balance of -12.5 gives the text -12.5 and the minus is
                // stripped to leave 12.5. That string goes to formatUsdFromString, and the result
                // is prefixed with a minus.
                quickViewAccountViewHolder.firstTextViewTitle.setText(String.format("-%s", CurrencyFormatter.formatUsdFromString(balance.replace("-", ""))));
            }
            quickViewAccountViewHolder.firstTextViewSubtitle.setVisibility(View.VISIBLE);
            quickViewAccountViewHolder.firstTextViewSubtitle.setText(ViewUtils.getText2(view,R.string.ACCOUNT_AVAILABLE_BALANCE));
            quickViewAccountViewHolder.separatorView.setVisibility(View.VISIBLE);
            quickViewAccountViewHolder.separatorViewBig.setVisibility(View.GONE);
            quickViewAccountViewHolder.progressBar.setVisibility(View.GONE);
            quickViewAccountViewHolder.secondTextViewTitle.setVisibility(View.GONE);
            quickViewAccountViewHolder.secondTextViewSubtitle.setVisibility(View.GONE);
            quickViewAccountViewHolder.paymentDueDate.setVisibility(View.GONE);
            quickViewAccountViewHolder.thirdTextViewTitle.setVisibility(View.GONE);
            quickViewAccountViewHolder.minPaymentDueAmount.setVisibility(View.GONE);
            quickViewAccountViewHolder.fourthTextViewTitle.setVisibility(View.GONE);
            quickViewAccountViewHolder.rlInfoMinPayment.setVisibility(View.GONE);
        }
        // Credit types always show the usage bar, available credit in the second column, the large
        // separator and the minimum-payment info row. The current balance, due date and minimum
        // due appear only when their values are non-null; otherwise those views keep their
        // previous state.
        if (productType == CompassAccountType.CREDIT_CARD || productType == CompassAccountType.LINE_OF_CREDIT ||
                productType == CompassAccountType.OVERDRAFT_PROTECTION) {
            quickViewAccountViewHolder.progressBar.setVisibility(View.VISIBLE);
            if (quickViewAccount.getCurrentBalance() != null) {
                quickViewAccountViewHolder.firstTextViewTitle.setVisibility(View.VISIBLE);
                quickViewAccountViewHolder.firstTextViewTitle.setText(CurrencyFormatter.formatUsd(quickViewAccount.getCurrentBalance()));
                quickViewAccountViewHolder.firstTextViewSubtitle.setVisibility(View.VISIBLE);
                quickViewAccountViewHolder.firstTextViewSubtitle.setText(ViewUtils.getText2(view,R.string.ACCOUNT_CURRENT_BALANCE));
            }
            quickViewAccountViewHolder.secondTextViewTitle.setVisibility(View.VISIBLE);
            quickViewAccountViewHolder.secondTextViewTitle.setText(CurrencyFormatter.formatUsd(quickViewAccount.getAvailableBalance()));
            quickViewAccountViewHolder.secondTextViewSubtitle.setVisibility(View.VISIBLE);
            quickViewAccountViewHolder.secondTextViewSubtitle.setText(ViewUtils.getText2(view,R.string.ACCOUNT_AVAILABLE_CREDIT));
            // The due date is shown in local time as MM/dd/yyyy, and its label and value become
            // visible together.
            if (quickViewAccount.getNextPaymentDueDate() != null) {
                quickViewAccountViewHolder.paymentDueDate.setVisibility(View.VISIBLE);
                quickViewAccountViewHolder.thirdTextViewTitle.setVisibility(View.VISIBLE);
                quickViewAccountViewHolder.thirdTextViewTitle.setText(DateFormatter.getInstance(quickViewAccount.getNextPaymentDueDate()).formatLocal("MM/dd/yyyy"));
            }
            // The minimum due arrives as a string and is formatted with formatUsdFromString.
            if (quickViewAccount.getNewPaymentAmountDue() != null) {
                quickViewAccountViewHolder.minPaymentDueAmount.setVisibility(View.VISIBLE);
                quickViewAccountViewHolder.fourthTextViewTitle.setVisibility(View.VISIBLE);
                quickViewAccountViewHolder.fourthTextViewTitle.setText(CurrencyFormatter.formatUsdFromString(quickViewAccount.getNewPaymentAmountDue()));
            }
            quickViewAccountViewHolder.separatorViewBig.setVisibility(View.VISIBLE);
            quickViewAccountViewHolder.separatorView.setVisibility(View.GONE);
            // The bar shows how much of the limit is used: the absolute current balance times 100,
            // divided by the credit limit, truncated to an int. Example: a balance of -250 and a
            // limit of 1000 give 250 * 100 / 1000 = 25.0, so progress 25. A zero limit yields
            // Infinity, whose intValue is Integer.MAX_VALUE; if the balance is also zero it yields
            // NaN, whose intValue is 0. A null balance leaves the bar's previous progress.
            Double currentBalance = quickViewAccount.getCurrentBalance();
            if (currentBalance != null) {
                if (currentBalance < 0) currentBalance = currentBalance * -1;
                Double maxProgress = currentBalance * 100 / quickViewAccount.getCreditLimit();
                quickViewAccountViewHolder.progressBar.setProgress(maxProgress.intValue());
            }
            quickViewAccountViewHolder.rlInfoMinPayment.setVisibility(View.VISIBLE);
            // Each bind sets a new listener that replaces any earlier one. Tapping the icon opens
            // a TooltipDialogFragment on the activity's support fragment manager. The dialog shows
            // the minimum-payment title, the card-specific extra text and an icon, all read
            // through activity.app.
            quickViewAccountViewHolder.ivInfoMinPayment.setOnClickListener(
                    view1 -> {
                        TooltipDialogFragment dialogFragment =
                                TooltipDialogFragment.newInstanceWithText(
                                        activity.app.getString(R.string.ACCOUNT_MIN_PAYMENT_DUE_AMOUNT),
                                        activity.app.getString(R.string.ACCOUNT_MIN_PAYMENT_DUE_AMOUNT_CC_EXTRA),
                                        activity.app.getDrawable(R.drawable.icn_faq_core_blue));
                        dialogFragment.show(activity.getSupportFragmentManager(), dialogFragment.getTag());
                    });
        }
        // Investment types fill only the first column, showing -- when no current balance is
        // known. The credit and deposit views are not touched here.
        if (productType == CompassAccountType.IRA || productType == CompassAccountType.INVESTMENT) {
            if (quickViewAccount.getCurrentBalance() != null) {
                quickViewAccountViewHolder.firstTextViewTitle.setVisibility(View.VISIBLE);
                quickViewAccountViewHolder.firstTextViewTitle.setText(CurrencyFormatter.formatUsd(quickViewAccount.getCurrentBalance()));
                quickViewAccountViewHolder.firstTextViewSubtitle.setVisibility(View.VISIBLE);
                quickViewAccountViewHolder.firstTextViewSubtitle.setText(ViewUtils.getText2(view,R.string.ACCOUNT_CURRENT_BALANCE));
            } else {
                quickViewAccountViewHolder.firstTextViewTitle.setVisibility(View.VISIBLE);
                quickViewAccountViewHolder.firstTextViewTitle.setText("--");
                quickViewAccountViewHolder.firstTextViewSubtitle.setVisibility(View.VISIBLE);
                quickViewAccountViewHolder.firstTextViewSubtitle.setText(ViewUtils.getText2(view,R.string.ACCOUNT_CURRENT_BALANCE));
            }
        }
        // Unlike most fields, the external icon is set on both paths, so it never carries over
        // from a previous account on a reused view.
        if (quickViewAccount.isExternal()) {
            quickViewAccountViewHolder.externalImageView.setVisibility(View.VISIBLE);
        } else {
            quickViewAccountViewHolder.externalImageView.setVisibility(View.GONE);
        }
    }

    /**
     * Holds the card's eighteen child views; ButterKnife.bind fills them from their ids when the
     * holder is constructed.
     */
    static class QuickViewItemViewHolder {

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

        @BindView(R.id.progressBar)
        protected ProgressBar progressBar;

        @BindView(R.id.externalImageView)
        protected ImageView externalImageView;

        @BindView(R.id.separatorView)
        protected View separatorView;

        @BindView(R.id.separatorViewBig)
        protected View separatorViewBig;

        @BindView(R.id.minPaymentText)
        protected CustomTextView minPaymentText;

        public QuickViewItemViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

}
