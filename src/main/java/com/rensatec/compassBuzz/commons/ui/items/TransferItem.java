/*
 * Inflates and fills a transfer menu row. createView inflates the row layout; bind fetches the
 * holder cached in the view's tag, creating it on first use, and copies a TransferItemModel's
 * title, id, subtitle, counter, image and a content description into its views. TransferItemModel
 * carries those values plus a category, and orders itself by priority so lists of rows can be
 * sorted. bind expects views from createView's layout, because the holder looks up that layout's
 * ids.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.tools.InternalConstants;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.commons.ui.base.ViewUtils;

public class TransferItem extends ViewUtils {

    /**
     * Fields are package-private so the binding class in this package can assign and clear them.
     */
    static class TitleWithAmountItemViewHolder {
        @BindView(R.id.imageView)
        ImageView imageView;
        @BindView(R.id.textView01)
        CustomTextView titleTextView;
        @BindView(R.id.textView02)
        CustomTextView subTitleTextView;
        @BindView(R.id.counterTextView)
        CustomTextView counterTextView;
        @BindView(R.id.relativeTransfer)
        RelativeLayout containerLayout;

        /**
         * ButterKnife.bind runs the matching _ViewBinding constructor, so all five fields are set
         * once this returns.
         */
        TitleWithAmountItemViewHolder(final View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Returns the view holder stored in the tag, creating and storing a new one if missing
     *
     * @param view view holding the item
     * @return item ready to bind data
     */
    private static TitleWithAmountItemViewHolder getViewHolder(final View view) {
        // Caching in the tag avoids repeated lookups on reused rows. It also matters because bind
        // changes the title view's id, and a new holder would search for R.id.textView01 again.
        // Any other object in the tag is replaced, and a null view throws NullPointerException.
        TitleWithAmountItemViewHolder charItem = null;
        if (view.getTag() instanceof TitleWithAmountItemViewHolder) {
            charItem = (TitleWithAmountItemViewHolder) view.getTag();
        } else {
            charItem = new TitleWithAmountItemViewHolder(view);
            view.setTag(charItem);
        }
        return charItem;
    }

    /**
     * Inflate view
     *
     * @param context of the current view
     * @param container to add the inflated view
     * @return inflated view
     */
    public static View createView(final BaseActivity context, final ViewGroup container) {
        // The row layout must hold the five ids the holder binds.
        return inflateView(context, container, "TransferItem", R.layout.item_transfer_subtitled_view);
    }

    /**
     * Bind model to view
     *
     * @param view already inflated
     * @param model data for this item
     */
    public static void bind(final View view, final TransferItemModel model) {
        final TitleWithAmountItemViewHolder holder = getViewHolder(view);
        holder.titleTextView.setText(model.getTitle());
        // Replaces the title view's id with the model id, which is 0 when the model was built
        // without one.
        holder.titleTextView.setId(model.getId());

        // An empty subtitle uses GONE rather than INVISIBLE so the row frees its space; the
        // VISIBLE branch restores it on a reused row.
        if(!StringUtils.isEmpty(model.getSubtitle())){
            holder.subTitleTextView.setText(model.getSubtitle());
            holder.subTitleTextView.setVisibility(View.VISIBLE);
        } else {
            holder.subTitleTextView.setVisibility(View.GONE);
        }

        // The counter shows only when positive: counter 3 displays "3", while 0 (the default from
        // the shorter constructors) or a negative value hides it.
        if(model.getCounter() > 0){
            holder.counterTextView.setText(model.getCounter() + "");
            holder.counterTextView.setVisibility(View.VISIBLE);
        } else {
            holder.counterTextView.setVisibility(View.GONE);
        }

        // Set on every bind so a reused row does not keep the previous model's image.
        holder.imageView.setImageResource(model.getImageResource());

        // cases are ordinals of InternalConstants.FeatureScreen
        switch (model.getType().ordinal()) {
            // Types not listed fall to default and leave the content description unchanged,
            // including one set by an earlier bind. Reordering FeatureScreen constants shifts
            // which case matches, and a null type throws NullPointerException at ordinal().
            case 17:
                holder.titleTextView.setContentDescription("bSendMoney");
                break;
            case 19:
                holder.titleTextView.setContentDescription("bTransactionActivity");
                break;
            case 18:
                holder.titleTextView.setContentDescription("bManageInternationalAccounts");
                break;
            case 16:
                holder.titleTextView.setContentDescription("pSendMoney");
                break;
            case 20:
                holder.titleTextView.setContentDescription("pptTransactionActivity");
                break;
            case 23:
                holder.titleTextView.setContentDescription("pManageInternationalAccounts");
                break;
            case 22:
                holder.titleTextView.setContentDescription("pTransactionActivity");
                break;
            default: break;
        }

    }

    /**
     * Holds one row's values. The fields are private, are set only in the constructors and are
     * read through getters.
     */
    public static class TransferItemModel implements Comparable<TransferItemModel> {
        private String title;
        private String subtitle;
        private int imageResource;
        private InternalConstants.FeatureScreen type;
        /**
         * All three constructors overwrite this 0 with their argument, which may be null;
         * compareTo handles that.
         */
        private Integer priority = 0;
        private InternalConstants.EntitlementState category;
        /**
         * Stays 0 unless the eight-argument constructor is used, and 0 keeps the counter hidden in
         * bind.
         */
        private int counter;
        /**
         * Stays 0 with the six-argument constructor; bind writes it as the title view's id.
         */
        private int id;

        public TransferItemModel(final String title,
                                 final String subtitle,
                                 final int imageResource,
                                 final InternalConstants.FeatureScreen type,
                                 final Integer priority,
                                 final InternalConstants.EntitlementState category) {
            this.title = title;
            this.subtitle = subtitle;
            this.imageResource = imageResource;
            this.type = type;
            this.priority = priority;
            this.category = category;
        }

        public TransferItemModel(final String title,
                                 final String subtitle,
                                 final int imageResource,
                                 final InternalConstants.FeatureScreen type,
                                 final Integer priority,
                                 final InternalConstants.EntitlementState category,
                                 final int id) {
            this.title = title;
            this.subtitle = subtitle;
            this.imageResource = imageResource;
            this.type = type;
            this.priority = priority;
            this.category = category;
            this.id = id;
        }

        public TransferItemModel(final String title,
                                 final String subtitle,
                                 final int imageResource,
                                 final InternalConstants.FeatureScreen type,
                                 final Integer priority,
                                 final InternalConstants.EntitlementState category,
                                 final int counter,
                                 final int id) {
            this.title = title;
            this.subtitle = subtitle;
            this.imageResource = imageResource;
            this.type = type;
            this.priority = priority;
            this.category = category;
            this.counter = counter;
            this.id = id;
        }

        /**
         * Sorts ascending by priority with null first: 2 against 5 gives a negative result, null
         * against 3 gives -1, 3 against null gives 1, and two nulls compare equal.
         */
        @Override
        public int compareTo(TransferItemModel other) {
            final Integer otherPriority = other.getPriority();
            return this.priority != null ? (otherPriority != null ? this.priority.compareTo(otherPriority) : 1)
                    : ( otherPriority != null ? -1 : 0 );
        }

        public InternalConstants.EntitlementState getCategory() {
            return category;
        }

        public InternalConstants.FeatureScreen getType() {
            return type;
        }

        public int getCounter() {
            return counter;
        }

        public int getImageResource() {
            return imageResource;
        }

        /**
         * May return null when a constructor received null.
         */
        public Integer getPriority() {
            return priority;
        }

        public int getId() {
            return id;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getTitle() {
            return title;
        }
    }
}
