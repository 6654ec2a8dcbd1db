/*
 * Inflates the shared message-info layout and uses it as a rewards disclaimer header. bind shows
 * the given disclaimer text in the layout's message text view. The view holder is kept in the
 * view's tag and reused on later binds of the same view. Unlike the other items, this class does
 * not extend ViewUtils and calls its inflateView statically instead.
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

public class RewardsDisclaimerHeaderItem {

    public static boolean isViewHolder(View view) {
        return view != null && view.getTag() instanceof RewardsDisclaimerHeaderItemViewHolder;
    }

    /**
     * The first bind of a view creates the holder and replaces any existing tag with it. Later
     * binds find the holder in the tag and reuse it.
     */
    private static RewardsDisclaimerHeaderItemViewHolder getOrCreateViewHolder(final View view) {
        RewardsDisclaimerHeaderItemViewHolder viewHolder;
        if (view.getTag() instanceof RewardsDisclaimerHeaderItemViewHolder) {
            viewHolder = (RewardsDisclaimerHeaderItemViewHolder) view.getTag();
        } else {
            viewHolder = new RewardsDisclaimerHeaderItemViewHolder(view);
            view.setTag(viewHolder);
        }
        return viewHolder;
    }

    public static View create(BaseActivity baseActivity, ViewGroup parent) {
        return ViewUtils.inflateView(baseActivity, parent, "RewardsDisclaimerHeaderItem", R.layout.view_message_info);
    }

    /**
     * This sets the text on every bind, so a reused header never shows an earlier disclaimer.
     */
    public static void bind(View view, String disclaimerText) {
        final RewardsDisclaimerHeaderItem.RewardsDisclaimerHeaderItemViewHolder viewHolder = getOrCreateViewHolder(view);
        viewHolder.disclaimerText.setText(disclaimerText);
    }

    static class RewardsDisclaimerHeaderItemViewHolder {

        @BindView(R.id.messageTextView)
        protected TextView disclaimerText;

        public RewardsDisclaimerHeaderItemViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
