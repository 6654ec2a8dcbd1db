/*
 * Renders one secure message into a list row. createView inflates the row, and bind fills the
 * subject, the date, the attachment marker, a secondary line and a reference id. The holder is
 * created on a view's first bind and cached in its tag, so later binds of a recycled row reuse it.
 * isSecureMessageView reports whether a view already carries that holder. Because rows are reused,
 * any view that bind does not set for a given message keeps its text or state from the previous
 * binding.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.tools.format.MonthNameFormatter;
import com.rensatec.compassBuzz.commons.ui.base.ViewUtils;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.model.messages.Message;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Secure Message Item
 */
public class SecureMessageItem extends ViewUtils {

    /**
     * Compared with the name of the message type's enum constant to choose the typeface and the
     * secondary line.
     */
    public static String SENT_TYPE = "SENT";
    public static String RECEIVED_TYPE = "RECEIVED";

    /**
     * Has Secure Message View Tag
     *
     * @param baseView {@code View} holding the base view
     *
     * @returns {@code boolean} value
     */
    public static boolean isSecureMessageView(View baseView) {
        // True only after getViewHolder has tagged the view during bind; a freshly inflated row
        // gives false.
        return (baseView != null) && (baseView.getTag() instanceof SecureMessageItemViewHolder);
    }

    /**
     * Get Secure Message View Holder
     *
     * @param baseView {@code View} holding the base view
     *
     * @return {@code Secure Message View Holder}
     */
    private static SecureMessageItemViewHolder getViewHolder(View baseView) {
        SecureMessageItemViewHolder viewHolder;
        Object tag = baseView.getTag();
        // Any other tag object is replaced by the new holder.
        if (tag instanceof SecureMessageItemViewHolder) {
            viewHolder = (SecureMessageItemViewHolder) tag;
        } else {
            viewHolder = new SecureMessageItemViewHolder(baseView);
            baseView.setTag(viewHolder);
        }
        return viewHolder;
    }

    /**
     * Create Secure Message View
     *
     * @apiNote {@code BaseActivity} holding the item activity
     * @apiNote {@code ViewGroup} holding the group view
     *
     * @return {@code View}
     */
    public static View createView(BaseActivity activity, ViewGroup groupView){
        return inflateView(activity, groupView, "SecureMessageItem", R.layout.item_secure_message);
    }

    /**
     * Bind Secure Message Data
     *
     * @apiNote {@code View} holding the base view
     * @apiNote {@code Message} holding the item data
     */
    public static void bind(View baseView, Message message) {

        SecureMessageItemViewHolder viewHolder = getViewHolder(baseView);

        // A null message leaves the whole row as it was last bound.
        if (message != null) {
            viewHolder.descTextView.setText(message.getSubject());
            // Unread subjects are bold and read ones normal; any other status keeps the typeface
            // from the previous binding.
            if(message.getMessageStatus().equals(Message.MessageStatus.UNREAD)){
                viewHolder.descTextView.setTypeface(null, Typeface.BOLD);
            }else if(message.getMessageStatus().equals(Message.MessageStatus.READ)){
                viewHolder.descTextView.setTypeface(null, Typeface.NORMAL);
            }

            // A sent message is always drawn in normal weight, even when the unread branch above
            // made it bold.
            if(message.getMessageType().name().equals(SENT_TYPE)){
                viewHolder.descTextView.setTypeface(null, Typeface.NORMAL);
            }

            Date date = message.getDate();
            // Two-digit day of month, for example 07 for the 7th; a missing date puts the
            // TWO_HYPHEN string in all three date views.
            SimpleDateFormat sdf = new SimpleDateFormat("dd", Locale.getDefault());
            String dateStr = date != null
                    ? sdf.format(date)
                    : getText2(baseView, R.string.TWO_HYPHEN);
            viewHolder.dayTextView.setText(dateStr);

            MonthNameFormatter monthUtility = new MonthNameFormatter();
            dateStr = date != null
                    ? monthUtility.getShortMonth(date).toUpperCase(Locale.getDefault())
                    : getText2(baseView, R.string.TWO_HYPHEN);
            viewHolder.monthTextView.setText(dateStr);

            sdf = new SimpleDateFormat("yyyy", Locale.getDefault());
            dateStr = date != null
                    ? sdf.format(date)
                    : getText2(baseView, R.string.TWO_HYPHEN);
            viewHolder.yearTextView.setText(dateStr);

            if(message.isAttachmentFlag()) {
                viewHolder.messageAttachementImageView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.messageAttachementImageView.setVisibility(View.GONE);
            }
            // The sender is skipped when missing or when it contains the text "null", and in that
            // case altdescTextView is hidden.
            if(message.getFrom() != null && !message.getFrom().contains("null")) {
                // Any type other than RECEIVED shows the account display name, and a received
                // message shows its sender. Example: a sent message whose display name is an empty
                // string hides the line.
                if (!String.valueOf(message.getMessageType().name()).equals(RECEIVED_TYPE)) {
                    if (message.getAccountDisplayName() == null || message.getAccountDisplayName().equals("") || message.getAccountDisplayName().contains("null")) {
                        viewHolder.altdescTextView.setVisibility(View.GONE);
                    } else {
                        viewHolder.altdescTextView.setVisibility(View.VISIBLE);
                        viewHolder.altdescTextView.setText(message.getAccountDisplayName());
                    }
                } else {
                        // Visibility is set here, since an earlier sent message may have hidden
                        // the view.
                        viewHolder.altdescTextView.setVisibility(View.VISIBLE);
                        viewHolder.altdescTextView.setText(message.getFrom());
                }
            } else {
                viewHolder.altdescTextView.setVisibility(View.GONE);
            }
            // Without a usable id, the reference view keeps its earlier text. Example: an id of
            // 4821 shows "Ref. ID: 4821".
            if(message.getMessageId() != null && !message.getMessageId().contains("null")) {
                viewHolder.accountTypeTextView.setText("Ref. ID: " + message.getMessageId());
            }
        }
    }

    /**
     * Holds Secure Message Item Views
     */
    static class SecureMessageItemViewHolder {
        @BindView (R.id.dayTextView)             protected CustomTextView dayTextView;
        @BindView (R.id.monthTextView)           protected CustomTextView monthTextView;
        @BindView (R.id.yearTextView)            protected CustomTextView yearTextView;
        @BindView (R.id.subjectMessageField)     protected TextView descTextView;
        @BindView (R.id.altdescTextView)         protected TextView altdescTextView;
        @BindView (R.id.referenceIdField)        protected TextView accountTypeTextView;
        @BindView (R.id.messageAttachementImageView) ImageView messageAttachementImageView;

        public SecureMessageItemViewHolder(View view) {
            // Fills the annotated fields through the generated binding, which throws if any of the
            // seven views is missing.
            ButterKnife.bind(this, view);
        }
    }
}
