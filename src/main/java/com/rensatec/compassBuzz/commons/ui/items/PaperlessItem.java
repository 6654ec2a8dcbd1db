package com.rensatec.compassBuzz.commons.ui.items;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.ui.base.ViewUtils;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;

/**
 * This class acts as a controller for Go Paperless list item:
 * it binds account data into the views kept in a view holder
 */

public class PaperlessItem extends ViewUtils {

    /**
     * Maps an account type code to its display label; unknown codes give an empty string
     */
    public static String getAccountTypeLabel( int code, BuzzApplication buzzApplication ) {
        String result = "";
        // Codes not listed here fall through and leave the empty string.
        switch (code) {
            case 1: // checking
                result = buzzApplication.getString(R.string.ACCOUNT_SUBTYPE_DEPOSIT_CHECKING);
                break;
            case 11: // savings
                result = buzzApplication.getString(R.string.SAVINGS);
                break;
            case 2: // money market
                result = buzzApplication.getString(R.string.ACCOUNT_SUBTYPE_DEPOSIT_MONEY_MARKET);
                break;
            case 61: // certificate of deposit
                // Removing every "s" turns a plural label singular, but it also drops any "s"
                // elsewhere in the word.
                result = buzzApplication.getString(R.string.ACCOUNT_CD).replace("s", "");
                break;
            case 62: // IRA
                result = buzzApplication.getString(R.string.ACCOUNT_SUBTYPE_CD_AND_RETIREMENT_IRA);
                break;
            case 81: // credit card
                result = buzzApplication.getString(R.string.ENABLE_CARD_CREDIT).replace("s", "");
                break;
            case 71: // overdraft protection
                result = buzzApplication.getString(R.string.ACCOUNT_SUBTYPE_CREDIT_ODP);
                break;
            case 73: // line of credit
                result = buzzApplication.getString(R.string.ACCOUNT_SUBTYPE_CREDIT_LINE).replace("s", "");
                break;
            case 72: // loan
                result = buzzApplication.getString(R.string.ACCOUNT_TYPE_LOAN).replace("s", "");
                break;
            case 74: // mortgage
                result = buzzApplication.getString(R.string.ACCOUNT_SUBTYPE_LOAN_MORTGAGES).replace("s", "");
                break;
        }

        return result;
    }

    /**
     * A private method for finding if a view holder for the account view already exists or not
     * If it exists we get it, otherwise we create it
     *
     * @param view list item in account list
     * @return the view holder of the item
     */
    private static AccountItemViewHolder getOrCreateViewHolder(@NonNull final View view) {
        AccountItemViewHolder viewHolder;

        if (view.getTag() instanceof AccountItemViewHolder)
            viewHolder = (AccountItemViewHolder) view.getTag();
        else {
            viewHolder = new AccountItemViewHolder(view);
            view.setTag(viewHolder);
        }

        return viewHolder;
    }

    /**
     * Inflate prepares the already defined xml into a view
     *
     * @param baseActivity    BaseActivity, context
     * @param parent ViewGroup
     * @return view
     */
    @NonNull
    public static View inflateView(@NonNull final BaseActivity baseActivity, @NonNull final ViewGroup parent) {
        return inflateView(baseActivity, parent, "PaperlessItem", R.layout.item_go_paperless_editable_view);
    }

    /**
     * Method called to bind (populate) the contents into the list item view inflated above
     *
     * @param view    View
     * @param account CompassAccount object
     * @param i       position of the item in the list, saved as the tag of the switch
     */
    public static void bindAccount(@NonNull final View view, @NonNull final CompassAccount account,
                                   @NonNull final int i) {
        AccountItemViewHolder holder = getOrCreateViewHolder(view);

        // Get reference to the Switch by finding the ONLY View that uses its R id  goPaperlessSwitch
        Switch goPaperLess = (Switch) view.findViewById(R.id.goPaperlessSwitch);

        // Determine appearance based on the go paperless flag of the account class being populated
        // If turned on the switch will appear as On, otherwise Off
        if (!account.isGoPaperLessOn()) {
            goPaperLess.setChecked(false);
        } else {
            goPaperLess.setChecked(true);
        }

        // The list position is stored on the switch so a toggle listener can find the account it
        // belongs to.
        goPaperLess.setTag(i); // save list item index

        // Set the text of accounts and last 4 digits of routing
        String routingNumber = "";

        if (account.geNumberFromRouting() != null) {
            String routingNumFull = account.geNumberFromRouting();
            // Keeps the last four characters, e.g. "061000227" gives "0227"; a value shorter than
            // four characters throws.
            routingNumber = routingNumFull.substring(routingNumFull.length() - 4);
        }
        /**
         * If there's a bank Id populate nickname with last four digits and get the
         * account type label from its type code. Otherwise show just the nickname
         * and the account type description.
         */
        if (account.getBankId() !=null && !account.getBankId().equals("")) {
            holder.acc_last_four.setText(account.getNickname() + " *" + routingNumber);
            // With a bank id the type description must parse as an int, otherwise parseInt throws.
            holder.small_accnt.setText(getAccountTypeLabel(Integer.parseInt(account.getAccountTypeDescription()), BuzzApplication.from(view.getContext())));
        } else {
            holder.acc_last_four.setText(account.getNickname());
            holder.small_accnt.setText(account.getAccountTypeDescription());
        }

        // Display different account labels and set color information based on the class if the account
        if (!account.isConsumer()) {
            // The business prefix is applied after the label is set, so it prefixes either the
            // mapped or the raw description.
            holder.small_accnt.setText("Business " + holder.small_accnt.getText());
            holder.acc_last_four.setTextColor(ContextCompat.getColor(view.getContext(), R.color.km0));
        } else {
            holder.small_accnt.setText(holder.small_accnt.getText());
            holder.acc_last_four.setTextColor(ContextCompat.getColor(view.getContext(), R.color.km0));
        }
    }

    static class AccountItemViewHolder {
        @BindView(R.id.acc_last_four)
        protected TextView acc_last_four;
        @BindView(R.id.small_accnt)
        protected TextView small_accnt;

        public AccountItemViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
