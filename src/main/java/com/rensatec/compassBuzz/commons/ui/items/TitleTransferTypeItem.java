/*
 * Displays a transfer type as a one-line row. createView inflates item_transaction_type, and
 * bindItem writes a TransferTypeModel's label into the title view, found through a holder that is
 * created once per view and kept in its tag.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.ui.base.ViewUtils;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;

public class TitleTransferTypeItem extends ViewUtils {

    public static View createView(final BaseActivity activity, final ViewGroup parent) {
        return inflateView(activity, parent,"TitleTransferTypeItem", R.layout.item_transaction_type);
    }

    public static void bindItem(View view, TransferTypeModel item) {
        TitleWithTextItemViewHolder holder = getHolder(view);
        // Only the title text changes per bind; the label is passed through as is.
        holder.titleTextView.setText(item.getLabel());
    }

    /**
     * The first call on a view runs ButterKnife.bind and stores the holder in the tag; later calls
     * reuse it.
     */
    private static TitleWithTextItemViewHolder getHolder(View view) {
        TitleWithTextItemViewHolder holder;
        if (view.getTag() instanceof TitleWithTextItemViewHolder) {
            holder = (TitleWithTextItemViewHolder) view.getTag();
        } else {
            holder = new TitleWithTextItemViewHolder(view);
            view.setTag(holder);
        }
        return holder;
    }

    static class TitleWithTextItemViewHolder {

        @BindView(R.id.titleTextView)
        protected CustomTextView titleTextView;

        public TitleWithTextItemViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds just the label text, set once in the constructor with no setter; the constructor does
     * not check it for null.
     */
    public static class TransferTypeModel {
        private String label;



        public TransferTypeModel(final String label) {
            this.label = label;
        }

        public String getLabel() {
            return label;
        }

    }


}
