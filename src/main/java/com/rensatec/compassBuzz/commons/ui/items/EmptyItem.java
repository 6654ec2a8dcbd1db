/*
 * Shows a placeholder row for an empty list: one label whose text, spoken description and top icon
 * all come from the caller. createView inflates item_empty. bindLabel fetches or creates the
 * holder cached in the view's tag. isHolder lets callers check whether a view already carries that
 * holder before reusing it as an empty row.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.commons.ui.base.ViewUtils;

public class EmptyItem extends ViewUtils {
    // region Create view

    public static View createView(BaseActivity activity, ViewGroup parent) {
        return inflateView(activity, parent, "Mdl14Item", R.layout.item_empty);
    }
    // endregion


    // region Bind data

    public static void bindLabel(View view, String label, int drawableRes) {
        Mdl14ItemViewHolder holder = getViewHolder(view);

        holder.emptyAdapterLabel.setText(label);
        holder.emptyAdapterLabel.setContentDescription(label);
        // drawableRes goes into the top slot only. Passing 0 shows no icon, because 0 means no
        // drawable for this call.
        holder.emptyAdapterLabel.setCompoundDrawablesWithIntrinsicBounds(0, drawableRes, 0, 0);
    }
    // endregion

    // region View holder
    public static boolean isHolder(View view) {
        // Returns false for a null view or for a view whose tag holds any other holder, such as an
        // EbillItem one.
        return view != null && view.getTag() instanceof Mdl14ItemViewHolder;
    }

    static class Mdl14ItemViewHolder {
        @BindView(R.id.emptyAdapterLabel)
        protected CustomTextView emptyAdapterLabel;

        public Mdl14ItemViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The holder is created and bound once, then kept in the tag. A tag of any other type is
     * replaced.
     */
    private static Mdl14ItemViewHolder getViewHolder(View view) {
        Mdl14ItemViewHolder holder;
        if (view.getTag() instanceof Mdl14ItemViewHolder) {
            holder = (Mdl14ItemViewHolder) view.getTag();
        } else {
            holder = new Mdl14ItemViewHolder(view);
            view.setTag(holder);
        }
        return holder;
    }
    // endregion
}
