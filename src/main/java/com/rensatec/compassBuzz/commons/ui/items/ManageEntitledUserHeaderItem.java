/*
 * Draws a header row with a title and an info icon that shows or hides a message panel. createView
 * inflates the row. bindHeader gets the holder cached in the view tag, sets the title and wires
 * the icon to toggleInfo, which flips the panel and writes the message. isHeaderView tells callers
 * whether a view already carries this holder and can be reused as a header.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.commons.ui.base.ViewUtils;

public class ManageEntitledUserHeaderItem extends ViewUtils {

    /**
     * Returns false for null and for a view whose tag is some other holder, such as an
     * entitled-user row.
     */
    public static boolean isHeaderView(View headerView) {
        return headerView != null && headerView.getTag() instanceof InfoMessageItemViewHolder;
    }

    static class InfoMessageItemViewHolder {

        @BindView(R.id.titleTextView)
        protected CustomTextView titleTextView;
        @BindView(R.id.iconInfoButton)
        protected ImageView iconInfoButton;
        @BindView(R.id.messageTextView)
        protected CustomTextView messageTextView;
        @BindView(R.id.infoLayout)
        protected LinearLayout infoLayout;

        public InfoMessageItemViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    private static InfoMessageItemViewHolder getHolder(View convertView) {
        InfoMessageItemViewHolder viewHolder;
        if (convertView.getTag() instanceof InfoMessageItemViewHolder) {
            viewHolder = (InfoMessageItemViewHolder) convertView.getTag();
        } else {
            viewHolder = new InfoMessageItemViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        return viewHolder;
    }

    /**
     * GONE becomes VISIBLE, and any other state, INVISIBLE included, becomes GONE, so successive
     * taps alternate. The panel loses its click, long-click and focus handling, so taps on the
     * panel itself do nothing. The message is written again on every tap.
     */
    private static void toggleInfo(String message, InfoMessageItemViewHolder holder) {
        if (holder.infoLayout.getVisibility() == View.GONE) {
            holder.infoLayout.setVisibility(View.VISIBLE);
        } else {
            holder.infoLayout.setVisibility(View.GONE);
        }
        holder.infoLayout.setOnClickListener(null);
        holder.infoLayout.setOnLongClickListener(null);
        holder.infoLayout.setFocusableInTouchMode(false);
        holder.infoLayout.setFocusable(false);
        holder.messageTextView.setText(message);
    }

    public static View createView(BaseActivity context, ViewGroup cardGroup) {
        return inflateView(context, cardGroup, "ManageEntitledUserHeaderItem", R.layout.item_title_with_info_icon);
    }

    public static void bindHeader(View view, final String message, final String subTitleItem) {
        final InfoMessageItemViewHolder holder = getHolder(view);
        holder.titleTextView.setText(subTitleItem);
        // The lambda captures message and holder, so binding a reused view again replaces the
        // listener with one that carries the new message.
        holder.iconInfoButton.setOnClickListener(v -> toggleInfo(message, holder));
    }
}
