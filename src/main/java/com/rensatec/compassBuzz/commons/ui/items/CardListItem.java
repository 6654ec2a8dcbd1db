/*
 * Builds and fills the row view for a card list, using a view holder that is found on or cached to
 * the view's tag. createView inflates the row. One of bindCreditCard, bindDebitCard or
 * bindRequestDebitCard then sets the label text, button text, background colour and click handlers
 * from a card status or an account. Clicks on the row or its button go to one static
 * CardActionListener that setListener stores for all rows, so it must be set before any bound row
 * is tapped.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import androidx.core.content.ContextCompat;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.ui.base.ViewUtils;
import com.rensatec.compassBuzz.commons.ui.widget.CustomButton;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.model.accounts.CreditMoreInfo;
import com.rensatec.compassBuzz.model.accounts.DebitCard;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;

public class CardListItem extends ViewUtils {

	/**
	 * Shared by every row and replaced by each setListener call. It is read only when a click
	 * happens, not when binding.
	 */
	private static CardActionListener listener;

	/**
	 * True only while the tag still holds a holder. bindCreditCard and bindDebitCard put the card
	 * on the tag, so after either of them this returns false.
	 */
	public static boolean isCardListItem(View convertView) {
        return convertView != null && convertView.getTag() instanceof CardListItemViewHolder;
    }

    static class CardListItemViewHolder {
        @BindView(R.id.rootLayout)
        protected RelativeLayout rootLayout;

        @BindView(R.id.cardHolderLabel)
        protected CustomTextView cardHolderLabel;

        @BindView(R.id.customButton)
        protected CustomButton customButton;

        /**
         * ButterKnife fills the three annotated fields from the view through the generated binding
         * class.
         */
        public CardListItemViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Reuses the holder cached on the tag, or else binds a new one and caches it. A tag holding
     * anything else, such as a card, is overwritten.
     */
    private static CardListItemViewHolder getViewHolder(View view) {
        CardListItemViewHolder viewHolder;
        if (view.getTag() instanceof CardListItemViewHolder) {
            viewHolder = (CardListItemViewHolder) view.getTag();
        } else {
            viewHolder = new CardListItemViewHolder(view);
            view.setTag(viewHolder);
        }
        return viewHolder;
    }

    /**
     * Delegates to the inherited inflateView with the item_card_list layout. The returned row
     * still needs one of the bind methods.
     */
    public static View createView(BaseActivity activity, ViewGroup parent) {
        return inflateView(activity, parent, "DebitCardListItem", R.layout.item_card_list);
    }

    public interface CardActionListener {
        void onCreditCardSelected(CreditMoreInfo creditCard);

        void onDebitCardSelected(DebitCard debitCard);

        void onAccountSelected(CompassAccount compassAccount);
    }

    public static void setListener(CardActionListener cardListener) {
        listener = cardListener;
    }

    public static void bindCreditCard(View view, final CreditMoreInfo creditCard) {
        CardListItem.CardListItemViewHolder holder = CardListItem.getViewHolder(view);
        // Replaces the holder on the tag with the card, so the next getViewHolder call on this
        // view binds the views again.
        view.setTag(creditCard);
        // A null card leaves the row's texts, colours and click handlers from its earlier bind.
        if (creditCard != null) {

            // A blank or whitespace-only status counts as active: for example " active " trims to
            // "active" and matches here. Each branch sets only what it names, so a reused row
            // keeps any background colour or GONE visibility that an earlier bind set.
            if (creditCard.getCardStatus().trim().equalsIgnoreCase("") || creditCard.getCardStatus().trim().equalsIgnoreCase("ACTIVE")) {
                holder.cardHolderLabel.setText(getText2(view, R.string.TRANSACTION_CARD_ACTIVE_TEXT));
                holder.customButton.setText(getText2(view, R.string.TRANSACTION_CARD_ACTIVE));

            } else if (creditCard.getCardStatus().equalsIgnoreCase("BLOCKED")) {
                holder.cardHolderLabel.setText(getText2(view, R.string.TRANSACTION_CARD_BLOCKED_TEXT));
                holder.customButton.setText(getText2(view, R.string.TRANSACTION_CARD_BLOCKED));
                holder.rootLayout.setBackgroundColor(ContextCompat.getColor(view.getContext(), R.color.rm6));

            } else if (creditCard.getCardStatus().equalsIgnoreCase("DISABLED")) {
                holder.cardHolderLabel.setText(getText2(view, R.string.TRANSACTION_CARD_DISABLE_TEXT));
                holder.rootLayout.setBackgroundColor(ContextCompat.getColor(view.getContext(), R.color.ym4));
                holder.customButton.setText(getText2(view, R.string.TRANSACTION_CARD_DISABLE));

            } else if (creditCard.getCardStatus().equalsIgnoreCase("ACTIVATE")) {
                // Without allowActivate the row hides both label and button, the same as for an
                // unrecognised status.
                if (creditCard.isAllowActivate()) {
                    holder.cardHolderLabel.setText(getText2(view, R.string.TRANSACTION_CARD_ACTIVATE_TEXT));
                    holder.customButton.setText(getText2(view, R.string.ACTIVATE));
                    holder.rootLayout.setBackgroundColor(ContextCompat.getColor(view.getContext(), R.color.ym4));
                } else {
                    holder.cardHolderLabel.setVisibility(View.GONE);
                    holder.customButton.setVisibility(View.GONE);
                }

            } else if (creditCard.getCardStatus().trim().equalsIgnoreCase("CLOSED")) {
                holder.cardHolderLabel.setText(getText2(view, R.string.TRANSACTION_CARD_CLOSED_TEXT));
                // Closed and inactive cards get their own label but the active-card button text.
                holder.customButton.setText(getText2(view, R.string.TRANSACTION_CARD_ACTIVE));

            } else if (creditCard.getCardStatus().trim().equalsIgnoreCase("INACTIVE")) {
                holder.cardHolderLabel.setText(getText2(view, R.string.TRANSACTION_CARD_INACTIVE_TEXT));
                holder.customButton.setText(getText2(view, R.string.TRANSACTION_CARD_ACTIVE));

            } else {
                holder.cardHolderLabel.setVisibility(View.GONE);
                holder.customButton.setVisibility(View.GONE);
            }

            // Each lambda captures this card, so a reused row reports the card from its latest
            // bind.
            holder.customButton.setOnClickListener(v -> listener.onCreditCardSelected(creditCard));
            holder.rootLayout.setOnClickListener(v -> listener.onCreditCardSelected(creditCard));
        }

    }

    public static void bindRequestDebitCard(View view, String stringResource, int drawableResource, final CompassAccount compassAccount) {
        CardListItemViewHolder holder = getViewHolder(view);

        // The String is shown as literal text and is not looked up as a resource.
        holder.cardHolderLabel.setText(stringResource);
        // Puts the drawable to the left of the label; the zeros mean no drawable on the other
        // sides.
        holder.cardHolderLabel.setCompoundDrawablesWithIntrinsicBounds(drawableResource, 0, 0, 0);

        holder.customButton.setText(getText2(view, R.string.REQUEST_NEW_DEBIT_CARD_REQUEST));
        // Gives the button the requestButton id, so lookups by that id find this row's button.
        holder.customButton.setId(R.id.requestButton);
        // Reports the account rather than a card. This method leaves the holder on the tag.
        holder.customButton.setOnClickListener(v -> listener.onAccountSelected(compassAccount));
        holder.rootLayout.setOnClickListener(v -> listener.onAccountSelected(compassAccount));
    }

    public static void bindDebitCard(View view, final DebitCard debitCard) {
        CardListItem.CardListItemViewHolder holder = CardListItem.getViewHolder(view);
        view.setTag(debitCard);
        if (debitCard != null) {

            // Clears any left drawable that bindRequestDebitCard put on this row before.
            holder.cardHolderLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            // Only the last check trims the status. A status matching none of the four branches
            // keeps the label and button text from earlier binds.
            if (debitCard.getDisplayStatus().equalsIgnoreCase("DISABLED")) {
                holder.cardHolderLabel.setText(getText2(view, R.string.TRANSACTION_CARD_DISABLE_TEXT));
                holder.rootLayout.setBackgroundColor(ContextCompat.getColor(view.getContext(), R.color.ym4));
                holder.customButton.setText(getText2(view, R.string.TRANSACTION_CARD_DISABLE));

            } else if (debitCard.getDisplayStatus().equalsIgnoreCase("BLOCKED")) {
                holder.cardHolderLabel.setText(getText2(view, R.string.TRANSACTION_CARD_BLOCKED_TEXT));
                holder.customButton.setText(getText2(view, R.string.TRANSACTION_CARD_BLOCKED));
                holder.rootLayout.setBackgroundColor(ContextCompat.getColor(view.getContext(), R.color.rm6));

            } else if (debitCard.getDisplayStatus().equalsIgnoreCase("ACTIVATE")) {
                holder.cardHolderLabel.setText(getText2(view, R.string.TRANSACTION_CARD_ACTIVATE_TEXT));
                holder.customButton.setText(getText2(view, R.string.ACTIVATE));
                holder.rootLayout.setBackgroundColor(ContextCompat.getColor(view.getContext(), R.color.ym4));

            } else if (debitCard.getDisplayStatus().trim().equalsIgnoreCase("") || debitCard.getDisplayStatus().trim().equalsIgnoreCase("ACTIVE")) {
                holder.cardHolderLabel.setText(getText2(view, R.string.TRANSACTION_CARD_ACTIVE_TEXT));
                holder.customButton.setText(getText2(view, R.string.TRANSACTION_CARD_ACTIVE));
            }

            // Both the button and the whole row report the same captured card to the shared
            // listener.
            holder.customButton.setOnClickListener(v -> listener.onDebitCardSelected(debitCard));
            holder.rootLayout.setOnClickListener(v -> listener.onDebitCardSelected(debitCard));
        }
    }
}
