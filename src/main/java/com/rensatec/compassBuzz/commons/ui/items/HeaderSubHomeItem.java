/*
 * Inflates the item_header_subhome row and fills it as a title-only header. createView only
 * inflates; bindTitleOnly then takes the row's view holder, which is built once and cached in the
 * view's tag, so repeated binds of a recycled row skip the view lookups.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.commons.ui.widget.DecimalTextView;
import com.rensatec.compassBuzz.commons.ui.base.ViewUtils;

public class HeaderSubHomeItem extends TitleWithAmountItem {
    public static View createView(BaseActivity baseActivity, ViewGroup parent) {
        return ViewUtils.inflateView(baseActivity, parent, HeaderSubHomeItem.class.getSimpleName(),
                R.layout.item_header_subhome);
    }

    public static boolean isViewHolder(View view) {
        return view != null && view.getTag() instanceof HeaderSubHomeItemViewHolder;
    }

    /**
     * Reuses the holder cached in the tag, or builds one and stores it there, replacing a tag of
     * any other type; a null view throws NullPointerException.
     */
    private static HeaderSubHomeItemViewHolder obtainViewHolder(View view) {

        HeaderSubHomeItemViewHolder viewHolder;
        if (view.getTag() instanceof HeaderSubHomeItemViewHolder) {
            viewHolder = (HeaderSubHomeItemViewHolder) view.getTag();
        } else {
            viewHolder = new HeaderSubHomeItemViewHolder(view);
            view.setTag(viewHolder);
        }
        return viewHolder;
    }

    public static void bindTitleOnly(View view, String title) {
        HeaderSubHomeItemViewHolder viewHolder = obtainViewHolder(view);
        viewHolder.leftTextView.setText(title);
        // Hidden with GONE so the two views take no layout space; nothing here makes them visible
        // again, so a reused row stays title-only.
        viewHolder.subtitleTextView.setVisibility(View.GONE);
        viewHolder.amountTextView.setVisibility(View.GONE);
    }

    static class HeaderSubHomeItemViewHolder {
        @BindView(R.id.leftTextView)
        protected TextView leftTextView;

        @BindView(R.id.subtitleTextView)
        protected CustomTextView subtitleTextView;

        @BindView(R.id.amountTextView)
        protected DecimalTextView amountTextView;

        public HeaderSubHomeItemViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
