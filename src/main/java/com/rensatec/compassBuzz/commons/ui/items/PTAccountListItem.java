package com.rensatec.compassBuzz.commons.ui.items;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.ui.base.ViewUtils;
import com.rensatec.compassBuzz.model.transfers.EasyTransferPayee;

/**
 * List item showing a transfer account with its icon, title and type label.
 */

public class PTAccountListItem extends ViewUtils {

    /**
     * A null view or a view whose tag holds anything else counts as having no holder, so callers
     * can tell a fresh inflation from a recycled row.
     */
    public static boolean hasViewHolder(final View view) {
        return view != null && view.getTag() instanceof DestinationAccountListItemViewHolder;
    }

    // returns the view holder stored in the view's tag, creating and storing one if there is none
    private static DestinationAccountListItemViewHolder getOrCreateViewHolder(@NonNull final View view) {
        DestinationAccountListItemViewHolder viewHolder;

        /**
         * Anything saved using {@link View#setTag(Object)} can be retrieved by using{@link View#getTag()}.
         * If there is no tag or the tag is not a DestinationAccountListItemViewHolder,
         * then viewHolder is a new DestinationAccountListItemViewHolder bound with ButterKnife.
         */
        if (view.getTag() instanceof DestinationAccountListItemViewHolder)
            viewHolder = (DestinationAccountListItemViewHolder) view.getTag();
        else {

            // stores data associated with the view
            viewHolder = new DestinationAccountListItemViewHolder(view);
            view.setTag(viewHolder);
        }

        return viewHolder;
    }

    // builds the type label shown for the payee; empty when the payee has no type
    private static String getPayeeTypeLabel(View v, EasyTransferPayee payee) {
        String label = "";
        if (payee.getPayeeType() != null) {
            switch (payee.getPayeeType()) {
                // A SOURCE label joins the type and its verified state with " | ", so the one text
                // view shows both.
                case "SOURCE":
                    String status = (payee.isConfirmed()
                            ? getText2(v, R.string.ACCOUNT_VERIFIED)
                            : getText2(v, R.string.ACCOUNT_NOT_VERIFIED));
                    label = getText2(v, R.string.TRANSFER_TYPE_SOURCE)
                            + " | "
                            + status;
                    break;
                case "POPMONEY":
                    label = getText2(v, R.string.TRANSFER_TYPE_POPMONEY);
                    break;
                case "EXTERNAL":
                    // A null subtype is switched on as an empty string, so it falls to the
                    // other-bank label.
                    switch (payee.getPayeeSubType() != null ? payee.getPayeeSubType() : "") {
                        case "WIRE":
                            label = getText2(v, R.string.TRANSFER_TYPE_WIRE);
                            break;
                        case "ACH":
                            label = getText2(v, R.string.TRANSFERR_TYPE_ACH);
                            break;
                        case "ACH_WIRE":
                            label = getText2(v, R.string.TRANSFER_TYPE_ACH_WIRE);
                            break;
                        default:
                            label = getText2(v, R.string.ADD_DESTINATION_OPTION_OTHERBANK);
                            break;
                    }
                    break;
                case "THIRDPARTY":
                    label = getText2(v, R.string.TRANSFER_TYPE_THIRD_PARTY_BBVA);
                    break;
                // Any type not named above, and an EXTERNAL subtype not named, both fall back to
                // the other-bank label.
                default:
                    label = getText2(v, R.string.ADD_DESTINATION_OPTION_OTHERBANK);
                    break;
            }
        }

        return label;
    }

    /**
     * Get the title for a payee
     *
     * @param payee the payee
     * @return displayed in the title label
     */
    private static String getPayeeTitle(EasyTransferPayee payee) {

        // Fallback order is display name, then first name, then last name; an empty string when
        // all three are null.
        if (payee.getPayeeDisplayName() != null) {
            return payee.getPayeeDisplayName();
        } else if (payee.getName() != null) {
            return payee.getName();
        } else if (payee.getLastName() != null) {
            return payee.getLastName();
        } else {
            return "";
        }
    }

    /**
     * Determine which icon to use
     *
     * @param payee the destination object
     * @return the drawable resource id of the icon
     */
    private static int getPayeeIconResource(EasyTransferPayee payee) {
        // The null check comes first because a payee with no type still gets the generic
        // destination icon.
        boolean isSourceAccount = payee.getPayeeType() != null && payee.getPayeeType().equals("SOURCE");
        int iconId;

        if (isSourceAccount) {
            iconId = payee.isConfirmed()
                    ? R.drawable.source_acct_verified_large
                    : R.drawable.source_acct_unverified_large;
        } else {
            iconId = R.drawable.dest_acct_verified_list;
        }

        return iconId;
    }

    /**
     * Inflates a list item to be displayed
     *
     * @param baseActivity activity used to inflate the layout
     * @param parent       parent view group of the item
     * @return the inflated item view
     */
    @NonNull
    public static View inflateView(@NonNull final BaseActivity baseActivity, @NonNull final ViewGroup parent) {
        return inflateView(baseActivity, parent, "PTAccountListItem", R.layout.item_pt_accounts_list);
    }

    /**
     * Bind a payee item
     *
     * @param view  Account list view
     * @param payee Payee object
     */
    public static void bindPayee(@NonNull final View view, @NonNull final EasyTransferPayee payee) {
        // The holder is reused from the view tag, so rebinding a recycled row sets every field
        // again rather than keeping old values.
        DestinationAccountListItemViewHolder holder = getOrCreateViewHolder(view);
        holder.accountSummaryTextView.setText(getPayeeTitle(payee));
        holder.accountTypeTextView.setText(getPayeeTypeLabel(view, payee));
        // The content description is the type label with the button word appended directly, with
        // no separator between them.
        holder.accountTypeTextView.setContentDescription(getPayeeTypeLabel(view, payee) + BuzzApplication.getAppContext().getString(R.string.BUTTON));
        holder.accountImageView.setImageResource(getPayeeIconResource(payee));
    }

    /**
     * Bind a payee item for international account
     *
     * @param view           The account view object
     * @param accountSummary Text shown as the account summary
     * @param accountType    The account type
     */
    static public void bindInternationalAccount(@NonNull final View view, @NonNull final String accountSummary, @NonNull final String accountType) {
        DestinationAccountListItemViewHolder holder = getOrCreateViewHolder(view);
        holder.accountSummaryTextView.setText(accountSummary);
        holder.accountTypeTextView.setText(accountType);

        // The international icon is fixed; the content description is left as whatever an earlier
        // bind set.
        holder.accountImageView.setImageResource(R.drawable.icn_manage_international_acct);
    }

    /**
     * Holds the bound views of an account list item
     */
    static class DestinationAccountListItemViewHolder {

        @BindView(R.id.accountSummaryTextView)
        protected TextView accountSummaryTextView;
        @BindView(R.id.bankfield)
        protected TextView accountTypeTextView;
        @BindView(R.id.accountImageView)
        protected ImageView accountImageView;

        public DestinationAccountListItemViewHolder(View view) { ButterKnife.bind(this, view);}
    }
}
