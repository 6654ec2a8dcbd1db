/*
 * Inflates a list row that shows only a title and sets it from a TitleAloneData. TitleAloneData
 * carries the title plus an optional order used by compareTo, equals and hashCode, so lists of it
 * can be sorted by that order. getHolder caches the row's holder in the view's tag.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.ui.base.ViewUtils;

public class TitleAloneItem extends ViewUtils {

    /**
     * Reuses the tagged holder, or binds a new one and tags the view with it.
     */
    private static TitleAloneItemViewHolder getHolder(View convertView) {
        TitleAloneItemViewHolder holder;
        if (convertView.getTag() instanceof TitleAloneItemViewHolder) {
            holder = (TitleAloneItemViewHolder) convertView.getTag();
        } else {
            holder = new TitleAloneItemViewHolder(convertView);
            convertView.setTag(holder);
        }
        return holder;
    }

    public static View inflateView(BaseActivity activity, ViewGroup parent) {
        return ViewUtils.inflateView(activity, parent, "TitleAloneItem", R.layout.item_title_alone);
    }

    public static void bindTitle(View convertView, TitleAloneData data) {
        TitleAloneItemViewHolder holder = getHolder(convertView);

        // data must be non-null; a null title leaves the TextView empty.
        holder.titleTextView.setText(data.getTitle());
    }

    public static class TitleAloneData implements Comparable<TitleAloneData> {
        private String title;
        /** Intended for optional ordering of elements in lists. */
        private Integer order;

        /**
         * The only constructor leaves order null.
         */
        public TitleAloneData(String title) {
            this.title = title;
        }

        /**
         * Null orders sort first, and two nulls compare equal; for example, orders null, 5 and 2
         * sort as null, 2, 5. Titles play no part, so two items with equal order compare as 0 even
         * when equals says they differ.
         */
        @Override
        public int compareTo(TitleAloneData that) {
            Integer selfOrder = this.order;
            Integer thatOrder = that.getOrder();
            if (selfOrder == null) {
                return (thatOrder != null) ? -1 : 0;
            } else {
                return (thatOrder != null) ? selfOrder.compareTo(thatOrder) : 1;
            }
        }

        public Integer getOrder() {
            return order;
        }

        public String getTitle() {
            return title;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }

            if (obj == null) {
                return false;
            }

            // Requires the exact class, so a subclass instance never equals a TitleAloneData.
            if (TitleAloneData.class != obj.getClass()) {
                return false;
            }

            TitleAloneData other = (TitleAloneData) obj;
            // Two null orders match; otherwise the orders must be equal, and the titles are then
            // checked the same way.
            if (order == null) {
                if (other.order != null) {
                    return false;
                }
            } else if (!order.equals(other.order)) {
                return false;
            }

            if (title == null) {
                if (other.title != null) {
                    return false;
                }
            } else if (!title.equals(other.title)) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            // Hashes the same two fields that equals compares, so equal objects share a hash. For
            // example, a null order and a null title give 31 * (31 * 1 + 0) + 0 = 961.
            int prime = 31;
            int result = 1;
            result = prime * result + ((order == null) ? 0 : order.hashCode());
            result = prime * result + ((title == null) ? 0 : title.hashCode());
            return result;
        }
    }

    static class TitleAloneItemViewHolder {
        @BindView(R.id.titleTextView) protected TextView titleTextView;

        public TitleAloneItemViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

}
