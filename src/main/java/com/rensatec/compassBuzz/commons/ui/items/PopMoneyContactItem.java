/*
 * Inflates and fills rows of a contact list. createView inflates item_popmoney_contact.
 * bindContact and bindTitle both use a holder cached in the view's tag, so the first bind of a
 * view does the child lookups and later binds reuse them. bindContact writes the contact's full
 * name, then shows either a one-token subtitle or an icon standing for several tokens.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.tools.format.ListUtils;
import com.rensatec.compassBuzz.commons.ui.base.ViewUtils;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.model.popmoney.PopMoneyContact;

/**
 * View to show list of pop money contacts.
 */
public class PopMoneyContactItem extends ViewUtils {

    public static boolean isProductItemView(View view) {
        return view != null && view.getTag() instanceof ProductItemViewHolder;
    }

    private static ProductItemViewHolder getProductItemViewHolder(View view) {
        if (view.getTag() instanceof ProductItemViewHolder) {
            return (ProductItemViewHolder) view.getTag();
        } else {
            ProductItemViewHolder productItemViewHolder = new ProductItemViewHolder(view);
            view.setTag(productItemViewHolder);
            return productItemViewHolder;
        }
    }

    public static View createView(BaseActivity activity, ViewGroup parent) {
        return ViewUtils.inflateView(activity, parent,
                "PopMoneyContactItem", R.layout.item_popmoney_contact);
    }

    /**
     * The contact must be non-null. The subtitle is first made visible, then the token count
     * decides the rest. Two or more tokens hide the subtitle and show bothImageView. Exactly one
     * token shows that token's displayText and hides the icon. An empty list leaves the subtitle
     * visible with its old text and leaves the icon as it was.
     */
    public static void bindContact(View view, PopMoneyContact popMoneyContact) {
        ProductItemViewHolder productItemViewHolder = getProductItemViewHolder(view);
        productItemViewHolder.titleTextView.setText(popMoneyContact.fullName());
        productItemViewHolder.subtitleTextView.setVisibility(View.VISIBLE);
        if (!ListUtils.isEmpty(popMoneyContact.getTokensList())) {
            if (popMoneyContact.getTokensList().size() >= 2) {
                productItemViewHolder.subtitleTextView.setVisibility(View.GONE);
                productItemViewHolder.bothImageView.setVisibility(View.VISIBLE);
            } else {
                productItemViewHolder.subtitleTextView.setText(
                        popMoneyContact.getTokensList().get(0).displayText());
                productItemViewHolder.bothImageView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Only shows and sets the title; the subtitle and icon keep whatever state the view already
     * had.
     */
    public static void bindTitle(View view, String title) {

        ProductItemViewHolder productItemViewHolder = getProductItemViewHolder(view);
        productItemViewHolder.titleTextView.setVisibility(View.VISIBLE);
        productItemViewHolder.titleTextView.setText(title);
    }

    static class ProductItemViewHolder {

        @BindView(R.id.titleTextView)
        protected CustomTextView titleTextView;

        @BindView(R.id.subtitleTextView)
        protected CustomTextView subtitleTextView;

        @BindView(R.id.bothImageView)
        protected ImageView bothImageView;

        public ProductItemViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
