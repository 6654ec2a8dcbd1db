/*
 * Builds and fills single-message rows. createView inflates the view_message_info layout, and
 * bindMessage finds or creates an InfoMessageItemViewHolder kept in the view's tag, then styles
 * the root layout and sets the text. isMessageView reads the same tag, so a view returns true once
 * bindMessage has bound it.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.ui.base.ViewUtils;

public class ApprovalTransactionHeaderItem extends ViewUtils {

    public static boolean isMessageView(View v) {
        return v != null && v.getTag() instanceof InfoMessageItemViewHolder;
    }

    private static InfoMessageItemViewHolder getViewHolder(View v) {
        InfoMessageItemViewHolder holder;
        // The holder is made once per view and cached in its tag, so later binds skip the id
        // lookups. v must be non-null because getTag is called on it.
        if (!(v.getTag() instanceof InfoMessageItemViewHolder)) {
            holder = new InfoMessageItemViewHolder(v);
            v.setTag(holder);
        } else {
            holder = (InfoMessageItemViewHolder) v.getTag();
        }
        return holder;
    }

    public static View createView(final BaseActivity activity, final ViewGroup parent) {
        return inflateView(activity, parent, "ApprovalTransactionHeaderItem", R.layout.view_message_info);
    }


    public static void bindMessage(final View view, final String text) {
        final InfoMessageItemViewHolder holder = getViewHolder(view);

        holder.rootLayout.setBackgroundResource(R.color.bm10);
        // Listeners and focus are cleared so the row takes no taps or focus, whatever was set on
        // this layout earlier.
        holder.rootLayout.setOnClickListener(null);
        holder.rootLayout.setOnLongClickListener(null);

        holder.rootLayout.setFocusableInTouchMode(false);
        holder.rootLayout.setFocusable(false);


        holder.messageTextView.setText(text);
    }


    static class InfoMessageItemViewHolder {
        @BindView(R.id.messageTextView)
        protected TextView messageTextView;
        @BindView(R.id.relativeLayout)
        protected RelativeLayout rootLayout;

        public InfoMessageItemViewHolder(final View view) {
            // ButterKnife fills both fields by id, so the view must contain messageTextView and
            // relativeLayout.
            ButterKnife.bind(this, view);
        }

    }
}
