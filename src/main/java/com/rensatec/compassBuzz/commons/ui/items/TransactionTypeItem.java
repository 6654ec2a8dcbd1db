package com.rensatec.compassBuzz.commons.ui.items;

import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.commons.ui.base.ViewUtils;

/**
 * Static helpers for a single-title item view; the holder is cached in the view tag so lookups run
 * once per view.
 */
public class TransactionTypeItem extends ViewUtils {

    /**
     * Binds only titleTextView; the layout must contain R.id.titleTextView as a CustomTextView or
     * binding throws.
     */
    static class TitleWithAmountItemViewHolder {
        @BindView(R.id.titleTextView)
        protected CustomTextView titleTextView;

        public TitleWithAmountItemViewHolder(final View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * @param view where user wants to check contained holder.
     * @return true if this view has an holder, false otherwise
     */
    public static boolean hasViewHolder(final View view) {
        // A null view or a tag of another type both yield false, so this never throws.
        return view != null && view.getTag() instanceof TitleWithAmountItemViewHolder;
    }

    /**
     * Returns the view holder stored in the tag, creating and storing a new one if missing
     *
     * @param view view holding the item
     * @return holder already set on the view, or a newly created one otherwise
     */
    private static TitleWithAmountItemViewHolder
    getViewHolder(final View view) {
        TitleWithAmountItemViewHolder titleWithAmountItemViewHolder;
        // A tag of any other type is overwritten below, so this view's tag must not be used for
        // anything else.
        if (view.getTag() instanceof TitleWithAmountItemViewHolder	) {
            titleWithAmountItemViewHolder = (TitleWithAmountItemViewHolder) view.getTag();
        } else {
            titleWithAmountItemViewHolder = new TitleWithAmountItemViewHolder(view);
            view.setTag(titleWithAmountItemViewHolder);
        }
        return titleWithAmountItemViewHolder;
    }

    /**
     * Inflate view
     *
     * @param context   of the current view
     * @param container to add the inflated view
     * @return inflated view
     */
    public static View createView(final BaseActivity context, final ViewGroup container) {
        return inflateView(context, container, "TransactionTypeItem", R.layout.item_transaction_type);
    }

    /**
     * Bind model to view
     *
     * @param view  already inflated
     * @param title title for item
     */
    public static void setTitle(final View view, final String title) {
        // Throws on a null view, unlike hasViewHolder; a null title clears the text.
        final TitleWithAmountItemViewHolder holder = getViewHolder(view);
        holder.titleTextView.setText(title);

    }


}
