/*
 * Inflates a list row that holds one text message and sets that message on it. bindMessage gets
 * the row's Mdl14ItemViewHolder through getHolder, which caches it in the view's tag so later
 * binds of a recycled row skip the view lookup.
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

public class SmallInfoMessage extends ViewUtils {

    /**
     * Creates and tags a holder only when the tag does not already hold an Mdl14ItemViewHolder;
     * any other tag object is replaced.
     */
    private static Mdl14ItemViewHolder getHolder(View convertView) {
        Mdl14ItemViewHolder holder;
        if (convertView.getTag() instanceof Mdl14ItemViewHolder) {
            holder = (Mdl14ItemViewHolder) convertView.getTag();
        } else {
            holder = new Mdl14ItemViewHolder(convertView);
            convertView.setTag(holder);
        }
        return holder;
    }

    public static View inflateView(BaseActivity activity, ViewGroup parent) {
        return ViewUtils.inflateView(activity, parent, "Mdl14Item", R.layout.item_small_info_message);
    }

    public static void bindMessage(View convertView, String message) {
        Mdl14ItemViewHolder holder = getHolder(convertView);
        // The message is set as given; a null message shows as empty text in a TextView.
        holder.smallInfoMessage.setText(message);
    }

    static class Mdl14ItemViewHolder {
        @BindView(R.id.smallInfoMessage) protected TextView smallInfoMessage;

        public Mdl14ItemViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
