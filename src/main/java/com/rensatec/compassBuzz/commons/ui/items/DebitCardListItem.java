/*
 * Renders one row of the cards list, for either a DebitCard or a CompassAccount, into a view
 * inflated from item_debit_card_list. createView inflates the row and stores the application
 * instance in a static field that bindDebitCard later reads for its image cache, so createView has
 * to run before bindDebitCard. Both bind methods fetch a holder from the view tag, then put the
 * bound model object in the tag. A card shows its cover image, its name and a status line whose
 * colour and icon follow the status text, while an account shows its nickname and an activation
 * notice.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.ui.base.ViewUtils;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.model.accounts.DebitCard;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;

/**
 * @DebitCardListItem.java: Clase que muestra los items del listado de Tarjetas
 *
 */
public class DebitCardListItem extends ViewUtils {

    /**
     * Set on each createView call and read by bindDebitCard to reach the bootstrapper's image
     * cache.
     */
    private static BuzzApplication buzzApplication;


    /**
     * True only for a non-null view whose tag is a DebitCardListItemViewHolder.
     */
    public static boolean hasViewHolder(View view) {
        return view != null && view.getTag() instanceof DebitCardListItemViewHolder;
    }

    /**
     * Returns the tagged holder, or binds a new one to the view and stores it in the tag, so the
     * ButterKnife lookups are skipped while the tag still holds a holder.
     */
    private static DebitCardListItemViewHolder getViewHolder(View view) {
        DebitCardListItemViewHolder holder;
        if (view.getTag() instanceof DebitCardListItemViewHolder) {
            holder = (DebitCardListItemViewHolder) view.getTag();
        } else {
            holder = new DebitCardListItemViewHolder(view);
            view.setTag(holder);
        }
        return holder;
    }

    public static View createView(final BaseActivity activity, final ViewGroup viewGroup) {
        buzzApplication = BuzzApplication.getInstance();
        return inflateView(activity, viewGroup, "DebitCardListItem", R.layout.item_debit_card_list);
    }

    public static void bindDebitCard(final View view, final DebitCard debitCard) {
        final DebitCardListItemViewHolder holder = getViewHolder(view);

        view.setTag(debitCard);

        // Only a non-empty cover URL leads to an image load; with no card or no URL, the generic
        // card drawable is shown.
        if (debitCard != null && debitCard.getCoverURL() != null && !StringUtils.isEmpty(debitCard.getCoverURL())) {
            // A bitmap the bootstrapper already holds under the card key is shown at once, with no
            // network load.
            if (buzzApplication.getBootstrapper().hasImage(debitCard.getCardKey())) {
                holder.debitCardImageView.setImageBitmap(buzzApplication.getBootstrapper().getImage(debitCard.getCardKey()));
                holder.debitCardImageView.setVisibility(View.VISIBLE);
            } else {
                // Picasso loads the URL asynchronously into the image view; the callback makes the
                // view visible on success and puts in the generic card drawable on error.
                Picasso.with(BuzzApplication.getAppContext())
                        .load(debitCard.getCoverURL())
                        .into(holder.debitCardImageView, new Callback() {
                            @Override
                            public void onError() {
                                holder.debitCardImageView.setImageResource(R.drawable.generic_bbva_debit_card);
                                holder.debitCardImageView.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onSuccess() {
                                holder.debitCardImageView.setVisibility(View.VISIBLE);
                            }
                        });
            }

        } else {
            holder.debitCardImageView.setImageResource(R.drawable.generic_bbva_debit_card);
            holder.debitCardImageView.setVisibility(View.VISIBLE);
        }
        if (null != debitCard) {
            holder.debitCardHolderLabel.setText(debitCard.getCardDisplayName());
            holder.debitCardHolderLabel.setId(R.id.cardName);
            holder.noticeTextView.setText(debitCard.getDisplayStatus());
            // A status that is blank or ACTIVE after trimming, ignoring case, goes to the else
            // branch, and other statuses choose their styling by a case-insensitive match. For
            // example, "Card Requested" gets the requested colour and icon, while "Lost" matches
            // no branch and keeps its text with whatever styling the view already had.
            if (!debitCard.getDisplayStatus().trim().equalsIgnoreCase("") && !debitCard.getDisplayStatus().trim().equalsIgnoreCase("ACTIVE")) {
                // BLOCKED and DISABLED get the same background, blocked colour and icon.
                if (debitCard.getDisplayStatus().equalsIgnoreCase("BLOCKED")) {
                    holder.rootLayout.setBackground(ContextCompat.getDrawable(view.getContext(), R.drawable.background_lst));
                    holder.noticeTextView.setTextColor(ContextCompat.getColor(view.getContext(), R.color.status_blocked));
                    holder.noticeTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.card_status_detail_blocked, 0, 0, 0);
                } else if (debitCard.getDisplayStatus().equalsIgnoreCase("DISABLED")) {
                    holder.rootLayout.setBackground(ContextCompat.getDrawable(view.getContext(), R.drawable.background_lst));
                    holder.noticeTextView.setTextColor(ContextCompat.getColor(view.getContext(), R.color.status_blocked));
                    holder.noticeTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.card_status_detail_blocked, 0, 0, 0);
                } else if (debitCard.getDisplayStatus().equalsIgnoreCase("CARD REQUESTED")) {
                    holder.rootLayout.setBackground(ContextCompat.getDrawable(view.getContext(), R.drawable.background_lst));
                    holder.noticeTextView.setTextColor(ContextCompat.getColor(view.getContext(), R.color.status_requested));
                    // Only the requested status also changes the notice view's id to cardStatus.
                    holder.noticeTextView.setId(R.id.cardStatus);
                    holder.noticeTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.card_status_detail_requested, 0, 0, 0);
                } else if (debitCard.getDisplayStatus().equalsIgnoreCase("ACTIVATE")) {
                    // ACTIVATE changes the icon and text colour but leaves the background as it
                    // was.
                    holder.noticeTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.card_status_detail_activate, 0, 0, 0);
                    holder.noticeTextView.setTextColor(ContextCompat.getColor(view.getContext(), R.color.status_activate));
                }
            } else {
                holder.rootLayout.setBackground(ContextCompat.getDrawable(view.getContext(), R.drawable.background_lst));
                holder.noticeTextView.setTextColor(ContextCompat.getColor(view.getContext(), R.color.status_active));
                // The text is replaced with ACTIVE, so a status of "  " is shown as ACTIVE rather
                // than blank.
                holder.noticeTextView.setText("ACTIVE");
                holder.noticeTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.card_status_detail_active, 0, 0, 0);
            }
        }
    }

    /**
     * Shows the account nickname with the active card image; the notice line and yellow background
     * appear only when the account or its credit info allows activation.
     */
    public static void bindCompassAccount(final View view, final CompassAccount compassAccount) {
        final DebitCardListItemViewHolder holder = getViewHolder(view);
        view.setTag(compassAccount);

        if (compassAccount != null) {
            holder.debitCardHolderLabel.setText(compassAccount.getNickname());
            holder.noticeTextView.setVisibility(View.VISIBLE);
            holder.noticeTextView.setTextColor(ContextCompat.getColor(view.getContext(), R.color.bm5));
            holder.debitCardImageView.setImageDrawable(ContextCompat.getDrawable(view.getContext(), R.drawable.active_card));
            // Example: the account's isAllowActivate is false, its credit info's isAllowActivate
            // is true and the account status is empty, so the credit info's card status is shown
            // on the yellow background.
            if (compassAccount.isAllowActivate() || (compassAccount.getCreditMoreInfo() != null && compassAccount.getCreditMoreInfo().isAllowActivate())) {
                if (StringUtils.isEmpty(compassAccount.getCardStatus()) && compassAccount.getCreditMoreInfo() != null) {
                    holder.noticeTextView.setText(compassAccount.getCreditMoreInfo().getCardStatus());
                } else {
                    holder.noticeTextView.setText(compassAccount.getCardStatus());
                }
                holder.noticeTextView.setVisibility(View.VISIBLE);
                holder.rootLayout.setBackground(ContextCompat.getDrawable(view.getContext(), R.drawable.background_lst_yellow));
            } else {
                // Hides the notice that was made visible above when activation is not allowed.
                holder.noticeTextView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Holds the image, name label, notice line and root layout of one row, found by
     * ButterKnife.bind from their ids.
     */
    static class DebitCardListItemViewHolder {
        @BindView(R.id.debitCardImageView)
        protected ImageView debitCardImageView;
        @BindView(R.id.debitCardHolderLabel)
        protected CustomTextView debitCardHolderLabel;
        @BindView(R.id.noticeTextView)
        protected CustomTextView noticeTextView;
        @BindView(R.id.rootLayout)
        protected RelativeLayout rootLayout;

        public DebitCardListItemViewHolder(View rootView) {
            ButterKnife.bind(this, rootView);
        }

    }
}
